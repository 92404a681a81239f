package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A CertPathBuilder over the given implementation, created by CertificateChainVerifier. */
final class PathBuilderProvider extends CertPathBuilder {
  PathBuilderProvider(CertificateChainVerifier owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
