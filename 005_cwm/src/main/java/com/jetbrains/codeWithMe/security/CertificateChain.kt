package com.jetbrains.codeWithMe.security

/** The certificate chain of licence stamps is the verifier built on the root certificates. */
typealias CertificateChain = com.jetbrains.codeWithMe.certificate.CertificateChainVerifier
