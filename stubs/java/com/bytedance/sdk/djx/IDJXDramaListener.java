package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * Stand-in: told of each episode the drama-detail widget shows.
 */
public abstract class IDJXDramaListener {
    public void onDramaEpisodeShown(DJXDrama drama, int index) {
    }
}
