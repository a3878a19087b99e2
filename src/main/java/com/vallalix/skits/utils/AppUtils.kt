package com.vallalix.skits.utils

import android.content.Context

/**
 * Holds the application's context, handed over by App on create.
 */
object AppUtils {
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getAppContext(): Context = appContext
}
