package com.jetbrains.thinclient.dispatch

import com.jetbrains.thinclient.session.CancelGuard
import java.util.concurrent.ConcurrentHashMap

/** A front-end client: one cancel guard per connection slot, released (and so cancelled) when the slot's step completes, and the keys it has connected. */
class Client {
    private val guards = ConcurrentHashMap<Int, CancelGuard>()
    private val connectedKeys = ConcurrentHashMap.newKeySet<String>()

    fun guardAt(index: Int): CancelGuard = guards.computeIfAbsent(index) { CancelGuard() }

    fun releaseAt(index: Int) {
        guards.remove(index)?.cancel()
    }

    companion object {
        /** Connects [client] to [key] unless [guard] was cancelled; [onDone] runs once the step completes either way. */
        @JvmStatic
        fun connect(client: Client, guard: CancelGuard, key: String, onDone: () -> Unit) {
            try {
                if (!guard.isCancelled) {
                    client.connectedKeys.add(key)
                }
            } finally {
                onDone()
            }
        }
    }
}
