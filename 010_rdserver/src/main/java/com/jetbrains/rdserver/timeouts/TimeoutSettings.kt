/*
 * Contract extending a that exposes reader, writer and heartbeat values, plus setters that each
 * take a Long duration with no fixed unit.
 */
package com.jetbrains.rdserver.timeouts

import com.intellij.platform.split.connection.a.v.a
import com.intellij.platform.split.connection.a.v.i

public interface TimeoutSettings : a {
    public val reader: i

    public val writer: i

    public val heartbeat: i

    public fun setHeartbeatDelay(duration: Long)

    public fun setRetryDelay(duration: Long)

    public fun setReadTimeout(duration: Long)
}
