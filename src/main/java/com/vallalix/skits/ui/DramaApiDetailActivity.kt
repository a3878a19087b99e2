package com.vallalix.skits.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXDramaListener
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.vallalix.skits.R
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.utils.DefaultAdListener
import com.vallalix.skits.utils.DefaultDramaListener
import com.vallalix.skits.utils.DefaultDramaUnlockListener

/**
 * Plays outerDrama from its index through the DJX drama-detail widget. Each episode shown is sent
 * on the Bus as DPStartEvent(index, position), position being the one the category grid set.
 */
class DramaApiDetailActivity : AppCompatActivity() {

    private var dpWidget: IDJXWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_home_frag_wrapper)
        val drama = outerDrama ?: return finish()
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON, 5, DefaultDramaUnlockListener(2, null)
        )
        detailConfig.listener(DefaultDramaListener(object : IDJXDramaListener() {
            override fun onDramaEpisodeShown(drama: DJXDrama?, index: Int) {
                Bus.getInstance().sendEvent(DPStartEvent(index, position))
            }
        }))
        detailConfig.adListener(DefaultAdListener(null))
        dpWidget = DJXSdk.factory()
            .createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama, drama.index, detailConfig))
        dpWidget?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
        dpWidget = null
    }

    companion object {
        /**
         * The drama to play, set by the caller before it starts this activity.
         */
        var outerDrama: DJXDrama? = null

        /**
         * The drama's position in the category grid that opened this page.
         */
        var position = 0
    }
}
