package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.framework.IProtocol

/**
 * The protocol a client's session runs over, which the session holds as its service
 */
val ClientAppSession.protocol: IProtocol get() = service()
