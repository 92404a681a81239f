package com.intellij.platform.split.connection.v

/** The wire was closed. */
typealias M = com.intellij.platform.split.connection.property.ClosedState
