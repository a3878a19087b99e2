package com.vallalix.skits

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.vallalix.skits.media.MediaInitHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main thread has due, plus delayed work up to [ms] later. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the content SDK as the app does (DJX init + start) and waits for its callback. */
fun startSdk() {
    MediaInitHelper.init(RuntimeEnvironment.getApplication())
    idle()
}

/** Makes the content SDK answer as not started, as when its start failed. */
fun stopSdk() {
    DJXSdk.init(RuntimeEnvironment.getApplication(), "missing.json", null)
    DJXSdk.start { _, _ -> }
    idle()
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A finger put down on [view] and lifted [dx], [dy] px further (negative: left, up). */
fun drag(view: View, dx: Float, dy: Float) {
    val t = SystemClock.uptimeMillis()
    for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, 150f + dx * i / 2, 300f + dy * i / 2, 0))
    }
}
