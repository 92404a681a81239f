package com.jetbrains.certificates;

/** A certificate that a revocation list names. */
public class RevokedCertificateFailure extends CertificateFailure {
  public RevokedCertificateFailure(CertificateVerifier verifier, String message) {
    super(verifier, message);
  }
}
