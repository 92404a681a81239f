package com.intellij.platform.split.connection.a

/** What setting up a connection found: the target and how it is reached ([v]). */
class j(private val info: ConnectionInfo) {
    fun v(): ConnectionInfo = info
}
