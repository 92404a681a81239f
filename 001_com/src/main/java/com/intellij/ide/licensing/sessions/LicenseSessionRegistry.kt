package com.intellij.ide.licensing.sessions

import java.util.concurrent.ConcurrentHashMap

/** The licence sessions open, one per host id. */
class LicenseSessionRegistry {
    private val sessions = ConcurrentHashMap<String, LicenseSession>()

    fun open(hostId: String, factory: java.util.function.Function<String, LicenseSession>): LicenseSession =
        sessions.computeIfAbsent(hostId) { factory.apply(it) }

    fun close(hostId: String) {
        sessions.remove(hostId)
    }
}
