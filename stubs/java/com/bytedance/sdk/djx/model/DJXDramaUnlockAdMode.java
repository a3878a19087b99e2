package com.bytedance.sdk.djx.model;

/**
 * Stand-in: how locked episodes are unlocked.
 */
public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
