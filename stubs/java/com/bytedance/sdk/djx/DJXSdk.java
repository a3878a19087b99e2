package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the DJX content SDK, written from the app's calls. init reads the named settings
 * file from the app's assets; start succeeds only after an init whose file held a JSON object.
 * Results come back on the main thread, as a network SDK's would.
 */
public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static Context context;
    private static String settingsError = "init was not called";
    private static boolean started;

    private DJXSdk() {
    }

    public static void init(Context ctx, String settingsFile, DJXSdkConfig config) {
        context = ctx.getApplicationContext();
        settingsError = readSettings(context, settingsFile);
    }

    /**
     * Null when the assets file holds a JSON object, else what went wrong. The DP stand-in uses it too.
     */
    public static String readSettings(Context context, String settingsFile) {
        try (InputStream in = context.getAssets().open(settingsFile)) {
            new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return null;
        } catch (Exception e) {
            return "settings file " + settingsFile + ": " + e;
        }
    }

    public static void start(StartListener listener) {
        String error = settingsError;
        MAIN.post(() -> {
            started = error == null;
            listener.onStartComplete(started, started ? "success" : error);
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return DramaService.INSTANCE;
    }

    public static IDJXWidgetFactory factory() {
        return DramaWidgets.FACTORY;
    }
}
