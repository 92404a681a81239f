package com.jetbrains.thinclient.session

import java.net.URI

/** Where a client session connects to. */
data class ConnectionSettings(val uri: URI)
