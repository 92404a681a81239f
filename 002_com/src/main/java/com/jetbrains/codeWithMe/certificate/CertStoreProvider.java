package com.jetbrains.codeWithMe.certificate;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A CertStore over the given implementation, created by CertificateChainVerifier. */
final class CertStoreProvider extends CertStore {
  CertStoreProvider(CertificateChainVerifier owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters parameters) {
    super(spi, provider, type, parameters);
  }
}
