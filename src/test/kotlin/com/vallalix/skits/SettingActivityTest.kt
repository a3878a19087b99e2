package com.vallalix.skits

import android.view.View
import android.webkit.WebView
import com.vallalix.skits.ui.SettingActivity
import com.vallalix.skits.ui.WebVIewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun rowsOpenTheWebPageWhichHidesItsLoaderWhenLoaded() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val names = listOf(R.id.v1, R.id.v2).map {
            settings.findViewById<View>(it).performClick()
            shadowOf(settings).nextStartedActivity
        }
        assertEquals(listOf("PrivacyPolicy", "UserAgreement"), names.map { it.getStringExtra("name") })
        assertEquals(WebVIewActivity::class.java.name, names[0].component!!.className)

        val page = Robolectric.buildActivity(WebVIewActivity::class.java, names[0]).setup().get()
        val web = page.findViewById<WebView>(R.id.webview)
        fun shown() = listOf(R.id.progressBar, R.id.loadingText, R.id.webview).map { page.findViewById<View>(it).visibility }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), shown())
        assertEquals("http://app-site.example/index.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), shown())
    }
}
