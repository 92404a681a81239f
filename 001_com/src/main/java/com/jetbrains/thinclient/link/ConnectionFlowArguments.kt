package com.jetbrains.thinclient.link

import java.net.URI

/** Who connects ([user]) and where to ([uri]). */
class ConnectionFlowArguments(val user: String, val uri: URI)
