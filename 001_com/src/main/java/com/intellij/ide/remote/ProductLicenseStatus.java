/*
 * Builds an access exception for license-server responses that also carries a product code, and
 * sends nearly every field read and method call through MemberLookup, which resolves a member from
 * a numeric id plus a caller-supplied key. fromResponse reflectively calls a static method whose
 * arguments match describeResponse, and returns a ProductLicenseStatus when that yields a product
 * code. Otherwise it returns a plain AccessException. Each call passes its key down, XORed with a
 * fixed constant, so every callee gets its own key. String constants sit in a table filled by the
 * static initializer and are decoded on first use into a cache by decryptString. Throwables raised
 * by reflection are unwrapped and rethrown unchecked through rethrow.
 */
package com.intellij.ide.remote;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An AccessException that also keeps the product code of a license response. Instances are built
 * by fromResponse only when a product code could be derived.
 */
public final class ProductLicenseStatus extends AccessException {
  /**
   * Set once by the constructor. getProductCode reads it back reflectively by member id, not
   * directly.
   */
  @NotNull
  private final String productCode;

  public ProductLicenseStatus(@NlsContexts.DetailedDescription @NotNull String reason,
                              long key,
                              @NlsContexts.DetailedDescription @Nullable final String description,
                              @NotNull String productCode) {
    // The parent constructor gets its own key, derived from the caller's key by XOR with a
    // constant. reason and description are passed through unchanged.
    super(reason, description, key ^ 0x448bbdb2827eL);

    this.productCode = productCode;
  }

