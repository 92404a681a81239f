package com.jetbrains.rdserver.handshake

/** The host's answer to a guest asking to join, as [com.jetbrains.rdserver.session.RemoteConnector] decides it. */
enum class ConnectionState {
    ACCEPTED,
    PASSWORD_REQUIRED,
    GUEST_LIMIT_REACHED,
    USER_DECLINED,
}
