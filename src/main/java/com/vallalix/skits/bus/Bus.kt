package com.vallalix.skits.bus

import java.util.concurrent.CopyOnWriteArraySet

/**
 * App-wide event bus: sendEvent hands the event to every listener added, once each. A Kotlin
 * function listener is kept as given, so removing the same instance removes it.
 */
class Bus private constructor() {
    private val listeners = CopyOnWriteArraySet<IBusListener>()
    private val functionListeners = CopyOnWriteArraySet<(BusEvent) -> Unit>()

    fun addListener(listener: IBusListener) {
        listeners.add(listener)
    }

    fun addListener(listener: (BusEvent) -> Unit) {
        functionListeners.add(listener)
    }

    fun removeListener(listener: IBusListener) {
        listeners.remove(listener)
    }

    fun removeListener(listener: (BusEvent) -> Unit) {
        functionListeners.remove(listener)
    }

    fun sendEvent(event: BusEvent) {
        listeners.forEach { it.onBusEvent(event) }
        functionListeners.forEach { it(event) }
    }

    companion object {
        private val instance = Bus()
        fun getInstance() = instance
    }
}
