package com.jetbrains.thinclient.session.errors

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.client.errors.ConnectionFailedException

/** The host declined the connection, for [reason]. */
class ConnectionStateException(val reason: ConnectionDeclineReason) : ConnectionFailedException(reason.name)
