package com.bytedance.sdk.djx;

/**
 * Stand-in listener type: unlocks locked episodes (the stand-in locks none).
 */
public abstract class IDJXDramaUnlockListener {
}
