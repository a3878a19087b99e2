package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's ad loader type (the stand-in serves no ad).
 */
public interface TTAdNative {

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);
}
