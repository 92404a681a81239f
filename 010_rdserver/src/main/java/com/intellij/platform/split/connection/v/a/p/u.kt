package com.intellij.platform.split.connection.v.a.p

import com.intellij.platform.split.connection.creators.TransportCreatorRegistry

/** A request to open a connection through the transports of [transports]; the first one ready is used. */
class u internal constructor(internal val transports: TransportCreatorRegistry)
