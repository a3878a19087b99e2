package com.lt.ltviewsx.lt_listener;

/**
 * Gives separate callbacks for upward and downward swipes.
 */
public interface OnUpAndDownListener {

    /**
     * LT方法
     * 上滑
     */
    void up();

    /**
     * LT方法
     * 向下滑
     */
    void down();
}
