package com.jetbrains.thinclient.session.errors

import com.intellij.platform.split.connection.client.errors.ConnectionFailedException
import com.intellij.platform.split.connection.property.ConnectionState

/** The connection ended in [state] instead of connecting. */
class ConnectionStateException(val state: ConnectionState) : ConnectionFailedException(state.toString())
