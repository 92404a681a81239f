package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.session.ConnectionSettings
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

/** A request that comes through a link: connect to a target, or disconnect. */
sealed interface LinkRequest

/** Connects [userName] to each target that [requests] names, one connection at a time, until [terminate]. */
class LinkConnectionLoop(val userName: String, private val requests: Flow<LinkRequest>) {
    private var scope: CoroutineScope? = null

    /** Runs until the requests end or the loop is terminated. */
    suspend fun run() = coroutineScope {
        scope = this
        requests.collect(ConnectionTrackerCollector(Ref.ObjectRef(), Ref.ObjectRef(), this@LinkConnectionLoop, this))
    }

    fun terminate() {
        scope?.cancel()
    }

    /** A running connection: the target it goes to, which a later link may change, and its job. */
    class ConnectionProcess(val urlFlow: MutableStateFlow<ConnectionSettings>, val job: Job)

    object Disconnect : LinkRequest

    class NewConnection(val url: URI) : LinkRequest

    companion object {
        val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
    }
}
