/*
 * obtain returns all-default settings; each chained setter stores one value, and hideClose stores
 * the close listener along with the flag.
 */
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXAdListener;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Stand-in for the draw widget's settings: keeps what the app sets.
 */
public class DJXWidgetDrawParams {
    public int dramaFree;
    public boolean hideClose;
    public View.OnClickListener closeListener;
    public boolean hideChannelName;
    public IDJXDrawListener listener;
    public IDJXAdListener adListener;
    public IDJXDramaDetailDelegate enterDelegate;
    public DJXDramaDetailConfig detailConfig;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams dramaFree(int dramaFree) {
        this.dramaFree = dramaFree;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        this.hideClose = hideClose;
        this.closeListener = closeListener;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hideChannelName) {
        this.hideChannelName = hideChannelName;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }
}
