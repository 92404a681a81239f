package com.jetbrains.thinclient.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Connects a client session again, over a new transport, each time its connection settings name another target. */
internal class ConnectionInfoCoroutine(
    private val owner: ClientSessionManager,
    private val connectionInfoFlow: StateFlow<ConnectionSettings>,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        var target = connectionInfoFlow.value.uri
        connectionInfoFlow.collect { settings ->
            if (settings.uri != target) {
                target = settings.uri
                owner.connect(owner.connectionLifetimes.next(), settings)
            }
        }
    }
}
