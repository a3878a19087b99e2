package com.vallalix.skits.utils

import android.util.Log

import com.bytedance.sdk.djx.IDJXDramaListener
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * The app's drama listener: logs each episode shown and hands it on to the given listener, if any.
 */
class DefaultDramaListener(private val listener: IDJXDramaListener?) : IDJXDramaListener() {
    override fun onDramaEpisodeShown(drama: DJXDrama?, index: Int) {
        Log.d("DefaultDramaListener", "episode $index of ${drama?.title}")
        listener?.onDramaEpisodeShown(drama, index)
    }
}
