package com.jetbrains.thinclient.dispatch

import com.intellij.platform.split.connection.v.u.v.T
import com.jetbrains.thinclient.session.ClientSessionRegistry
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The front end's shared services: the state its connection to the host reports. */
class ClientServices private constructor() {
    class ConnectionState {
        private val mutableState = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.NotConnected)

        val state: StateFlow<ConnectionStateKind> get() = mutableState

        fun report(kind: ConnectionStateKind) {
            mutableState.value = kind
        }
    }

    /** The session the front end works in now: the connection that is connected ([v]), if any. */
    class CurrentSession(private val connection: T?) {
        fun v(): T? = connection
    }

    companion object {
        @JvmStatic val connectionState = ConnectionState()

        @JvmStatic fun currentSession(): CurrentSession = CurrentSession(ClientSessionRegistry.getInstance().connected().firstOrNull())
    }
}
