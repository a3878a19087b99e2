/*
 * Contract for a media service: initialize it with the Application, report whether DP is started
 * and present, supply a home fragment, and open media screens from a Context.
 */
package com.vallalix.skits.media

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

interface IMediaService {
    fun init(application: Application)

    fun isDPInited(): Boolean

    fun hasDpSDK(): Boolean

    fun getHomeFragment(): Fragment?

    fun openQuizVideoActivity(context: Context)

    fun openVideoActivity(context: Context)

    fun openMediaAllInOneActivity(context: Context)

    fun openMediaDrawFullScreenActivity(context: Context)

    fun openNewsActivity(context: Context)
}
