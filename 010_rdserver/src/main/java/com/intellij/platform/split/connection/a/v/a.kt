package com.intellij.platform.split.connection.a.v

/**
 * Settings of a connection
 */
interface a
