package com.intellij.platform.split.connection.host.certificates

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** The extensions of a host's certificate the client reads, by object identifier, as its certificate authority names them. */
object CertificateExtensions {
    @JvmStatic @Volatile var flsUrl: ASN1ObjectIdentifier? = null

    /** The extension that holds the floating licence server's address. */
    @JvmStatic fun flsUrlIdentifier(): ASN1ObjectIdentifier = checkNotNull(flsUrl) { "No licence-server extension is known" }
}
