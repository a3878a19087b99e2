/*
 * Bus event built either with a success flag or with an index and position; the fields that
 * constructor leaves unset keep Java defaults, false or 0.
 */
package com.vallalix.skits.bus.event;

import com.vallalix.skits.bus.BusEvent;

public class DPStartEvent extends BusEvent {
    public boolean isSuccess;
    public int index ;
    public int position;


    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public DPStartEvent(int index,int position) {
        this.index = index;
        this.position = position;
    }
}
