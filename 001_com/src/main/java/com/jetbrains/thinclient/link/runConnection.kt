package com.jetbrains.thinclient.link

import com.jetbrains.thinclient.session.ConnectionSettings
import com.jetbrains.thinclient.session2.ClientSession2
import kotlinx.coroutines.flow.StateFlow

/** Starts [session] and keeps it connecting as the loop's user to the target [urlFlow] names. */
suspend fun runConnection(loop: LinkConnectionLoop, urlFlow: StateFlow<ConnectionSettings>, session: ClientSession2): Nothing {
    session.start()
    session.connectWithUser(urlFlow, loop.userName)
}
