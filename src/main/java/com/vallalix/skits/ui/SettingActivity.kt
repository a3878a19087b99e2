/*
 * Settings screen whose two rows each open WebVIewActivity, passing a "name" extra that selects
 * the privacy policy or the user agreement. The back arrow closes the screen, and the title is set
 * in code.
 */
package com.vallalix.skits.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallalix.skits.R
import com.vallalix.skits.utils.StatusBarUtil
import com.vallalix.skits.widget.RowView

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        StatusBarUtil.setBlackFont(this)

        findViewById<ImageView>(R.id.iv_title_bar_left).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title_bar_center).text = "设置"

        // The first row sends "PrivacyPolicy", the same key that ProtocolActivity also recognises.
        findViewById<RowView>(R.id.v1).setOnClickListener {

            val intent = Intent(this, WebVIewActivity::class.java)
            intent.putExtra("name", "PrivacyPolicy")
            startActivity(intent)

        }
        // The second row sends "UserAgreement" under the same extra name.
        findViewById<RowView>(R.id.v2).setOnClickListener {

            val intent = Intent(this, WebVIewActivity::class.java)
            intent.putExtra("name", "UserAgreement")
            startActivity(intent)
        }


    }
}
