package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;

/**
 * Stand-in for the DP content SDK, written from the app's calls: like the DJX stand-in, start
 * succeeds only after an init whose assets settings file held a JSON object, and answers on the
 * main thread.
 */
public final class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg);
    }

    private static String settingsError = "init was not called";

    private DPSdk() {
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        settingsError = DJXSdk.readSettings(context, settingsFile);
    }

    public static void start(StartListener listener) {
        String error = settingsError;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(error == null, error == null ? "success" : error));
    }
}
