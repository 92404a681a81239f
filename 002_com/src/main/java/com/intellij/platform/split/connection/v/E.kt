package com.intellij.platform.split.connection.v

import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectingState
import com.intellij.platform.split.connection.property.ConnectionState

/** The connection's state under the names its callers use: [Y] (connecting) and [J] (connected), each reached as `p`. */
typealias E = ConnectionState
typealias J = ConnectedState
typealias Y = ConnectingState
