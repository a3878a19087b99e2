package com.bytedance.sdk.dp;

/**
 * Stand-in for the DP SDK's privacy controller.
 */
public abstract class IDPPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
