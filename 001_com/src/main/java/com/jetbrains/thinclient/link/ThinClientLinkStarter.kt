package com.jetbrains.thinclient.link

import com.intellij.openapi.application.ModernApplicationStarter
import com.jetbrains.thinclient.session.UserNameProvider
import java.net.URI
import kotlinx.coroutines.flow.asFlow

/** Starts the thin client on the links its command line gives after the command name, one connection request each. */
class ThinClientLinkStarter : ModernApplicationStarter() {
    override suspend fun start(args: List<String>) {
        val requests = args.drop(1).map { LinkConnectionLoop.NewConnection(URI(it)) }
        LinkConnectionLoop(UserNameProvider.getUserName(), requests.asFlow()).run()
    }
}
