/*
 * HEAD_IMG_SIZE converts 50dp to pixels by truncating density times 50, so density 3.0 gives 150
 * and density 1.5 gives 75. It is computed once during class initialization, so the app context
 * from AppUtils must already be available then.
 */
package com.vallalix.skits.common;

import com.vallalix.skits.utils.AppUtils;

public class Constant {
    /**
     * 头像圆图
     */
    public static final int HEAD_IMG_CIRCULAR = 4;
    /**
     * 头像图片尺寸（50dp 转像素）
     */
    public static final int HEAD_IMG_SIZE = (int) (AppUtils.getAppContext().getResources().getDisplayMetrics().density * 50.0F);
}
