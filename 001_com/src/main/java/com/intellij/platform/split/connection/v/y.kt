package com.intellij.platform.split.connection.v

/** The wire failed with an error. */
typealias y = com.intellij.platform.split.connection.property.ConnectionFailure
