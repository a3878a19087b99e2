/*
 * Callback that receives each BusEvent passed to onBusEvent.
 */
package com.vallalix.skits.bus;

public interface IBusListener {
    void onBusEvent(BusEvent event);
}
