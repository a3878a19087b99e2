package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's start: the ad service is not rebuilt, so it starts nothing and serves
 * no ad; it only reports on the main thread that its start has ended.
 */
public final class TTAdSdk {

    public interface StartCallback {
        void onStartEnded(boolean isSuccess, String msg);
    }

    private TTAdSdk() {
    }

    public static void start(Context context, String appId, StartCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStartEnded(false, "ad stand-in: no ad service"));
    }
}
