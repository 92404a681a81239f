package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession

/** The client session a frontend request is executed for. */
class RequestExecutionContext(val appSession: ClientAppSession)
