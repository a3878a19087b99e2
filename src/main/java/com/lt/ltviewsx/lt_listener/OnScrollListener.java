/*
 * Callback receiving the current downward scroll value as an int.
 */
package com.lt.ltviewsx.lt_listener;

public interface OnScrollListener {

    /**
     * LT方法
     * 下滑数值
     */
    void onScroll(int mScrollY);
}
