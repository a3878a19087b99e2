/*
 * Shows in a WebView either an HTML document stored in string resources or a remote page, chosen
 * by the "name" intent extra. A progress bar follows loading, and when a page finishes the bar and
 * loading text are hidden and the WebView is shown. Pause and resume are forwarded to the WebView.
 */
package com.vallalix.skits.ui

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallalix.skits.R
import com.vallalix.skits.utils.StatusBarUtil

class WebVIewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var loadingText : TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_v_iew)
        StatusBarUtil.setBlackFont(this)
        webView = findViewById(R.id.webview)
        progressBar = findViewById(R.id.progressBar)
        loadingText = findViewById(R.id.loadingText)

        // 设置WebView的设置
        val webSettings = webView.settings
        // JavaScript is on for both the resource documents and the remote page.
        webSettings.javaScriptEnabled = true // 启用JavaScript

        // 设置加载完成监听器
        webView.webViewClient = object : WebViewClient() {
            // Runs for each finished page, including later navigations, and always ends in the
            // same visible state.
            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = android.view.View.GONE
                loadingText.visibility = android.view.View.GONE
                webView.visibility = android.view.View.VISIBLE
            }
        }

        // 设置WebView的进度监听器
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // newProgress goes from 0 to 100 and is copied to the bar as it is.
                progressBar.progress = newProgress
            }
        }

        // 加载目标网页: the document that the name asks for, else the site's page
        val document = mapOf(
            "PrivacyPolicy" to R.string.privacy_policy, "UserAgreement" to R.string.user_agreement
        )[intent.getStringExtra("name")]
        // The lookup yields null when the extra is missing or matches neither key, which loads the
        // site page.
        if (document != null) {
            // With a null base URL and the text/html MIME type, the resource string itself is
            // rendered as the page.
            webView.loadDataWithBaseURL(null, getString(document), "text/html", "utf-8", null)
        } else {
            webView.loadUrl("http://app-site.example/index.html")
        }
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so the WebView pauses its own work while the activity is in the background;
        // onResume restarts it.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
