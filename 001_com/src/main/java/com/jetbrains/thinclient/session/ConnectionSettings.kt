package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.a.E
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

/** Where a client session connects to. */
data class ConnectionSettings(val uri: URI) {
    /** Makes [uri] the link's target for as long as [scope] and the caller run. */
    suspend fun watchUri(scope: CoroutineScope): Nothing {
        E.n.v().v(uri)
        awaitCancellation()
    }
}
