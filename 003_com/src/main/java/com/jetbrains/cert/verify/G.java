package com.jetbrains.cert.verify;

import com.jetbrains.v.v.vU;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The licence certificate decoder: decodes a certificate and validates its path up to the trusted root it was made
 * with; a certificate that does not chain to that root is refused (throws).
 */
public final class G {
  private final X509Certificate root;

  private G(X509Certificate root) {
    this.root = root;
  }

  public static G v(long key, String rootCertificate) throws GeneralSecurityException {
    return new G(decode(rootCertificate.getBytes(StandardCharsets.US_ASCII)));
  }

  public Object v(byte[] certificate, long key, Set<?> intermediates, boolean atCurrentDate) throws GeneralSecurityException {
    X509Certificate leaf = decode(certificate);
    List<Certificate> chain = new ArrayList<>();
    chain.add(leaf);
    for (Object intermediate : intermediates) {
      if (intermediate instanceof Certificate) {
        chain.add((Certificate) intermediate);
      }
    }
    CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(chain);
    PKIXParameters parameters = new PKIXParameters(Set.of(new TrustAnchor(root, null)));
    parameters.setRevocationEnabled(false);
    if (!atCurrentDate) {
      parameters.setDate(leaf.getNotBefore());
    }
    CertPathValidator.getInstance("PKIX").validate(path, parameters);
    return new vU<>(leaf);
  }

  private static X509Certificate decode(byte[] bytes) throws GeneralSecurityException {
    return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
  }
}
