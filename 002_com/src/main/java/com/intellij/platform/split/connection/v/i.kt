package com.intellij.platform.split.connection.v

/**
 * What the host decided about a guest's wire.
 */
enum class i {
    ACCEPTED,
    PASSWORD_REQUIRED,
    GUEST_LIMIT_REACHED,
    USER_DECLINED,
    DECLINED,
}
