package com.jetbrains.thinclient.dispatch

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

    companion object {
        @JvmStatic val connectionState = ConnectionState()
    }
}
