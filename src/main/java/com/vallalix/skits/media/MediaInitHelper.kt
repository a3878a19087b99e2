/*
 * Configures and starts the DJX SDK from an Application, then records and broadcasts whether
 * startup succeeded. init wraps initDp so any exception thrown during setup is printed rather than
 * propagated. disableABTest, newUser and aliveSec are read when the config is built, so they must
 * be set before init is called. Start completion arrives through a listener that sets isDPStarted
 * and posts a DPStartEvent on the Bus.
 */
package com.vallalix.skits.media

import android.app.Application
import android.content.Context
import android.util.Log

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.event.DPStartEvent

object MediaInitHelper {
    const val TAG = "MediaInitHelper"
    /**
     * Written only by the start callback, taking that call's success value, so it is false until a
     * start reports success.
     */
    var isDPStarted = false
    @JvmField
    var isTeenMode = false
    var disableABTest = false
    var newUser = false
    var aliveSec = 0

    fun init(application: Application) {
        try {
            initDp(application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds the config from the current flag values, initializes the SDK, then starts it; the
     * start result arrives through the listener, and isDPStarted changes only there.
     */
    fun initDp(application: Application) {
        val sp = application.getSharedPreferences("sp_dpsdk", Context.MODE_PRIVATE)
        sp?.getBoolean("sp_key_xl_font", false)
        //日志开关
        val debug = true

        val config = DJXSdkConfig.Builder()
            .debug(debug)
            .disableABTest(disableABTest)
            .newUser(newUser)
            .aliveSeconds(aliveSec)
            .privacyController(object : IDJXPrivacyController() {

                // Each permission check in this controller returns false and each identifier
                // getter returns an empty string, so no device identifiers are supplied through
                // it.
                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun isCanUseOperatorInfo(): Boolean {
                    return false
                }

                override fun isCanUseAndroidId(): Boolean {
                    return false
                }

                override fun getAndroidId(): String? {
                    return ""
                }

                override fun getImei(): String? {
                    return ""
                }

                override fun isCanUseOAID(): Boolean {
                    return false
                }

                override fun isCanUseGAID(): Boolean {
                    return  false
                }

                override fun isCanUseMac(): Boolean {
                    return false
                }

                override fun getImsi(): String? {
                    return ""
                }

                override fun isCanUseICCID(): Boolean {
                    return false
                }

                override fun isCanUseSerialNumber(): Boolean {
                    return false
                }

                override fun isTeenagerMode(): Boolean {
                    return false
                }
            })
            .build()
        // Passes the Application, the named settings file and the config built above; this runs
        // before start below.
        DJXSdk.init(application, "SDK_Setting_5449130.json", config)

        DJXSdk.start(object : DJXSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, msg: String?) {
                // Set before the event is sent, so subscribers that read isDPStarted in response
                // see the new value.
                isDPStarted = isSuccess
                Log.e(TAG, "start result=$isSuccess, msg=$msg")
                Bus.getInstance().sendEvent(DPStartEvent(isSuccess))
            }
        })
    }
}
