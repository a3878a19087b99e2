/*
 * Taps the two settings rows and checks that each starts the web page activity with a document
 * name. It then builds each page and checks that it loads the matching string resource as data and
 * swaps the loader for the web view once the page finishes.
 */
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
    fun rowsOpenTheirDocumentWhichHidesItsLoaderWhenLoaded() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each click's started intent is taken at once, so names[0] belongs to the privacy row and
        // names[1] to the agreement row.
        val names = listOf(R.id.v1, R.id.v2).map {
            settings.findViewById<View>(it).performClick()
            shadowOf(settings).nextStartedActivity
        }
        assertEquals(listOf("PrivacyPolicy", "UserAgreement"), names.map { it.getStringExtra("name") })
        assertEquals(WebVIewActivity::class.java.name, names[0].component!!.className)

        for ((intent, document) in names.zip(listOf(R.string.privacy_policy, R.string.user_agreement))) {
            val page = Robolectric.buildActivity(WebVIewActivity::class.java, intent).setup().get()
            val web = page.findViewById<WebView>(R.id.webview)
            fun shown() = listOf(R.id.progressBar, R.id.loadingText, R.id.webview).map { page.findViewById<View>(it).visibility }
            // While loading, the progress bar and its text show and the web view is invisible, not
            // gone.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), shown())
            assertEquals(page.getString(document), shadowOf(web).lastLoadDataWithBaseURL.data)
            // Calling the WebViewClient's onPageFinished directly stands in for the page
            // finishing.
            shadowOf(web).webViewClient.onPageFinished(web, null)
            assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), shown())
        }
    }
}
