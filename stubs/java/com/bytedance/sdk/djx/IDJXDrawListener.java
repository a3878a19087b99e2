package com.bytedance.sdk.djx;

/**
 * Stand-in listener type: the draw widget's events.
 */
public abstract class IDJXDrawListener {
}
