package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.IDJXAdListener;
import com.bytedance.sdk.djx.IDJXDramaListener;
import com.bytedance.sdk.djx.IDJXDramaUnlockListener;

/**
 * Stand-in for the drama-detail settings: keeps what the app sets.
 */
public class DJXDramaDetailConfig {
    public DJXDramaUnlockAdMode mode;
    public int freeSet;
    public IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener listener;
    public IDJXAdListener adListener;

    /**
     * obtain leaves listener and adListener null; the drama-detail widget skips a null listener.
     */
    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        DJXDramaDetailConfig config = new DJXDramaDetailConfig();
        config.mode = mode;
        config.freeSet = freeSet;
        config.unlockListener = unlockListener;
        return config;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
