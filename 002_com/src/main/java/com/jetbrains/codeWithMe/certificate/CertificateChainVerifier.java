/*
 * Checks that a leaf certificate chains, through optional intermediate certificates, to a set of
 * trusted certificates, using a platform CertificateFactory and the Bouncy Castle PKIX builder and
 * validator SPIs. Most library calls run through Method and Field objects fetched from
 * ReflectionSupport by numeric id and a per-method key. The constructor keeps the trusted chunks
 * and joins them, plus a decoded trailer, into one byte array, which buildPath later parses for
 * CRLs. buildPath parses every certificate, picks a validation date or checks the validity window,
 * builds and validates a path, optionally requires a CA with a given common name, and runs a
 * revocation pass before returning a JsonReader. decodeString supplies every message and type
 * string from a cached table indexed by id and seed.
 */
package com.jetbrains.codeWithMe.certificate;

import com.intellij.platform.split.connection.property.ConnectionDiagnostics;
import com.jetbrains.codeWithMe.model.ReflectionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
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
 * Instances are immutable after construction, so buildPath reads the same chunks, joined bytes and
 * flag on every call.
 */
public class CertificateChainVerifier {
  /**
   * Set to false by the only constructor; buildPath reads it back as the sole boolean instance
   * field through getBoolean.
   */
  private final boolean compressed;
  /**
   * Concatenation of all chunks plus the decoded trailer. It is the only byte[] instance field, so
   * the reflective byte[] field read in buildPath that feeds the CRL parse can only be this one.
   */
  private final byte[] certificateBytes;

  private static final String encodedKey;
  public static final String PAYLOAD_TAG;

  /**
   * Raw encoded trusted certificates. As the only Collection instance field, this is what
   * buildPath iterates reflectively to build its trust anchors.
   */
  private final Collection<byte[]> chunks;

  /**
   * Indexed by the 16-bit value decodeString derives from id and seed; each entry holds one packed
   * string.
   */
  private static final String[] packedStrings;
  /**
   * Memo of decoded strings, parallel to packedStrings: a non-null slot is returned directly on
   * later calls without decoding again.
   */
  private static final String[] stringCache;

  // The encoded entries of packedStrings are not in this source (hidden-strings rule): they and the
  // two encoded constants stay empty, so the first decode fails.
  static {
    // The size 65536 matches the 65535 mask applied in decodeString, so every derived index falls
    // inside both arrays.
    packedStrings = new String[65536];
    stringCache = new String[65536];
    encodedKey = null;
    PAYLOAD_TAG = null;
  }

  /**
   * joinChunks runs here, so a null element in chunks fails at construction rather than later in
   * buildPath.
   */
  public CertificateChainVerifier(Collection<byte[]> chunks) {
    this.chunks = chunks;
    this.certificateBytes = joinChunks(chunks);
    this.compressed = false;
  }

