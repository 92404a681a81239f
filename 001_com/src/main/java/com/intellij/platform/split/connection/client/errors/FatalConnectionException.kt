package com.intellij.platform.split.connection.client.errors

/** A connection could not be made and trying again won't help. */
class FatalConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)
