package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/**
 * Stand-in for the drama-detail widget's settings: the drama, the episode to start from, the config.
 */
public class DJXWidgetDramaDetailParams {

    public enum DJXDramaEnterFrom {
        SKIT_MIXED
    }

    public DJXDrama drama;
    public int index;
    public DJXDramaDetailConfig detailConfig;

    public static DJXWidgetDramaDetailParams obtain(DJXDrama drama, int index, DJXDramaDetailConfig detailConfig) {
        DJXWidgetDramaDetailParams params = new DJXWidgetDramaDetailParams();
        params.drama = drama;
        params.index = index;
        params.detailConfig = detailConfig;
        return params;
    }
}
