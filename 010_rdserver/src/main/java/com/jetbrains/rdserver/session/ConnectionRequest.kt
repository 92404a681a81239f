package com.jetbrains.rdserver.session

/** A guest's request to join a session. */
class ConnectionRequest(val sessionId: String, val clientName: String)
