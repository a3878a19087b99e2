/*
 * Resolves the launch activity from the package manager's launch intent and drives it through
 * Robolectric's full lifecycle. It then drains the main looper so work posted during startup runs,
 * and walks the window's view tree, and any dialog still showing, to print visible text.
 */
package com.vallalix.skits

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * README's start command (not one of the tests): starts the launcher activity that the manifest's
 * MAIN/LAUNCHER intent names, as Android would, and prints the screen and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage gives null when the manifest has no MAIN/LAUNCHER activity, so
        // the !! ends the run there.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Without this, work posted to the main thread during setup would not have run before
        // printing.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${activity.javaClass.name}")
        printTexts(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog: ${it.javaClass.name}")
            printTexts(it.window!!.decorView)
        }
    }

    private fun printTexts(view: View) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
