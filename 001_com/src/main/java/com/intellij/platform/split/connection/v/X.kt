package com.intellij.platform.split.connection.v

import com.intellij.platform.split.connection.ConnectionDeclineReason

/** The host declined the wire, for the reason [v]. */
class X(private val reason: ConnectionDeclineReason) : E() {
    fun v(): ConnectionDeclineReason = reason

    override fun toString(): String = "Declined($reason)"
}
