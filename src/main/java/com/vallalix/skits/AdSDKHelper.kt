package com.vallalix.skits

import android.content.Context
import android.util.Log

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the ad SDK; the callback runs once that start has ended, whatever its result, so the
 * content SDKs always start after it.
 */
object AdSDKHelper {
    private const val TAG = "AdSDKHelper"

    fun init(context: Context, appId: String, callback: () -> Unit) {
        TTAdSdk.start(context, appId) { isSuccess, msg ->
            Log.d(TAG, "ad sdk start result=$isSuccess, msg=$msg")
            callback()
        }
    }
}
