/*
 * Application entry point: onCreate stores this instance in mApplication and passes it to
 * AppUtils.init. Fixed numeric IDs are kept as fields. Private helpers hand the application to
 * AdSDKHelper and MediaServiceImpl, and another reports which process is running.
 */
package com.vallalix.skits

import android.app.ActivityManager
import android.app.Application
import android.os.Handler
import android.os.Looper

import com.vallalix.skits.media.MediaServiceImpl
import com.vallalix.skits.utils.AppUtils

class App : Application() {
    var mApplication: App? = null

    val APPID: Int = 559875

    val SITE_ID: Int = 5449130

    private val mChannel: String = "alralin_demo"

    private val TAG: String = "AlralinApplication"

    override fun onCreate() {
        super.onCreate()

        // An Android process whose name equals the package name is the app's default process.
        if (applicationContext.packageName == getCurrentProcessName()) {
        }

        mApplication = this
        AppUtils.init(this)
    }

    /**
     * 初始化广告SDK
     */
    private fun initADSDK(callback: () -> Unit) {
        // The site ID goes to the SDK as a decimal string, and the callback is passed through
        // unchanged.
        AdSDKHelper.init(this, getSiteId().toString(), callback)
    }

    /**
     *初始化点剧场
     */
    private fun initDP() {
        MediaServiceImpl.getInstance().init(this)
    }

    /**
     * 获取当前进程名
     */
    private fun getCurrentProcessName(): String {
        val pid = android.os.Process.myPid()
        var processName = ""
        val manager =
            applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Scans every running process for this pid; if none matches, the result stays an empty
        // string.
        for (process in manager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    private fun getAppid(): Int {
        return APPID
    }

    private fun getSiteId(): Int {
        return SITE_ID
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

}
