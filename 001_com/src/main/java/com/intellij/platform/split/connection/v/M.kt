package com.intellij.platform.split.connection.v

/** The wire was closed before it connected, or after. */
class M private constructor() : E() {
    override fun toString(): String = "Closed"

    companion object {
        @JvmField val p: M = M()
    }
}
