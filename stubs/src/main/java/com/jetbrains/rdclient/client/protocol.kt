// Stand-in for the host API: the protocol the front end's application session came over.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.Protocol

val ClientAppSession.protocol: Protocol
  get() = (this as? FrontendClientAppSession)?.protocol ?: throw IllegalStateException("$this is not a front-end session")
