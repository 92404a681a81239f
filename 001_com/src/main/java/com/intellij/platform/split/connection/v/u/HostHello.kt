package com.intellij.platform.split.connection.v.u

import com.intellij.platform.split.connection.v.i

/**
 * The host's answer to a wire's handshake: its decision ([T]), the features it offers ([v]), the name it knows
 * the user by ([n]), whether it is unattended ([v]) and the transport the wire runs over.
 */
class HostHello(
    private val decision: i,
    private val features: Set<Int>,
    private val userName: String,
    private val unattended: Boolean,
    val transport: String,
) {
    fun v(feature: Int): Boolean = feature in features

    fun T(): i = decision

    fun n(): String = userName

    fun v(): Boolean = unattended
}
