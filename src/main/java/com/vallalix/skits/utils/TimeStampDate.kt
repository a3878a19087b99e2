package com.vallalix.skits.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeStampDate {
    /**
     * A time stamp in milliseconds, as text, formatted with the given pattern.
     */
    fun timeStamp2Date(timeStamp: String, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(timeStamp.toLong()))
}
