package com.jetbrains.thinclient.session.errors

import com.intellij.platform.split.connection.client.errors.ConnectionFailedException

/** The host refused the session a connection opened. */
class ConnectionError(message: String) : ConnectionFailedException(message)
