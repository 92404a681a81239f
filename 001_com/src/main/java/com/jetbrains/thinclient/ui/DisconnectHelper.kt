package com.jetbrains.thinclient.ui

import com.jetbrains.thinclient.session.ClientSessionRegistry

/** Ends the front end's connections to its hosts. */
object DisconnectHelper {
    @JvmStatic
    fun forceDisconnect() {
        ClientSessionRegistry.getInstance().connections().forEach { it.connection.lifetime.terminate() }
    }
}
