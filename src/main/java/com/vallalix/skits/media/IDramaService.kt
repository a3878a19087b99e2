/*
 * Contract for starting the drama activity and supplying a drama tab fragment, which may be null.
 */
package com.vallalix.skits.media

import android.content.Context

import androidx.fragment.app.Fragment

interface IDramaService {
    fun startDramaActivity(context: Context)

    fun getDramaTabFragment(): Fragment?
}
