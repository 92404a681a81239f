package com.jetbrains.thinclient.session

import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session2.ClientSession2
import com.jetbrains.thinclient.session2.ConnectionEvent
import com.jetbrains.thinclient.session2.ErrorEvent

/** What a link's target leads to: a new client session, or an error when the link names no host. */
object ConnectionFactory {
    fun connect(arguments: ConnectionFlowArguments): ConnectionEvent =
        if (arguments.uri.host.isNullOrEmpty()) ErrorEvent("No host in ${arguments.uri}")
        else ClientSession2(arguments.user, arguments.uri)
}
