package com.intellij.platform.split.connection.v.u

import com.intellij.platform.split.connection.host.HostInfo
import com.intellij.platform.split.connection.host.ProductInfo
import com.intellij.platform.split.connection.v.i

/**
 * The host's answer to a wire's handshake: its decision ([T]), the features it offers ([v]), the name it knows
 * the user by ([n]), whether it is unattended ([v]), the transport the wire runs over, who the host is and what it runs.
 */
class HostHello(
    private val decision: i,
    private val features: Set<Int>,
    private val userName: String,
    private val unattended: Boolean,
    val transport: String,
    val hostInfo: HostInfo,
    val productInfo: ProductInfo,
) {
    fun v(feature: Int): Boolean = feature in features

    fun T(): i = decision

    fun n(): String = userName

    fun v(): Boolean = unattended
}
