package com.intellij.platform.split.connection.a.v

/**
 * The timing of one side of a connection (reading, writing, heartbeat)
 */
interface i
