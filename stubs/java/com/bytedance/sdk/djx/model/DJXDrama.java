package com.bytedance.sdk.djx.model;

/**
 * Stand-in for the DJX drama model. status 0 is finished; index is the episode reached.
 */
public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public String desc;
    public int index;
    public long actionTime;
}