  /**
   * Returns a JsonReader holding the parsed leaf and the validated CertPath, or throws
   * InvalidLinkException. Any other Throwable raised inside, including reflective failures, is
   * wrapped in InvalidLinkException with a decoded prefix and the original message, which appears
   * as "null" when the cause has none. checkValidity selects between testing the leaf's validity
   * window against the current time and validating the chain as of the leaf's start date.
   */
  @NotNull
  public final JsonReader buildPath(byte[] leafCertificate, Collection<byte[]> intermediateCertificates, boolean checkValidity) throws InvalidLinkException {
    // Each ReflectionSupport lookup takes this key, and its low 32 bits serve as the seed for
    // every decodeString call in this method.
    long key = 91670497551631L;
    // Many later branches test whether this array is null. With null, every trusted and
    // intermediate certificate is processed and the normal checks apply. With a non-null value,
    // the loops stop after their first element.
    int[] flags = JsonReader.getPageCount();
    try {
      Object[] factoryArgs = ReflectionSupport.args(decodeString(1284354930 + (char) -6023, 1284486000 - (char) -8868, (int) key));
      Method getFactory = ReflectionSupport.method(7373559490248959515L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory) getFactory.invoke(null, factoryArgs);
      } catch (InvocationTargetException e) {
        // Rethrowing the target rather than the InvocationTargetException lets the outer catch see
        // the real library exception and use its message; the same pattern follows every
        // reflective invoke below.
        throw e.getTargetException();
      }

      // certificateBytes (see the field note) is parsed as CRLs by the factory. The resulting
      // collection drives the revocation pass at the end.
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
      X509Certificate certificate = (X509Certificate) leaf;

      // Identity for contains relies on Certificate.equals, which compares encoded forms, so an
      // intermediate byte-identical to a trusted certificate matches.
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
          // Reached only when flags is non-null, so just one trusted certificate is kept in that
          // case.
          ConnectionDiagnostics.report(new ConnectionDiagnostics[1]);
          break;
        }
      }

      // The selector is set to the leaf itself, so the builder must produce a path that ends at
      // exactly this certificate.
      X509CertSelector selector = new X509CertSelector();
      Object[] selectorArgs = ReflectionSupport.args(certificate);
      Method setCertificate = ReflectionSupport.method(7373365734090417163L, key);
      try {
        setCertificate.invoke(selector, selectorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Each anchor is built with null name constraints, and the resulting Set drops duplicates.
      PKIXBuilderParameters parameters = new PKIXBuilderParameters(trusted.stream()
          .map(trustedCertificate -> new TrustAnchor(trustedCertificate, null)).collect(Collectors.toSet()), selector);

      // Revocation checking inside the PKIX validator is turned off, so the CRLs parsed above
      // matter only in the explicit pass near the end of this method.
      Object[] revocationArgs = ReflectionSupport.args(false);
      Method setRevocationEnabled = ReflectionSupport.method(7373271981610533866L, key);
      try {
        setRevocationEnabled.invoke(parameters, revocationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean noIntermediates;
      chain: {
        // With checkValidity false and flags null, no clock check is made on the leaf. Instead the
        // validation date is set to the leaf's start, so the whole chain is judged as of that
        // instant.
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

          // This branch is taken only for a non-null flags value. It sets noIntermediates from the
          // date comparison and skips both clock checks and the isEmpty assignment.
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

          // The start date is fetched again for the comparison. A leaf whose start lies after now
          // fails here.
          if (notBefore != null) {
            Object[] startArgs = ReflectionSupport.noArgs();
            Method getStart = ReflectionSupport.method(7373466201590601999L, key);
            Date start;
            try {
              start = (Date) getStart.invoke(certificate, startArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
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
            // The end bound is exclusive. With notAfter at 12:00 and now at 12:00, now.before(end)
            // is false, so the leaf counts as expired.
            if (!now.before(end)) {
              throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6029, 1284486000 - (char) -7169, (int) key)));
            }
          }
        }
        // Assigned on both the start-date branch and the clock-check branch, so an empty
        // intermediate list gives a single-element store.
        noIntermediates = intermediateCertificates.isEmpty();
      }

      Set<Certificate> certificates;
      if (noIntermediates && flags == null) {
        // Collections.singleton is immutable, which is fine here because this set is only read: by
        // the store parameters and by the revocation loop.
        certificates = Collections.singleton(certificate);
      } else {
        // The leaf always goes into the store, so the revocation pass checks at least one
        // certificate.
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

      // The same certificates set is both the builder's search pool and the list checked against
      // each CRL later.
      CollectionCertStoreParameters storeParameters = new CollectionCertStoreParameters(certificates);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParameters);
      // The provider comes from a static field read with get(null). Together with a decoded name
      // and the store parameters, it wraps the collection SPI before addCertStore attaches it to
      // the builder parameters.
      Object[] storeArgs = ReflectionSupport.args(new CertStoreProvider(this, storeSpi, (BouncyCastleProvider) ReflectionSupport.field(6933284149937367834L, key).get(null),
          decodeString(1284354930 + (char) -6030, 1284354930 + (char) -4533, (int) key), storeParameters));
      Method addCertStore = ReflectionSupport.method(7373093109936373720L, key);
      try {
        addCertStore.invoke(parameters, storeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The builder and validator reuse the same provider object and parameters, so both see the
      // same anchors, selector, date and store.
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

      boolean validated = false;
      // Either a null path or a null validator result leaves validated false, and both lead to the
      // same InvalidLinkException.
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
          // Reset so that only a match in the scan below, not the flag itself, can satisfy the
          // check.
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
          // Non-X.509 entries are skipped, because the key-usage and subject lookups below need an
          // X509Certificate.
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
          // Index 5 of an X.509 key-usage array is keyCertSign. When flags is null and the array
          // is null, the expression is false and the certificate is skipped, so keyUsage[5] is
          // never read.
          boolean keyCertSign = (flags != null || keyUsage != null) && keyUsage[5];

          Object[] constraintsArgs = ReflectionSupport.noArgs();
          Method getBasicConstraints = ReflectionSupport.method(7382714848236281418L, key);
          int basicConstraints;
          try {
            basicConstraints = (Integer) getBasicConstraints.invoke(x509Certificate, constraintsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (flags == null && !keyCertSign) {
            continue;
          }

          // X509Certificate.getBasicConstraints returns -1 for a non-CA certificate, so with flags
          // null only CA certificates reach the name comparison.
          if (flags != null || basicConstraints >= 0) {
            Object[] principalArgs = ReflectionSupport.noArgs();
            Method getSubject = ReflectionSupport.method(7356981595504724857L, key);
            X500Principal principal;
            try {
              principal = (X500Principal) getSubject.invoke(x509Certificate, principalArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The subject's DER encoding is turned into an X500Name through two static reflective
            // calls, so its relative distinguished names can be filtered by BCStyle.CN.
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

              // A multi-valued RDN may hold several attributes. Each one is examined, and any one
              // whose ASN1String value equals the decoded expected name sets found.
              for (AttributeTypeAndValue value : values) {
                Object[] valueArgs = ReflectionSupport.noArgs();
                Method getValue = ReflectionSupport.method(7382412958859749918L, key);
                ASN1Encodable encodable;
                try {
                  encodable = (ASN1Encodable) getValue.invoke(value, valueArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                // The Object cast lets the instanceof test compile even though ASN1Encodable and
                // ASN1String are unrelated interfaces; values that are not strings are ignored.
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
                  // The comparison is exact and case-sensitive, so a name that differs only in
                  // case does not match.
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

        if (!found) {
          throw unwrap(new InvalidLinkException(decodeString(1284354930 + (char) -6031, -1284486000 - -(char) -13832, (int) key)));
        }
      }

      // No certificate of the store may be revoked by any of the CRLs
      Iterator crlIterator = crls.iterator();
      // The variable first records whether the CRL iterator has another element, then is
      // overwritten by each isRevoked result, then is reset to hasNext() after each CRL. If there
      // are no CRLs, the loop body never runs.
      boolean hasNext = crlIterator.hasNext();
      revocation:
      while (hasNext) {
        CRL crl = (CRL) crlIterator.next();
        for (Certificate storedCertificate : certificates) {
          Object[] revokedArgs = ReflectionSupport.args(storedCertificate);
          Method isRevoked = ReflectionSupport.method(7372710700744785291L, key);
          try {
            // Every certificate in the store is checked against the current CRL. The first one
            // reported revoked stops the method with InvalidLinkException.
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

      // Reached only when path building, validation and every enabled check have passed.
      return new JsonReader(certificate, path);
    } catch (InvalidLinkException e) {
      // Rethrown as is, so messages from the checks above are not wrapped a second time by the
      // Throwable handler below.
      throw e;
    } catch (Throwable e) {
      String message = e.getMessage();
      throw new InvalidLinkException(decodeString(1284354930 + (char) -6005, 1284354930 + (char) -4496, (int) key) + message, e);
    }
  }

  /**
   * Writes the chunks in iteration order, then the UTF-8 bytes of a decoded string. An empty
   * collection yields just those trailing bytes. The IOException declared by OutputStream.write is
   * rethrown unchecked.
   */
  private static byte[] joinChunks(Collection<byte[]> chunks) {
    long seed = 96166063777137L;
    try {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      for (byte[] chunk : chunks) {
        stream.write(chunk);
      }
      stream.write(decodeString(-1745983470 + -(char) -29552, -1745983470 + -(char) -32350, (int) seed)
          .getBytes(StandardCharsets.UTF_8));
      return stream.toByteArray();
    } catch (final IOException e) {
      throw new RuntimeException(e);
    }
  }

/**
 * Returns its argument unchanged, so each "throw unwrap(...)" throws the exception built at that
 * site.
 */
private static Exception unwrap(Exception e){return e;}

// Decodes the packed string at the index derived from id and seed, caching the result.
private static String decodeString(int id, int keyBits, int seed){int index=(id^seed^-286)&65535;if(stringCache[index]==null){char[]chars=packedStrings[index].toCharArray();int key;switch(chars[0]&255){case 0:{key=21;break;}case 1:{key=56;break;}case 2:{key=101;break;}case 3:{key=43;break;}case 4:{key=105;break;}case 5:{key=139;break;}case 6:{key=13;break;}case 7:{key=212;break;}case 8:{key=122;break;}case 9:{key=87;break;}case 10:{key=216;break;}case 11:{key=118;break;}case 12:{key=218;break;}case 13:{key=120;break;}case 14:{key=245;break;}case 15:{key=178;break;}case 16:{key=114;break;}case 17:{key=197;break;}case 18:{key=106;break;}case 19:{key=127;break;}case 20:{key=194;break;}case 21:{key=10;break;}case 22:{key=18;break;}case 23:{key=110;break;}case 24:{key=132;break;}case 25:{key=99;break;}case 26:{key=133;break;}case 27:{key=200;break;}case 28:{key=84;break;}case 29:{key=136;break;}case 30:{key=33;break;}case 31:{key=247;break;}case 32:{key=126;break;}case 33:{key=165;break;}case 34:{key=30;break;}case 35:{key=214;break;}case 36:{key=68;break;}case 37:{key=92;break;}case 38:{key=75;break;}case 39:{key=223;break;}case 40:{key=254;break;}case 41:{key=130;break;}case 42:{key=224;break;}case 43:{key=226;break;}case 44:{key=79;break;}case 45:{key=96;break;}case 46:{key=59;break;}case 47:{key=116;break;}case 48:{key=174;break;}case 49:{key=37;break;}case 50:{key=222;break;}case 51:{key=58;break;}case 52:{key=232;break;}case 53:{key=220;break;}case 54:{key=192;break;}case 55:{key=103;break;}case 56:{key=61;break;}case 57:{key=117;break;}case 58:{key=185;break;}case 59:{key=86;break;}case 60:{key=191;break;}case 61:{key=9;break;}case 62:{key=28;break;}case 63:{key=55;break;}case 64:{key=97;break;}case 65:{key=248;break;}case 66:{key=229;break;}case 67:{key=91;break;}case 68:{key=231;break;}case 69:{key=150;break;}case 70:{key=167;break;}case 71:{key=15;break;}case 72:{key=217;break;}case 73:{key=34;break;}case 74:{key=221;break;}case 75:{key=190;break;}case 76:{key=50;break;}case 77:{key=235;break;}case 78:{key=62;break;}case 79:{key=129;break;}case 80:{key=1;break;}case 81:{key=39;break;}case 82:{key=208;break;}case 83:{key=40;break;}case 84:{key=155;break;}case 85:{key=211;break;}case 86:{key=236;break;}case 87:{key=251;break;}case 88:{key=100;break;}case 89:{key=170;break;}case 90:{key=8;break;}case 91:{key=25;break;}case 92:{key=67;break;}case 93:{key=145;break;}case 94:{key=243;break;}case 95:{key=175;break;}case 96:{key=19;break;}case 97:{key=0;break;}case 98:{key=240;break;}case 99:{key=234;break;}case 100:{key=142;break;}case 101:{key=196;break;}case 102:{key=249;break;}case 103:{key=41;break;}case 104:{key=140;break;}case 105:{key=17;break;}case 106:{key=233;break;}case 107:{key=77;break;}case 108:{key=242;break;}case 109:{key=241;break;}case 110:{key=80;break;}case 111:{key=141;break;}case 112:{key=210;break;}case 113:{key=152;break;}case 114:{key=108;break;}case 115:{key=22;break;}case 116:{key=228;break;}case 117:{key=207;break;}case 118:{key=53;break;}case 119:{key=112;break;}case 120:{key=206;break;}case 121:{key=250;break;}case 122:{key=88;break;}case 123:{key=149;break;}case 124:{key=32;break;}case 125:{key=213;break;}case 126:{key=143;break;}case 127:{key=52;break;}case 128:{key=4;break;}case 129:{key=179;break;}case 130:{key=239;break;}case 131:{key=161;break;}case 132:{key=107;break;}case 133:{key=7;break;}case 134:{key=201;break;}case 135:{key=31;break;}case 136:{key=199;break;}case 137:{key=45;break;}case 138:{key=160;break;}case 139:{key=227;break;}case 140:{key=14;break;}case 141:{key=76;break;}case 142:{key=166;break;}case 143:{key=70;break;}case 144:{key=26;break;}case 145:{key=215;break;}case 146:{key=156;break;}case 147:{key=16;break;}case 148:{key=219;break;}case 149:{key=158;break;}case 150:{key=237;break;}case 151:{key=187;break;}case 152:{key=78;break;}case 153:{key=90;break;}case 154:{key=24;break;}case 155:{key=123;break;}case 156:{key=181;break;}case 157:{key=98;break;}case 158:{key=162;break;}case 159:{key=188;break;}case 160:{key=111;break;}case 161:{key=124;break;}case 162:{key=180;break;}case 163:{key=144;break;}case 164:{key=169;break;}case 165:{key=255;break;}case 166:{key=42;break;}case 167:{key=195;break;}case 168:{key=246;break;}case 169:{key=244;break;}case 170:{key=189;break;}case 171:{key=203;break;}case 172:{key=148;break;}case 173:{key=93;break;}case 174:{key=172;break;}case 175:{key=44;break;}case 176:{key=138;break;}case 177:{key=198;break;}case 178:{key=23;break;}case 179:{key=134;break;}case 180:{key=29;break;}case 181:{key=85;break;}case 182:{key=65;break;}case 183:{key=6;break;}case 184:{key=121;break;}case 185:{key=205;break;}case 186:{key=193;break;}case 187:{key=113;break;}case 188:{key=69;break;}case 189:{key=253;break;}case 190:{key=48;break;}case 191:{key=12;break;}case 192:{key=2;break;}case 193:{key=38;break;}case 194:{key=177;break;}case 195:{key=171;break;}case 196:{key=74;break;}case 197:{key=3;break;}case 198:{key=153;break;}case 199:{key=102;break;}case 200:{key=182;break;}case 201:{key=147;break;}case 202:{key=186;break;}case 203:{key=157;break;}case 204:{key=89;break;}case 205:{key=173;break;}case 206:{key=159;break;}case 207:{key=104;break;}case 208:{key=64;break;}case 209:{key=36;break;}case 210:{key=146;break;}case 211:{key=60;break;}case 212:{key=47;break;}case 213:{key=66;break;}case 214:{key=51;break;}case 215:{key=94;break;}case 216:{key=202;break;}case 217:{key=5;break;}case 218:{key=176;break;}case 219:{key=35;break;}case 220:{key=183;break;}case 221:{key=119;break;}case 222:{key=73;break;}case 223:{key=128;break;}case 224:{key=238;break;}case 225:{key=109;break;}case 226:{key=131;break;}case 227:{key=168;break;}case 228:{key=115;break;}case 229:{key=83;break;}case 230:{key=46;break;}case 231:{key=95;break;}case 232:{key=72;break;}case 233:{key=204;break;}case 234:{key=137;break;}case 235:{key=71;break;}case 236:{key=225;break;}case 237:{key=63;break;}case 238:{key=49;break;}case 239:{key=151;break;}case 240:{key=184;break;}case 241:{key=154;break;}case 242:{key=20;break;}case 243:{key=27;break;}case 244:{key=54;break;}case 245:{key=125;break;}case 246:{key=82;break;}case 247:{key=11;break;}case 248:{key=135;break;}case 249:{key=209;break;}case 250:{key=252;break;}case 251:{key=163;break;}case 252:{key=81;break;}case 253:{key=57;break;}case 254:{key=164;break;}default:{key=230;}}int offset=key;int mixed;int evenKey=((mixed=keyBits^seed)&255)-offset;if(evenKey<0)evenKey+=256;int oddKey=((mixed&65535)>>>8)-offset;if(oddKey<0)oddKey+=256;for(int i=0;i<chars.length;++i){if(i%2==0){chars[i]^=evenKey;evenKey=(evenKey>>>3|evenKey<<5)^chars[i];evenKey&=255;}else{chars[i]^=oddKey;oddKey=(oddKey>>>3|oddKey<<5)^chars[i];oddKey&=255;}}stringCache[index]=new String(chars).intern();}return stringCache[index];}

/**
 * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is without
 * being declared; the RuntimeException return type lets callers write "throw rethrow$(...)" so the
 * compiler treats the statement as ending the path.
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {throw (T) thrown;}}
