package com.vallalix.skits.utils

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /**
     * Dark status bar icons, for a light bar; other system UI flags are kept.
     */
    fun setBlackFont(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
