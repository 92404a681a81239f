package com.intellij.platform.split.connection.client.errors

/** A connection could not be made; it may be tried again. */
open class ConnectionFailedException(message: String?, cause: Throwable? = null) : Exception(message, cause)
