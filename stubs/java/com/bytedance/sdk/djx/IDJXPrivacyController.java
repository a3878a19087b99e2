/*
 * Every getter returns null, and every permission check returns true except teenager mode, which
 * is false.
 */
package com.bytedance.sdk.djx;

/**
 * Stand-in for the DJX SDK's privacy controller: the device data the app lets the SDK read.
 */
public abstract class IDJXPrivacyController {
    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getImsi() {
        return null;
    }

    public boolean isCanUseOperatorInfo() {
        return true;
    }

    public boolean isCanUseMac() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseSerialNumber() {
        return true;
    }

    public boolean isCanUseICCID() {
        return true;
    }

    public boolean isCanUseGAID() {
        return true;
    }

    public boolean isCanUseOAID() {
        return true;
    }

    public boolean isTeenagerMode() {
        return false;
    }
}
