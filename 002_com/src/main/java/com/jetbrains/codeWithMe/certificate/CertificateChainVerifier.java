package com.jetbrains.codeWithMe.certificate;

import com.intellij.platform.split.connection.property.ConnectionDiagnostics;
import com.jetbrains.codeWithMe.model.ReflectionSupport;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * Builds a certificate path from a leaf and optional intermediates up to trust anchors parsed from
 * this instance's own fields, validates it, optionally requires a CA with a fixed common name, and
 * checks the stored certificates against CRLs parsed from this instance.
 */
public class CertificateChainVerifier {
  private final boolean compressed;
  private final byte[] certificateBytes;

  private static final String encodedKey;
  public static final String PAYLOAD_TAG;

  @NotNull
  public final JsonReader buildPath(byte[] leafCertificate, Collection<byte[]> intermediateCertificates, boolean checkValidity) throws InvalidLinkException {
    long key = 91670497551631L;
    int[] flags = JsonReader.getPageCount();
    try {
      // One factory is created up front and reused to parse the CRLs, the leaf, every trust anchor
      // and every intermediate.
      Object[] factoryArgs = ReflectionSupport.args(decodeString(1284354930 + (char) -6023, 1284486000 - (char) -8868, (int) key));
      Method getFactory = ReflectionSupport.method(7373559490248959515L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException passes the real cause to the outer catch, so its
        // message, not the reflection wrapper's, ends up in the thrown InvalidLinkException. Every
        // reflective call below does the same.
        throw e.getTargetException();
      }

      // CRLs are parsed before any certificate, so malformed CRL bytes fail the call even when the
      // chain itself is good.
      Object[] crlArgs = ReflectionSupport.args(new ByteArrayInputStream((byte[]) ReflectionSupport.field(6933093936729124451L, key).get(this)));
      Method generateCrls = ReflectionSupport.method(7373736974609121906L, key);
      Collection crls;
      try {
        crls = (Collection) generateCrls.invoke(factory, crlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] leafArgs = ReflectionSupport.args(new ByteArrayInputStream(leafCertificate));
      Method generateLeaf = ReflectionSupport.method(7373700130843016094L, key);
      Object leaf;
      try {
        leaf = generateLeaf.invoke(factory, leafArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A leaf that is not an X509Certificate fails here with ClassCastException, which the outer
      // catch wraps.
      X509Certificate certificate = (X509Certificate) leaf;

      // The HashSet merges duplicate trust anchors, since Certificate equality compares encoded
      // forms.
      Set<X509Certificate> trusted = new HashSet<>();
      for (byte[] bytes : (Collection<byte[]>) ReflectionSupport.field(6933018382504983145L, key).get(this)) {
        Object[] trustedArgs = ReflectionSupport.args(new ByteArrayInputStream(bytes));
        Method generateTrusted = ReflectionSupport.method(7373700130843016094L, key);
        Object trustedCertificate;
        try {
          trustedCertificate = generateTrusted.invoke(factory, trustedArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        trusted.add((X509Certificate) trustedCertificate);
        if (flags != null) {
          ConnectionDiagnostics.report(new ConnectionDiagnostics[1]);
          break;
        }
      }

      // The selector targets the leaf, so any path that is built must end at this exact
      // certificate.
      X509CertSelector selector = new X509CertSelector();
      Object[] selectorArgs = ReflectionSupport.args(certificate);
      Method setCertificate = ReflectionSupport.method(7373365734090417163L, key);
      try {
        setCertificate.invoke(selector, selectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Each anchor carries no name constraints. An empty anchor set makes this constructor throw
      // InvalidAlgorithmParameterException, which the outer catch wraps.
      PKIXBuilderParameters parameters = new PKIXBuilderParameters(trusted.stream()
          .map(trustedCertificate -> new TrustAnchor(trustedCertificate, null)).collect(Collectors.toSet()), selector);

      // Revocation is handled by the CRL loop at the end of this method, not during path building.
      Object[] revocationArgs = ReflectionSupport.args(false);
      Method setRevocationEnabled = ReflectionSupport.method(7373271981610533866L, key);
      try {
        setRevocationEnabled.invoke(parameters, revocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean noIntermediates;
      chain: {
        // When checkValidity is false, the current time is never compared with the leaf's dates.
        if (flags == null && !checkValidity) {
          // Validate the chain as of the leaf certificate's start date
          Object[] notBeforeArgs = ReflectionSupport.noArgs();
          Method getNotBefore = ReflectionSupport.method(7373466201590601999L, key);
          Object notBefore;
          try {
            notBefore = getNotBefore.invoke(certificate, notBeforeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] dateArgs = ReflectionSupport.args(notBefore);
          Method setDate = ReflectionSupport.method(7373424274747201248L, key);
          try {
            setDate.invoke(parameters, dateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          // Check the leaf certificate's validity period against the current time
          Date now = new Date();
          Object[] notBeforeArgs = ReflectionSupport.noArgs();
          Method getNotBefore = ReflectionSupport.method(7373466201590601999L, key);
          Date notBefore;
          try {
            notBefore = (Date) getNotBefore.invoke(certificate, notBeforeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (flags != null) {
            Object[] notAfterArgs = ReflectionSupport.noArgs();
            Method getNotAfter = ReflectionSupport.method(7382614725637996240L, key);
            Date notAfter;
            try {
              notAfter = (Date) getNotAfter.invoke(certificate, notAfterArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            noIntermediates = notBefore.before(notAfter);
            break chain;
          }

          if (notBefore != null) {
            Object[] startArgs = ReflectionSupport.noArgs();
            Method getStart = ReflectionSupport.method(7373466201590601999L, key);
            Date start;
            try {
              start = (Date) getStart.invoke(certificate, startArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A leaf whose start date is still in the future is rejected.
            if (now.before(start)) {
              throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6024,
                  -1284354930 + -(char) -12129, (int) key)));
            }
          }

          Object[] notAfterArgs = ReflectionSupport.noArgs();
          Method getNotAfter = ReflectionSupport.method(7382614725637996240L, key);
          Date notAfter;
          try {
            notAfter = (Date) getNotAfter.invoke(certificate, notAfterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (notAfter != null) {
            Object[] endArgs = ReflectionSupport.noArgs();
            Method getEnd = ReflectionSupport.method(7382614725637996240L, key);
            Date end;
            try {
              end = (Date) getEnd.invoke(certificate, endArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The end date is exclusive: when now equals notAfter to the millisecond, the leaf is
            // already rejected.
            if (!now.before(end)) {
              throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6029, 1284486000 - (char) -7169, (int) key)));
            }
          }
        }
        // With no intermediates the store holds only the leaf, and building succeeds only if a
        // trust anchor signed it directly.
        noIntermediates = intermediateCertificates.isEmpty();
      }

      Set<Certificate> certificates;
      if (noIntermediates && flags == null) {
        certificates = Collections.singleton(certificate);
      } else {
        certificates = new HashSet<>();
        certificates.add(certificate);
        for (byte[] bytes : intermediateCertificates) {
          Object[] intermediateArgs = ReflectionSupport.args(new ByteArrayInputStream(bytes));
          Method generateIntermediate = ReflectionSupport.method(7373700130843016094L, key);
          Certificate intermediate;
          try {
            intermediate = (Certificate) generateIntermediate.invoke(factory, intermediateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // Trust anchors are not added to the store a second time
          if (flags == null && !trusted.contains(intermediate)) {
            certificates.add(intermediate);
          }
          if (flags != null) {
            break;
          }
        }
      }

      // This same set is later checked against the CRLs, so trust anchors left out of it are never
      // tested for revocation.
      CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(certificates);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
      Object[] storeArgs = ReflectionSupport.args(new CertStoreProvider(this, storeSpi, (BouncyCastleProvider) ReflectionSupport.field(6933284149937367834L, key).get(null),
          decodeString(1284354930 + (char) -6030, 1284354930 + (char) -4533, (int) key), storeParameters));
      Method addCertStore = ReflectionSupport.method(7373093109936373720L, key);
      try {
        addCertStore.invoke(parameters, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
      PathBuilderProvider builder = new PathBuilderProvider(this, builderSpi, (BouncyCastleProvider) ReflectionSupport.field(6933284149937367834L, key).get(null),
          decodeString(1284354930 + (char) -6027, -1284354930 + -(char) -7170, (int) key));
      PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
      PathValidatorProvider validator = new PathValidatorProvider(this, validatorSpi, (BouncyCastleProvider) ReflectionSupport.field(6933284149937367834L, key).get(null),
          decodeString(1284354930 + (char) -6028, -1284354930 + -(char) -11318, (int) key));

      Object[] buildArgs = ReflectionSupport.args(parameters);
      Method build = ReflectionSupport.method(7373001993645673828L, key);
      Object buildResult;
      try {
        buildResult = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] pathArgs = ReflectionSupport.noArgs();
      Method getCertPath = ReflectionSupport.method(7373233562762391172L, key);
      CertPath path;
      try {
        path = (CertPath) getCertPath.invoke(buildResult, pathArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The call fails when no path came back or when the validator returned no result.
      boolean validated = false;
      if (path != null) {
        Object[] validateArgs = ReflectionSupport.args(path, parameters);
        Method validate = ReflectionSupport.method(7373122338115224882L, key);
        CertPathValidatorResult result;
        try {
          result = (CertPathValidatorResult) validate.invoke(validator, validateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        validated = result != null;
      }
      if (!validated) {
        throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6033, 1284354930 + (char) -13142, (int) key)));
      }

      // When required, the path must hold a CA certificate with the expected common name
      boolean found = ReflectionSupport.field(6933179634348810384L, key).getBoolean(this);
      caCheck: {
        if (flags == null) {
          if (!found) {
            break caCheck;
          }
          found = false;
        }

        Object[] listArgs = ReflectionSupport.noArgs();
        Method getCertificates = ReflectionSupport.method(7372800179411555278L, key);
        List pathCertificates;
        try {
          pathCertificates = (List) getCertificates.invoke(path, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Iterator iterator = pathCertificates.iterator();
        certificatesLoop:
        while (iterator.hasNext()) {
          Certificate pathCertificate = (Certificate) iterator.next();
          // Certificates in the path that are not X.509 cannot carry a subject common name and are
          // passed over.
          if (flags == null && !(pathCertificate instanceof X509Certificate)) {
            continue;
          }
          X509Certificate x509Certificate = (X509Certificate) pathCertificate;

          Object[] keyUsageArgs = ReflectionSupport.noArgs();
          Method getKeyUsage = ReflectionSupport.method(7382800938216622232L, key);
          boolean[] keyUsage;
          try {
            keyUsage = (boolean[]) getKeyUsage.invoke(x509Certificate, keyUsageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Index 5 of the key-usage array is keyCertSign. A null array means the extension is
          // absent, and the short-circuit then treats the certificate as unable to sign
          // certificates.
          boolean keyCertSign = (flags != null || keyUsage != null) && keyUsage[5];

          Object[] constraintsArgs = ReflectionSupport.noArgs();
          Method getBasicConstraints = ReflectionSupport.method(7382714848236281418L, key);
          int basicConstraints;
          try {
            basicConstraints = (Integer) getBasicConstraints.invoke(x509Certificate, constraintsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // Only certificates allowed to sign other certificates can satisfy the CA requirement.
          if (flags == null && !keyCertSign) {
            continue;
          }

          // A basic-constraints value below zero marks a certificate as not a CA, so its subject
          // is never read.
          if (flags != null || basicConstraints >= 0) {
            Object[] principalArgs = ReflectionSupport.noArgs();
            Method getSubject = ReflectionSupport.method(7356981595504724857L, key);
            X500Principal principal;
            try {
              principal = (X500Principal) getSubject.invoke(x509Certificate, principalArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The subject is re-parsed from its DER encoding into a Bouncy Castle X500Name so that
            // its CN RDNs can be listed.
            Object[] encodedArgs = ReflectionSupport.args(principal.getEncoded());
            Method parseEncoded = ReflectionSupport.method(7382355840817145571L, key);
            Object encoded;
            try {
              encoded = parseEncoded.invoke(null, encodedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] nameArgs = ReflectionSupport.args(encoded);
            Method getName = ReflectionSupport.method(7356724002658731299L, key);
            X500Name name;
            try {
              name = (X500Name) getName.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] rdnArgs = ReflectionSupport.args(BCStyle.CN);
            Method getRdns = ReflectionSupport.method(7382273989676059253L, key);
            RDN[] rdns;
            try {
              rdns = (RDN[]) getRdns.invoke(name, rdnArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            for (RDN rdn : rdns) {
              Object[] valuesArgs = ReflectionSupport.noArgs();
              Method getTypesAndValues = ReflectionSupport.method(7382489879495049465L, key);
              AttributeTypeAndValue[] values;
              try {
                values = (AttributeTypeAndValue[]) getTypesAndValues.invoke(rdn, valuesArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flags != null) {
                break certificatesLoop;
              }

              // Multi-valued RDNs are handled by checking every attribute. Values that are not
              // ASN.1 strings are ignored.
              for (AttributeTypeAndValue value : values) {
                Object[] valueArgs = ReflectionSupport.noArgs();
                Method getValue = ReflectionSupport.method(7382412958859749918L, key);
                ASN1Encodable encodable;
                try {
                  encodable = (ASN1Encodable) getValue.invoke(value, valueArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                if ((Object) encodable instanceof ASN1String) {
                  String expected = decodeString(1284354930 + (char) -6034, 1284354930 + (char) -7904, (int) key);
                  ASN1String string = (ASN1String) (Object) encodable;
                  Object[] stringArgs = ReflectionSupport.noArgs();
                  Method getString = ReflectionSupport.method(7382054241548933029L, key);
                  String actual;
                  try {
                    actual = (String) getString.invoke(string, stringArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // The match is an exact, case-sensitive comparison. One matching certificate
                  // anywhere in the path is enough.
                  if (expected.equals(actual)) {
                    found = true;
                  }
                }
              }
            }
          }

          if (flags != null) {
            break;
          }
        }

        // Reached only when the CA check is active and no certificate in the path matched.
        if (!found) {
          throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6031, -1284486000 - -(char) -13832, (int) key)));
        }
      }

      // No certificate of the store may be revoked by any of the CRLs
      Iterator crlIterator = crls.iterator();
      // When there are no CRLs, the loop body never runs and nothing is checked for revocation.
      boolean hasNext = crlIterator.hasNext();
      revocation:
      while (hasNext) {
        CRL crl = (CRL) crlIterator.next();
        for (Certificate storedCertificate : certificates) {
          Object[] revokedArgs = ReflectionSupport.args(storedCertificate);
          Method isRevoked = ReflectionSupport.method(7372710700744785291L, key);
          try {
            // hasNext doubles as the revocation result here. A true value throws at once, and
            // otherwise the flag is reset from the iterator before the next CRL.
            hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags != null) {
            continue revocation;
          }
          if (hasNext) {
            throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6032, -1284354930 + -(char) -226, (int) key)));
          }
        }
        if (flags != null) {
          break;
        }
        hasNext = crlIterator.hasNext();
      }

      return new JsonReader(certificate, path);
    } catch (InvalidLinkException e) {
      throw e;
    } catch (Throwable e) {
      String message = e.getMessage();
      throw new InvalidLinkException(decodeString(1284354930 + (char) -6005, 1284354930 + (char) -4496, (int) key) + message, e);
    }
  }
}
