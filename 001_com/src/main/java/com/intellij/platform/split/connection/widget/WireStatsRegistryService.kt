package com.intellij.platform.split.connection.widget

import com.intellij.platform.split.connection.v.N
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** The wires whose traffic statistics are shown, each while its lifetime lives. */
class WireStatsRegistryService private constructor() {
    private val wires = CopyOnWriteArrayList<N>()

    fun registerWire(lifetime: Lifetime, wire: N) {
        if (lifetime.onTerminationIfAlive { wires.remove(wire) }) wires.add(wire)
    }


    companion object {
        private val instance = WireStatsRegistryService()

        @JvmStatic fun getInstance(): WireStatsRegistryService = instance
    }
}
