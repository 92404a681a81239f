package com.jetbrains.rdserver.actions

/** Timestamps of the actions run for clients; the undo spy reads [timestamps] and nothing in this source sets them. */
object ActionTimestamp {
    var timestamps: Array<Any?>? = null
}
