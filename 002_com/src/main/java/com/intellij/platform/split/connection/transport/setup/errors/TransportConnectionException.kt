package com.intellij.platform.split.connection.transport.setup.errors

class TransportConnectionException(message: String) : Exception(message)
