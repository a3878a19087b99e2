/*
 * Checks on the shared Bus that adding the same Kotlin lambda and the same Java listener twice
 * still delivers one event to each, Java listeners first, and that removing them stops delivery.
 */
package com.vallalix.skits

import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.BusEvent
import com.vallalix.skits.bus.IBusListener
import org.junit.Assert.assertEquals
import org.junit.Test

class BusTest {
    @Test
    fun eachListenerGetsAnEventOnceUntilRemoved() {
        val got = mutableListOf<String>()
        val kotlinListener = { _: BusEvent -> got += "kotlin" }
        val javaListener = IBusListener { got += "java" }
        val bus = Bus.getInstance()
        repeat(2) { bus.addListener(kotlinListener); bus.addListener(javaListener) }
        bus.sendEvent(BusEvent())
        bus.removeListener(kotlinListener)
        bus.removeListener(javaListener)
        bus.sendEvent(BusEvent())
        assertEquals(listOf("java", "kotlin"), got)
    }
}
