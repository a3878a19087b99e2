/*
 * Implements the media service as one shared instance that hands initialization and readiness to
 * MediaInitHelper, reports the SDK as present, and builds a new TabLayoutFragment as the home
 * fragment on each call.
 */
package com.vallalix.skits.media

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

import com.vallalix.skits.fragment.TabLayoutFragment

class MediaServiceImpl : IMediaService {
    override fun init(application: Application) {
        MediaInitHelper.init(application)
    }

    override fun isDPInited(): Boolean {
        // Reads the flag set by the SDK start callback, so it stays false until a start reports
        // success.
        return MediaInitHelper.isDPStarted
    }

    override fun getHomeFragment(): Fragment = TabLayoutFragment()

    override fun hasDpSDK() = true

    override fun openQuizVideoActivity(context: Context) {

    }

    override fun openVideoActivity(context: Context) {

    }

    override fun openMediaAllInOneActivity(context: Context) {

    }

    override fun openMediaDrawFullScreenActivity(context: Context) {

    }

    override fun openNewsActivity(context: Context) {

    }

    companion object {
        private val instance = MediaServiceImpl()
        fun getInstance() = instance
    }
}
