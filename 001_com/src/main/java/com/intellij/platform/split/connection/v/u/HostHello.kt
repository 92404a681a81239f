package com.intellij.platform.split.connection.v.u

import com.intellij.platform.split.connection.v.i

/** The host's answer to a wire's handshake: its decision ([T]) and the features it offers ([v]). */
class HostHello(private val decision: i, private val features: Set<Int>) {
    fun v(feature: Int): Boolean = feature in features

    fun T(): i = decision
}
