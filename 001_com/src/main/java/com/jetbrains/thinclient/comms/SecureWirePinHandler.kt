package com.jetbrains.thinclient.comms

/** Checks the pin a host shows for a secure wire against the one the user expects. */
class SecureWirePinHandler(private val expectedPin: ByteArray) {
    fun handlePin(pin: ByteArray): Boolean = java.security.MessageDigest.isEqual(expectedPin, pin)
}
