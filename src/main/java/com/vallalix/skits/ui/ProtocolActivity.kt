/*
 * Shows either the user agreement or the privacy policy, chosen by the "name" Intent extra. It
 * sets the page title, the heading and the body, which is rendered from an HTML string resource. A
 * missing or unrecognised name leaves the layout's own texts in place. Tapping the image closes
 * the screen.
 */
package com.vallalix.skits.ui

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallalix.skits.R

class ProtocolActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protocol)

        // Assigning the flag, rather than OR-ing it in, replaces any other system UI visibility
        // flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val name = intent.getStringExtra("name")

        findViewById<ImageView>(R.id.img).setOnClickListener {
            finish()
        }

        if (name != null) {
            // Only "UserAgreement" and "PrivacyPolicy" change the texts; any other value falls
            // through.
            when (name) {
                "UserAgreement" -> {
                    findViewById<TextView>(R.id.pt_title).text = "用户协议"

                    findViewById<TextView>(R.id.xiyi).text = "《极看短剧用户协议"
                    // Html.fromHtml turns the resource's markup into styled text for the TextView.
                    findViewById<TextView>(R.id.pttext).text =
                        Html.fromHtml(resources.getString(R.string.user_agreement))
                }

                "PrivacyPolicy" -> {
                    findViewById<TextView>(R.id.pt_title).text = "隐私政策"

                    findViewById<TextView>(R.id.xiyi).text = "《极看短剧隐私政策"
                    findViewById<TextView>(R.id.pttext).text =
                        Html.fromHtml(resources.getString(R.string.privacy_policy))

                }
            }
        }
    }
}
