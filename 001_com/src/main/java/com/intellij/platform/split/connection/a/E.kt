package com.intellij.platform.split.connection.a

import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Whether connection results are written to the usage statistics ([v]). */
class E private constructor() {
    @Volatile private var enabled: Boolean = true

    fun v(): Boolean = enabled

    fun v(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The link the front end connects through: its target, whether its connection runs, and the scope its work runs in. */
    object n {
        private val link = Link()

        @JvmStatic fun v(): Link = link
    }

    class Link {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        @Volatile var target: URI? = null
            private set
        @Volatile var isConnecting: Boolean = false
            private set
        @Volatile var isTargetConnected: Boolean = false
            private set

        fun v(): CoroutineScope = scope

        fun v(uri: URI) {
            target = uri
        }

        /** Whether the connection to the target runs. */
        fun a(connecting: Boolean) {
            isConnecting = connecting
        }

        /** Whether the target has been connected to; a new target has not. */
        fun v(connected: Boolean) {
            isTargetConnected = connected
        }
    }

    companion object {
        private val instance = E()

        @JvmStatic fun v(): E = instance
    }
}
