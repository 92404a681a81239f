package com.intellij.cwm.connection

/** The service that makes connections; the connection listeners log under its name. */
class ConnectionService
