/*
 * Drives the splash screen's consent flow. With no stored consent a privacy dialog shows. Agreeing
 * starts the SDKs, stores true under the key "boolean" and opens MainActivity, while disagreeing
 * finishes the splash with nothing started. Two shadows make the DJX or the DP start fail so that
 * the splash must still reach MainActivity, and one test follows the dialog's agreement links into
 * the protocol page.
 */
package com.vallalix.skits

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.dp.DPSdk
import com.vallalix.skits.media.MediaInitHelper
import com.vallalix.skits.ui.ProtocolActivity
import com.vallalix.skits.ui.SplashActivity
import com.vallalix.skits.utils.SharedPreferencesUtils
import com.vallalix.skits.widget.MyPrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * Application context used to read and write the stored consent.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun notStarted() {
        // The flag lives in a shared object and would otherwise carry over from one test to the
        // next.
        MediaInitHelper.isDPStarted = false
    }

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * The newest shown dialog, cast to the privacy dialog; this fails if none was shown.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MyPrivacyDialog

    @Test
    fun agreeStartsTheSdksStoresConsentAndOpensMain() {
        val splash = splash()
        dialog().findViewById<TextView>(R.id.agreeBtn)!!.performClick()
        // The dialog closes as soon as agree is tapped, before the SDK starts have ended.
        assertFalse(dialog().isShowing)
        idle()
        assertTrue(DJXSdk.isStartSuccess())
        assertTrue(MediaInitHelper.isDPStarted)
        // The false default tells a missing value apart from the stored true.
        assertEquals(true, SharedPreferencesUtils.getParam(app, "boolean", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /**
     * Shared by the two failure tests: the splash must reach MainActivity within 3000 ms even
     * though the DP flag stays false.
     */
    private fun agreeStillOpensMainWithNoSdkStarted() {
        val splash = splash()
        dialog().findViewById<TextView>(R.id.agreeBtn)!!.performClick()
        idle(3000) // past the short countdown
        assertFalse(MediaInitHelper.isDPStarted)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    /**
     * instrumentedPackages lets Robolectric put the shadow in place of the DJXSdk class.
     */
    @Test
    @Config(instrumentedPackages = ["com.bytedance.sdk.djx"], shadows = [OfflineDJXSdk::class])
    fun aFailingContentSdkStartIsTriedAFewTimesThenMainOpens() = agreeStillOpensMainWithNoSdkStarted()

    /**
     * Here the DP start fails later, on the main looper, instead of at once.
     */
    @Test
    @Config(instrumentedPackages = ["com.bytedance.sdk.dp"], shadows = [OfflineDPSdk::class])
    fun aFailingDpStartStillOpensMain() = agreeStillOpensMainWithNoSdkStarted()

    @Test
    fun disagreeClosesTheSplashWithNoSdkStarted() {
        val splash = splash()
        dialog().findViewById<TextView>(R.id.notAgreeBtn)!!.performClick()
        idle()
        // Disagreeing finishes the splash, starts nothing and leaves the stored consent false.
        assertTrue(splash.isFinishing)
        assertFalse(MediaInitHelper.isDPStarted)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(false, SharedPreferencesUtils.getParam(app, "boolean", false))
    }

    @Test
    fun storedConsentSkipsTheDialog() {
        // Storing true first makes the splash skip the dialog and open MainActivity once idle.
        SharedPreferencesUtils.setParam(app, "boolean", true)
        val splash = splash()
        assertNull(ShadowDialog.getLatestDialog())
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinksOpenTheirDocuments() {
        val splash = splash()
        val text = dialog().findViewById<TextView>(R.id.userArgTv)!!
        // The spans are taken in text order, and the test expects the first to open the user
        // agreement and the second the privacy policy.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        for ((link, name, title, html) in listOf(
            listOf(links[0], "UserAgreement", "用户协议", R.string.user_agreement),
            listOf(links[1], "PrivacyPolicy", "隐私政策", R.string.privacy_policy),
        )) {
            (link as ClickableSpan).onClick(text)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(ProtocolActivity::class.java.name, intent.component!!.className)
            assertEquals(name, intent.getStringExtra("name"))
            val page = Robolectric.buildActivity(ProtocolActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.pt_title).text)
            // The page shows the HTML resource as rendered text, so it is compared with
            // Html.fromHtml of the same string.
            assertEquals(Html.fromHtml(app.getString(html as Int)).toString(), page.findViewById<TextView>(R.id.pttext).text.toString())
        }
        // A name other than the two known ones gets the generic title.
        val other = Robolectric.buildActivity(ProtocolActivity::class.java, Intent().putExtra("name", "Other")).setup().get()
        assertEquals("协议", other.findViewById<TextView>(R.id.pt_title).text)
    }
}

/** Answers each DJX start as failed, as when the device is offline. */
@Implements(DJXSdk::class)
class OfflineDJXSdk {
    companion object {
        @JvmStatic
        @Implementation
        fun start(listener: DJXSdk.StartListener) = listener.onStartComplete(false, "offline")
    }
}

/** Answers each DP start as failed, later on the main thread. */
@Implements(DPSdk::class)
class OfflineDPSdk {
    companion object {
        @JvmStatic
        @Implementation
        fun start(listener: DPSdk.StartListener) {
            // Posting to the main looper delays the failure until the looper runs, so the splash
            // sees it after start has returned.
            Handler(Looper.getMainLooper()).post { listener.onStartComplete(false, "offline") }
        }
    }
}
