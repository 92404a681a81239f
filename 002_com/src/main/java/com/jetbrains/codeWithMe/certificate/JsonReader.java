package com.jetbrains.codeWithMe.certificate;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/**
 * What CertificateChainVerifier.buildPath returns: the certificate it checked and the validated path. Also holds the
 * verifier's flag array (null unless set), which selects its other branches.
 */
public final class JsonReader {
  private static int[] pageCount;

  private final X509Certificate certificate;
  private final CertPath path;

  public JsonReader(X509Certificate certificate, CertPath path) {
    this.certificate = certificate;
    this.path = path;
  }

  public static int[] getPageCount() {
    return pageCount;
  }
}
