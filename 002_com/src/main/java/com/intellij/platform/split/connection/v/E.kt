package com.intellij.platform.split.connection.v

/**
 * The state a connection's wire reports: [Y] until the handshake ends, then [J] while it is connected.
 * Callers name each state by its one instance `p` (`J.p`, `Y.p`) and test it with `is`.
 */
abstract class E

/** The wire is connected. */
class J private constructor() : E() {
    override fun toString(): String = "Connected"

    companion object {
        @JvmField val p: J = J()
    }
}

/** The wire has not finished its handshake yet. */
class Y private constructor() : E() {
    override fun toString(): String = "Connecting"

    companion object {
        @JvmField val p: Y = Y()
    }
}
