package com.intellij.platform.split.connection.v

/** The wire failed and cannot be used again. */
typealias X = com.intellij.platform.split.connection.property.FailedState
