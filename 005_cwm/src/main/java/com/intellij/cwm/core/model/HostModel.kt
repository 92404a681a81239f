package com.intellij.cwm.core.model

import com.intellij.cwm.http.SessionClient
import com.jetbrains.codeWithMe.auth.AuthAdditionalData
import java.security.MessageDigest

/** The transport kinds the analytics report are the connection layer's. */
typealias AnalyticsTransportType = com.intellij.platform.split.connection.TransportType

/** The host's session on the lobby server: guests coming and going are reported through its [client]. */
class HostModel(private val client: SessionClient) {
  fun clientConnected(transport: AnalyticsTransportType, clientAnonymizedInstallId: String?, clientMoniker: String?, userSubject: String?) =
    client.sendConnected(transport, clientAnonymizedInstallId.orEmpty(), clientMoniker, userSubject)

  fun clientDisconnected(transport: AnalyticsTransportType, connectionTimeMs: Long, disconnectReason: String?,
                         clientAnonymizedInstallId: String?, clientMoniker: String?, userSubject: String?) =
    client.sendDisconnected(transport, connectionTimeMs, disconnectReason.orEmpty(), clientAnonymizedInstallId.orEmpty(), clientMoniker, userSubject)
}

/** A client's moniker: its user's subject, anonymised. */
object ClientMonikers {
  fun moniker(data: AuthAdditionalData): String? = data.userSubject()?.let { subject ->
    MessageDigest.getInstance("SHA-256").digest(subject.toByteArray()).joinToString("") { "%02x".format(it) }.take(16)
  }
}
