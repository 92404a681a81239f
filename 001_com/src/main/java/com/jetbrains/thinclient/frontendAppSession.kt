package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The frontend's application session, registered when the thin client connects; null before that. */
val frontendAppSessionOrNull: ClientAppSession?
  get() = ClientSessionsManager.getAppSession()

val frontendAppSession: ClientAppSession
  get() = frontendAppSessionOrNull ?: throw IllegalStateException("The frontend application session is not registered")
