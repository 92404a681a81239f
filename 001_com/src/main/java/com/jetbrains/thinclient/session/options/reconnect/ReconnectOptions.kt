package com.jetbrains.thinclient.session.options.reconnect

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How a lost connection is retried: the pause between attempts. */
class ReconnectOptions private constructor() {
    @Volatile var retryDelay: Duration = 5.seconds

    fun retryDelay(): Duration = retryDelay

    companion object {
        private val instance = ReconnectOptions()

        @JvmStatic fun getInstance(): ReconnectOptions = instance
    }
}
