package com.jetbrains.rdserver.ports

/** Which port the host listens on. */
sealed interface PortSpec

/** One given port number. */
data class FixedPort(val port: Int) : PortSpec
