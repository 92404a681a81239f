package com.jetbrains.thinclient.session

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** The protocol extensions of a client's application session, named [name], while [lifetime] lives. */
class ProtocolExtListenerManager(
    val lifetime: Lifetime,
    val session: ClientAppSession,
    val protocol: IProtocol,
    val name: String,
)
