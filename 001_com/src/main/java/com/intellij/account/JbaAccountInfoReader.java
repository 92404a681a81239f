package com.intellij.account;

import com.intellij.ide.licensing.CipherTable;
import com.intellij.ide.licensing.auth.AccountData;
import com.intellij.ide.licensing.remote.LicenseListSource;
import com.intellij.ide.remote.LicensedAsset;
import com.intellij.ide.licensing.remote.RemoteArgument;
import com.intellij.ide.licensing.remote.RemoteObject;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.markup.escape.ServerItem;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountInfoReader {
  // Guard value checked by the branches below; set to an empty string when the class loads.
  private static String sessionKey;
  private static final String[] encrypted;
  private static final String[] values;

  // Splits the packed data into length-prefixed chunks and unmasks each chunk into the string table.
  static {
    String[] strings = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0006';
    int pos = -1;
    setSessionKey("");
    int mask = 21;
    boolean secondPart = false;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int salt;
        switch (i % 7) {
          case 0:
            salt = 104;
            break;
          case 1:
            salt = 107;
            break;
          case 2:
            salt = 92;
            break;
          case 3:
            salt = 6;
            break;
          case 4:
            salt = 54;
            break;
          case 5:
            salt = 32;
            break;
          default:
            salt = 115;
            break;
        }
        chars[i] = (char) (chars[i] ^ (mask ^ salt));
      }
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u001e';
      pos = -1;
      mask = 82;
      secondPart = true;
    }
    encrypted = strings;
    values = new String[23];
  }

  public static @Nullable JBAccountInfoService.JBAData readJbaData(@Nullable AccountData account, long aJ) {
    try {
      long keyParts = aJ ^ 0x5d7ed4a46995L;
      int hi = (int) (keyParts >>> 48);
      int mid = (int) (keyParts << 16 >>> 32);
      int lo = (int) (keyParts << 48 >>> 48);
      long j = aJ ^ 0x4709b3387e30L;
      long j2 = aJ ^ 0x51bad462b0c9L;
      String sk = getSessionKey();

      if (sk != null && account == null) {
        return null;
      }

      Object[] arr = MemberLookup.emptyArgs();
      Method method = MemberLookup.findMethod(373860485753736816L, aJ);
      String jbaId = (String) invokeAndCheck(method, account, arr);
      if (jbaId == null) {
        return null;
      }

      arr = MemberLookup.args((char) hi, mid, (char) lo);
      method = MemberLookup.findMethod(361030361989367655L, aJ);
      var firstName = (String) invokeAndCheck(method, account, arr);

      arr = MemberLookup.args(j);
      method = MemberLookup.findMethod(445081396257580662L, aJ);
      var lastName = (String) invokeAndCheck(method, account, arr);

      arr = MemberLookup.args(j2);
      method = MemberLookup.findMethod(400460258232704607L, aJ);
      var fullName = (String) invokeAndCheck(method, account, arr);

      return new JBAccountInfoService.JBAData(jbaId, firstName, lastName, fullName);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static @NotNull JBAccountInfoService.LicenseListResult.LicenseList readLicenseList(@NotNull LicenseListSource licenseListSource, long aJ) {
    try {
      Object source = licenseListSource;
      if (aJ > 0L) {
        Object[] arr = MemberLookup.emptyArgs();
        Method method = MemberLookup.findMethod(-2966387198824452675L, aJ);
        source = invokeAndCheck(method, licenseListSource, arr);
      }

      @SuppressWarnings("unchecked")
      List<LicensedAsset> licenses = (List<LicensedAsset>) source;
      List<JBAccountInfoService.JbaLicense> converted = ContainerUtil.map(licenses, gb -> {
        try {
          long l2 = 20033993158666L;

          var arr = MemberLookup.args(l2 ^ 0x7df9e54167eL, gb);
          Method method = MemberLookup.findMethod(-5460602626539603788L, l2);
          return (JBAccountInfoService.JbaLicense) invokeAndCheck(method, null, arr);
        }
        catch (Throwable throwable) {
          throw sneakyThrow(throwable);
        }
      });

      return new JBAccountInfoService.LicenseListResult.LicenseList(converted);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static @NotNull JBAccountInfoService.JbaLicense readJbaLicense(@NotNull long element, @NotNull LicensedAsset el) {
    try {
      long z22 = element ^ 0x370c97696f4eL;
      int hi1 = (int) (z22 >>> 48);
      int mid1 = (int) (z22 << 16 >>> 32);
      int lo1 = (int) (z22 << 48 >>> 48);
      long z3 = element ^ 0x1aa71651a4acL;
      int hi2 = (int) (z3 >>> 48);
      int mid2 = (int) (z3 << 16 >>> 32);
      int lo2 = (int) (z3 << 48 >>> 48);
      long j = element ^ 0x23f57b550240L;
      long j2 = element ^ 0x63e24d8fc02cL;

      long keyParts = element ^ 0x7de59306d3f9L;
      int hi3 = (int) (keyParts >>> 48);
      int mid3 = (int) (keyParts << 16 >>> 32);
      int lo3 = (int) (keyParts << 48 >>> 48);
      long j3 = element ^ 0x60291b5ac74eL;
      long j4 = element ^ 0x3b512a291663L;
      String sk = getSessionKey();
      Object[] arr;
      Method method;

      arr = MemberLookup.args((char) hi1, mid1, (char) lo1);
      method = MemberLookup.findMethod(-6349236116124608060L, element);
      String licenseIdR = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args((char) hi2, mid2, (char) lo2);
      method = MemberLookup.findMethod(-6600885694691753824L, element);
      String licenseKeyR = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args(j, el);
      method = MemberLookup.findMethod(-6747859016975872338L, element);

      var obj1 = invokeAndCheck(method, null, arr);
      JBAccountInfoService.LicenseKind kind = (JBAccountInfoService.LicenseKind) obj1;

      arr = MemberLookup.args(el, j2);
      method = MemberLookup.findMethod(-6747744855458804762L, element);

      var obj2 = invokeAndCheck(method, null, arr);
      JBAccountInfoService.LicenseeType licenseeType = (JBAccountInfoService.LicenseeType) obj2;

      arr = MemberLookup.args((char) hi3, mid3, (char) lo3, el);
      method = MemberLookup.findMethod(-6747703470322797174L, element);

      var obj3 = invokeAndCheck(method, null, arr);
      JBAccountInfoService.LicensePack licensePack = (JBAccountInfoService.LicensePack) obj3;

      arr = MemberLookup.args(j3);
      method = MemberLookup.findMethod(-6404501302704825805L, element);
      String productCode = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args(j4);
      method = MemberLookup.findMethod(-6404622061743926330L, element);
      Date licenseExpiration = (Date) invokeAndCheck(method, el, arr);

      var expiration = (sk == null || licenseExpiration != null) ? licenseExpiration.toInstant() : Instant.MAX;

      JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(licenseIdR, licenseKeyR, kind, licenseeType, licensePack, productCode, expiration);

      if (sk == null) {
        CipherTable.setCounter(CipherTable.getCounter() + 1);
      }

      return license;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @SuppressWarnings("unused")
  private static @NotNull JBAccountInfoService.LicensePack readLicensePack(@NotNull char memberIndex, int pathSubIndex, char pathIndex, @NotNull LicensedAsset memberEl) {
    try {
      long z = ((long) memberIndex << 48) | ((long) pathSubIndex << 32 >>> 16) | ((long) pathIndex << 48 >>> 48);
      long z2 = z ^ 0x416e9ee8c633L;
      long z3 = z ^ 0x80452e529c2L;
      int hi1 = (int) (z3 >>> 48);
      int mid1 = (int) (z3 << 16 >>> 32);
      int lo1 = (int) (z3 << 48 >>> 48);
      long z4 = z ^ 0x5649b7d59454L;
      int hi2 = (int) (z4 >>> 48);
      int mid2 = (int) (z4 << 16 >>> 32);
      int lo2 = (int) (z4 << 48 >>> 48);
      String sk = getSessionKey();
      boolean test;
      Object[] arr;
      Method method;

      arr = MemberLookup.args(z2);
      method = MemberLookup.findMethod(8188284859355310028L, z);
      test = (Boolean) invokeAndCheck(method, memberEl, arr);

      JBAccountInfoService.LicensePack pack;
      result:
      {
        if (pathIndex > '\0' && sk != null) {
          if (test) {
            pack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
            if (pathIndex <= '\0' || sk != null) {
              break result;
            }
          }
          arr = MemberLookup.args((char) hi1, mid1, (char) lo1);
          method = MemberLookup.findMethod(8195786789148559244L, z);
          test = (Boolean) invokeAndCheck(method, memberEl, arr);
        }

        if (sk != null) {
          if (test) {
            pack = JBAccountInfoService.LicensePack.DOTULTIMATE;
            if (memberIndex < '\0' || sk != null) {
              break result;
            }
          }
          arr = MemberLookup.args((char) hi2, mid2, (char) lo2);
          method = MemberLookup.findMethod(8195733920334374176L, z);
          test = (Boolean) invokeAndCheck(method, memberEl, arr);
        }

        if (test) {
          pack = JBAccountInfoService.LicensePack.STUDENT;
          if (pathSubIndex <= 0 || sk != null) {
            break result;
          }
        }
        pack = JBAccountInfoService.LicensePack.NONE;
      }

      return pack;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @SuppressWarnings("unused")
  private static @NotNull JBAccountInfoService.LicenseeType readLicenseeType(@NotNull LicensedAsset el, long aJ) {
    try {
      long z2 = aJ ^ 0x14ce1006279eL;
      long j = aJ ^ 0x7980b49ab373L;

      int hi1 = (int) (j >>> 48);
      int mid1 = (int) (j << 16 >>> 32);
      int lo1 = (int) (j << 48 >>> 48);

      long z4 = aJ ^ 0x622ce2e9db34L;

      int hi2 = (int) (z4 >>> 48);
      int mid2 = (int) (z4 << 16 >>> 32);
      int lo2 = (int) (z4 << 48 >>> 48);

      long z5 = aJ ^ 0x28fc40ec7a5fL;
      long j2 = aJ ^ 0x4493dcf893beL;
      String sk = getSessionKey();

      Object[] arr = MemberLookup.args(z2);
      Method method = MemberLookup.findMethod(7091196885847307141L, aJ);
      boolean test = (Boolean) invokeAndCheck(method, el, arr);

      JBAccountInfoService.LicenseeType licenseeType;
      result:
      {
        if (aJ >= 0L && sk != null) {
          if (test) {
            licenseeType = JBAccountInfoService.LicenseeType.COMPANY;
            if (aJ <= 0L || sk != null) {
              break result;
            }
          }
          arr = MemberLookup.args((char) hi1, mid1, (char) lo1);
          method = MemberLookup.findMethod(7091124278360657746L, aJ);
          test = (Boolean) invokeAndCheck(method, el, arr);
        }

        if (aJ >= 0L && sk != null) {
          if (!test) {
            arr = MemberLookup.args((char) hi2, mid2, (char) lo2);
            method = MemberLookup.findMethod(7091305920282397178L, aJ);
            test = (Boolean) invokeAndCheck(method, el, arr);
          }
          if (test) {
            licenseeType = JBAccountInfoService.LicenseeType.INDIVIDUAL;
            if (aJ <= 0L || sk != null) {
              break result;
            }
          }
          arr = MemberLookup.args(z5);
          method = MemberLookup.findMethod(7091249874750795903L, aJ);
          test = (Boolean) invokeAndCheck(method, el, arr);
        }

        if (sk != null) {
          if (test) {
            licenseeType = JBAccountInfoService.LicenseeType.STUDENT;
            if (aJ <= 0L || sk != null) {
              break result;
            }
          }
          arr = MemberLookup.args(j2);
          method = MemberLookup.findMethod(7091469536735350556L, aJ);
          test = (Boolean) invokeAndCheck(method, el, arr);
        }

        if (test) {
          licenseeType = JBAccountInfoService.LicenseeType.CLASSROOM;
          if (aJ <= 0L || sk != null) {
            break result;
          }
        }
        licenseeType = JBAccountInfoService.LicenseeType.UNKNOWN;
      }

      return licenseeType;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @SuppressWarnings("unused")
  private static @NotNull JBAccountInfoService.LicenseKind readLicenseKind(@NotNull long aJ, @NotNull LicensedAsset el) {
    try {
      long z = aJ ^ 0x505364e2e4bbL;
      long j4 = aJ ^ 0x28911249af2fL;

      int hi = (int) (j4 >>> 48);
      int mid = (int) (j4 << 16 >>> 32);
      int lo = (int) (j4 << 48 >>> 48);
      String sk = getSessionKey();

      Object[] arr;
      Method method;

      String kindText;
      if (sk != null && !(el instanceof RemoteObject)) {
        kindText = "";
      } else {
        arr = MemberLookup.args(z);
        method = MemberLookup.findMethod(-6530922014696984325L, aJ);
        var raw = invokeAndCheck(method, (RemoteObject) el, arr);
        arr = MemberLookup.args((char) hi, mid, new RemoteArgument(), (char) lo);
        method = MemberLookup.findMethod(-6530847515514520889L, aJ);
        raw = invokeAndCheck(method, raw, arr);

        kindText = String.valueOf(raw);
      }

      var prefix = decryptString(-1644928500 - -(char) -8293, -1644928500 - -(char) -12703, (int) aJ);

      var test = kindText.startsWith(prefix);

      if (aJ >= 0L && sk != null) {
        if (test) {
          return JBAccountInfoService.LicenseKind.TRIAL;
        }
        prefix = decryptString(-1644928500 - -(char) -8294, -1644928500 - -(char) -15810, (int) aJ);
        test = kindText.startsWith(prefix);
      }

      if (test) {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      return JBAccountInfoService.LicenseKind.STANDARD;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static @NotNull JBAccountInfoService.JbaServiceConfiguration readServiceConfiguration(long aJ) throws IOException {
    try {
      long j2 = aJ ^ 0x6371f725f61fL;

      int hi1 = (int) (j2 >>> 48);
      int mid1 = (int) (j2 << 16 >>> 32);
      int lo1 = (int) (j2 << 48 >>> 48);
      long j3 = aJ ^ 0x34a00c4e7514L;

      long j4 = aJ ^ 0x79cc09a9d1b8L;
      long j5 = aJ ^ 0x7ac7a5236f9dL;

      int hi2 = (int) (j5 >>> 48);
      int mid2 = (int) (j5 << 16 >>> 32);
      int lo2 = (int) (j5 << 48 >>> 48);
      long j6 = aJ ^ 0x689a67857597L;

      Object[] arr = MemberLookup.args((char) hi1, mid1, (char) lo1);
      Method method = MemberLookup.findMethod(-8382354143670945446L, aJ);
      String server = (String) invokeAndCheck(method, null, arr);

      arr = MemberLookup.args(j3);
      method = MemberLookup.findMethod(-8528500597362450850L, aJ);
      String licenseServerOverride = (String) invokeAndCheck(method, null, arr);

      arr = MemberLookup.args(j4);
      method = MemberLookup.findMethod(-8353393720418715105L, aJ);
      String restServer = (String) invokeAndCheck(method, null, arr);

      arr = MemberLookup.args((char) hi2, mid2, (char) lo2);
      method = MemberLookup.findMethod(-8462984863664231177L, aJ);
      var jbaOAuthProviders = invokeAndCheck(method, null, arr);

      arr = MemberLookup.args(j6);
      method = MemberLookup.findMethod(-8422436220675561023L, aJ);
      @SuppressWarnings("unchecked")
      List<ServerItem> list = (List<ServerItem>) invokeAndCheck(method, jbaOAuthProviders, arr);

      var providers = ContainerUtil.map(list, e -> readOAuthProvider(e));

      return new JBAccountInfoService.JbaServiceConfiguration(server, licenseServerOverride, restServer, providers);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static @NotNull JBAccountInfoService.JbaOAuthProvider readOAuthProvider(@NotNull ServerItem el) {
    try {
      long z = 41367091386024L;
      long j = z ^ 0x69c1cf544341L;

      int hi = (int) (j >>> 48);
      int mid = (int) (j << 16 >>> 32);
      int lo = (int) (j << 48 >>> 48);
      long j2 = z ^ 0x7ea9c64fa111L;

      long j3 = z ^ 0x2b9935e7f6a1L;
      long j4 = z ^ 0x3b1c2a249e8fL;
      Object[] arr;
      Method method;

      arr = MemberLookup.args((char) hi, mid, (char) lo);
      method = MemberLookup.findMethod(-7498239894915797785L, z);
      String key = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args(j2);
      method = MemberLookup.findMethod(-7693200584273386024L, z);
      String name = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args(j3);
      method = MemberLookup.findMethod(-7693060850859189845L, z);
      String title = (String) invokeAndCheck(method, el, arr);

      arr = MemberLookup.args(j4);
      method = MemberLookup.findMethod(-7693102437821074119L, z);
      String detail = (String) invokeAndCheck(method, el, arr);

      return new JBAccountInfoService.JbaOAuthProvider(key, name, title, detail);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @SuppressWarnings("unused")
  private static @Nullable String readNullableString(long aJ) {
    try {
      long z = aJ ^ 0x2c3910a45385L;
      try {
        var arr = MemberLookup.args(z);
        var method = MemberLookup.findMethod(6752244921790655266L, aJ);

        var str = (String) invokeAndCheck(method, null, arr);
        return str;
      }
      catch (IOException exception) {
        return null;
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static void notifyAuthStateChanged(@Nullable JBAccountInfoService.JBAData jbaData, long aJ) {
    var sk = getSessionKey();
    Application appCached = ApplicationManager.getApplication();
    Object listener = appCached;
    if (sk != null) {
      if (appCached == null) {
        return;
      }
      listener = appCached.getMessageBus().syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
    }

    ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(jbaData);
  }

  public static @NotNull CipherTable getAccountService(long aJ) {
    try {
      long z2 = aJ ^ 0x402637c602e6L;
      long j = aJ ^ 0x453577cf0f98L;

      Object[] arr;
      Method method;
      boolean test;

      arr = MemberLookup.args(z2);
      method = MemberLookup.findMethod(5248426820931377459L, aJ);
      test = (Boolean) invokeAndCheck(method, null, arr);
      if (!test) {
        throw new IllegalStateException(decryptString(1045938600 + (char) -4688, -1046069670 - -(char) -4258, (int) aJ));
      }

      arr = MemberLookup.args(j);
      method = MemberLookup.findMethod(5457734796105998143L, aJ);
      return (CipherTable) invokeAndCheck(method, null, arr);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public static void validateIdentifier(@NotNull String name, char c, int c2, char c3) {
    long key = ((long) c << 48) | ((long) c2 << 32 >>> 16) | ((long) c3 << 48 >>> 48);
    var dlmt = getSessionKey();
    char[] chars = name.toCharArray();
    int index = 0;
    // The index only advances on the checked path.
    while (index < chars.length) {
      char ch = chars[index];
      if (c3 > '\0' && dlmt != null) {
        if (ch == '_' || Character.isLetterOrDigit(ch)) {
          index++;
        } else {
          throw new IllegalArgumentException(decryptString(1079361450 - (char) -5459, 1079361450 - (char) -13404, (int) key) + name);
        }
      }
      if (dlmt == null) {
        break;
      }
    }
  }

  public static void setSessionKey(String key) {
    sessionKey = key;
  }

  public static String getSessionKey() {
    return sessionKey;
  }

  private static Object invokeAndCheck(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static String decryptString(int idx, int idx2, int keyBase) {
    int index = (idx ^ keyBase ^ 0xffffe593) & 0xffff;
    if (values[index] == null) {
      char[] array = encrypted[index].toCharArray();
      int key1;
      switch (array[0] & 0xff) {
        case 0:
          key1 = 0xa3;
          break;
        case 1:
          key1 = 0xef;
          break;
        case 2:
          key1 = 0xb7;
          break;
        case 3:
          key1 = 0xb;
          break;
        case 4:
          key1 = 0x27;
          break;
        case 5:
          key1 = 0xdd;
          break;
        case 6:
          key1 = 0x1c;
          break;
        case 7:
          key1 = 0xb0;
          break;
        case 8:
          key1 = 0xb8;
          break;
        case 9:
          key1 = 0x92;
          break;
        case 10:
          key1 = 0xc6;
          break;
        case 11:
          key1 = 0x5d;
          break;
        case 12:
          key1 = 0xf8;
          break;
        case 13:
          key1 = 0x1d;
          break;
        case 14:
          key1 = 0x13;
          break;
        case 15:
          key1 = 0xfe;
          break;
        case 16:
          key1 = 0x20;
          break;
        case 17:
          key1 = 0x42;
          break;
        case 18:
          key1 = 0xb5;
          break;
        case 19:
          key1 = 0x7;
          break;
        case 20:
          key1 = 0xcf;
          break;
        case 21:
          key1 = 0x52;
          break;
        case 22:
          key1 = 0x23;
          break;
        case 23:
          key1 = 0x4f;
          break;
        case 24:
          key1 = 0x72;
          break;
        case 25:
          key1 = 0x6a;
          break;
        case 26:
          key1 = 0x30;
          break;
        case 27:
          key1 = 0xa6;
          break;
        case 28:
          key1 = 0x36;
          break;
        case 29:
          key1 = 0x26;
          break;
        case 30:
          key1 = 0x35;
          break;
        case 31:
          key1 = 0xc8;
          break;
        case 32:
          key1 = 0x68;
          break;
        case 33:
          key1 = 0xa2;
          break;
        case 34:
          key1 = 0x58;
          break;
        case 35:
          key1 = 0x9;
          break;
        case 36:
          key1 = 0x3e;
          break;
        case 37:
          key1 = 0xc;
          break;
        case 38:
          key1 = 0x4c;
          break;
        case 39:
          key1 = 0x22;
          break;
        case 40:
          key1 = 0x9f;
          break;
        case 41:
          key1 = 0xfd;
          break;
        case 42:
          key1 = 0xe9;
          break;
        case 43:
          key1 = 0x7e;
          break;
        case 44:
          key1 = 0x25;
          break;
        case 45:
          key1 = 0xc1;
          break;
        case 46:
          key1 = 0xb4;
          break;
        case 47:
          key1 = 0x2d;
          break;
        case 48:
          key1 = 0x15;
          break;
        case 49:
          key1 = 0x5b;
          break;
        case 50:
          key1 = 0x93;
          break;
        case 51:
          key1 = 0xd9;
          break;
        case 52:
          key1 = 0xd3;
          break;
        case 53:
          key1 = 0x9a;
          break;
        case 54:
          key1 = 0xb2;
          break;
        case 55:
          key1 = 0x87;
          break;
        case 56:
          key1 = 0x34;
          break;
        case 57:
          key1 = 0x11;
          break;
        case 58:
          key1 = 0x32;
          break;
        case 59:
          key1 = 0xba;
          break;
        case 60:
          key1 = 0x3d;
          break;
        case 61:
          key1 = 0xae;
          break;
        case 62:
          key1 = 0xe1;
          break;
        case 63:
          key1 = 0xbf;
          break;
        case 64:
          key1 = 0x5;
          break;
        case 65:
          key1 = 0xd4;
          break;
        case 66:
          key1 = 0x40;
          break;
        case 67:
          key1 = 0x38;
          break;
        case 68:
          key1 = 0xe2;
          break;
        case 69:
          key1 = 0xe;
          break;
        case 70:
          key1 = 0xfc;
          break;
        case 71:
          key1 = 0x9e;
          break;
        case 72:
          key1 = 0xe0;
          break;
        case 73:
          key1 = 0x41;
          break;
        case 74:
          key1 = 0xd;
          break;
        case 75:
          key1 = 0xa1;
          break;
        case 76:
          key1 = 0xca;
          break;
        case 77:
          key1 = 0xdc;
          break;
        case 78:
          key1 = 0x75;
          break;
        case 79:
          key1 = 0xcb;
          break;
        case 80:
          key1 = 0x4b;
          break;
        case 81:
          key1 = 0x9d;
          break;
        case 82:
          key1 = 0x66;
          break;
        case 83:
          key1 = 0xcc;
          break;
        case 84:
          key1 = 0x10;
          break;
        case 85:
          key1 = 0x47;
          break;
        case 86:
          key1 = 0xf7;
          break;
        case 87:
          key1 = 0xc0;
          break;
        case 88:
          key1 = 0x2a;
          break;
        case 89:
          key1 = 0xeb;
          break;
        case 90:
          key1 = 0xd5;
          break;
        case 91:
          key1 = 0x96;
          break;
        case 92:
          key1 = 0xa7;
          break;
        case 93:
          key1 = 0xa5;
          break;
        case 94:
          key1 = 0xc5;
          break;
        case 95:
          key1 = 0xa8;
          break;
        case 96:
          key1 = 0x78;
          break;
        case 97:
          key1 = 0xbe;
          break;
        case 98:
          key1 = 0xb6;
          break;
        case 99:
          key1 = 0xd1;
          break;
        case 100:
          key1 = 0xb3;
          break;
        case 101:
          key1 = 0xcd;
          break;
        case 102:
          key1 = 0xaa;
          break;
        case 103:
          key1 = 0x1;
          break;
        case 104:
          key1 = 0x65;
          break;
        case 105:
          key1 = 0xf0;
          break;
        case 106:
          key1 = 0x17;
          break;
        case 107:
          key1 = 0x53;
          break;
        case 108:
          key1 = 0xbb;
          break;
        case 109:
          key1 = 0xa4;
          break;
        case 110:
          key1 = 0xc3;
          break;
        case 111:
          key1 = 0xf6;
          break;
        case 112:
          key1 = 0x7c;
          break;
        case 113:
          key1 = 0x2b;
          break;
        case 114:
          key1 = 0x55;
          break;
        case 115:
          key1 = 0xf9;
          break;
        case 116:
          key1 = 0x4d;
          break;
        case 117:
          key1 = 0xda;
          break;
        case 118:
          key1 = 0x18;
          break;
        case 119:
          key1 = 0xce;
          break;
        case 120:
          key1 = 0x0;
          break;
        case 121:
          key1 = 0x97;
          break;
        case 122:
          key1 = 0x59;
          break;
        case 123:
          key1 = 0x4e;
          break;
        case 124:
          key1 = 0x5e;
          break;
        case 125:
          key1 = 0x80;
          break;
        case 126:
          key1 = 0x8e;
          break;
        case 127:
          key1 = 0xbd;
          break;
        case 128:
          key1 = 0xfb;
          break;
        case 129:
          key1 = 0x50;
          break;
        case 130:
          key1 = 0xb9;
          break;
        case 131:
          key1 = 0x74;
          break;
        case 132:
          key1 = 0xbc;
          break;
        case 133:
          key1 = 0x2f;
          break;
        case 134:
          key1 = 0x7b;
          break;
        case 135:
          key1 = 0x3f;
          break;
        case 136:
          key1 = 0xee;
          break;
        case 137:
          key1 = 0x28;
          break;
        case 138:
          key1 = 0x83;
          break;
        case 139:
          key1 = 0x37;
          break;
        case 140:
          key1 = 0x6f;
          break;
        case 141:
          key1 = 0xe5;
          break;
        case 142:
          key1 = 0xc4;
          break;
        case 143:
          key1 = 0x8a;
          break;
        case 144:
          key1 = 0xdb;
          break;
        case 145:
          key1 = 0x9b;
          break;
        case 146:
          key1 = 0x24;
          break;
        case 147:
          key1 = 0xed;
          break;
        case 148:
          key1 = 0xd7;
          break;
        case 149:
          key1 = 0x54;
          break;
        case 150:
          key1 = 0xd2;
          break;
        case 151:
          key1 = 0x84;
          break;
        case 152:
          key1 = 0x95;
          break;
        case 153:
          key1 = 0x89;
          break;
        case 154:
          key1 = 0x63;
          break;
        case 155:
          key1 = 0x57;
          break;
        case 156:
          key1 = 0x81;
          break;
        case 157:
          key1 = 0xaf;
          break;
        case 158:
          key1 = 0x19;
          break;
        case 159:
          key1 = 0x73;
          break;
        case 160:
          key1 = 0xde;
          break;
        case 161:
          key1 = 0xea;
          break;
        case 162:
          key1 = 0x94;
          break;
        case 163:
          key1 = 0xec;
          break;
        case 164:
          key1 = 0x64;
          break;
        case 165:
          key1 = 0x88;
          break;
        case 166:
          key1 = 0x85;
          break;
        case 167:
          key1 = 0x48;
          break;
        case 168:
          key1 = 0x5a;
          break;
        case 169:
          key1 = 0x21;
          break;
        case 170:
          key1 = 0x8c;
          break;
        case 171:
          key1 = 0x5f;
          break;
        case 172:
          key1 = 0x62;
          break;
        case 173:
          key1 = 0x6c;
          break;
        case 174:
          key1 = 0x2;
          break;
        case 175:
          key1 = 0x6e;
          break;
        case 176:
          key1 = 0x2e;
          break;
        case 177:
          key1 = 0x3b;
          break;
        case 178:
          key1 = 0x4a;
          break;
        case 179:
          key1 = 0x39;
          break;
        case 180:
          key1 = 0x6;
          break;
        case 181:
          key1 = 0x8d;
          break;
        case 182:
          key1 = 0x70;
          break;
        case 183:
          key1 = 0x29;
          break;
        case 184:
          key1 = 0x9c;
          break;
        case 185:
          key1 = 0xf;
          break;
        case 186:
          key1 = 0xe4;
          break;
        case 187:
          key1 = 0x44;
          break;
        case 188:
          key1 = 0x8f;
          break;
        case 189:
          key1 = 0x1b;
          break;
        case 190:
          key1 = 0x14;
          break;
        case 191:
          key1 = 0x79;
          break;
        case 192:
          key1 = 0x98;
          break;
        case 193:
          key1 = 0x51;
          break;
        case 194:
          key1 = 0x67;
          break;
        case 195:
          key1 = 0xf1;
          break;
        case 196:
          key1 = 0xa9;
          break;
        case 197:
          key1 = 0x31;
          break;
        case 198:
          key1 = 0x82;
          break;
        case 199:
          key1 = 0x16;
          break;
        case 200:
          key1 = 0xd8;
          break;
        case 201:
          key1 = 0xb1;
          break;
        case 202:
          key1 = 0x90;
          break;
        case 203:
          key1 = 0xe7;
          break;
        case 204:
          key1 = 0x61;
          break;
        case 205:
          key1 = 0x5c;
          break;
        case 206:
          key1 = 0x76;
          break;
        case 207:
          key1 = 0xc2;
          break;
        case 208:
          key1 = 0x1f;
          break;
        case 209:
          key1 = 0x7d;
          break;
        case 210:
          key1 = 0xd0;
          break;
        case 211:
          key1 = 0xff;
          break;
        case 212:
          key1 = 0x6d;
          break;
        case 213:
          key1 = 0xdf;
          break;
        case 214:
          key1 = 0xab;
          break;
        case 215:
          key1 = 0x3;
          break;
        case 216:
          key1 = 0x3c;
          break;
        case 217:
          key1 = 0x45;
          break;
        case 218:
          key1 = 0x71;
          break;
        case 219:
          key1 = 0xa0;
          break;
        case 220:
          key1 = 0xe8;
          break;
        case 221:
          key1 = 0xad;
          break;
        case 222:
          key1 = 0x7a;
          break;
        case 223:
          key1 = 0xd6;
          break;
        case 224:
          key1 = 0x56;
          break;
        case 225:
          key1 = 0x3a;
          break;
        case 226:
          key1 = 0x77;
          break;
        case 227:
          key1 = 0x7f;
          break;
        case 228:
          key1 = 0xc7;
          break;
        case 229:
          key1 = 0x4;
          break;
        case 230:
          key1 = 0x49;
          break;
        case 231:
          key1 = 0x46;
          break;
        case 232:
          key1 = 0xa;
          break;
        case 233:
          key1 = 0xc9;
          break;
        case 234:
          key1 = 0x1e;
          break;
        case 235:
          key1 = 0xf2;
          break;
        case 236:
          key1 = 0xf5;
          break;
        case 237:
          key1 = 0x8b;
          break;
        case 238:
          key1 = 0x86;
          break;
        case 239:
          key1 = 0x43;
          break;
        case 240:
          key1 = 0x33;
          break;
        case 241:
          key1 = 0x69;
          break;
        case 242:
          key1 = 0x8;
          break;
        case 243:
          key1 = 0xf4;
          break;
        case 244:
          key1 = 0x12;
          break;
        case 245:
          key1 = 0x91;
          break;
        case 246:
          key1 = 0xe3;
          break;
        case 247:
          key1 = 0x2c;
          break;
        case 248:
          key1 = 0x99;
          break;
        case 249:
          key1 = 0xe6;
          break;
        case 250:
          key1 = 0x1a;
          break;
        case 251:
          key1 = 0x60;
          break;
        case 252:
          key1 = 0x6b;
          break;
        case 253:
          key1 = 0xfa;
          break;
        case 254:
          key1 = 0xf3;
          break;
        default:
          key1 = 0xac;
          break;
      }

      int seed = idx2 ^ keyBase;
      int value = (seed & 0xff) - key1;
      if (value < 0) {
        value += 256;
      }
      int key2 = ((seed & 0xffff) >>> 8) - key1;
      if (key2 < 0) {
        key2 += 256;
      }
      // Even and odd positions use separate rolling keys fed by the decoded character.
      for (int i = 0; i < array.length; i++) {
        if (i % 2 == 0) {
          array[i] = (char) (array[i] ^ value);
          value = ((value >>> 3 | value << 5) ^ array[i]) & 0xff;
        } else {
          array[i] = (char) (array[i] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ array[i]) & 0xff;
        }
      }

      values[index] = new String(array).intern();
    }
    return values[index];
  }
}
