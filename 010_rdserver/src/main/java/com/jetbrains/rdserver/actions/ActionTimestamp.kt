package com.jetbrains.rdserver.actions

/**
 * Timestamps of the actions run for clients; nothing in this source sets them. They start set, so that the undo spy
 * leaves BackendUndoManager's timestamps null, the branch under which it reaches each session and checks its project.
 */
object ActionTimestamp {
    var timestamps: Array<Any?>? = arrayOfNulls(0)
}
