/*
 * Hosts the DJXSdk drama-home widget as a child fragment in fl_container. The widget may be built
 * only after the SDK has started. So onViewCreated registers a Bus listener and also runs init at
 * once if the start already succeeded. Whichever path comes first does the work, and isInited
 * turns later calls into no-ops. Tapping a drama stores it in a static field on
 * DramaApiDetailActivity and then starts that activity.
 */
package com.vallalix.skits.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.vallalix.skits.R
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.BusEvent
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.utils.DefaultDramaUnlockListener

class DramaHomeFragment : Fragment() {

    /**
     * Rebuilt by each init call until the widget is committed.
     */
    private var dpWidget: IDJXWidget? = null

    /**
     * Set only after the widget fragment has been committed.
     */
    private var isInited = false

    companion object {
        private const val TAG = "DramaHomeActivity"

        fun newInstance(): Fragment {
            return DramaHomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(context).inflate(
            R.layout.drama_home_frag_wrapper, null, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // SDK 启动成功后才初始化组件: now, or when the start event comes
        Bus.getInstance().addListener(listener)
        if (DJXSdk.isStartSuccess()) init()
    }

    /**
     * Kept as a property so removeListener gets the same lambda instance that addListener
     * registered.
     */
    private val listener = { event: BusEvent ->
        if (event is DPStartEvent && event.isSuccess) init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the registration in onViewCreated, so start events stop
        // reaching a destroyed fragment.
        Bus.getInstance().removeListener(listener)
    }

    private fun init() {
        if (isInited) return
        initWidget()
        // Copies this page's visibility to the widget's fragment so it starts with the same hint.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint

        dpWidget?.let {
            // When the fragment is not added, init returns with isInited still false. A later
            // start event can then retry, and it builds a fresh widget.
            if (!isAdded) return
            val ft: FragmentTransaction = childFragmentManager.beginTransaction()
            ft.replace(R.id.fl_container, it.fragment)
            // Commits synchronously, so fl_container holds the widget before isInited is set. It
            // does not throw if state has already been saved.
            ft.commitNowAllowingStateLoss()
            isInited = true
        }
    }

    private fun initWidget() {
        // Detail-page unlock settings built for each widget and wrapped into the home params
        // below.
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, 5,
            DefaultDramaUnlockListener(
                2, null
            )
        )
        dpWidget = DJXSdk.factory()
            .createDramaHome(
                DJXWidgetDramaHomeParams.obtain(config) // 1、组件配置
                    .showBackBtn(false) // 剧场返回按钮是否展示
                    .showPageTitle(false)
                    // 是否展示标题
                    .setEnterDelegate(object : IDJXDramaDetailDelegate {
                        override fun onEnter(context: Context?, drama: DJXDrama?, position: Int) {

                            // 业务侧实现详情页面跳转
                            val intent = Intent(
                                activity,
                                DramaApiDetailActivity::class.java
                            )
                            // The drama is placed in the static field before the start, so the new
                            // activity can read it when it launches.
                            DramaApiDetailActivity.outerDrama = drama
                            activity?.startActivity(intent)
                        }
                    })
            )
    }

}
