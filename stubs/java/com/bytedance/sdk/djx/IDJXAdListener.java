package com.bytedance.sdk.djx;

/**
 * Stand-in listener type: the ad events of a widget (the stand-in serves no ad).
 */
public abstract class IDJXAdListener {
}
