/*
 * Reads the sizes from the display metrics of the context's resources.
 */
package com.vallalix.skits.utils

import android.content.Context

/**
 * Screen sizes in px and dp.
 */
object UIUtils {
    fun getScreenWidthInPx(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Divides by density with no rounding, so 1080 px at density 3.0 gives 360 dp.
     */
    fun px2dip(context: Context, pxValue: Float): Float = pxValue / context.resources.displayMetrics.density

    fun getScreenWidthDp(context: Context): Float = px2dip(context, getScreenWidthInPx(context).toFloat())
}
