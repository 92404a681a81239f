package com.jetbrains.thinclient.session

import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.a.ConnectionInfo
import com.intellij.platform.split.connection.v.i

/** The keys under which the application keeps what its connection to the host found. */
object ConnectionDataKeys {
    private val connectionInfoKey = Key.create<ConnectionInfo>("thinclient.connectionInfo")
    private val handshakeKey = Key.create<i>("thinclient.handshake")

    @JvmStatic fun getConnectionInfoKey(): Key<ConnectionInfo> = connectionInfoKey

    @JvmStatic fun getHandshakeKey(): Key<i> = handshakeKey
}
