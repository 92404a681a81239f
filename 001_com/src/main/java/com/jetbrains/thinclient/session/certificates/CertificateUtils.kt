package com.jetbrains.thinclient.session.certificates

import com.intellij.platform.split.connection.v.u.HostHello
import com.intellij.platform.split.connection.v.u.Z
import java.security.cert.X509Certificate
import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String

/** Reads what a host's certificate and handshake tell about it. */
object CertificateUtils {
    /** The host's handshake answer on [wire] and its certificate, if it showed one. */
    @JvmStatic
    fun extractCertificateInfo(wire: Z): Pair<HostHello, X509Certificate?> =
        checkNotNull(wire.hostHello) { "The host has not answered the handshake" } to wire.hostCertificate

    /** The text of the extension [oid] of [certificate]; throws when it has none. */
    @JvmStatic
    fun extensionValue(certificate: X509Certificate?, oid: String): String {
        val encoded = checkNotNull(certificate?.getExtensionValue(oid)) { "The host's certificate has no extension $oid" }
        val octets = ASN1OctetString.getInstance(encoded).octets
        return (runCatching { ASN1Primitive.fromByteArray(octets) }.getOrNull() as? ASN1String)?.string ?: String(octets, Charsets.UTF_8)
    }
}
