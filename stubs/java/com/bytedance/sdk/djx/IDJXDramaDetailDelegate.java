package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * Stand-in: the app opens its own detail page for a drama tapped in a widget.
 */
public interface IDJXDramaDetailDelegate {
    void onEnter(Context context, DJXDrama drama, int position);
}
