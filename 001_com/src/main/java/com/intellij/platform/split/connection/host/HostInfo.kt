package com.intellij.platform.split.connection.host

/** Who the host is ([hostId]) and whether a client must hold a licence to work with it. */
class HostInfo(private val hostId: String, private val licensingRequired: Boolean) {
    fun hostId(): String = hostId

    fun isLicensingRequired(): Boolean = licensingRequired
}
