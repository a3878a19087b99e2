/*
 * Gates app start on a stored privacy consent, then brings up the ad SDK, the DJX content SDK and
 * the DP SDK in turn before opening MainActivity. With consent already saved, onCreate starts the
 * chain at once; otherwise the privacy dialog starts it on agree and saves the consent, or closes
 * the screen on disagree. The chain runs through callbacks: the callback handed to
 * AdSDKHelper.init calls initDp, whose start listener calls initDpSdk on success, and the DP start
 * listener opens MainActivity. Failed SDK starts end in countDownTimer, which opens MainActivity
 * after about two seconds, and onDestroy cancels the pending timer.
 */
package com.vallalix.skits.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.IDPPrivacyController
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.vallalix.skits.AdSDKHelper
import com.vallalix.skits.MainActivity
import com.vallalix.skits.R
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.media.MediaInitHelper
import com.vallalix.skits.utils.SharedPreferencesUtils
import com.vallalix.skits.utils.UIUtils
import com.vallalix.skits.widget.MyPrivacyDialog

class SplashActivity : AppCompatActivity() {

    /**
     * loadSplashAd calls this through a safe call, so a null value skips the ad request.
     */
    private var mTTAdNative: TTAdNative? = null
    /**
     * Host for the splash ad view; found in onCreate from the layout and cleared before an ad view
     * is added.
     */
    var mSplashContainer: FrameLayout? = null
    /**
     * Holds the last countdown started so onDestroy can cancel it before its onFinish opens
     * MainActivity.
     */
    private var timer: CountDownTimer? = null
    /**
     * Counts failed DJX start attempts for this activity instance; it is never reset, so all
     * retries share one budget.
     */
    private var startTries = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        mSplashContainer = findViewById(R.id.splash_container)
        // Comparing with true makes a missing or non-Boolean stored value count as not agreed, so
        // the dialog shows instead.
        val isAgree = SharedPreferencesUtils.getParam(this, "boolean", false) == true
        if (isAgree) {
            // initDp runs from the callback passed to AdSDKHelper.init, not directly here.
            initADSDK {
                initDp(application)
            }
        }else{
            showPrivacyDialog()
        }


    }

    /**
     * Both consent paths pass a callback that calls initDp.
     */
    fun initADSDK(callback: () -> Unit) {
        AdSDKHelper.init(this, "YOUR_APP_ID", callback)
    }

    private fun initDP() {
    }

    /**
     * Configures and starts the DJX SDK; the AB-test, new-user and alive-time settings come from
     * MediaInitHelper, and debug is on.
     */
    fun initDp(application: Application) {
        val dPSpProvider: SharedPreferences? = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        dPSpProvider?.getBoolean("sp_key_xl_font", false)
        // The privacy controller below answers false to every isCanUse check and to teenager mode.
        val config = DJXSdkConfig.Builder().debug(true).disableABTest(MediaInitHelper.disableABTest)
            .newUser(MediaInitHelper.newUser)
            .aliveSeconds(MediaInitHelper.aliveSec).privacyController(
                object : IDJXPrivacyController() {
                    override fun getAndroidId(): String? {
                        return ""
                    }

                    override fun getImei(): String? {
                        return ""
                    }

                    override fun getImsi(): String? {
                        return ""
                    }

                    override fun isCanUseOperatorInfo(): Boolean {
                        return false
                    }

                    override fun isCanUseMac(): Boolean {
                        return false
                    }

                    override fun isCanUseAndroidId(): Boolean {
                        return false
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return false
                    }

                    override fun isCanUseSerialNumber(): Boolean {
                        return false
                    }

                    override fun isCanUseICCID(): Boolean {
                        return false
                    }

                    override fun isCanUseGAID(): Boolean {
                        return false
                    }

                    override fun isCanUseOAID(): Boolean {
                        return false
                    }

                    override fun isTeenagerMode(): Boolean {
                        return false
                    }
                }).build()
        // Init runs again on every retry, since each retry re-enters initDp from the top.
        DJXSdk.init(application, "SDK_Setting_5449130.json", config)
        // A failed start calls initDp again, up to three tries in all; then MainActivity opens
        // without the SDK after the short countdown. Each attempt still records and publishes its
        // own result.
        DJXSdk.start(object : DJXSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, msg: String?) {
                if (!isSuccess) {
                    if (++startTries < 3) initDp(this@SplashActivity.application) else countDownTimer()
                } else {
                    initDpSdk()
                }
                MediaInitHelper.isDPStarted = isSuccess
                Log.e("MediaInitHelper", "start result=$isSuccess, msg=$msg")
                Bus.getInstance().sendEvent(DPStartEvent(isSuccess))
            }
        })
    }

    /**
     * Second stage, reached only after a DJX success: builds a DP config with debug on, luck
     * disabled and a privacy controller reporting teenager mode, then starts DPSdk.
     */
    private fun initDpSdk() {
        val dpConfig: DPSdkConfig = DPSdkConfig.Builder().debug(true)
            .luckConfig(DPSdkConfig.LuckConfig().application(application).enableLuck(false)).build()
        dpConfig.setPrivacyController(object : IDPPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return true
            }
        })
        DPSdk.init(application, "SDK_Setting_5449130.json", dpConfig)
        DPSdk.start(object : DPSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, msg: String?) {
                MediaInitHelper.isDPStarted = isSuccess
                // MainActivity opens from here when the DP start succeeds, and after the short
                // countdown when it fails.
                if (isSuccess) {
                    startMain()
                } else {
                    countDownTimer()
                }
                // Both SDK listeners send DPStartEvent, so subscribers can receive one event per
                // DJX attempt and one more from DP.
                Bus.getInstance().sendEvent(DPStartEvent(isSuccess))
            }
        })

    }


    /**
     * Requests a full-screen splash ad and shows it in mSplashContainer; an error, a timeout or an
     * unusable view falls back to countDownTimer.
     */
    private fun loadSplashAd() {


        val screenWidthDp: Float =
            UIUtils.getScreenWidthDp(this) //表示广告容器的宽度，单位为dp
        // Height is the screen height converted from pixels by UIUtils.px2dip, so both express
        // sizes are in dp, while the image size below stays in pixels.
        val expressViewHeight: Float =
            UIUtils.px2dip(this, UIUtils.getScreenHeight(this).toFloat())
        val screenWidth: Int =
            UIUtils.getScreenWidthInPx(this) //用于请求更适合开屏的广告
        val screenHeight: Int =
            UIUtils.getScreenHeight(this)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setExpressViewAcceptedSize(
                screenWidthDp,
                expressViewHeight
            )
            .setImageAcceptedSize(
                screenWidth,
                screenHeight
            )
            .build()
        // The final 3000 is the load timeout in milliseconds; exceeding it leads to onTimeout.
        mTTAdNative?.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(i: Int, s: String?) {
                countDownTimer()
            }

            override fun onTimeout() {
                countDownTimer()
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {


                if (ad == null) {
                    return
                }

                val view = ad.splashView
                // The ad is shown only when both the view and the container exist; otherwise the
                // countdown opens MainActivity.
                if (view != null && mSplashContainer != null) {
                    mSplashContainer!!.removeAllViews()
                    //把SplashView添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer!!.addView(view)
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {}
                        override fun onAdShow(view: View?, type: Int) {}
                        // Skipping the ad or letting it run out both open MainActivity; clicks and
                        // shows take no action.
                        override fun onAdSkip() {
                            startMain()
                        }

                        override fun onAdTimeOver() {
                            startMain()
                        }
                    })
                } else {
                    countDownTimer()
                }
            }
        }, 3000)


    }

    /**
     * The dialog is shown before the listener is set; the listener decides whether the app
     * proceeds.
     */
    private fun showPrivacyDialog() {
        val dialog = MyPrivacyDialog(this)
        dialog.show()
        dialog.setOnBtnClickListener(object : MyPrivacyDialog.OnBtnClickListener {
            override fun onClick(btn: Int) {
                // Any code other than agree and disagree leaves the dialog open.
                when (btn) {
                    MyPrivacyDialog.AGREE_BTN_CLICK -> {
                        initADSDK {
                            initDp(application)
                        }
                        dialog.dismiss()
                        // Saved under the same key onCreate reads, so later launches skip the
                        // dialog.
                        SharedPreferencesUtils.setParam(this@SplashActivity, "boolean", true)
                    }
                    MyPrivacyDialog.NOT_AGREE_BTN_CLICK -> {
                        dialog.dismiss()
                        // Closing without consent ends this screen before any SDK is started.
                        finish()
                    }
                }
            }
        })
    }

    /**
     * The timer length is fixed when it is built: num is 1, so it runs (1+1)*1000 = 2000 ms with a
     * tick every 1000 ms, then onFinish opens MainActivity. num changes only inside onTick and
     * does not alter the length.
     */
    fun countDownTimer() {
        var num = 1

        timer = object : CountDownTimer(
            (num + 1) * 1000L,
            1000
        ) {
            override fun onFinish() {
                startMain()
            }

            override fun onTick(millisUntilFinished: Long) {
                if (num == 0) {
                    num = 1
                } else {
                    num--
                }
            }
        }.start()
    }

    fun startMain() {
        // Finishing right after the start removes the splash from the back stack, so Back from
        // MainActivity does not return here.
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so its onFinish cannot start MainActivity after this activity
        // is destroyed.
        timer?.cancel()
    }
}
