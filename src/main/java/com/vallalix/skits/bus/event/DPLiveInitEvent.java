/*
 * Bus event carrying a single success flag, set when it is constructed.
 */
package com.vallalix.skits.bus.event;

import com.vallalix.skits.bus.BusEvent;

public class DPLiveInitEvent extends BusEvent {
    public boolean isSuccess;

    public DPLiveInitEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
