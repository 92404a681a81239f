package com.jetbrains.thinclient.unattendedHost

/** Answers an unattended host's password request for the connection to [target]. */
class ThinClientPasswordAuthHandler(val target: String) {
    @Volatile var password: CharArray? = null
}
