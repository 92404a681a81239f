package com.intellij.platform.split.connection.v.a.p

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A transport session named [name]; it is open while its lifetime lives, and [v] closes it. */
class p(val name: String, private val lifetime: LifetimeDefinition) {
    private val session = Session()

    fun v(): Session = session

    val isOpen: Boolean get() = lifetime.status == com.jetbrains.rd.util.lifetime.LifetimeStatus.Alive

    fun onClose(action: () -> Unit) = lifetime.onTermination(action)

    inner class Session {
        /** Closes the transport session. */
        fun G() = lifetime.terminate()
    }
}
