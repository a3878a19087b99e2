/*
 * obtain keeps only the config; the other settings stay false or null until their chained setters
 * run.
 */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Stand-in for the drama-home widget's settings: keeps what the app sets.
 */
public class DJXWidgetDramaHomeParams {
    public DJXDramaDetailConfig detailConfig;
    public boolean showBackBtn;
    public boolean showPageTitle;
    public IDJXDramaDetailDelegate enterDelegate;

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        DJXWidgetDramaHomeParams params = new DJXWidgetDramaHomeParams();
        params.detailConfig = detailConfig;
        return params;
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean showBackBtn) {
        this.showBackBtn = showBackBtn;
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean showPageTitle) {
        this.showPageTitle = showPageTitle;
        return this;
    }

    public DJXWidgetDramaHomeParams setEnterDelegate(IDJXDramaDetailDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }
}
