package com.jetbrains.codeWithMe.certificate;

/** Thrown by CertificateChainVerifier when a certificate chain does not build or validate. */
public class InvalidLinkException extends Exception {
  public InvalidLinkException(String message) {
    super(message);
  }

  public InvalidLinkException(String message, Throwable cause) {
    super(message, cause);
  }
}