  // Members are resolved by id at runtime through MemberLookup.
  @NotNull
  public String getProductCode(long key) {
    try {
      // Every failure is handed to rethrow unchanged, so callers see the original exception
      // without a checked declaration. That includes a failed lookup, a failed access, or a
      // ClassCastException from the cast.
      return (String)MemberLookup.findField(-8288262006900628887L, key).get(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // The three parameters carry the high, middle and low parts of a 64-bit key.
  @NlsContexts.DetailedDescription
  @Nullable
  public String getMessage(char keyHigh, int keyMiddle, char keyLow) {
    try {
      // Rebuilds one 64-bit key from three parts. keyHigh fills bits 48-63. keyMiddle's 32 bits
      // land in bits 16-47: the left shift drops the sign extension and the unsigned right shift
      // places them. keyLow fills bits 0-15. For example, 0x0001, 0x00020003 and 0x0004 give
      // 0x0001000200030004.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long targetKey = key ^ 0x59ebaa873dfL;
      // Splits targetKey back into the same three-part layout: the top 16 bits as a char, bits
      // 16-47 as an int, and the low 16 bits as a char. The invoked method therefore takes a key
      // in the same form as this one.
      Object[] args = MemberLookup.packArguments((char)(int)(targetKey >>> 48), (int)(targetKey << 16 >>> 32),
                                                 (char)(int)(targetKey << 48 >>> 48));
      // The method is resolved with the reassembled key, while the XORed targetKey is only passed
      // as its argument.
      Method method = MemberLookup.findMethod(568879798661053410L, key);
      try {
        return (String)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so the invoked method's own exception reaches the outer
        // catch and is rethrown as is.
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns a ProductLicenseStatus when the reflective lookup yields a non-null product code, and
   * a plain AccessException otherwise. Three sub-keys are derived up front: one for the lookup
   * call, one for each possible constructor.
   */
  @NotNull
  public static AccessException fromResponse(@NlsContexts.DetailedDescription @NotNull String reason,
                                             long key,
                                             @NotNull AbstractResponse response) {
    try {
      long describeKey = key ^ 0x7429ad15ef42L;
      long statusKey = key ^ 0x785bea27cda2L;
      long exceptionKey = key ^ 0x3cd057954fdcL;

      // A null, empty or whitespace-only server message becomes a null description. Any other
      // message is kept verbatim.
      String description = StringUtil.isEmptyOrSpaces(response.getMessage()) ? null : response.getMessage();

      Object[] args = MemberLookup.packArguments(describeKey, response);
      Method method = MemberLookup.findMethod(992419233528171142L, key);
      String productCode;
      try {
        // The target is invoked with a null receiver, so it must be a static method taking the
        // derived key and the response.
        productCode = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (productCode != null) {
        return new ProductLicenseStatus(reason, statusKey, description, productCode);
      }
      // Covers every response for which no product code was found, including response types
      // describeResponse does not handle.
      return new AccessException(reason, description, exceptionKey);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Maps a response to a product code string or null. A trial response gives the name of its
   * rejection reason. A license response gives a decoded constant, but only when its verification
   * passes. Any other response type gives null.
   */
  @Nullable
  private static String describeResponse(long key, @NotNull AbstractResponse response) {
    try {
      long verifyKey = key ^ 0x2051ad23e3a8L;

      if (response instanceof ObtainTrialResponse) {
        ObtainTrialResponse trialResponse = (ObtainTrialResponse)response;
        Object[] args = MemberLookup.emptyArguments();
        // Resolves, by id, a no-argument instance method that returns the trial rejection reason.
        Method method = MemberLookup.findMethod(-2118852250600073726L, key);
        final TrialRejectedReason reason;
        try {
          reason = (TrialRejectedReason)method.invoke(trialResponse, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A trial with no rejection reason yields null, which makes fromResponse fall back to a
        // plain AccessException.
        return reason == null ? null : reason.name();
      }

      if (!(response instanceof ObtainLicenseResponse)) {
        return null;
      }

      // The verification call gets its own derived key and the response. Its argument shape
      // matches verifyLicense.
      Object[] args = MemberLookup.packArguments(verifyKey, (ObtainLicenseResponse)response);
      Method method = MemberLookup.findMethod(-2118893658958440668L, key);
      boolean valid;
      try {
        // The result is unboxed, so a null return would throw a NullPointerException, which the
        // outer catch rethrows.
        valid = (Boolean)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!valid) {
        return null;
      }
      else return decryptString(1413721020 + 31197, -1413721020 - 25450, (int)key);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs three reflective calls in order, each using the previous result. A static factory takes a
   * decoded constant. Its result verifies the response message. A no-argument call on that
   * verification object gives the Boolean outcome.
   */
  private static boolean verifyLicense(long key, ObtainLicenseResponse response) {
    try {
      try {
        Object[] args = MemberLookup.packArguments(decryptString(-110623080 - 16488, -110623080 - 21412, (int)key));
        Method method = MemberLookup.findMethod(85402299714963851L, key);
        Object instance;
        try {
          instance = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The raw server message is checked here, not the whitespace-filtered description built in
        // fromResponse.
        Object[] messageArgs = MemberLookup.packArguments(response.getMessage());
        Method verifyMethod = MemberLookup.findMethod(546551815112025859L, key);
        Object verification;
        try {
          verification = verifyMethod.invoke(instance, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] noArgs = MemberLookup.emptyArguments();
        Method resultMethod = MemberLookup.findMethod(546701413870520757L, key);
        try {
          return (Boolean)resultMethod.invoke(verification, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger)MemberLookup.findField(314127075094640800L, key).get(null)).error(e);
        // Any failure in the three calls, including an unboxing NullPointerException, is logged
        // through the Logger held in a static field and counted as "not valid". Only a failure
        // while logging reaches the outer rethrow.
        return false;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Encoded constants, one per index, filled once by the static initializer.
   */
  private static final String[] encryptedStrings;
  /**
   * Decoded values, filled in lazily at the same index as encryptedStrings.
   */
  private static final String[] decryptedCache;

  // Decodes one of the encrypted string constants and caches the result.
  private static String decryptString(int indexPart, int seedPart, int key) {
    // Only the low 16 bits survive the mask, so index is between 0 and 65535. The caller's parts
    // must land inside the 13-entry table, or the array access throws.
    int index = (indexPart ^ key ^ 0xffffc391) & 0xffff;
    // Lazy decoding without locking: two threads may both decode the same entry, and each stores
    // an equal interned string.
    if (decryptedCache[index] == null) {
      char[] cs = encryptedStrings[index].toCharArray();
      int mapped;
      // The low byte of the still-encoded first character selects a base value from a fixed table.
      // Bytes 0 to 254 have their own case and 255 falls to default.
      switch (cs[0] & 0xff) {
        case 0 -> mapped = 188;
        case 1 -> mapped = 221;
        case 2 -> mapped = 244;
        case 3 -> mapped = 210;
        case 4 -> mapped = 20;
        case 5 -> mapped = 227;
        case 6 -> mapped = 148;
        case 7 -> mapped = 72;
        case 8 -> mapped = 200;
        case 9 -> mapped = 76;
        case 10 -> mapped = 199;
        case 11 -> mapped = 252;
        case 12 -> mapped = 167;
        case 13 -> mapped = 211;
        case 14 -> mapped = 185;
        case 15 -> mapped = 217;
        case 16 -> mapped = 155;
        case 17 -> mapped = 145;
        case 18 -> mapped = 28;
        case 19 -> mapped = 56;
        case 20 -> mapped = 178;
        case 21 -> mapped = 165;
        case 22 -> mapped = 11;
        case 23 -> mapped = 85;
        case 24 -> mapped = 92;
        case 25 -> mapped = 47;
        case 26 -> mapped = 38;
        case 27 -> mapped = 10;
        case 28 -> mapped = 127;
        case 29 -> mapped = 237;
        case 30 -> mapped = 33;
        case 31 -> mapped = 129;
        case 32 -> mapped = 241;
        case 33 -> mapped = 88;
        case 34 -> mapped = 140;
        case 35 -> mapped = 19;
        case 36 -> mapped = 246;
        case 37 -> mapped = 81;
        case 38 -> mapped = 152;
        case 39 -> mapped = 179;
        case 40 -> mapped = 181;
        case 41 -> mapped = 245;
        case 42 -> mapped = 32;
        case 43 -> mapped = 29;
        case 44 -> mapped = 253;
        case 45 -> mapped = 254;
        case 46 -> mapped = 64;
        case 47 -> mapped = 198;
        case 48 -> mapped = 77;
        case 49 -> mapped = 96;
        case 50 -> mapped = 195;
        case 51 -> mapped = 26;
        case 52 -> mapped = 49;
        case 53 -> mapped = 89;
        case 54 -> mapped = 171;
        case 55 -> mapped = 236;
        case 56 -> mapped = 228;
        case 57 -> mapped = 40;
        case 58 -> mapped = 109;
        case 59 -> mapped = 154;
        case 60 -> mapped = 219;
        case 61 -> mapped = 166;
        case 62 -> mapped = 115;
        case 63 -> mapped = 113;
        case 64 -> mapped = 118;
        case 65 -> mapped = 215;
        case 66 -> mapped = 105;
        case 67 -> mapped = 78;
        case 68 -> mapped = 41;
        case 69 -> mapped = 231;
        case 70 -> mapped = 21;
        case 71 -> mapped = 4;
        case 72 -> mapped = 8;
        case 73 -> mapped = 14;
        case 74 -> mapped = 157;
        case 75 -> mapped = 163;
        case 76 -> mapped = 220;
        case 77 -> mapped = 34;
        case 78 -> mapped = 136;
        case 79 -> mapped = 111;
        case 80 -> mapped = 61;
        case 81 -> mapped = 53;
        case 82 -> mapped = 139;
        case 83 -> mapped = 68;
        case 84 -> mapped = 48;
        case 85 -> mapped = 108;
        case 86 -> mapped = 213;
        case 87 -> mapped = 36;
        case 88 -> mapped = 73;
        case 89 -> mapped = 214;
        case 90 -> mapped = 135;
        case 91 -> mapped = 230;
        case 92 -> mapped = 177;
        case 93 -> mapped = 90;
        case 94 -> mapped = 57;
        case 95 -> mapped = 67;
        case 96 -> mapped = 112;
        case 97 -> mapped = 169;
        case 98 -> mapped = 95;
        case 99 -> mapped = 197;
        case 100 -> mapped = 83;
        case 101 -> mapped = 146;
        case 102 -> mapped = 9;
        case 103 -> mapped = 43;
        case 104 -> mapped = 194;
        case 105 -> mapped = 144;
        case 106 -> mapped = 117;
        case 107 -> mapped = 25;
        case 108 -> mapped = 27;
        case 109 -> mapped = 218;
        case 110 -> mapped = 203;
        case 111 -> mapped = 175;
        case 112 -> mapped = 141;
        case 113 -> mapped = 99;
        case 114 -> mapped = 59;
        case 115 -> mapped = 174;
        case 116 -> mapped = 243;
        case 117 -> mapped = 114;
        case 118 -> mapped = 16;
        case 119 -> mapped = 79;
        case 120 -> mapped = 5;
        case 121 -> mapped = 180;
        case 122 -> mapped = 183;
        case 123 -> mapped = 51;
        case 124 -> mapped = 216;
        case 125 -> mapped = 222;
        case 126 -> mapped = 173;
        case 127 -> mapped = 110;
        case 128 -> mapped = 116;
        case 129 -> mapped = 187;
        case 130 -> mapped = 39;
        case 131 -> mapped = 126;
        case 132 -> mapped = 201;
        case 133 -> mapped = 122;
        case 134 -> mapped = 44;
        case 135 -> mapped = 226;
        case 136 -> mapped = 170;
        case 137 -> mapped = 52;
        case 138 -> mapped = 192;
        case 139 -> mapped = 54;
        case 140 -> mapped = 22;
        case 141 -> mapped = 225;
        case 142 -> mapped = 55;
        case 143 -> mapped = 238;
        case 144 -> mapped = 224;
        case 145 -> mapped = 91;
        case 146 -> mapped = 176;
        case 147 -> mapped = 235;
        case 148 -> mapped = 37;
        case 149 -> mapped = 250;
        case 150 -> mapped = 71;
        case 151 -> mapped = 193;
        case 152 -> mapped = 182;
        case 153 -> mapped = 102;
        case 154 -> mapped = 23;
        case 155 -> mapped = 162;
        case 156 -> mapped = 50;
        case 157 -> mapped = 239;
        case 158 -> mapped = 3;
        case 159 -> mapped = 100;
        case 160 -> mapped = 229;
        case 161 -> mapped = 248;
        case 162 -> mapped = 98;
        case 163 -> mapped = 251;
        case 164 -> mapped = 240;
        case 165 -> mapped = 168;
        case 166 -> mapped = 35;
        case 167 -> mapped = 202;
        case 168 -> mapped = 82;
        case 169 -> mapped = 137;
        case 170 -> mapped = 205;
        case 171 -> mapped = 212;
        case 172 -> mapped = 172;
        case 173 -> mapped = 232;
        case 174 -> mapped = 30;
        case 175 -> mapped = 94;
        case 176 -> mapped = 18;
        case 177 -> mapped = 186;
        case 178 -> mapped = 2;
        case 179 -> mapped = 189;
        case 180 -> mapped = 66;
        case 181 -> mapped = 70;
        case 182 -> mapped = 160;
        case 183 -> mapped = 58;
        case 184 -> mapped = 196;
        case 185 -> mapped = 159;
        case 186 -> mapped = 128;
        case 187 -> mapped = 104;
        case 188 -> mapped = 142;
        case 189 -> mapped = 103;
        case 190 -> mapped = 63;
        case 191 -> mapped = 158;
        case 192 -> mapped = 75;
        case 193 -> mapped = 130;
        case 194 -> mapped = 233;
        case 195 -> mapped = 125;
        case 196 -> mapped = 147;
        case 197 -> mapped = 249;
        case 198 -> mapped = 69;
        case 199 -> mapped = 0;
        case 200 -> mapped = 15;
        case 201 -> mapped = 42;
        case 202 -> mapped = 93;
        case 203 -> mapped = 208;
        case 204 -> mapped = 80;
        case 205 -> mapped = 60;
        case 206 -> mapped = 156;
        case 207 -> mapped = 17;
        case 208 -> mapped = 1;
        case 209 -> mapped = 65;
        case 210 -> mapped = 123;
        case 211 -> mapped = 151;
        case 212 -> mapped = 223;
        case 213 -> mapped = 209;
        case 214 -> mapped = 153;
        case 215 -> mapped = 131;
        case 216 -> mapped = 134;
        case 217 -> mapped = 132;
        case 218 -> mapped = 207;
        case 219 -> mapped = 242;
        case 220 -> mapped = 119;
        case 221 -> mapped = 121;
        case 222 -> mapped = 84;
        case 223 -> mapped = 164;
        case 224 -> mapped = 7;
        case 225 -> mapped = 24;
        case 226 -> mapped = 149;
        case 227 -> mapped = 13;
        case 228 -> mapped = 12;
        case 229 -> mapped = 150;
        case 230 -> mapped = 45;
        case 231 -> mapped = 74;
        case 232 -> mapped = 204;
        case 233 -> mapped = 247;
        case 234 -> mapped = 206;
        case 235 -> mapped = 87;
        case 236 -> mapped = 31;
        case 237 -> mapped = 106;
        case 238 -> mapped = 97;
        case 239 -> mapped = 6;
        case 240 -> mapped = 46;
        case 241 -> mapped = 190;
        case 242 -> mapped = 101;
        case 243 -> mapped = 234;
        case 244 -> mapped = 133;
        case 245 -> mapped = 86;
        case 246 -> mapped = 120;
        case 247 -> mapped = 255;
        case 248 -> mapped = 184;
        case 249 -> mapped = 62;
        case 250 -> mapped = 124;
        case 251 -> mapped = 107;
        case 252 -> mapped = 161;
        case 253 -> mapped = 191;
        case 254 -> mapped = 143;
        default -> mapped = 138;
      }
      int base = mapped;
      int evenKey;
      // evenKey is the low byte of seedPart ^ key minus base, wrapped into 0..255. For example, a
      // low byte of 10 and a base of 200 give -190, which becomes 66.
      if ((evenKey = ((seedPart ^ key) & 0xff) - base) < 0)
        evenKey += 256;
      int oddKey;
      // oddKey is built the same way from the second-lowest byte of seedPart ^ key.
      if ((oddKey = (((seedPart ^ key) & 0xffff) >>> 8) - base) < 0)
        oddKey += 256;
      // Even positions use evenKey and odd positions use oddKey. After each character, its key is
      // rotated right by 3 within 8 bits (1 becomes 32, 0x80 becomes 0x10) and XORed with the
      // decoded character. Each key thus depends on earlier output, so the characters must be
      // decoded in order.
      for (int charIndex = 0; charIndex < cs.length; charIndex++) {
        if (charIndex % 2 == 0) {
          cs[charIndex] ^= (char) evenKey;
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cs[charIndex]) & 0xff;
        }
        else {
          cs[charIndex] ^= (char) oddKey;
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cs[charIndex]) & 0xff;
        }
      }
      // Interning makes every caller receive the same String instance for an entry.
      decryptedCache[index] = new String(cs).intern();
    }
    return decryptedCache[index];
  }

  /**
   * Generic trick for throwing any Throwable without declaring it. At each call site T is inferred
   * as RuntimeException, and the erased cast leaves the original throwable untouched. The declared
   * return type lets callers write "throw rethrow(t)" so the compiler sees that path end; the
   * method itself never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    // Splits each source block into length-prefixed segments. The first segment's length comes
    // from partLength. After each segment, the character that follows gives the next segment's
    // length.
    String[] strings = new String[13];
    int stringIndex = 0;
    String source = "";
    int sourceLength = source.length();
    char partLength = '\036';
    // Starts at -1 because position is incremented before every read. That increment also steps
    // over the length character read after the previous segment.
    int position = -1;
    int seed = 48;
    boolean secondPart = false;
    while (true) {
      position++;
      char[] cs = source.substring(position, position + partLength).toCharArray();
      int charIndex = 0;
      do {
        char mask;
        // The mask cycles through seven values by position within the segment. It is combined with
        // the block's seed.
        switch (charIndex % 7) {
          case 0 -> mask = '\025';
          case 1 -> mask = '\b';
          case 2 -> mask = 'l';
          case 3 -> mask = '\t';
          case 4 -> mask = 't';
          case 5 -> mask = '<';
          default -> mask = '|';
        }
        cs[charIndex] = (char) (cs[charIndex] ^ (char) (seed ^ mask));
        charIndex++;
      }
      while (charIndex < cs.length);
      // Each segment fills the next slot. Both blocks together must hold no more than the 13 slots
      // allocated above.
      strings[stringIndex++] = new String(cs).intern();
      position += partLength;
      if (position < sourceLength) {
        partLength = source.charAt(position);
        continue;
      }
      // Ends after the second block, so exactly two blocks are ever read.
      if (secondPart) {
        break;
      }
      // The remaining strings come from a second block with another seed.
      secondPart = true;
      source = "";
      sourceLength = source.length();
      partLength = '\021';
      position = -1;
      seed = 125;
    }
    encryptedStrings = strings;
    // Same size as the encoded table, so an index valid in one is valid in the other.
    decryptedCache = new String[13];
  }
}
