package com.intellij.platform.split.connection.a

import java.net.URI

/**
 * What a connection goes to: the target [uri], the user it joins as ([v], with the user's name as [User.a]),
 * whether the host is unattended ([a]) and whether the front end runs on the host's machine ([useForce]).
 */
data class ConnectionInfo(
    val uri: URI,
    private val user: User?,
    private val unattended: Boolean,
    val useForce: Boolean = false,
) {
    fun v(): User? = user

    fun a(): Boolean = unattended

    fun v(useForce: Boolean): ConnectionInfo = copy(useForce = useForce)

    /** How the connection is made, as the statistics name it. */
    fun connectionKind(): String = uri.scheme.orEmpty()

    /** Whether the host is unattended, as the statistics name it. */
    fun connectionMode(): String = if (unattended) "unattended" else "attended"

    class User(private val name: String) {
        fun a(): String = name
    }
}
