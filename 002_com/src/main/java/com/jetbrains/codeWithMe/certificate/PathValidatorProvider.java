package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A CertPathValidator over the given implementation, created by CertificateChainVerifier. */
final class PathValidatorProvider extends CertPathValidator {
  PathValidatorProvider(CertificateChainVerifier owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
