package com.intellij.platform.split.connection.v.u

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.v.a.p.p

/** Whether a client may open a session over a transport session: [g] it may, [h] a filter refused it. */
sealed class d {
    companion object a {
        /** Null when the transport session is closed already; else [h] when a filter refuses it, [g] when none does. */
        @JvmStatic
        fun v(clientId: ClientId, filters: List<(ClientId, p) -> Boolean>, session: p): d? = when {
            !session.isOpen -> null
            filters.any { !it(clientId, session) } -> h
            else -> g
        }
    }
}

/** The session is accepted. */
object g : d()

/** A session filter refused the session. */
object h : d()
