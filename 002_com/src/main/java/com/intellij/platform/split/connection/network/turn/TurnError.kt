package com.intellij.platform.split.connection.network.turn

/** A TURN request that the server refused or did not answer. */
class TurnError(message: String, cause: Throwable? = null) : Exception(message, cause)
