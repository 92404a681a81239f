// Stand-in for the host API: the front end's session with the application, once it is registered.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

fun getFrontendSessionOrNull(application: Application): ClientAppSession? = ClientSessionsManager.getAppSession()
