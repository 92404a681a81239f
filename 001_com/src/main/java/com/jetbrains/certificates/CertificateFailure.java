package com.jetbrains.certificates;

/** A certificate that the verifier refuses. */
public class CertificateFailure extends Exception {
  public CertificateFailure(CertificateVerifier verifier, String message) {
    super(message);
  }
}
