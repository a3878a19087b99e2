/*
 * Stores single settings in the private share_data file, picking the typed SharedPreferences call
 * from the runtime type of the default or of the value.
 */
package com.vallalix.skits.utils

import android.content.Context

/**
 * App settings in one SharedPreferences file; the value's type follows the default or the value given.
 */
object SharedPreferencesUtils {
    private const val FILE_NAME = "share_data"

    /**
     * Example: a default of false reads a Boolean, while a default of any type other than Boolean,
     * Int, Long or Float reads a String and falls back to the default's toString().
     */
    fun getParam(context: Context, key: String, defaultObject: Any): Any? {
        val sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return when (defaultObject) {
            is Boolean -> sp.getBoolean(key, defaultObject)
            is Int -> sp.getInt(key, defaultObject)
            is Long -> sp.getLong(key, defaultObject)
            is Float -> sp.getFloat(key, defaultObject)
            else -> sp.getString(key, defaultObject.toString())
        }
    }

    fun setParam(context: Context, key: String, value: Any) {
        val editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply()
    }
}
