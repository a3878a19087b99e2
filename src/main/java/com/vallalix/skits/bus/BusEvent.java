package com.vallalix.skits.bus;

/**
 * Base of every event sent on the Bus.
 */
public class BusEvent {
}
