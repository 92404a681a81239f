package com.jetbrains.thinclient.session2

/** What a connection request leads to, named [title]; [start] acts on it. */
interface ConnectionEvent {
    val title: String

    suspend fun start()
}
