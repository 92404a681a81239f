package com.jetbrains.thinclient.session2


/** The front end is connected to the target already. */
class ReadyEvent : ConnectionEvent {
    override val title: String get() = "Ready"

    override suspend fun start() = Unit
}

/** The target cannot be connected to: [reason]. */
class ErrorEvent(val reason: String) : ConnectionEvent {
    override val title: String get() = reason

    override suspend fun start() = Unit
}

/** The host runs another version than the client. */
class VersionMismatchEvent(val clientVersion: String, val serverVersion: String) : ConnectionEvent {
    override val title: String get() = "$clientVersion / $serverVersion"

    override suspend fun start() = Unit
}
