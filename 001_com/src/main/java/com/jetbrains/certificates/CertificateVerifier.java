package com.jetbrains.certificates;

import com.intellij.guard.flow.runtime.FlowGuardException;
import com.intellij.ide.license.CipherTable;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.markup.escape.CertPathData;
import com.jetbrains.markup.escape.Channel;
import com.jetbrains.markup.escape.crypto.core.params.rsa.RsaKeyParameters;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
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
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateVerifier {
  private final Channel channel;

  public CertificateVerifier(Channel channel) {
    this.channel = channel;
  }

  @NotNull
  protected Object readCertificate(long key1) throws Exception {
    try {
      Object[] factoryArgs = MemberLookup.args(decryptString(-1476372480 - -(char) -27766, -1476372480 - -12677, (int) key1));
      Method factoryGetter = MemberLookup.method(6077979691886695446L, key1);
      Object factory;
      try {
        factory = factoryGetter.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object source = MemberLookup.field(6078917842152556391L, key1).get(this);
      Object[] certificateArgs = MemberLookup.args(new ByteArrayInputStream((byte[]) MemberLookup.field(6250295556522616300L, key1).get(source)));
      Method generateCertificate = MemberLookup.method(6078120251951155603L, key1);
      try {
        return (Certificate) generateCertificate.invoke(factory, certificateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  public final Object verifyCertificate(byte[] certificateBytes, long key1, Collection intermediates, boolean atCurrentDate) throws Exception {
    try {
      long readKey = key1 ^ 0xe5f239396a1L;
      long algorithmKey = key1 ^ 0x74489fcdd2b9L;
      long paramsKey = key1 ^ 0x50900a816352L;
      long verifyKey = key1 ^ 0x3af76c8292c6L;
      long resultKey = key1 ^ 0x7bd7383d041cL;
      Object[] factoryArgs = MemberLookup.args(decryptString(-1953205140 + -(char) -2238, -1953336210 - -(char) -14155, (int) key1));
      Method factoryGetter = MemberLookup.method(-4397663825669504329L, key1);
      CertificateFactory certificateFactory;
      try {
        certificateFactory = (CertificateFactory) factoryGetter.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object source = MemberLookup.field(-4396170955595312698L, key1).get(this);
      Object[] crlArgs = MemberLookup.args(new ByteArrayInputStream((byte[]) MemberLookup.field(-4584078848885177601L, key1).get(source)));
      Method generateCrls = MemberLookup.method(-4397553985030969634L, key1);
      Collection localCrls;
      try {
        localCrls = (Collection) generateCrls.invoke(certificateFactory, crlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int[] flags = getInts();
      Object[] certificateArgs = MemberLookup.args(new ByteArrayInputStream(certificateBytes));
      Method generateCertificate = MemberLookup.method(-4397522639644811470L, key1);
      Object generated;
      try {
        generated = generateCertificate.invoke(certificateFactory, certificateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      X509Certificate cert = (X509Certificate) generated;
      Set<Certificate> certstore = new HashSet<>();
      certstore.add(cert);
      boolean lootSuccessful = false;
      int failureCode = 0;
      try {
        Object[] rootArgs = MemberLookup.args(readKey);
        Method readRoot = MemberLookup.method(-4396127873448165532L, key1);
        Object root;
        try {
          root = readRoot.invoke(this, rootArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        X509Certificate rootCert = (X509Certificate) root;
        X509CertSelector selector = new X509CertSelector();
        Object[] selectorArgs = MemberLookup.args(cert);
        Method selectCertificate = MemberLookup.method(-4395781143415062361L, key1);
        try {
          selectCertificate.invoke(selector, selectorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(rootCert, null)), selector);
        dateConfigured:
        {
          Object dateValue;
          applyDate:
          {
            readDate:
            {
              Exception failure;
              try {
                dateValue = flags;
                if (key1 <= 0L) {
                  break applyDate;
                }
                if (dateValue == null) {
                  break readDate;
                }
                try {
                  Object[] revocationArgs = MemberLookup.args(false);
                  Method setRevocation = MemberLookup.method(-4395681961568295098L, key1);
                  try {
                    setRevocation.invoke(parameters, revocationArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!atCurrentDate) {
                    break readDate;
                  }
                  break dateConfigured;
                }
                catch (Exception e) {
                  failure = e;
                }
              }
              catch (Exception e) {
                try {
                  throw identity(e);
                }
                catch (Exception nested) {
                  failure = nested;
                }
              }
              throw identity(failure);
            }
            Object[] dateArgs = MemberLookup.noArgs();
            Method readCertificateDate = MemberLookup.method(-4395608655820112477L, key1);
            try {
              dateValue = readCertificateDate.invoke(cert, dateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] setDateArgs = MemberLookup.args(dateValue);
          Method setDate = MemberLookup.method(-4395562675320311220L, key1);
          try {
            setDate.invoke(parameters, setDateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Iterator iterator = intermediates.iterator();
        chain:
        while (true) {
          Object builderSource;
          buildPath:
          {
            addStore:
            {
              if (iterator.hasNext()) {
                byte[] encoded = (byte[]) iterator.next();
                do {
                  try {
                    Object[] crtArgs = MemberLookup.args(new ByteArrayInputStream(encoded));
                    Method generateIntermediate = MemberLookup.method(-4397522639644811470L, key1);
                    Certificate crt;
                    try {
                      crt = (Certificate) generateIntermediate.invoke(certificateFactory, crtArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    certstore.add(crt);
                    builderSource = flags;
                    if (key1 < 0L) {
                      break buildPath;
                    }
                    if (builderSource == null) {
                      break addStore;
                    }
                    if (flags != null) {
                      continue chain;
                    }
                  }
                  catch (Exception e) {
                    throw identity(e);
                  }
                }
                while (key1 <= 0L);
              }
              Object[] storeArgs = MemberLookup.args(decryptString(-1953205140 + -(char) -2237, -1953336210 - -(char) -26100, (int) key1),
                                                     new CollectionCertStoreParameters(certstore));
              Method storeGetter = MemberLookup.method(-4396630182844780108L, key1);
              Object store;
              try {
                store = storeGetter.invoke(null, storeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] addStoreArgs = MemberLookup.args(store);
              Method addCertStore = MemberLookup.method(-4396071409076495500L, key1);
              try {
                addCertStore.invoke(parameters, addStoreArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] builderArgs = MemberLookup.args(decryptString(-1953205140 + -(char) -2236, -1953336210 - -(char) -18313, (int) key1));
            Method builderGetter = MemberLookup.method(-4396535398806745193L, key1);
            try {
              builderSource = builderGetter.invoke(null, builderArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] buildArgs = MemberLookup.args(parameters);
          Method build = MemberLookup.method(-4395984406835959352L, key1);
          Object pathResult;
          try {
            pathResult = build.invoke(builderSource, buildArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = MemberLookup.noArgs();
          Method getCertPath = MemberLookup.method(-4395929285543785944L, key1);
          CertPath path;
          try {
            path = (CertPath) getCertPath.invoke(pathResult, pathArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Exception failure;
          validated:
          {
            boolean valid;
            try {
              Object validator = path;
              if (key1 >= 0L) {
                if (validator == null) {
                  break;
                }
                try {
                  Object[] validatorArgs = MemberLookup.args(decryptString(-1953205140 + -(char) -2243, 1953205140 + (char) -409, (int) key1));
                  Method validatorGetter = MemberLookup.method(-4396493595395936144L, key1);
                  try {
                    validator = validatorGetter.invoke(null, validatorArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Exception e) {
                  failure = e;
                  break validated;
                }
              }
              try {
                Object[] validateArgs = MemberLookup.args(path, parameters);
                Method validate = MemberLookup.method(-4395813448088903266L, key1);
                try {
                  valid = (CertPathValidatorResult) validate.invoke(validator, validateArgs) != null;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Exception e) {
                failure = e;
                break validated;
              }
            }
            catch (Exception e) {
              try {
                throw identity(e);
              }
              catch (Exception nested) {
                failure = nested;
                break validated;
              }
            }
            lootSuccessful = valid;
            Object[] certificatesArgs = MemberLookup.noArgs();
            Method getCertificates = MemberLookup.method(-4396344512018991262L, key1);
            List pathCertificates;
            try {
              pathCertificates = (List) getCertificates.invoke(path, certificatesArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            List checked;
            try {
              checked = pathCertificates;
              if (flags != null) {
                if (checked == null) {
                  break;
                }
                checked = pathCertificates;
              }
            }
            catch (Exception e) {
              throw identity(e);
            }
            if (!checked.isEmpty()) {
              List certificates = new ArrayList<>(pathCertificates);
              certificates.add(rootCert);
              X509Certificate rc = null;
              Iterator certificateIterator = certificates.iterator();
              int[] loopFlags;
              do {
                if (!certificateIterator.hasNext()) {
                  break;
                }
                Certificate next = (Certificate) certificateIterator.next();
                X509Certificate r = X509Certificate.class.cast(next);
                pairChecked:
                {
                  Object keySource;
                  keyReady:
                  {
                    extractKey:
                    {
                      Exception failureInPair;
                      useIssuer:
                      {
                        firstCertificate:
                        {
                          Exception stepFailure;
                          try {
                            if (key1 < 0L || flags == null) {
                              break;
                            }
                            try {
                              keySource = rc;
                              if (key1 > 0L) {
                                if (flags != null) {
                                  if (keySource == null) {
                                    break firstCertificate;
                                  }
                                  break useIssuer;
                                }
                                break extractKey;
                              }
                              break keyReady;
                            }
                            catch (Exception e) {
                              stepFailure = e;
                            }
                          }
                          catch (Exception e) {
                            try {
                              throw identity(e);
                            }
                            catch (Exception nested) {
                              stepFailure = nested;
                            }
                          }
                          throw identity(stepFailure);
                        }
                        rc = r;
                        try {
                          loopFlags = flags;
                          if (key1 <= 0L) {
                            continue;
                          }
                          if (loopFlags != null) {
                            break pairChecked;
                          }
                        }
                        catch (Exception e) {
                          failureInPair = e;
                          throw identity(failureInPair);
                        }
                      }
                      try {
                        keySource = r;
                        break extractKey;
                      }
                      catch (Exception e) {
                        failureInPair = e;
                      }
                      throw identity(failureInPair);
                    }
                    Object[] keyArgs = MemberLookup.noArgs();
                    Method getPublicKey = MemberLookup.method(-4416440594223109458L, key1);
                    try {
                      keySource = getPublicKey.invoke(keySource, keyArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  PublicKey pubKey = (PublicKey) keySource;
                  Object[] algorithmArgs = MemberLookup.noArgs();
                  Method getAlgorithm = MemberLookup.method(-4396416510688387203L, key1);
                  String algorithm;
                  try {
                    algorithm = (String) getAlgorithm.invoke(rc, algorithmArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] channelArgs = MemberLookup.args(algorithmKey, algorithm);
                  Method channelGetter = MemberLookup.method(-4398944887648087318L, key1);
                  Channel algorithmChannel;
                  try {
                    algorithmChannel = (Channel) channelGetter.invoke(null, channelArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  signatureChecked:
                  {
                    Object verifier;
                    createSignature:
                    {
                      fallback:
                      {
                        boolean matches;
                        decided:
                        {
                          Exception innerFailure;
                          wrapped:
                          {
                            Exception outerFailure;
                            try {
                              verifier = algorithmChannel;
                              if (key1 < 0L) {
                                break createSignature;
                              }
                              if (verifier == null) {
                                break fallback;
                              }
                              try {
                                matches = pubKey instanceof RSAPublicKey;
                                if (flags != null) {
                                  try {
                                    if (matches) {
                                      RSAPublicKey modulusKey = RSAPublicKey.class.cast(pubKey);
                                      Object[] modulusArgs = MemberLookup.noArgs();
                                      Method getModulus = MemberLookup.method(-4399352081517398433L, key1);
                                      BigInteger modulus;
                                      try {
                                        modulus = (BigInteger) getModulus.invoke(modulusKey, modulusArgs);
                                      }
                                      catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RSAPublicKey exponentKey = RSAPublicKey.class.cast(pubKey);
                                      Object[] exponentArgs = MemberLookup.noArgs();
                                      Method getExponent = MemberLookup.method(-4399268514947177028L, key1);
                                      BigInteger exponent;
                                      try {
                                        exponent = (BigInteger) getExponent.invoke(exponentKey, exponentArgs);
                                      }
                                      catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      RsaKeyParameters keyParameters = new RsaKeyParameters(false, modulus, exponent, paramsKey);
                                      Object[] tbsArgs = MemberLookup.noArgs();
                                      Method getSignedPart = MemberLookup.method(-4412643655237184392L, key1);
                                      byte[] signedPart;
                                      try {
                                        signedPart = (byte[]) getSignedPart.invoke(rc, tbsArgs);
                                      }
                                      catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      Object[] signatureBytesArgs = MemberLookup.noArgs();
                                      Method getSignatureBytes = MemberLookup.method(-4412584755042821252L, key1);
                                      byte[] signatureBytes;
                                      try {
                                        signatureBytes = (byte[]) getSignatureBytes.invoke(rc, signatureBytesArgs);
                                      }
                                      catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                      Object[] verifyArgs = MemberLookup.args(algorithmChannel, keyParameters, signedPart, verifyKey, signatureBytes);
                                      Method verifyRsa = MemberLookup.method(-4399230285155830483L, key1);
                                      try {
                                        matches = (Boolean) verifyRsa.invoke(null, verifyArgs);
                                        break decided;
                                      }
                                      catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                      }
                                    }
                                    break fallback;
                                  }
                                  catch (Exception e) {
                                    innerFailure = e;
                                    break wrapped;
                                  }
                                }
                                break decided;
                              }
                              catch (Exception e) {
                                outerFailure = e;
                              }
                            }
                            catch (Exception e) {
                              try {
                                throw identity(e);
                              }
                              catch (Exception nested) {
                                outerFailure = nested;
                              }
                            }
                            try {
                              throw identity(outerFailure);
                            }
                            catch (Exception e) {
                              innerFailure = e;
                            }
                          }
                          throw identity(innerFailure);
                        }
                        lootSuccessful = matches;
                        if (key1 < 0L || flags != null) {
                          break signatureChecked;
                        }
                      }
                      Object[] signatureArgs = MemberLookup.args(algorithm);
                      Method signatureGetter = MemberLookup.method(-4363312763487971794L, key1);
                      try {
                        verifier = signatureGetter.invoke(null, signatureArgs);
                      }
                      catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    Signature signature = (Signature) verifier;
                    Object[] initArgs = MemberLookup.args(pubKey);
                    Method initVerify = MemberLookup.method(-4412517354237100116L, key1);
                    try {
                      initVerify.invoke(signature, initArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] tbsArgs = MemberLookup.noArgs();
                    Method getSignedPart = MemberLookup.method(-4412643655237184392L, key1);
                    byte[] signedPart;
                    try {
                      signedPart = (byte[]) getSignedPart.invoke(rc, tbsArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] updateArgs = MemberLookup.args(signedPart);
                    Method update = MemberLookup.method(-4363488388569130312L, key1);
                    try {
                      update.invoke(signature, updateArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] signatureBytesArgs = MemberLookup.noArgs();
                    Method getSignatureBytes = MemberLookup.method(-4412584755042821252L, key1);
                    byte[] signatureBytes;
                    try {
                      signatureBytes = (byte[]) getSignatureBytes.invoke(rc, signatureBytesArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] verifyArgs = MemberLookup.args(signatureBytes);
                    Method verify = MemberLookup.method(-4363966534145319961L, key1);
                    try {
                      lootSuccessful = (Boolean) verify.invoke(signature, verifyArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  boolean accepted;
                  keyCheckDone:
                  {
                    keyCheckPassed:
                    {
                      keyCheckFailed:
                      {
                        Exception checkFailure;
                        checkWrapped:
                        {
                          Exception rsaFailure;
                          rsaWrapped:
                          {
                            Exception typeFailure;
                            typeWrapped:
                            {
                              Exception flagFailure;
                              try {
                                accepted = lootSuccessful;
                                if (flags == null) {
                                  break keyCheckDone;
                                }
                                try {
                                  if (accepted) {
                                    try {
                                      accepted = pubKey instanceof RSAPublicKey;
                                      if (flags != null) {
                                        try {
                                          if (accepted) {
                                            try {
                                              RSAPublicKey exponentKey = RSAPublicKey.class.cast(pubKey);
                                              Object[] exponentArgs = MemberLookup.noArgs();
                                              Method getExponent = MemberLookup.method(-4399268514947177028L, key1);
                                              Object exponent;
                                              try {
                                                exponent = getExponent.invoke(exponentKey, exponentArgs);
                                              }
                                              catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              RSAPublicKey modulusKey = RSAPublicKey.class.cast(pubKey);
                                              Object[] modulusArgs = MemberLookup.noArgs();
                                              Method getModulus = MemberLookup.method(-4399352081517398433L, key1);
                                              Object modulus;
                                              try {
                                                modulus = getModulus.invoke(modulusKey, modulusArgs);
                                              }
                                              catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              Object[] checkArgs = MemberLookup.args(exponent, modulus);
                                              Method checkFactory = MemberLookup.method(-4412408996732926973L, key1);
                                              Supplier check;
                                              try {
                                                check = (Supplier) checkFactory.invoke(null, checkArgs);
                                              }
                                              catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                              }
                                              accepted = (Boolean) check.get();
                                              if (flags == null) {
                                                break keyCheckDone;
                                              }
                                              if (!accepted) {
                                                break keyCheckFailed;
                                              }
                                            }
                                            catch (Exception e) {
                                              checkFailure = e;
                                              break checkWrapped;
                                            }
                                          }
                                          break keyCheckPassed;
                                        }
                                        catch (Exception e) {
                                          rsaFailure = e;
                                          break rsaWrapped;
                                        }
                                      }
                                      break keyCheckDone;
                                    }
                                    catch (Exception e) {
                                      typeFailure = e;
                                      break typeWrapped;
                                    }
                                  }
                                  break keyCheckPassed;
                                }
                                catch (Exception e) {
                                  flagFailure = e;
                                }
                              }
                              catch (Exception e) {
                                try {
                                  throw identity(e);
                                }
                                catch (Exception nested) {
                                  flagFailure = nested;
                                }
                              }
                              try {
                                throw identity(flagFailure);
                              }
                              catch (Exception e) {
                                typeFailure = e;
                              }
                            }
                            try {
                              throw identity(typeFailure);
                            }
                            catch (Exception e) {
                              rsaFailure = e;
                            }
                          }
                          try {
                            throw identity(rsaFailure);
                          }
                          catch (Exception e) {
                            checkFailure = e;
                          }
                        }
                        throw identity(checkFailure);
                      }
                      lootSuccessful = false;
                      failureCode = 1;
                    }
                    accepted = lootSuccessful;
                  }
                  if (!accepted) {
                    break;
                  }
                  rc = r;
                }
                loopFlags = flags;
              }
              while (loopFlags != null);
            }
            break;
          }
          throw identity(failure);
        }
      }
      catch (Exception e) {
        lootSuccessful = false;
        failureCode = 2;
      }
      Exception failure;
      revocationChecked:
      {
        try {
          if (key1 <= 0L || !lootSuccessful) {
            break revocationChecked;
          }
        }
        catch (Exception e) {
          try {
            throw identity(e);
          }
          catch (Exception nested) {
            failure = nested;
            throw identity(failure);
          }
        }
        Iterator crlIterator = localCrls.iterator();
        nextCrl:
        while (true) {
          boolean hasNext = crlIterator.hasNext();
          takeCrl:
          while (true) {
            Object entry = null;
            int exhausted;
            if (hasNext) {
              entry = crlIterator.next();
              exhausted = 0;
            }
            else {
              exhausted = 1;
            }
            inspectCrl:
            while (true) {
              if (exhausted != 0) {
                try {
                  Object[] resultArgs = MemberLookup.args(resultKey, cert);
                  Method resultFactory = MemberLookup.method(-4331621745162610094L, key1);
                  try {
                    entry = (CertPathData) resultFactory.invoke(null, resultArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (key1 > 0L) {
                    int state = CipherTable.count();
                    if (key1 >= 0L) {
                      if (state != 0) {
                        return entry;
                      }
                      state = 1;
                    }
                    setInts(new int[state]);
                    return entry;
                  }
                }
                catch (Exception e) {
                  throw identity(e);
                }
                exhausted = 0;
                continue;
              }
              CRL crl = (CRL) entry;
              Iterator certIterator = certstore.iterator();
              nextCertificate:
              while (true) {
                hasNext = certIterator.hasNext();
                while (true) {
                  Object candidate = null;
                  int certificatesExhausted;
                  if (hasNext) {
                    candidate = certIterator.next();
                    certificatesExhausted = 0;
                  }
                  else {
                    certificatesExhausted = 1;
                  }
                  while (true) {
                    if (certificatesExhausted != 0) {
                      candidate = flags;
                      if (key1 > 0L) {
                        if (candidate == null) {
                          exhausted = 1;
                          continue inspectCrl;
                        }
                        continue nextCrl;
                      }
                      certificatesExhausted = 0;
                      continue;
                    }
                    Object[] revokedArgs = MemberLookup.args((Certificate) candidate);
                    Method isRevoked = MemberLookup.method(-4396260804723173081L, key1);
                    try {
                      hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    if (flags == null) {
                      continue takeCrl;
                    }
                    try {
                      if (key1 < 0L) {
                        break;
                      }
                      if (hasNext) {
                        throw new RevokedCertificateFailure(this, decryptString(-1953205140 + -(char) -2240, 1953336210 - (char) -6735, (int) key1));
                      }
                    }
                    catch (Exception e) {
                      throw identity(e);
                    }
                    if (flags != null) {
                      continue nextCertificate;
                    }
                    certificatesExhausted = 1;
                  }
                }
              }
            }
          }
        }
      }
      String kind;
      try {
        kind = failureCode > 0 ? decryptString(-1953205140 + -(char) -2242, -1953336210 - -(char) -29028, (int) key1) + failureCode + "" : "";
      }
      catch (Exception e) {
        failure = e;
        throw identity(failure);
      }
      throw new CertificateFailure(this, decryptString(-1953205140 + -(char) -2241, -1953336210 - -(char) -29543, (int) key1) + kind);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Lazily checks the given public key numbers with a random probe value.
  private static Supplier<Boolean> createPrimalityTest(BigInteger exponent, BigInteger modulus) {
    return () -> {
      try {
        long key = 18791328058621L;
        long packed = key ^ 0x605c98c3f67fL;
        int high = (int) (packed >>> 48);
        int middle = (int) (packed << 16 >>> 32);
        int low = (int) (packed << 48 >>> 48);
        int[] flags = getInts();
        Object[] bitLengthArgs = MemberLookup.noArgs();
        Method getBitLength = MemberLookup.method(1125356946607160649L, key);
        int bitLength;
        try {
          bitLength = (Integer) getBitLength.invoke(modulus, bitLengthArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        BigInteger probe = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        boolean matches;
        decided:
        {
          failed:
          {
            compared:
            {
              FlowGuardException failure;
              try {
                Object[] boundArgs = MemberLookup.args(probe);
                Method firstStep = MemberLookup.method(1125410025267774487L, key);
                Object intermediate;
                try {
                  intermediate = firstStep.invoke(modulus, boundArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] secondArgs = MemberLookup.args(modulus);
                Method secondStep = MemberLookup.method(1125048765769250580L, key);
                Object bound;
                try {
                  bound = secondStep.invoke(intermediate, secondArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] sameArgs = MemberLookup.args(bound);
                Method sameValue = MemberLookup.method(1124856794363296382L, key);
                try {
                  matches = (Boolean) sameValue.invoke(probe, sameArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flags == null) {
                  break compared;
                }
                if (!matches) {
                  break failed;
                }
              }
              catch (FlowGuardException e) {
                try {
                  throw identity(e);
                }
                catch (FlowGuardException nested) {
                  failure = nested;
                  throw identity(failure);
                }
              }
              try {
                Object[] expectedArgs = MemberLookup.args(exponent, modulus);
                Method expectedPower = MemberLookup.method(1125529882784447059L, key);
                Object expected;
                try {
                  expected = expectedPower.invoke(probe, expectedArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] computedArgs = MemberLookup.args((char) high, probe, exponent, middle, modulus, (char) low);
                Method computedPower = MemberLookup.method(1125593286558309762L, key);
                Object computed;
                try {
                  computed = computedPower.invoke(null, computedArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] sameArgs = MemberLookup.args(computed);
                Method sameValue = MemberLookup.method(1124856794363296382L, key);
                try {
                  matches = (Boolean) sameValue.invoke(expected, sameArgs);
                  break compared;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (FlowGuardException e) {
                failure = e;
              }
              throw identity(failure);
            }
            try {
              if (flags == null) {
                break decided;
              }
              if (matches) {
                matches = true;
                break decided;
              }
            }
            catch (FlowGuardException e) {
              throw identity(e);
            }
          }
          matches = false;
        }
        return matches;
      }
      catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  // Square-and-multiply modular exponentiation.
  private static Object modularExponent(char hi, BigInteger base, BigInteger exp, int mid, BigInteger mod, char lo) {
    try {
      long key1 = (long) hi << 48 | (long) mid << 32 >>> 16 | (long) lo << 48 >>> 48;
      int[] flags = getInts();
      BigInteger initial;
      initialized:
      {
        general:
        {
          FlowGuardException failure;
          try {
            initial = (BigInteger) MemberLookup.field(-440436874983085807L, key1).get(null);
            if (flags == null) {
              break initialized;
            }
            Object[] checkArgs = MemberLookup.args(mod);
            Method sameValue = MemberLookup.method(-440460956809131007L, key1);
            boolean trivialModulus;
            try {
              trivialModulus = (Boolean) sameValue.invoke(initial, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!trivialModulus) {
              break general;
            }
          }
          catch (FlowGuardException e) {
            try {
              throw identity(e);
            }
            catch (FlowGuardException nested) {
              failure = nested;
              throw identity(failure);
            }
          }
          try {
            return (BigInteger) MemberLookup.field(-440259598188595587L, key1).get(null);
          }
          catch (FlowGuardException e) {
            failure = e;
          }
          throw identity(failure);
        }
        initial = (BigInteger) MemberLookup.field(-440436874983085807L, key1).get(null);
      }
      BigInteger result = initial;
      Object[] reduceArgs = MemberLookup.args(mod);
      Method reduce = MemberLookup.method(-440339319267720853L, key1);
      BigInteger power;
      try {
        power = (BigInteger) reduce.invoke(base, reduceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] compareArgs = MemberLookup.args(MemberLookup.field(-440259598188595587L, key1).get(null));
        Method compare = MemberLookup.method(-441232292875524691L, key1);
        int comparison;
        try {
          comparison = (Integer) compare.invoke(exp, compareArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int done;
        if (comparison > 0) {
          done = 0;
        }
        else {
          done = 1;
        }
        while (true) {
          BigInteger remaining;
          if (done == 0) {
            int bit;
            stepped:
            {
              FlowGuardException failure;
              try {
                remaining = exp;
                if (flags == null) {
                  return remaining;
                }
                bit = 0;
                if (flags == null) {
                  break stepped;
                }
              }
              catch (FlowGuardException e) {
                try {
                  throw identity(e);
                }
                catch (FlowGuardException nested) {
                  failure = nested;
                  throw identity(failure);
                }
              }
              multiplied:
              {
                try {
                  Object[] testArgs = MemberLookup.args(bit);
                  Method testBit = MemberLookup.method(-441291140473099739L, key1);
                  boolean set;
                  try {
                    set = (Boolean) testBit.invoke(remaining, testArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (!set) {
                    break multiplied;
                  }
                }
                catch (FlowGuardException e) {
                  failure = e;
                  throw identity(failure);
                }
                Object[] multiplyArgs = MemberLookup.args(power);
                Method multiply = MemberLookup.method(-441101475876547150L, key1);
                Object product;
                try {
                  product = multiply.invoke(result, multiplyArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] modArgs = MemberLookup.args(mod);
                Method reduceProduct = MemberLookup.method(-440339319267720853L, key1);
                try {
                  result = (BigInteger) reduceProduct.invoke(product, modArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              remaining = exp;
              bit = 1;
            }
            Object[] shiftArgs = MemberLookup.args(bit);
            Method shiftRight = MemberLookup.method(-441179390974368662L, key1);
            BigInteger shifted;
            try {
              shifted = (BigInteger) shiftRight.invoke(remaining, shiftArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            exp = shifted;
            Object[] squareArgs = MemberLookup.args(power);
            Method square = MemberLookup.method(-441101475876547150L, key1);
            Object squared;
            try {
              squared = square.invoke(power, squareArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] squareModArgs = MemberLookup.args(mod);
            Method reduceSquare = MemberLookup.method(-440339319267720853L, key1);
            BigInteger reduced;
            try {
              reduced = (BigInteger) reduceSquare.invoke(squared, squareModArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            power = reduced;
            if (flags == null) {
              done = 1;
              continue;
            }
            break;
          }
          if (hi >= '\0') {
            remaining = result;
            return remaining;
          }
          done = 0;
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void setInts(int[] value) {
    ints = value;
  }

  public static int[] getInts() {
    return ints;
  }

  private static Exception identity(Exception e) {
    return e;
  }

  // Decrypts an entry of the string table on first use and caches it.
  private static String decryptString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffbc88) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 206; break;
        case 1: base = 20; break;
        case 2: base = 157; break;
        case 3: base = 148; break;
        case 4: base = 116; break;
        case 5: base = 244; break;
        case 6: base = 145; break;
        case 7: base = 194; break;
        case 8: base = 147; break;
        case 9: base = 150; break;
        case 10: base = 146; break;
        case 11: base = 253; break;
        case 12: base = 29; break;
        case 13: base = 78; break;
        case 14: base = 91; break;
        case 15: base = 153; break;
        case 16: base = 166; break;
        case 17: base = 118; break;
        case 18: base = 65; break;
        case 19: base = 229; break;
        case 20: base = 221; break;
        case 21: base = 75; break;
        case 22: base = 12; break;
        case 23: base = 109; break;
        case 24: base = 63; break;
        case 25: base = 226; break;
        case 26: base = 252; break;
        case 27: base = 217; break;
        case 28: base = 169; break;
        case 29: base = 205; break;
        case 30: base = 74; break;
        case 31: base = 7; break;
        case 32: base = 123; break;
        case 33: base = 99; break;
        case 34: base = 197; break;
        case 35: base = 68; break;
        case 36: base = 192; break;
        case 37: base = 208; break;
        case 38: base = 133; break;
        case 39: base = 1; break;
        case 40: base = 110; break;
        case 41: base = 13; break;
        case 42: base = 143; break;
        case 43: base = 61; break;
        case 44: base = 165; break;
        case 45: base = 182; break;
        case 46: base = 89; break;
        case 47: base = 23; break;
        case 48: base = 3; break;
        case 49: base = 149; break;
        case 50: base = 245; break;
        case 51: base = 105; break;
        case 52: base = 152; break;
        case 53: base = 90; break;
        case 54: base = 112; break;
        case 55: base = 213; break;
        case 56: base = 10; break;
        case 57: base = 38; break;
        case 58: base = 144; break;
        case 59: base = 248; break;
        case 60: base = 53; break;
        case 61: base = 160; break;
        case 62: base = 87; break;
        case 63: base = 77; break;
        case 64: base = 216; break;
        case 65: base = 162; break;
        case 66: base = 186; break;
        case 67: base = 190; break;
        case 68: base = 185; break;
        case 69: base = 45; break;
        case 70: base = 167; break;
        case 71: base = 224; break;
        case 72: base = 32; break;
        case 73: base = 79; break;
        case 74: base = 46; break;
        case 75: base = 219; break;
        case 76: base = 175; break;
        case 77: base = 131; break;
        case 78: base = 204; break;
        case 79: base = 235; break;
        case 80: base = 16; break;
        case 81: base = 126; break;
        case 82: base = 201; break;
        case 83: base = 6; break;
        case 84: base = 246; break;
        case 85: base = 151; break;
        case 86: base = 155; break;
        case 87: base = 49; break;
        case 88: base = 26; break;
        case 89: base = 171; break;
        case 90: base = 114; break;
        case 91: base = 2; break;
        case 92: base = 119; break;
        case 93: base = 141; break;
        case 94: base = 179; break;
        case 95: base = 249; break;
        case 96: base = 54; break;
        case 97: base = 70; break;
        case 98: base = 56; break;
        case 99: base = 98; break;
        case 100: base = 60; break;
        case 101: base = 41; break;
        case 102: base = 232; break;
        case 103: base = 191; break;
        case 104: base = 102; break;
        case 105: base = 28; break;
        case 106: base = 71; break;
        case 107: base = 8; break;
        case 108: base = 14; break;
        case 109: base = 173; break;
        case 110: base = 115; break;
        case 111: base = 19; break;
        case 112: base = 96; break;
        case 113: base = 18; break;
        case 114: base = 9; break;
        case 115: base = 172; break;
        case 116: base = 210; break;
        case 117: base = 187; break;
        case 118: base = 250; break;
        case 119: base = 57; break;
        case 120: base = 223; break;
        case 121: base = 95; break;
        case 122: base = 237; break;
        case 123: base = 34; break;
        case 124: base = 129; break;
        case 125: base = 199; break;
        case 126: base = 127; break;
        case 127: base = 130; break;
        case 128: base = 42; break;
        case 129: base = 180; break;
        case 130: base = 22; break;
        case 131: base = 139; break;
        case 132: base = 239; break;
        case 133: base = 159; break;
        case 134: base = 228; break;
        case 135: base = 240; break;
        case 136: base = 254; break;
        case 137: base = 48; break;
        case 138: base = 241; break;
        case 139: base = 111; break;
        case 140: base = 161; break;
        case 141: base = 58; break;
        case 142: base = 35; break;
        case 143: base = 40; break;
        case 144: base = 164; break;
        case 145: base = 154; break;
        case 146: base = 113; break;
        case 147: base = 47; break;
        case 148: base = 69; break;
        case 149: base = 39; break;
        case 150: base = 233; break;
        case 151: base = 177; break;
        case 152: base = 72; break;
        case 153: base = 100; break;
        case 154: base = 85; break;
        case 155: base = 27; break;
        case 156: base = 212; break;
        case 157: base = 88; break;
        case 158: base = 222; break;
        case 159: base = 230; break;
        case 160: base = 120; break;
        case 161: base = 80; break;
        case 162: base = 30; break;
        case 163: base = 195; break;
        case 164: base = 132; break;
        case 165: base = 11; break;
        case 166: base = 135; break;
        case 167: base = 227; break;
        case 168: base = 203; break;
        case 169: base = 218; break;
        case 170: base = 83; break;
        case 171: base = 128; break;
        case 172: base = 156; break;
        case 173: base = 214; break;
        case 174: base = 200; break;
        case 175: base = 234; break;
        case 176: base = 124; break;
        case 177: base = 67; break;
        case 178: base = 168; break;
        case 179: base = 66; break;
        case 180: base = 4; break;
        case 181: base = 255; break;
        case 182: base = 59; break;
        case 183: base = 93; break;
        case 184: base = 196; break;
        case 185: base = 125; break;
        case 186: base = 62; break;
        case 187: base = 108; break;
        case 188: base = 243; break;
        case 189: base = 181; break;
        case 190: base = 136; break;
        case 191: base = 36; break;
        case 192: base = 209; break;
        case 193: base = 174; break;
        case 194: base = 84; break;
        case 195: base = 24; break;
        case 196: base = 103; break;
        case 197: base = 44; break;
        case 198: base = 176; break;
        case 199: base = 86; break;
        case 200: base = 104; break;
        case 201: base = 92; break;
        case 202: base = 211; break;
        case 203: base = 64; break;
        case 204: base = 106; break;
        case 205: base = 15; break;
        case 206: base = 43; break;
        case 207: base = 73; break;
        case 208: base = 198; break;
        case 209: base = 231; break;
        case 210: base = 184; break;
        case 211: base = 163; break;
        case 212: base = 50; break;
        case 213: base = 189; break;
        case 214: base = 37; break;
        case 215: base = 33; break;
        case 216: base = 25; break;
        case 217: base = 225; break;
        case 218: base = 81; break;
        case 219: base = 178; break;
        case 220: base = 134; break;
        case 221: base = 52; break;
        case 222: base = 82; break;
        case 223: base = 170; break;
        case 224: base = 122; break;
        case 225: base = 140; break;
        case 226: base = 183; break;
        case 227: base = 242; break;
        case 228: base = 21; break;
        case 229: base = 238; break;
        case 230: base = 5; break;
        case 231: base = 137; break;
        case 232: base = 51; break;
        case 233: base = 107; break;
        case 234: base = 17; break;
        case 235: base = 55; break;
        case 236: base = 188; break;
        case 237: base = 138; break;
        case 238: base = 31; break;
        case 239: base = 94; break;
        case 240: base = 202; break;
        case 241: base = 97; break;
        case 242: base = 76; break;
        case 243: base = 117; break;
        case 244: base = 121; break;
        case 245: base = 158; break;
        case 246: base = 236; break;
        case 247: base = 101; break;
        case 248: base = 251; break;
        case 249: base = 247; break;
        case 250: base = 207; break;
        case 251: base = 193; break;
        case 252: base = 220; break;
        case 253: base = 142; break;
        case 254: base = 0; break;
        default: base = 215;
      }
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - base;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) oddKey += 256;
      for (int i = 0; i < chars.length; i++) {
        char ch = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  private static int[] ints;

  // Unpacks the encrypted string table.
  static {
    String[] strings = new String[8];
    int count = 0;
    int[] flags = new int[1];
    String packed = "";
    int packedLength = ""
      .length();
    char chunkLength = '\u0005';
    setInts(flags);
    int position = -1;
    unpack:
    while (true) {
      int salt = 84;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int limit = charCount;
        int chunkSalt = salt;
        int checkEnd;
        if (charCount <= 1) {
          checkEnd = 0;
        }
        else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            if (limit <= index) {
              String decoded = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  encodedStrings = strings;
                  decodedStrings = new String[8];
                  break unpack;
                default:
                  strings[count++] = decoded;
                  if ((position += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(position);
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              salt = 87;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              stage = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int mixSalt = chunkSalt;
          char[] target = chars;
          int targetIndex = index;
          while (true) {
            char ch = target[targetIndex];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 124;
                break;
              case 1:
                mask = 6;
                break;
              case 2:
                mask = 72;
                break;
              case 3:
                mask = 108;
                break;
              case 4:
                mask = 61;
                break;
              case 5:
                mask = 21;
                break;
              default:
                mask = 77;
                break;
            }
            target[targetIndex] = (char) (ch ^ (mixSalt ^ mask));
            index++;
            if (chunkSalt != 0) {
              checkEnd = 1;
              break;
            }
            mixSalt = chunkSalt;
            target = chars;
            targetIndex = chunkSalt;
          }
        }
      }
    }
  }
}
