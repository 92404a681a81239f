package com.a.a.a.jsonbind;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class LicenseVerifier {
   public static final String productId;
   public static final String licenseUrl;
   private static final int LEVEL = 3;
   private final Object wrapped;
   private static final String[] decodedStrings;
   private static final String[] stringCache;

   static {
      long seed = 109125696808917L;
      String[] decoded = new String[32];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      char partLength = '\u000b';
      int offset = -1;
      parts: while (true) {
         int mask = 127;
         offset++;
         String part = source.substring(offset, offset + partLength);
         int stage = -1;
         while (true) {
            int currentStage = stage;
            char[] chars = part.toCharArray();
            int charCount = chars.length;
            int position = 0;
            int limit = charCount;
            char[] buffer = chars;
            int activeMask = mask;
            int pending;
            if (charCount <= 1) {
               pending = 0;
            } else {
               pending = 1;
            }
            while (true) {
               if (pending != 0) {
                  if (limit <= position) {
                     String text = new String(buffer).intern();
                     switch (currentStage) {
                        case 0:
                           decoded[count++] = text;
                           if ((offset += partLength) < sourceLength) {
                              partLength = source.charAt(offset);
                              break;
                           }
                           decodedStrings = decoded;
                           stringCache = new String[32];
                           productId = decodeString(832255869, 832253655, (int) seed);
                           licenseUrl = decodeString(832255868, 832263879, (int) seed);
                           break parts;
                        default:
                           decoded[count++] = text;
                           if ((offset += partLength) < sourceLength) {
                              partLength = source.charAt(offset);
                              continue parts;
                           }
                           source = "";
                           sourceLength = "".length();
                           partLength = '\u0006';
                           offset = -1;
                           break;
                     }
                     mask = 89;
                     offset++;
                     part = source.substring(offset, offset + partLength);
                     stage = 0;
                     break;
                  }
                  pending = 0;
                  continue;
               }
               int keyValue = activeMask;
               char[] target = buffer;
               int index = position;
               while (true) {
                  char current = target[index];
                  int salt;
                  switch (position % 7) {
                     case 0:
                        salt = 73;
                        break;
                     case 1:
                        salt = 84;
                        break;
                     case 2:
                        salt = 69;
                        break;
                     case 3:
                        salt = 53;
                        break;
                     case 4:
                        salt = 113;
                        break;
                     case 5:
                        salt = 82;
                        break;
                     default:
                        salt = 43;
                        break;
                  }
                  target[index] = (char) (current ^ (keyValue ^ salt));
                  position++;
                  if (activeMask != 0) {
                     pending = 1;
                     break;
                  }
                  keyValue = activeMask;
                  target = buffer;
                  index = activeMask;
               }
            }
         }
      }
   }

   public LicenseVerifier(Object progress) {
      wrapped = new com.jetbrains.v.v.vU<>(progress);
   }

   public Object verify(Object productKey) {
      long seed = 87810273015461L;
      long storeKey = seed ^ 0x6b4f915134b7L;
      long valueKey = seed ^ 0xf4d4fa289e6L;
      long certKey = seed ^ 0x85b64f81242L;
      long decodeKey = seed ^ 0x6f7736378857L;
      long formatKey = seed ^ 0x536befd769fdL;
      long rsaKey = seed ^ 0x67b6c4b5ba21L;
      long packed = seed ^ 0x7862a1b76651L;
      int packedHigh = (int) (packed >>> 48);
      int packedMid = (int) (packed << 16 >>> 32);
      int packedLow = (int) (packed << 48 >>> 48);
      int[] keys = ControlFlow.keys();
      try {
         Object[] readArgs = ReflectionBridge.args((com.jetbrains.v.v.vU) this.wrapped);
         Method readMethod = ReflectionBridge.method(8562956404076813148L, seed);
         Object raw;
         try {
            raw = (Object) readMethod.invoke(null, readArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object entries;
         extract: {
            try {
               entries = productKey;
               if (keys == null) {
                  break extract;
               }
               if (entries instanceof RawQuery) {
                  return raw;
               }
            } catch (Throwable e) {
               throw passThrough(e);
            }
            Object[] proxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Identity.INSTANCE);
            Method proxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
            Object proxied;
            try {
               proxied = proxyMethod.invoke(null, proxyArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Function extractor = (Function) proxied;
            Object[] applyArgs = ReflectionBridge.args(raw);
            Method applyMethod = ReflectionBridge.method(8566176578621006245L, seed);
            try {
               entries = (Object) applyMethod.invoke(extractor, applyArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         Object records = entries;
         Object[] firstArgs = ReflectionBridge.args(records, 1);
         Method firstMethod = ReflectionBridge.method(8562560667867946560L, seed);
         Object firstEntry;
         try {
            firstEntry = firstMethod.invoke(null, firstArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] firstBytesArgs = ReflectionBridge.args(String.valueOf(firstEntry).getBytes(StandardCharsets.UTF_8));
         Method firstDecodeMethod = ReflectionBridge.method(8562472273963684746L, seed);
         byte[] firstDecoded;
         try {
            firstDecoded = (byte[]) firstDecodeMethod.invoke(null, firstBytesArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         byte[] payload = firstDecoded;
         Object[] secondArgs = ReflectionBridge.args(records, 2);
         Method secondMethod = ReflectionBridge.method(8562560667867946560L, seed);
         Object secondEntry;
         try {
            secondEntry = secondMethod.invoke(null, secondArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] secondBytesArgs = ReflectionBridge.args(String.valueOf(secondEntry).getBytes(StandardCharsets.UTF_8));
         Method secondDecodeMethod = ReflectionBridge.method(8562472273963684746L, seed);
         byte[] secondDecoded;
         try {
            secondDecoded = (byte[]) secondDecodeMethod.invoke(null, secondBytesArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         byte[] signatureBytes = secondDecoded;
         com.jetbrains.cert.verify.G certificateDecoder = com.jetbrains.cert.verify.G.v(certKey,
               (String) com.product.plugin.util.Constants.get(storeKey).value(valueKey));
         Class certificateClass = Certificate.class;
         Class wrapperClass = com.jetbrains.v.v.vU.class;
         Object[] thirdArgs = ReflectionBridge.args(records, 3);
         Method thirdMethod = ReflectionBridge.method(8562560667867946560L, seed);
         Object thirdEntry;
         try {
            thirdEntry = thirdMethod.invoke(null, thirdArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] thirdBytesArgs = ReflectionBridge.args(String.valueOf(thirdEntry).getBytes(StandardCharsets.UTF_8));
         Method thirdDecodeMethod = ReflectionBridge.method(8562472273963684746L, seed);
         byte[] certificateBytes;
         try {
            certificateBytes = (byte[]) thirdDecodeMethod.invoke(null, thirdBytesArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] setArgs = ReflectionBridge.noArgs();
         Method setMethod = ReflectionBridge.method(8569939371909282606L, seed);
         Set options;
         try {
            options = (Set) setMethod.invoke(null, setArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] unwrapArgs = ReflectionBridge.args((com.jetbrains.v.v.vU) wrapperClass.cast(
               certificateDecoder.v(certificateBytes, decodeKey, options, false)));
         Method unwrapMethod = ReflectionBridge.method(8562956404076813148L, seed);
         Object unwrapped;
         try {
            unwrapped = unwrapMethod.invoke(null, unwrapArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Certificate certificate = (Certificate) certificateClass.cast(unwrapped);
         Object[] checkerArgs = ReflectionBridge.args(formatKey,
               decodeString(333311010 + (char) -17935, -333311010 + -(char) -10693, (int) seed));
         Method checkerMethod = ReflectionBridge.method(8562703413867796581L, seed);
         com.jetbrains.v.v.F checker;
         try {
            checker = (com.jetbrains.v.v.F) checkerMethod.invoke(null, checkerArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object holder;
         boolean valid;
         verified: {
            signatureFallback: {
               Object keyObject;
               keyReady: {
                  Throwable e;
                  keyFailed: {
                     Throwable cause;
                     try {
                        if (checker == null) {
                           break signatureFallback;
                        }
                        try {
                           Object[] keyArgs = ReflectionBridge.noArgs();
                           Method keyMethod = ReflectionBridge.method(8562659513647593842L, seed);
                           try {
                              keyObject = (PublicKey) keyMethod.invoke(certificate, keyArgs);
                           } catch (InvocationTargetException thrown) {
                              throw thrown.getTargetException();
                           }
                           if (keys != null) {
                              try {
                                 if (!(keyObject instanceof RSAPublicKey)) {
                                    break signatureFallback;
                                 }
                                 Class rsaClass = RSAPublicKey.class;
                                 Object[] rsaKeyArgs = ReflectionBridge.noArgs();
                                 Method rsaKeyMethod = ReflectionBridge.method(8562659513647593842L, seed);
                                 PublicKey publicKey;
                                 try {
                                    publicKey = (PublicKey) rsaKeyMethod.invoke(certificate, rsaKeyArgs);
                                 } catch (InvocationTargetException thrown) {
                                    throw thrown.getTargetException();
                                 }
                                 keyObject = rsaClass.cast(publicKey);
                              } catch (Throwable thrown) {
                                 e = thrown;
                                 break keyFailed;
                              }
                           }
                           break keyReady;
                        } catch (Throwable thrown) {
                           cause = thrown;
                        }
                     } catch (Throwable thrown) {
                        try {
                           throw passThrough(thrown);
                        } catch (Throwable rethrown) {
                           cause = rethrown;
                        }
                     }
                     try {
                        throw passThrough(cause);
                     } catch (Throwable thrown) {
                        e = thrown;
                     }
                  }
                  throw passThrough(e);
               }
               holder = (RSAPublicKey) keyObject;
               Object numberSource = holder;
               Object[] keyValueArgs = ReflectionBridge.noArgs();
               Method keyValueMethod = ReflectionBridge.method(8563396597197750451L, seed);
               BigInteger keyValue;
               try {
                  keyValue = (BigInteger) keyValueMethod.invoke(numberSource, keyValueArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object otherNumberSource = holder;
               Object[] otherKeyValueArgs = ReflectionBridge.noArgs();
               Method otherKeyValueMethod = ReflectionBridge.method(8563330164120281015L, seed);
               BigInteger otherKeyValue;
               try {
                  otherKeyValue = (BigInteger) otherKeyValueMethod.invoke(otherNumberSource, otherKeyValueArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] verifyArgs = ReflectionBridge.args((char) packedHigh, checker,
                     new com.jetbrains.v.v.v.v.a.a.u(rsaKey, false, keyValue, otherKeyValue),
                     payload, packedMid, signatureBytes, (char) packedLow);
               Method verifyMethod = ReflectionBridge.method(8563538150337465599L, seed);
               boolean verifyResult;
               try {
                  verifyResult = (Boolean) verifyMethod.invoke(null, verifyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               valid = verifyResult;
               if (keys != null) {
                  break verified;
               }
            }
            Object[] signatureArgs = ReflectionBridge.args(
                  decodeString(333311010 + (char) -17936, -333311010 + -(char) -22757, (int) seed));
            Method signatureMethod = ReflectionBridge.method(8563520928656832089L, seed);
            Signature signature;
            try {
               signature = (Signature) signatureMethod.invoke(null, signatureArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            holder = signature;
            Object signer = holder;
            Object[] initArgs = ReflectionBridge.args(certificate);
            Method initMethod = ReflectionBridge.method(8563147211146832880L, seed);
            try {
               initMethod.invoke(signer, initArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object updater = holder;
            Object[] updateArgs = ReflectionBridge.args(payload);
            Method updateMethod = ReflectionBridge.method(8563058674081432573L, seed);
            try {
               updateMethod.invoke(updater, updateArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object checkTarget = holder;
            Object[] checkArgs = ReflectionBridge.args(signatureBytes);
            Method checkMethod = ReflectionBridge.method(8563273176779303472L, seed);
            try {
               valid = (Boolean) checkMethod.invoke(checkTarget, checkArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
         boolean accepted;
         idCheck: {
            try {
               accepted = valid;
               if (keys == null) {
                  break idCheck;
               }
               if (!accepted) {
                  return null;
               }
            } catch (Throwable e) {
               throw passThrough(e);
            }
            holder = LicenseData.read(payload,
                  FieldKey.of(decodeString(333311010 + (char) -17937, 333311010 + (char) -16349, (int) seed)));
            Object[] idArgs = ReflectionBridge.args(records, 0);
            Method idMethod = ReflectionBridge.method(8562560667867946560L, seed);
            Object idEntry;
            try {
               idEntry = idMethod.invoke(null, idArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            accepted = idEntry.equals(holder);
         }
         if (accepted) {
            Object none = null;
            int matched;
            licenseInfoDone: {
               licenseInfoMiss: {
                  try {
                     matched = productKey instanceof LicenseInfo ? 1 : 0;
                     if (keys == null) {
                        break licenseInfoDone;
                     }
                     if (matched == 0) {
                        break licenseInfoMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return Boolean.TRUE;
               }
               matched = productKey instanceof IdQuery ? 1 : 0;
            }
            idQueryDone: {
               try {
                  if (keys == null) {
                     break idQueryDone;
                  }
                  if (matched != 0) {
                     return holder;
                  }
               } catch (Throwable e) {
                  throw passThrough(e);
               }
               matched = productKey instanceof ProjectQuery ? 1 : 0;
            }
            projectDone: {
               projectMiss: {
                  try {
                     if (keys == null) {
                        break projectDone;
                     }
                     if (matched == 0) {
                        break projectMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17938, 333311010 + (char) -2227, (int) seed)));
               }
               matched = productKey instanceof InfoQuery ? 1 : 0;
            }
            infoDone: {
               infoMiss: {
                  try {
                     if (keys == null) {
                        break infoDone;
                     }
                     if (matched == 0) {
                        break infoMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17931, -333311010 + -(char) -5266, (int) seed)));
               }
               matched = productKey instanceof MapRegistry ? 1 : 0;
            }
            mapDone: {
               mapMiss: {
                  try {
                     if (keys == null) {
                        break mapDone;
                     }
                     if (matched == 0) {
                        break mapMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17932, -333311010 + -(char) -24581, (int) seed)));
               }
               matched = productKey instanceof DetailQuery ? 1 : 0;
            }
            detailDone: {
               detailMiss: {
                  try {
                     if (keys == null) {
                        break detailDone;
                     }
                     if (matched == 0) {
                        break detailMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17933, 333311010 + (char) -27645, (int) seed)));
               }
               matched = productKey instanceof FlagQuery ? 1 : 0;
            }
            flagDone: {
               flagMiss: {
                  try {
                     if (keys == null) {
                        break flagDone;
                     }
                     if (matched == 0) {
                        break flagMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return Boolean.valueOf(String.valueOf(LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17934, 333311010 + (char) -12470, (int) seed)))));
               }
               matched = productKey instanceof Fields ? 1 : 0;
            }
            fieldsDone: {
               fieldsMiss: {
                  try {
                     if (keys == null) {
                        break fieldsDone;
                     }
                     if (matched == 0) {
                        break fieldsMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17927, -333442080 - -(char) -3483, (int) seed)));
               }
               matched = productKey instanceof ConfigKeys ? 1 : 0;
            }
            configDone: {
               configMiss: {
                  try {
                     if (keys == null) {
                        break configDone;
                     }
                     if (matched == 0) {
                        break configMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17928, 333311010 + (char) -15513, (int) seed)));
               }
               matched = productKey instanceof IParserProps ? 1 : 0;
            }
            parserDone: {
               parserMiss: {
                  try {
                     if (keys == null) {
                        break parserDone;
                     }
                     if (matched == 0) {
                        break parserMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return Boolean.parseBoolean(String.valueOf(LicenseData.read(payload,
                        FieldKey.of(decodeString(333311010 + (char) -17929, 333311010 + (char) -9906, (int) seed)),
                        ((IParserProps) productKey).key())));
               }
               matched = Boolean.parseBoolean(String.valueOf(LicenseData.read(payload,
                     FieldKey.of(decodeString(333311010 + (char) -17930, -333311010 + -(char) -15591, (int) seed))))) ? 1 : 0;
            }
            int flagged = matched;
            Object countSource;
            countRead: {
               boolean isQuery;
               markerCheck: {
                  securityMiss: {
                     try {
                        isQuery = productKey instanceof SecurityProperties;
                        if (keys == null) {
                           break markerCheck;
                        }
                        if (!isQuery) {
                           break securityMiss;
                        }
                     } catch (Throwable e) {
                        throw passThrough(e);
                     }
                     return flagged != 0;
                  }
                  try {
                     countSource = productKey;
                     if (keys == null) {
                        break countRead;
                     }
                     isQuery = countSource instanceof LicenseQuery;
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
               }
               if (isQuery) {
                  return startsWithMarker(payload);
               }
               countSource = LicenseData.read(payload,
                     FieldKey.of(decodeString(333311010 + (char) -17923, 333311010 + (char) -7376, (int) seed)));
            }
            Object countValue = countSource;
            int parsedCount;
            countParsed: {
               Object countText;
               countCopied: {
                  countPresent: {
                     Throwable e;
                     try {
                        countText = countValue;
                        if (keys == null) {
                           break countCopied;
                        }
                        try {
                           if (countText == null) {
                              parsedCount = 0;
                              break countParsed;
                           }
                           break countPresent;
                        } catch (Throwable cause) {
                           e = cause;
                        }
                     } catch (Throwable cause) {
                        try {
                           throw passThrough(cause);
                        } catch (Throwable thrown) {
                           e = thrown;
                        }
                     }
                     throw passThrough(e);
                  }
                  countText = countValue;
               }
               parsedCount = (int) Float.parseFloat(String.valueOf(countText));
            }
            int extraDays = parsedCount;
            boolean isQuery;
            countedDone: {
               countedMiss: {
                  try {
                     isQuery = productKey instanceof Counted;
                     if (keys == null) {
                        break countedDone;
                     }
                     if (!isQuery) {
                        break countedMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return extraDays;
               }
               isQuery = productKey instanceof PropertyLicenseWriter;
            }
            writerDone: {
               writerMiss: {
                  try {
                     if (keys == null) {
                        break writerDone;
                     }
                     if (!isQuery) {
                        break writerMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return parseDate(LicenseData.read(payload, FieldKey.of(((PropertyLicenseWriter) productKey).key()),
                        FieldKey.of(decodeString(333311010 + (char) -17924, -333442080 - -(char) -4495, (int) seed))));
               }
               isQuery = productKey instanceof Filter;
            }
            filterDone: {
               filterMiss: {
                  try {
                     if (keys == null) {
                        break filterDone;
                     }
                     if (!isQuery) {
                        break filterMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  Object parsedDate = parseDate(LicenseData.read(payload, FieldKey.of(((Filter) productKey).key()),
                        FieldKey.of(decodeString(333311010 + (char) -17925, -333311010 + -(char) -17308, (int) seed))));
                  Object checkedDate;
                  filterChecked: {
                     filterPresent: {
                        Throwable e;
                        try {
                           checkedDate = parsedDate;
                           if (keys == null) {
                              break filterChecked;
                           }
                           try {
                              if (checkedDate == null) {
                                 return null;
                              }
                              break filterPresent;
                           } catch (Throwable cause) {
                              e = cause;
                           }
                        } catch (Throwable cause) {
                           try {
                              throw passThrough(cause);
                           } catch (Throwable thrown) {
                              e = thrown;
                           }
                        }
                        throw passThrough(e);
                     }
                     checkedDate = parsedDate;
                  }
                  return addDays(checkedDate, 1);
               }
               isQuery = productKey instanceof Mapper;
            }
            mapperDone: {
               mapperMiss: {
                  try {
                     if (keys == null) {
                        break mapperDone;
                     }
                     if (!isQuery) {
                        break mapperMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  return parseDate(LicenseData.read(payload, FieldKey.of(((Mapper) productKey).key()),
                        FieldKey.of(decodeString(333311010 + (char) -17926, -333311010 + -(char) -4221, (int) seed))));
               }
               isQuery = productKey instanceof Ranged;
            }
            rangedDone: {
               rangedMiss: {
                  try {
                     if (keys == null) {
                        break rangedDone;
                     }
                     if (!isQuery) {
                        break rangedMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  Ranged ranged = (Ranged) productKey;
                  return matchesRange(LicenseData.read(payload, FieldKey.of(ranged.key()),
                        FieldKey.of(decodeString(333311010 + (char) -17951, 333311010 + (char) -19758, (int) seed))),
                        ranged.date());
               }
               isQuery = productKey instanceof Inverted;
            }
            invertedDone: {
               invertedMiss: {
                  try {
                     if (keys == null) {
                        break invertedDone;
                     }
                     if (!isQuery) {
                        break invertedMiss;
                     }
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
                  FieldKey fieldKey = FieldKey.of(((Inverted) productKey).key());
                  return fieldKey.convert(LicenseData.read(payload, fieldKey,
                        FieldKey.of(decodeString(333311010 + (char) -17952, -333311010 + -(char) -568, (int) seed))));
               }
               isQuery = productKey instanceof RecordQuery;
            }
            Object queryObject;
            recordDone: {
               timestampedCheck: {
                  recordMiss: {
                     try {
                        if (keys == null) {
                           break timestampedCheck;
                        }
                        if (!isQuery) {
                           break recordMiss;
                        }
                     } catch (Throwable e) {
                        throw passThrough(e);
                     }
                     RecordQuery licenseRecord = (RecordQuery) productKey;
                     Object fields = LicenseData.read(payload, FieldKey.of(licenseRecord.id()),
                           FieldKey.of(decodeString(333311010 + (char) -17953, -333311010 + -(char) -19414, (int) seed)),
                           FieldKey.of(decodeString(333311010 + (char) -17925, -333311010 + -(char) -17308, (int) seed)),
                           FieldKey.of(decodeString(333311010 + (char) -17951, 333311010 + (char) -19758, (int) seed)));
                     recordInvalid: {
                        Object firstValue;
                        firstRead: {
                           idMatched: {
                              Throwable e;
                              try {
                                 if (fields == null) {
                                    break recordInvalid;
                                 }
                                 try {
                                    firstValue = licenseRecord.id();
                                    if (keys != null) {
                                       if (!((String) firstValue).equals(((Object[]) Object[].class.cast(fields))[0])) {
                                          break recordInvalid;
                                       }
                                       break idMatched;
                                    }
                                    break firstRead;
                                 } catch (Throwable cause) {
                                    e = cause;
                                 }
                              } catch (Throwable cause) {
                                 try {
                                    throw passThrough(cause);
                                 } catch (Throwable thrown) {
                                    e = thrown;
                                 }
                              }
                              throw passThrough(e);
                           }
                           firstValue = parseDate(((Object[]) Object[].class.cast(fields))[1]);
                        }
                        Object issued = firstValue;
                        Object issuedNext;
                        issuedReady: {
                           issuedPresent: {
                              try {
                                 issuedNext = issued;
                                 if (keys == null) {
                                    break issuedReady;
                                 }
                                 if (issuedNext != null) {
                                    break issuedPresent;
                                 }
                              } catch (Throwable e) {
                                 throw passThrough(e);
                              }
                              return true;
                           }
                           issuedNext = addDays(issued, 1);
                        }
                        Object expiry = issuedNext;
                        int state;
                        stateReady: {
                           graceCheck: {
                              Date compareDate;
                              dateChosen: {
                                 RecordQuery recordRef;
                                 useEnd: {
                                    endCheck: {
                                       Throwable e;
                                       checkFailed: {
                                          Throwable cause;
                                          stateFailed: {
                                             Throwable thrown;
                                             try {
                                                Predicate predicate = createDatePredicate(new Date());
                                                Object[] testArgs = ReflectionBridge.args(expiry);
                                                Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                                                try {
                                                   state = ((Boolean) testMethod.invoke(predicate,
                                                         testArgs)).booleanValue() ? 1 : 0;
                                                } catch (InvocationTargetException rethrown) {
                                                   throw rethrown.getTargetException();
                                                }
                                                if (keys == null) {
                                                   break stateReady;
                                                }
                                                try {
                                                   if (state != 0) {
                                                      try {
                                                         recordRef = licenseRecord;
                                                         if (keys != null) {
                                                            try {
                                                               Predicate startCheck = createDatePredicate(recordRef.startDate());
                                                               Object[] startArgs = ReflectionBridge.args(licenseRecord.endDate());
                                                               Method startMethod = ReflectionBridge.method(8568076584008965923L, seed);
                                                               boolean startResult;
                                                               try {
                                                                  startResult = (Boolean) startMethod.invoke(startCheck,
                                                                        startArgs);
                                                               } catch (InvocationTargetException rethrown) {
                                                                  throw rethrown.getTargetException();
                                                               }
                                                               if (startResult) {
                                                                  compareDate = licenseRecord.startDate();
                                                                  break dateChosen;
                                                               }
                                                               break endCheck;
                                                            } catch (Throwable rethrown) {
                                                               e = rethrown;
                                                               break checkFailed;
                                                            }
                                                         }
                                                         break useEnd;
                                                      } catch (Throwable rethrown) {
                                                         cause = rethrown;
                                                         break stateFailed;
                                                      }
                                                   }
                                                   break graceCheck;
                                                } catch (Throwable rethrown) {
                                                   thrown = rethrown;
                                                }
                                             } catch (Throwable rethrown) {
                                                try {
                                                   throw passThrough(rethrown);
                                                } catch (Throwable failure) {
                                                   thrown = failure;
                                                }
                                             }
                                             try {
                                                throw passThrough(thrown);
                                             } catch (Throwable rethrown) {
                                                cause = rethrown;
                                             }
                                          }
                                          try {
                                             throw passThrough(cause);
                                          } catch (Throwable thrown) {
                                             e = thrown;
                                          }
                                       }
                                       throw passThrough(e);
                                    }
                                    recordRef = licenseRecord;
                                 }
                                 compareDate = recordRef.endDate();
                              }
                              Predicate predicate;
                              Object target;
                              try {
                                 predicate = createDatePredicate(compareDate);
                                 target = extraDays > 0 ? addDays(expiry, extraDays) : expiry;
                              } catch (Throwable e) {
                                 throw passThrough(e);
                              }
                              Object[] finalArgs = ReflectionBridge.args(target);
                              Method finalMethod = ReflectionBridge.method(8568076584008965923L, seed);
                              boolean finalResult;
                              try {
                                 finalResult = (Boolean) finalMethod.invoke(predicate, finalArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              return finalResult;
                           }
                           state = extraDays;
                        }
                        rangeCheck: {
                           rangeFallback: {
                              graceActive: {
                                 Throwable e;
                                 flagFailed: {
                                    Throwable cause;
                                    try {
                                       if (keys == null) {
                                          break rangeCheck;
                                       }
                                       try {
                                          if (state > 0) {
                                             try {
                                                state = licenseRecord.isFlagged() ? 1 : 0;
                                                if (keys == null) {
                                                   break rangeCheck;
                                                }
                                                if (state != 0) {
                                                   break graceActive;
                                                }
                                             } catch (Throwable thrown) {
                                                e = thrown;
                                                break flagFailed;
                                             }
                                          }
                                          break rangeFallback;
                                       } catch (Throwable thrown) {
                                          cause = thrown;
                                       }
                                    } catch (Throwable thrown) {
                                       try {
                                          throw passThrough(thrown);
                                       } catch (Throwable rethrown) {
                                          cause = rethrown;
                                       }
                                    }
                                    try {
                                       throw passThrough(cause);
                                    } catch (Throwable thrown) {
                                       e = thrown;
                                    }
                                 }
                                 throw passThrough(e);
                              }
                              Object shifted = addDays(new Date(), -extraDays);
                              try {
                                 Predicate predicate = createDatePredicate(shifted);
                                 Object[] testArgs = ReflectionBridge.args(expiry);
                                 Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                                 try {
                                    state = ((Boolean) testMethod.invoke(predicate, testArgs))
                                          .booleanValue() ? 1 : 0;
                                 } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                 }
                                 if (keys == null) {
                                    break rangeCheck;
                                 }
                                 if (state == 0) {
                                    break rangeFallback;
                                 }
                              } catch (Throwable e) {
                                 throw passThrough(e);
                              }
                              Predicate predicate = createDatePredicate(licenseRecord.endDate());
                              Object[] graceArgs = ReflectionBridge.args(addDays(expiry, extraDays));
                              Method graceMethod = ReflectionBridge.method(8568076584008965923L, seed);
                              boolean graceResult;
                              try {
                                 graceResult = (Boolean) graceMethod.invoke(predicate, graceArgs);
                              } catch (InvocationTargetException e) {
                                 throw e.getTargetException();
                              }
                              return graceResult;
                           }
                           state = matchesRange(((Object[]) Object[].class.cast(fields))[2], licenseRecord.endDate()) ? 1 : 0;
                        }
                        return state != 0;
                     }
                     return false;
                  }
                  try {
                     queryObject = productKey;
                     if (keys == null) {
                        break recordDone;
                     }
                     isQuery = queryObject instanceof Timestamped;
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
               }
               if (!isQuery) {
                  return none;
               }
               queryObject = productKey;
            }
            Timestamped timestamped = (Timestamped) queryObject;
            Object parts = LicenseData.read(payload, FieldKey.of(timestamped.id()),
                  FieldKey.of(decodeString(333311010 + (char) -17953, -333311010 + -(char) -19414, (int) seed)),
                  FieldKey.of(decodeString(333311010 + (char) -17951, 333311010 + (char) -19758, (int) seed)),
                  FieldKey.of(decodeString(333311010 + (char) -17925, -333311010 + -(char) -17308, (int) seed)));
            Object partValue;
            partsRead: {
               boolean matches;
               dateCompare: {
                  idChecked: {
                     Throwable e;
                     try {
                        if (parts == null) {
                           return null;
                        }
                        try {
                           matches = timestamped.id().equals(((Object[]) Object[].class.cast(parts))[0]);
                           if (keys != null) {
                              if (!matches) {
                                 return null;
                              }
                              break idChecked;
                           }
                           break dateCompare;
                        } catch (Throwable cause) {
                           e = cause;
                        }
                     } catch (Throwable cause) {
                        try {
                           throw passThrough(cause);
                        } catch (Throwable thrown) {
                           e = thrown;
                        }
                     }
                     throw passThrough(e);
                  }
                  try {
                     partValue = ((Object[]) Object[].class.cast(parts))[1];
                     if (keys == null) {
                        break partsRead;
                     }
                     matches = matchesRange(partValue, timestamped.date());
                  } catch (Throwable e) {
                     throw passThrough(e);
                  }
               }
               if (matches) {
                  return null;
               }
               partValue = parseDate(((Object[]) Object[].class.cast(parts))[2]);
            }
            Object startDate = partValue;
            Object startNext;
            startReady: {
               try {
                  startNext = startDate;
                  if (keys == null) {
                     break startReady;
                  }
                  if (startNext == null) {
                     return null;
                  }
               } catch (Throwable e) {
                  throw passThrough(e);
               }
               startNext = addDays(startDate, 1);
            }
            Object limitDate = startNext;
            Date now = new Date();
            Predicate nowCheck = createDatePredicate(now);
            int state;
            timingDone: {
               timingMiss: {
                  stillValid: {
                     Throwable e;
                     try {
                        Object[] testArgs = ReflectionBridge.args(limitDate);
                        Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                        try {
                           state = ((Boolean) testMethod.invoke(nowCheck, testArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException cause) {
                           throw cause.getTargetException();
                        }
                        if (keys == null) {
                           break timingDone;
                        }
                        try {
                           if (state != 0) {
                              if (flagged != 0) {
                                 return null;
                              }
                              break stillValid;
                           }
                           break timingMiss;
                        } catch (Throwable cause) {
                           e = cause;
                        }
                     } catch (Throwable cause) {
                        try {
                           throw passThrough(cause);
                        } catch (Throwable thrown) {
                           e = thrown;
                        }
                     }
                     throw passThrough(e);
                  }
                  Object earliestProbe = addDays(startDate, -14);
                  Object probe;
                  earliestChecked: {
                     try {
                        probe = nowCheck;
                        if (keys == null) {
                           break earliestChecked;
                        }
                        Object[] testArgs = ReflectionBridge.args(earliestProbe);
                        Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                        Object tester = probe;
                        boolean passed;
                        try {
                           passed = (Boolean) testMethod.invoke(tester, testArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        if (passed) {
                           return null;
                        }
                     } catch (Throwable e) {
                        throw passThrough(e);
                     }
                     probe = addDays(startDate, -12);
                  }
                  Object nextProbe = probe;
                  Object laterProbe;
                  laterReady: {
                     laterMiss: {
                        infoNotice: {
                           Throwable e;
                           markerFailed: {
                              Throwable cause;
                              try {
                                 laterProbe = nowCheck;
                                 if (keys == null) {
                                    break laterReady;
                                 }
                                 try {
                                    Object[] testArgs = ReflectionBridge.args(nextProbe);
                                    Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                                    Object tester = laterProbe;
                                    boolean passed;
                                    try {
                                       passed = (Boolean) testMethod.invoke(tester, testArgs);
                                    } catch (InvocationTargetException thrown) {
                                       throw thrown.getTargetException();
                                    }
                                    if (passed) {
                                       try {
                                          if (startsWithMarker(payload)) {
                                             return null;
                                          }
                                          break infoNotice;
                                       } catch (Throwable thrown) {
                                          e = thrown;
                                          break markerFailed;
                                       }
                                    }
                                    break laterMiss;
                                 } catch (Throwable thrown) {
                                    cause = thrown;
                                 }
                              } catch (Throwable thrown) {
                                 try {
                                    throw passThrough(thrown);
                                 } catch (Throwable rethrown) {
                                    cause = rethrown;
                                 }
                              }
                              try {
                                 throw passThrough(cause);
                              } catch (Throwable thrown) {
                                 e = thrown;
                              }
                           }
                           throw passThrough(e);
                        }
                        NotificationLevel level = NotificationLevel.INFO;
                        int daysLeft = daysBetween(now, limitDate);
                        String pattern = decodeString(333311010 + (char) -17954, 333311010 + (char) -6368, (int) seed);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = timestamped.name();
                        Class functionClass = Function.class;
                        Object[] proxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Title.INSTANCE);
                        Method proxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
                        Object proxied;
                        try {
                           proxied = proxyMethod.invoke(null, proxyArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        Function formatter = (Function) functionClass.cast(proxied);
                        Object[] applyArgs = ReflectionBridge.args(startDate);
                        Method applyMethod = ReflectionBridge.method(8566176578621006245L, seed);
                        Object formatted;
                        try {
                           formatted = (Object) applyMethod.invoke(formatter, applyArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        messageArgs[1] = formatted;
                        return createNotification(level, daysLeft,
                              com.product.plugin.ide.Messages.format(pattern, messageArgs));
                     }
                     laterProbe = addDays(startDate, -7);
                  }
                  Object lastProbe = laterProbe;
                  boolean passed;
                  weekChecked: {
                     try {
                        Object[] testArgs = ReflectionBridge.args(lastProbe);
                        Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                        try {
                           passed = (Boolean) testMethod.invoke(nowCheck, testArgs);
                        } catch (InvocationTargetException e) {
                           throw e.getTargetException();
                        }
                        if (keys == null) {
                           break weekChecked;
                        }
                        if (passed) {
                           return null;
                        }
                     } catch (Throwable e) {
                        throw passThrough(e);
                     }
                     passed = startsWithMarker(payload);
                  }
                  if (passed) {
                     return createTimedNotification(timestamped, daysBetween(now, limitDate));
                  }
                  NotificationLevel level = NotificationLevel.WARN;
                  int daysLeft = daysBetween(now, limitDate);
                  String pattern = decodeString(333311010 + (char) -17947, 333311010 + (char) -4155, (int) seed);
                  Object[] messageArgs = new Object[2];
                  messageArgs[0] = timestamped.name();
                  Class functionClass = Function.class;
                  Object[] proxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Title.INSTANCE);
                  Method proxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
                  Object proxied;
                  try {
                     proxied = proxyMethod.invoke(null, proxyArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Function formatter = (Function) functionClass.cast(proxied);
                  Object[] applyArgs = ReflectionBridge.args(startDate);
                  Method applyMethod = ReflectionBridge.method(8566176578621006245L, seed);
                  Object formatted;
                  try {
                     formatted = (Object) applyMethod.invoke(formatter, applyArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  messageArgs[1] = formatted;
                  return createNotification(level, daysLeft,
                        com.product.plugin.ide.Messages.format(pattern, messageArgs));
               }
               state = extraDays;
            }
            if (state > 0) {
               Object shifted = addDays(now, -extraDays);
               Object shiftedCheck;
               shiftedReady: {
                  Throwable e;
                  try {
                     shiftedCheck = createDatePredicate(shifted);
                     if (keys == null) {
                        break shiftedReady;
                     }
                     try {
                        Object[] testArgs = ReflectionBridge.args(limitDate);
                        Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                        Object tester = shiftedCheck;
                        boolean passed;
                        try {
                           passed = (Boolean) testMethod.invoke(tester, testArgs);
                        } catch (InvocationTargetException cause) {
                           throw cause.getTargetException();
                        }
                        if (passed) {
                           shiftedCheck = addDays(startDate, extraDays);
                           break shiftedReady;
                        }
                        return null;
                     } catch (Throwable cause) {
                        e = cause;
                     }
                  } catch (Throwable cause) {
                     try {
                        throw passThrough(cause);
                     } catch (Throwable thrown) {
                        e = thrown;
                     }
                  }
                  throw passThrough(e);
               }
               Object graceEnd = shiftedCheck;
               int mode;
               modeReady: {
                  modeMiss: {
                     try {
                        mode = startsWithMarker(payload) ? 1 : 0;
                        if (keys == null) {
                           break modeReady;
                        }
                        if (mode == 0) {
                           break modeMiss;
                        }
                     } catch (Throwable e) {
                        throw passThrough(e);
                     }
                     return createFilteredNotification(timestamped, graceEnd);
                  }
                  mode = flagged;
               }
               marginMiss: {
                  marginReady: {
                     Throwable e;
                     try {
                        if (keys == null) {
                           break marginReady;
                        }
                        try {
                           if (mode != 0) {
                              mode = Math.max(0, Math.min(3, extraDays - 3));
                              break marginReady;
                           }
                           break marginMiss;
                        } catch (Throwable cause) {
                           e = cause;
                        }
                     } catch (Throwable cause) {
                        try {
                           throw passThrough(cause);
                        } catch (Throwable thrown) {
                           e = thrown;
                        }
                     }
                     throw passThrough(e);
                  }
                  int margin = mode;
                  Object[] testArgs = ReflectionBridge.args(addDays(limitDate, margin));
                  Method testMethod = ReflectionBridge.method(8568076584008965923L, seed);
                  boolean passed;
                  try {
                     passed = (Boolean) testMethod.invoke(nowCheck, testArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  if (!passed) {
                     String pattern = decodeString(333311010 + (char) -17948, -333311010 + -(char) -18659, (int) seed);
                     Object[] messageArgs = new Object[2];
                     messageArgs[0] = timestamped.name();
                     Object[] proxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Title.INSTANCE);
                     Method proxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
                     Object proxied;
                     try {
                        proxied = proxyMethod.invoke(null, proxyArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Function formatter = (Function) proxied;
                     Object[] applyArgs = ReflectionBridge.args(graceEnd);
                     Method applyMethod = ReflectionBridge.method(8566176578621006245L, seed);
                     Object formatted;
                     try {
                        formatted = (Object) applyMethod.invoke(formatter, applyArgs);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     messageArgs[1] = formatted;
                     return createMessage(com.product.plugin.ide.Messages.format(pattern, messageArgs));
                  }
                  if (keys != null) {
                     return null;
                  }
               }
               String pattern = decodeString(333311010 + (char) -17949, -333311010 + -(char) -5671, (int) seed);
               Object[] messageArgs = new Object[3];
               messageArgs[0] = timestamped.name();
               Object[] startProxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Title.INSTANCE);
               Method startProxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
               Object startProxied;
               try {
                  startProxied = startProxyMethod.invoke(null, startProxyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Function startFormatter = (Function) startProxied;
               Object[] startApplyArgs = ReflectionBridge.args(startDate);
               Method startApplyMethod = ReflectionBridge.method(8566176578621006245L, seed);
               Object startFormatted;
               try {
                  startFormatted = (Object) startApplyMethod.invoke(startFormatter, startApplyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               messageArgs[1] = startFormatted;
               Object[] endProxyArgs = ReflectionBridge.args(null, new Class[]{Function.class}, Title.INSTANCE);
               Method endProxyMethod = ReflectionBridge.method(8557128978494779753L, seed);
               Object endProxied;
               try {
                  endProxied = endProxyMethod.invoke(null, endProxyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Function endFormatter = (Function) endProxied;
               Object[] endApplyArgs = ReflectionBridge.args(graceEnd);
               Method endApplyMethod = ReflectionBridge.method(8566176578621006245L, seed);
               Object endFormatted;
               try {
                  endFormatted = (Object) endApplyMethod.invoke(endFormatter, endApplyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               messageArgs[2] = endFormatted;
               return createMessage(com.product.plugin.ide.Messages.format(pattern, messageArgs));
            }
            return null;
         }
         return null;
      } catch (Throwable e) {
         return null;
      }
   }

   private static boolean matchesRange(Object value, @NotNull Object reference) {
      try {
         long seed = 96578061213398L;
         int[] keys = ControlFlow.keys();
         Object parsed;
         Throwable e;
         parseDone: {
            referenceChecked: {
               Throwable cause;
               try {
                  parsed = reference;
                  if (keys == null) {
                     break parseDone;
                  }
                  try {
                     if (parsed == null) {
                        throwInvalid(0);
                     }
                     break referenceChecked;
                  } catch (Throwable thrown) {
                     cause = thrown;
                  }
               } catch (Throwable thrown) {
                  try {
                     throw passThrough(thrown);
                  } catch (Throwable rethrown) {
                     cause = rethrown;
                  }
               }
               throw passThrough(cause);
            }
            try {
               parsed = parseDate(value);
            } catch (Throwable cause) {
               e = cause;
               return false;
            }
         }
         try {
            Object date = parsed;
            boolean result;
            noDate: {
               Object base;
               try {
                  base = date;
                  if (keys != null) {
                     if (base == null) {
                        break noDate;
                     }
                     base = reference;
                  }
               } catch (Throwable cause) {
                  throw passThrough(cause);
               }
               try {
                  Predicate predicate = createDatePredicate(base);
                  Object[] testArgs = ReflectionBridge.args(addDays(date, 1));
                  Method testMethod = ReflectionBridge.method(2203654722112141136L, seed);
                  try {
                     result = (Boolean) testMethod.invoke(predicate, testArgs);
                  } catch (InvocationTargetException cause) {
                     throw cause.getTargetException();
                  }
                  if (keys == null) {
                     return result;
                  }
                  if (result) {
                     return true;
                  }
               } catch (Throwable cause) {
                  throw passThrough(cause);
               }
            }
            result = false;
            return result;
         } catch (Throwable cause) {
            e = cause;
            return false;
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   private static Object parseDate(Object value) throws Throwable {
      long seed = 80615846466225L;
      try {
         if (value == null) {
            return null;
         }
      } catch (Throwable e) {
         throw passThrough(e);
      }
      Object[] formatArgs = ReflectionBridge.noArgs();
      Method formatMethod = ReflectionBridge.method(5963496519226762500L, seed);
      DateFormat format;
      try {
         format = (DateFormat) formatMethod.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }
      return format.parse(String.valueOf(value));
   }

   private static NotificationData createNotification(NotificationLevel level, int daysUntilExpiry,
         @NlsContexts.NotificationContent String license) {
      return new ExpiryNotification(daysUntilExpiry, level, license);
   }

   private static NotificationData createMessage(@NlsContexts.NotificationContent String message) {
      return new NotificationMessage(message);
   }

   private static NotificationData createTimedNotification(Timestamped timestamped, int daysUntilExpiry) {
      try {
         try {
            if (timestamped.isSuppressed()) {
               return null;
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
         return new TimedNotification(timestamped, daysUntilExpiry);
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   private static NotificationData createFilteredNotification(Timestamped timestamped, Object expiryDate) {
      try {
         try {
            if (timestamped.isSuppressed()) {
               return null;
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
         return new FilteredNotification(timestamped, expiryDate);
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   private static Predicate createDatePredicate(Object start) {
      return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, invoked, params) -> {
         long seed = 96363362333465L;
         Method compareMethod = Date.class
               .getMethod(decodeString(-1476110340 - -(char) -29766, -1476110340 - -31494, (int) seed), Date.class);
         Object[] invokeArgs = ReflectionBridge.args(start, new Object[]{params[0]});
         Method invokeMethod = ReflectionBridge.method(3697351547465115676L, seed);
         try {
            return (Object) invokeMethod.invoke(compareMethod, invokeArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      });
   }

   private static boolean startsWithMarker(byte[] licenseData) throws Throwable {
      long seed = 36106988595718L;
      return String.valueOf(LicenseData.read(licenseData,
                  FieldKey.of(decodeString(801493050 - 21907, 801493050 - (char) -30326, (int) seed))))
            .startsWith(decodeString(801493050 - 21906, -801493050 - -(char) -22724, (int) seed));
   }

   private static Object addDays(Object date, int days) {
      try {
         long seed = 29770357011795L;
         GregorianCalendar calendar = new GregorianCalendar();
         Object[] assignArgs = ReflectionBridge.args((Date) Date.class.cast(date));
         Method assignMethod = ReflectionBridge.method(-782701488974989470L, seed);
         try {
            assignMethod.invoke(calendar, assignArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // field 5 is the calendar's day of month
         Object[] shiftArgs = ReflectionBridge.args(5, days);
         Method shiftMethod = ReflectionBridge.method(-782587713641978548L, seed);
         try {
            shiftMethod.invoke(calendar, shiftArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object[] resultArgs = ReflectionBridge.noArgs();
         Method resultMethod = ReflectionBridge.method(-782736131070377205L, seed);
         try {
            return (Date) resultMethod.invoke(calendar, resultArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   private static int daysBetween(Object start, Object end) {
      try {
         long seed = 27407797855964L;
         ChronoUnit unit = ChronoUnit.DAYS;
         Date startDate = (Date) Date.class.cast(start);
         Object[] startArgs = ReflectionBridge.noArgs();
         Method startMethod = ReflectionBridge.method(2785509397148231712L, seed);
         Instant startInstant;
         try {
            startInstant = (Instant) startMethod.invoke(startDate, startArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Date endDate = (Date) Date.class.cast(end);
         Object[] endArgs = ReflectionBridge.noArgs();
         Method endMethod = ReflectionBridge.method(2785509397148231712L, seed);
         Instant endInstant;
         try {
            endInstant = (Instant) endMethod.invoke(endDate, endArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         return (int) unit.between(startInstant, endInstant);
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   private static void throwInvalid(int index) {
      long seed = 41486662336200L;
      String message = String.format(decodeString(-1573233210 - -20638, -1573233210 - -28841, (int) seed),
            decodeString(-1573233210 - -20639, 1573233210 - 29167, (int) seed),
            decodeString(-1573233210 - -20636, 1573233210 - 9032, (int) seed),
            decodeString(-1573233210 - -20637, -1573233210 - -12163, (int) seed));
      throw new IllegalArgumentException(message);
   }

   private static Throwable passThrough(Throwable throwable) {
      return throwable;
   }

   private static String decodeString(int key1, int key2, int key3) {
      int index = (key1 ^ key3 ^ 0xffffd0b6) & 0xffff;
      if (LicenseVerifier.stringCache[index] == null) {
         char[] chars = decodedStrings[index].toCharArray();
         int shift;
         switch (chars[0] & 0xff) {
            case 0: shift = 129; break;
            case 1: shift = 202; break;
            case 2: shift = 73; break;
            case 3: shift = 252; break;
            case 4: shift = 1; break;
            case 5: shift = 187; break;
            case 6: shift = 62; break;
            case 7: shift = 127; break;
            case 8: shift = 84; break;
            case 9: shift = 167; break;
            case 10: shift = 152; break;
            case 11: shift = 76; break;
            case 12: shift = 237; break;
            case 13: shift = 88; break;
            case 14: shift = 67; break;
            case 15: shift = 121; break;
            case 16: shift = 30; break;
            case 17: shift = 169; break;
            case 18: shift = 197; break;
            case 19: shift = 106; break;
            case 20: shift = 5; break;
            case 21: shift = 20; break;
            case 22: shift = 80; break;
            case 23: shift = 138; break;
            case 24: shift = 143; break;
            case 25: shift = 159; break;
            case 26: shift = 176; break;
            case 27: shift = 51; break;
            case 28: shift = 10; break;
            case 29: shift = 32; break;
            case 30: shift = 180; break;
            case 31: shift = 133; break;
            case 32: shift = 195; break;
            case 33: shift = 115; break;
            case 34: shift = 99; break;
            case 35: shift = 228; break;
            case 36: shift = 134; break;
            case 37: shift = 102; break;
            case 38: shift = 172; break;
            case 39: shift = 164; break;
            case 40: shift = 26; break;
            case 41: shift = 215; break;
            case 42: shift = 156; break;
            case 43: shift = 219; break;
            case 44: shift = 113; break;
            case 45: shift = 137; break;
            case 46: shift = 28; break;
            case 47: shift = 249; break;
            case 48: shift = 93; break;
            case 49: shift = 154; break;
            case 50: shift = 232; break;
            case 51: shift = 206; break;
            case 52: shift = 114; break;
            case 53: shift = 208; break;
            case 54: shift = 247; break;
            case 55: shift = 63; break;
            case 56: shift = 112; break;
            case 57: shift = 224; break;
            case 58: shift = 25; break;
            case 59: shift = 233; break;
            case 60: shift = 23; break;
            case 61: shift = 117; break;
            case 62: shift = 42; break;
            case 63: shift = 78; break;
            case 64: shift = 153; break;
            case 65: shift = 148; break;
            case 66: shift = 16; break;
            case 67: shift = 193; break;
            case 68: shift = 163; break;
            case 69: shift = 71; break;
            case 70: shift = 240; break;
            case 71: shift = 192; break;
            case 72: shift = 181; break;
            case 73: shift = 83; break;
            case 74: shift = 235; break;
            case 75: shift = 44; break;
            case 76: shift = 185; break;
            case 77: shift = 38; break;
            case 78: shift = 22; break;
            case 79: shift = 150; break;
            case 80: shift = 190; break;
            case 81: shift = 242; break;
            case 82: shift = 157; break;
            case 83: shift = 161; break;
            case 84: shift = 27; break;
            case 85: shift = 246; break;
            case 86: shift = 222; break;
            case 87: shift = 53; break;
            case 88: shift = 145; break;
            case 89: shift = 231; break;
            case 90: shift = 186; break;
            case 91: shift = 203; break;
            case 92: shift = 45; break;
            case 93: shift = 182; break;
            case 94: shift = 95; break;
            case 95: shift = 168; break;
            case 96: shift = 254; break;
            case 97: shift = 111; break;
            case 98: shift = 37; break;
            case 99: shift = 91; break;
            case 100: shift = 66; break;
            case 101: shift = 128; break;
            case 102: shift = 220; break;
            case 103: shift = 136; break;
            case 104: shift = 166; break;
            case 105: shift = 250; break;
            case 106: shift = 170; break;
            case 107: shift = 217; break;
            case 108: shift = 146; break;
            case 109: shift = 87; break;
            case 110: shift = 194; break;
            case 111: shift = 85; break;
            case 112: shift = 36; break;
            case 113: shift = 191; break;
            case 114: shift = 131; break;
            case 115: shift = 212; break;
            case 116: shift = 140; break;
            case 117: shift = 204; break;
            case 118: shift = 123; break;
            case 119: shift = 18; break;
            case 120: shift = 126; break;
            case 121: shift = 104; break;
            case 122: shift = 61; break;
            case 123: shift = 216; break;
            case 124: shift = 142; break;
            case 125: shift = 50; break;
            case 126: shift = 124; break;
            case 127: shift = 207; break;
            case 128: shift = 253; break;
            case 129: shift = 58; break;
            case 130: shift = 94; break;
            case 131: shift = 100; break;
            case 132: shift = 179; break;
            case 133: shift = 139; break;
            case 134: shift = 41; break;
            case 135: shift = 211; break;
            case 136: shift = 60; break;
            case 137: shift = 223; break;
            case 138: shift = 35; break;
            case 139: shift = 40; break;
            case 140: shift = 248; break;
            case 141: shift = 75; break;
            case 142: shift = 109; break;
            case 143: shift = 132; break;
            case 144: shift = 9; break;
            case 145: shift = 162; break;
            case 146: shift = 188; break;
            case 147: shift = 4; break;
            case 148: shift = 3; break;
            case 149: shift = 89; break;
            case 150: shift = 17; break;
            case 151: shift = 175; break;
            case 152: shift = 14; break;
            case 153: shift = 34; break;
            case 154: shift = 189; break;
            case 155: shift = 103; break;
            case 156: shift = 183; break;
            case 157: shift = 15; break;
            case 158: shift = 196; break;
            case 159: shift = 57; break;
            case 160: shift = 12; break;
            case 161: shift = 165; break;
            case 162: shift = 92; break;
            case 163: shift = 234; break;
            case 164: shift = 225; break;
            case 165: shift = 205; break;
            case 166: shift = 255; break;
            case 167: shift = 2; break;
            case 168: shift = 43; break;
            case 169: shift = 177; break;
            case 170: shift = 107; break;
            case 171: shift = 118; break;
            case 172: shift = 108; break;
            case 173: shift = 81; break;
            case 174: shift = 230; break;
            case 175: shift = 122; break;
            case 176: shift = 151; break;
            case 177: shift = 47; break;
            case 178: shift = 82; break;
            case 179: shift = 74; break;
            case 180: shift = 13; break;
            case 181: shift = 49; break;
            case 182: shift = 39; break;
            case 183: shift = 72; break;
            case 184: shift = 8; break;
            case 185: shift = 96; break;
            case 186: shift = 147; break;
            case 187: shift = 218; break;
            case 188: shift = 0; break;
            case 189: shift = 19; break;
            case 190: shift = 226; break;
            case 191: shift = 97; break;
            case 192: shift = 173; break;
            case 193: shift = 244; break;
            case 194: shift = 46; break;
            case 195: shift = 11; break;
            case 196: shift = 171; break;
            case 197: shift = 210; break;
            case 198: shift = 56; break;
            case 199: shift = 90; break;
            case 200: shift = 7; break;
            case 201: shift = 239; break;
            case 202: shift = 229; break;
            case 203: shift = 68; break;
            case 204: shift = 174; break;
            case 205: shift = 243; break;
            case 206: shift = 201; break;
            case 207: shift = 236; break;
            case 208: shift = 141; break;
            case 209: shift = 52; break;
            case 210: shift = 120; break;
            case 211: shift = 119; break;
            case 212: shift = 77; break;
            case 213: shift = 110; break;
            case 214: shift = 130; break;
            case 215: shift = 238; break;
            case 216: shift = 86; break;
            case 217: shift = 54; break;
            case 218: shift = 221; break;
            case 219: shift = 101; break;
            case 220: shift = 24; break;
            case 221: shift = 69; break;
            case 222: shift = 200; break;
            case 223: shift = 59; break;
            case 224: shift = 184; break;
            case 225: shift = 31; break;
            case 226: shift = 213; break;
            case 227: shift = 214; break;
            case 228: shift = 241; break;
            case 229: shift = 21; break;
            case 230: shift = 245; break;
            case 231: shift = 209; break;
            case 232: shift = 98; break;
            case 233: shift = 251; break;
            case 234: shift = 149; break;
            case 235: shift = 105; break;
            case 236: shift = 116; break;
            case 237: shift = 65; break;
            case 238: shift = 48; break;
            case 239: shift = 125; break;
            case 240: shift = 135; break;
            case 241: shift = 79; break;
            case 242: shift = 70; break;
            case 243: shift = 199; break;
            case 244: shift = 64; break;
            case 245: shift = 33; break;
            case 246: shift = 144; break;
            case 247: shift = 158; break;
            case 248: shift = 227; break;
            case 249: shift = 160; break;
            case 250: shift = 155; break;
            case 251: shift = 55; break;
            case 252: shift = 198; break;
            case 253: shift = 29; break;
            case 254: shift = 178; break;
            default: shift = 6; break;
         }
         int base = shift;
         int mixed;
         int evenMask = ((mixed = key2 ^ key3) & 0xff) - base;
         if (evenMask < 0) {
            evenMask += 256;
         }
         int oddMask = ((mixed & 0xffff) >>> 8) - base;
         if (oddMask < 0) {
            oddMask += 256;
         }
         for (int position = 0; position < chars.length; position++) {
            int parity = position % 2;
            int slot = position;
            char current = chars[slot];
            if (parity == 0) {
               chars[slot] = (char) (current ^ evenMask);
               evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
            } else {
               chars[slot] = (char) (current ^ oddMask);
               oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
            }
         }
         LicenseVerifier.stringCache[index] = new String(chars).intern();
      }
      return LicenseVerifier.stringCache[index];
   }

   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
