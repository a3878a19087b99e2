/*
 * Embeds an SDK-built drama feed widget in this fragment. The widget is created only after two
 * conditions hold. First, the SDK must have started, which is checked when the view is created or
 * reported later by a bus event. Second, the media service must report its setup done, which is
 * polled every 100 ms. The widget's own fragment then replaces the content of fl_container, and
 * resume, pause, hidden and visibility-hint callbacks are forwarded to it. Tapping a drama opens
 * the detail screen, with the drama handed over through a static field.
 */
package com.vallalix.skits.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.vallalix.skits.R
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.BusEvent
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.media.MediaServiceImpl
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.utils.DefaultAdListener
import com.vallalix.skits.utils.DefaultDramaListener
import com.vallalix.skits.utils.DefaultDramaUnlockListener
import com.vallalix.skits.utils.DefaultDrawListener

class DramaTabFragment : Fragment() {

    /**
     * Stays null until initDrawWidget gets past its readiness poll, so every lifecycle forward
     * below is a no-op until then.
     */
    private var dpWidget: IDJXWidget? = null
    /**
     * Set as soon as the first init call returns, even while initDrawWidget is still polling. It
     * stops the direct start check and a later start event from each building a widget.
     */
    private var isInited = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.drama_home_frag_wrapper, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before the start check, so a start that finishes after this
        // point still reaches init. If the SDK has already started, init runs here and the
        // isInited flag makes any later event do nothing.
        Bus.getInstance().addListener(listener)
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    /**
     * Acts only on a DPStartEvent whose isSuccess is true; every other bus event is ignored.
     */
    private val listener = { event: BusEvent ->
        if (event is DPStartEvent) {
            if (event.isSuccess) {
                init()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        Bus.getInstance().removeListener(listener)
    }

    private fun init() {
        if (isInited) return
        initDrawWidget()
        isInited = true
    }

    private fun initDrawWidget() {
        // Retry until the media service has finished initializing the SDK
        if (!MediaServiceImpl.getInstance().isDPInited()) {
            // When the view is already gone, nothing is posted, so no widget is built and init
            // will not try again.
            view?.postDelayed({
                initDrawWidget()
            }, 100)
            return
        }
        val enterType = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED

        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_COMMON,
            FREE_SET,
            DefaultDramaUnlockListener(
                LOCK_SET,
                null
            ) //短剧解锁监听
        )
        detailConfig.listener(DefaultDramaListener(null)) // 短剧监听
        detailConfig.adListener(DefaultAdListener(null)) // 广告监听

        val factory = DJXSdk.factory()
        val params = DJXWidgetDrawParams.obtain()
        params.dramaFree(5)
        params.hideClose(true, null)
        params.hideChannelName(true)
        params.listener(DefaultDrawListener(null))
        params.adListener(DefaultAdListener(null))
        // The context and index arguments are unused. The drama goes through the static outerDrama
        // field, which is set before startActivity so the new screen can read it.
        params.setEnterDelegate { context, drama, index ->
            val intent = Intent(activity, DramaApiDetailActivity::class.java)
            DramaApiDetailActivity.outerDrama = drama
            activity?.startActivity(intent)
        }
        params.detailConfig(detailConfig)
        dpWidget = factory.createDraw(params)

        // Copies the host's current visibility hint so the new widget starts in the same visible
        // state.
        dpWidget?.fragment?.userVisibleHint = userVisibleHint
        dpWidget?.let {
            // Because of the delayed retries, this fragment may already be removed by now. In that
            // case the widget is created but never attached.
            if (!isAdded) {
                return
            }
            // commitNow attaches the child fragment before this returns. The AllowingStateLoss
            // variant still commits after the host's state has been saved.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.fl_container, it.fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        dpWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        dpWidget?.fragment?.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        dpWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint first. Then, only while visible and attached, it clears translucent
        // status, lets the window draw a black status bar and sets low-profile system UI.
        dpWidget?.fragment?.userVisibleHint = isVisibleToUser
        if (isVisibleToUser && activity != null) {
            val window = requireActivity().window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val statusColor = ContextCompat.getColor(requireActivity(), R.color.black)
            window.statusBarColor = statusColor
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
    }

    companion object {
        private const val TAG = "DramaTabFragment"
        private const val FREE_SET = -1
        private const val LOCK_SET = -1
    }
}
