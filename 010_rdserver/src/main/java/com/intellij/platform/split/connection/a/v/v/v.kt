package com.intellij.platform.split.connection.a.v.v

import com.intellij.platform.split.connection.config.timeouts.ConnectionTimeouts
import kotlin.time.Duration

/** The connection timeouts in force, as [ConnectionTimeouts] holds them: [u] is how long opening a connection may take. */
class v private constructor() {
    fun u(): Duration = ConnectionTimeouts.connectTimeout.value

    companion object {
        private val current = v()

        @JvmStatic fun T(): v = current
    }
}
