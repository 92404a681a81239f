package com.intellij.ide.a.i.dispatch;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.Callback;
import com.intellij.ide.licensing.CipherTable;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.licensing.client.ClientState;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class TrialLicenseChecker extends ModelBridge implements LicenseCheck {
  TrialLicenseChecker(@NotNull CipherTable cipherTable, @NotNull ActionInfo action, @NotNull ClientContext context, long key) throws IllegalAccessException {
    super(cipherTable, action, (char)(int)((key ^ 0x2ac1f21fd64cL) >>> 48), context, (CardHost)MemberLookup.field(3668535758759193890L, key).get(null), (int)((key ^ 0x2ac1f21fd64cL) << 16 >>> 32), (char)(int)((key ^ 0x2ac1f21fd64cL) << 48 >>> 48));
    if (cipherTable == null) {
      fail(0);
    }
    if (action == null) {
      fail(1);
    }
    if (context == null) {
      fail(2);
    }
    long resultKey = key ^ 0x601027aa881fL;
    char resultKeyHigh = (char)(resultKey >>> 48);
    int resultKeyMid = (int)(resultKey << 16 >>> 32);
    char resultKeyLow = (char)(resultKey << 48 >>> 48);
    long applyKey = key ^ 0x4e517336ac1bL;
    try {
      Object sess = MemberLookup.field(3697721769045334185L, key).get(null);
      Object[] args = MemberLookup.args(resultKeyHigh, resultKeyMid, action, context, resultKeyLow);
      Method method = MemberLookup.method(3765612943547425306L, key);
      Object result;
      try {
        result = method.invoke(null, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      args = MemberLookup.args(sess, applyKey, result);
      method = MemberLookup.method(3534919674275557960L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static LicenseResult create(@NotNull char keyHigh, @NotNull int keyMid, @NotNull ActionInfo actionInfo, @NotNull ClientContext clientContext, char keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long stateKey = key ^ 0x44e544cca1b0L;
      long callbackKey = key ^ 0x36f8c46d8f4eL;
      char callbackKeyHigh = (char)(callbackKey >>> 48);
      int callbackKeyMid = (int)(callbackKey << 16 >>> 32);
      char callbackKeyLow = (char)(callbackKey << 48 >>> 48);
      long checkKey = key ^ 0x535812f6c684L;
      char checkKeyHigh = (char)(checkKey >>> 48);
      int checkKeyMid = (int)(checkKey << 16 >>> 32);
      char checkKeyLow = (char)(checkKey << 48 >>> 48);
      long modelKey = key ^ 0x6556842a083dL;
      char modelKeyHigh = (char)(modelKey >>> 48);
      int modelKeyMid = (int)(modelKey << 16 >>> 32);
      char modelKeyLow = (char)(modelKey << 48 >>> 48);
      long expiredKey = key ^ 0xff1ab6b4696L;
      long dateKey = key ^ 0x7bd86fa0861L;
      String[] keys = Keys.load();
      try {
        if (actionInfo == null) {
          Object[] failArgs = MemberLookup.args(3);
          Method method = MemberLookup.method(-4873676397751822699L, key);
          try {
            method.invoke(null, failArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw wrap(illegalArgumentException);
      }
      if (keyHigh >= '\u0000' && keys == null && clientContext == null) {
        Object[] failArgs = MemberLookup.args(4);
        Method method = MemberLookup.method(-4873676397751822699L, key);
        try {
          method.invoke(null, failArgs);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object[] args = keys;
      if (keyMid >= 0) {
        if (args == null) {
          Object[] stateArgs = MemberLookup.args(stateKey);
          Method method = MemberLookup.method(-4973861435499586888L, key);
          ClientState clientState = null;
          try {
            clientState = (ClientState)method.invoke(clientContext, stateArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          if (clientState == (ClientState)MemberLookup.field(-5069103933651500267L, key).get(null)) {
            return new LicenseExpired();
          }
        }
        args = MemberLookup.args(callbackKeyHigh, callbackKeyMid, actionInfo, callbackKeyLow);
      }
      Method method = MemberLookup.method(-5045057309234719326L, key);
      Callback callback = null;
      try {
        callback = (Callback)method.invoke(clientContext, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      args = keys;
      if (keyMid >= 0) {
        if (args == null && callback == null) {
          return new LicenseValid();
        }
        if (args == null) {
          Object[] checkArgs = MemberLookup.args(checkKeyHigh, checkKeyMid, checkKeyLow);
          method = MemberLookup.method(-5069233079761041705L, key);
          boolean enabled = false;
          try {
            enabled = (Boolean)method.invoke(callback, checkArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          if (!enabled) {
            return new LicenseValid();
          }
        }
        args = MemberLookup.args(modelKeyHigh, modelKeyMid, modelKeyLow);
      }
      method = MemberLookup.method(-5044604725859646472L, key);
      ButtonModel buttonModel = null;
      try {
        buttonModel = (ButtonModel)method.invoke(callback, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      args = keys;
      if (keyMid >= 0 && args == null && buttonModel == null) {
        return new LicenseExpired();
      }
      if (keyLow >= '\u0000') {
        if (args == null) {
          Object[] expiredArgs = MemberLookup.args(expiredKey);
          method = MemberLookup.method(-5048322410785093797L, key);
          boolean expired = false;
          try {
            expired = (Boolean)method.invoke(buttonModel, expiredArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          if (expired) {
            return new LicenseExpired();
          }
        }
        args = MemberLookup.args(dateKey);
      }
      method = MemberLookup.method(-5108196024614351420L, key);
      Date date = null;
      try {
        date = (Date)method.invoke(buttonModel, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      args = keys;
      if (keyLow >= '\u0000') {
        if (args == null && date == null) {
          return new LicenseExpired();
        }
        args = MemberLookup.noArgs();
      }
      method = MemberLookup.method(-4959261227144615418L, key);
      Instant instant = null;
      try {
        instant = (Instant)method.invoke(date, args);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Instant expiry = instant.plus(1L, ChronoUnit.DAYS);
      Instant now = Instant.now();
      int days = now.isAfter(expiry) ? 1 : 0;
      if (keys == null) {
        if (days != 0) {
          return new LicenseExpired();
        }
        days = (int)ChronoUnit.DAYS.between(now, expiry);
      }
      return new LicenseRemaining(days + 1);
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Throws the IllegalArgumentException for a null argument at the given parameter index.
  private static void fail(int parameterIndex) {
    long key = 124643367332045L;
    String[] keys = Keys.load();
    String format = decodeString(-878562210 - 8535, -878562210 - 11678, (int)key);
    Object[] formatArgs = new Object[3];
    if (keys == null) {
      switch (parameterIndex) {
        case 1:
        case 3: {
          formatArgs[0] = decodeString(-878562210 - 8537, 878562210 - 8460, (int)key);
          break;
        }
        case 2:
        case 4: {
          formatArgs[0] = decodeString(-878562210 - 8538, -878562210 - 11391, (int)key);
          break;
        }
        default: {
          formatArgs[0] = decodeString(-878562210 - 8536, -878562210 - -14720, (int)key);
        }
      }
    }
    formatArgs[1] = decodeString(-878562210 - 8539, -878562210 - -79, (int)key);
    if (keys == null) {
      switch (parameterIndex) {
        case 3:
        case 4: {
          formatArgs[2] = decodeString(-878562210 - 8541, 878562210 - 1803, (int)key);
          break;
        }
        default: {
          formatArgs[2] = decodeString(-878562210 - 8540, -878562210 - -5144, (int)key);
        }
      }
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  // Returns the exception unchanged.
  private static IllegalArgumentException wrap(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  private static final String[] strings;
  private static final String[] decoded;

  // Unpacks the masked string table read by decodeString.
  static {
    String[] table = new String[7];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = '>';
    int offset = -1;
    int chunkKey = 112;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0: {
            mask = 96;
            break;
          }
          case 1: {
            mask = 101;
            break;
          }
          case 2: {
            mask = 2;
            break;
          }
          case 3: {
            mask = 52;
            break;
          }
          case 4: {
            mask = 40;
            break;
          }
          case 5: {
            mask = 82;
            break;
          }
          default: {
            mask = 15;
          }
        }
        chars[pos] = (char)(chars[pos] ^ (chunkKey ^ mask));
        pos++;
      } while (pos < chars.length);
      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u0006';
      offset = -1;
      chunkKey = 19;
      lastBlob = true;
    }
    strings = table;
    decoded = new String[7];
  }

  private static String decodeString(int id, int salt, int key) {
    int index = (id ^ key ^ 0x3bca) & 65535;
    if (decoded[index] == null) {
      int seed;
      char[] chars = strings[index].toCharArray();
      switch (chars[0] & 255) {
        case 0: {
          seed = 203;
          break;
        }
        case 1: {
          seed = 158;
          break;
        }
        case 2: {
          seed = 233;
          break;
        }
        case 3: {
          seed = 54;
          break;
        }
        case 4: {
          seed = 237;
          break;
        }
        case 5: {
          seed = 193;
          break;
        }
        case 6: {
          seed = 91;
          break;
        }
        case 7: {
          seed = 155;
          break;
        }
        case 8: {
          seed = 124;
          break;
        }
        case 9: {
          seed = 243;
          break;
        }
        case 10: {
          seed = 184;
          break;
        }
        case 11: {
          seed = 223;
          break;
        }
        case 12: {
          seed = 65;
          break;
        }
        case 13: {
          seed = 101;
          break;
        }
        case 14: {
          seed = 151;
          break;
        }
        case 15: {
          seed = 217;
          break;
        }
        case 16: {
          seed = 225;
          break;
        }
        case 17: {
          seed = 153;
          break;
        }
        case 18: {
          seed = 208;
          break;
        }
        case 19: {
          seed = 17;
          break;
        }
        case 20: {
          seed = 13;
          break;
        }
        case 21: {
          seed = 122;
          break;
        }
        case 22: {
          seed = 198;
          break;
        }
        case 23: {
          seed = 166;
          break;
        }
        case 24: {
          seed = 41;
          break;
        }
        case 25: {
          seed = 187;
          break;
        }
        case 26: {
          seed = 115;
          break;
        }
        case 27: {
          seed = 109;
          break;
        }
        case 28: {
          seed = 209;
          break;
        }
        case 29: {
          seed = 129;
          break;
        }
        case 30: {
          seed = 204;
          break;
        }
        case 31: {
          seed = 5;
          break;
        }
        case 32: {
          seed = 48;
          break;
        }
        case 33: {
          seed = 114;
          break;
        }
        case 34: {
          seed = 202;
          break;
        }
        case 35: {
          seed = 195;
          break;
        }
        case 36: {
          seed = 161;
          break;
        }
        case 37: {
          seed = 162;
          break;
        }
        case 38: {
          seed = 121;
          break;
        }
        case 39: {
          seed = 19;
          break;
        }
        case 40: {
          seed = 15;
          break;
        }
        case 41: {
          seed = 251;
          break;
        }
        case 42: {
          seed = 190;
          break;
        }
        case 43: {
          seed = 90;
          break;
        }
        case 44: {
          seed = 206;
          break;
        }
        case 45: {
          seed = 93;
          break;
        }
        case 46: {
          seed = 4;
          break;
        }
        case 47: {
          seed = 28;
          break;
        }
        case 48: {
          seed = 179;
          break;
        }
        case 49: {
          seed = 38;
          break;
        }
        case 50: {
          seed = 78;
          break;
        }
        case 51: {
          seed = 80;
          break;
        }
        case 52: {
          seed = 172;
          break;
        }
        case 53: {
          seed = 61;
          break;
        }
        case 54: {
          seed = 230;
          break;
        }
        case 55: {
          seed = 57;
          break;
        }
        case 56: {
          seed = 212;
          break;
        }
        case 57: {
          seed = 201;
          break;
        }
        case 58: {
          seed = 29;
          break;
        }
        case 59: {
          seed = 63;
          break;
        }
        case 60: {
          seed = 12;
          break;
        }
        case 61: {
          seed = 128;
          break;
        }
        case 62: {
          seed = 55;
          break;
        }
        case 63: {
          seed = 133;
          break;
        }
        case 64: {
          seed = 113;
          break;
        }
        case 65: {
          seed = 185;
          break;
        }
        case 66: {
          seed = 139;
          break;
        }
        case 67: {
          seed = 50;
          break;
        }
        case 68: {
          seed = 0;
          break;
        }
        case 69: {
          seed = 210;
          break;
        }
        case 70: {
          seed = 120;
          break;
        }
        case 71: {
          seed = 144;
          break;
        }
        case 72: {
          seed = 11;
          break;
        }
        case 73: {
          seed = 77;
          break;
        }
        case 74: {
          seed = 191;
          break;
        }
        case 75: {
          seed = 176;
          break;
        }
        case 76: {
          seed = 27;
          break;
        }
        case 77: {
          seed = 33;
          break;
        }
        case 78: {
          seed = 82;
          break;
        }
        case 79: {
          seed = 234;
          break;
        }
        case 80: {
          seed = 216;
          break;
        }
        case 81: {
          seed = 62;
          break;
        }
        case 82: {
          seed = 67;
          break;
        }
        case 83: {
          seed = 75;
          break;
        }
        case 84: {
          seed = 240;
          break;
        }
        case 85: {
          seed = 20;
          break;
        }
        case 86: {
          seed = 221;
          break;
        }
        case 87: {
          seed = 46;
          break;
        }
        case 88: {
          seed = 244;
          break;
        }
        case 89: {
          seed = 21;
          break;
        }
        case 90: {
          seed = 235;
          break;
        }
        case 91: {
          seed = 147;
          break;
        }
        case 92: {
          seed = 26;
          break;
        }
        case 93: {
          seed = 30;
          break;
        }
        case 94: {
          seed = 152;
          break;
        }
        case 95: {
          seed = 175;
          break;
        }
        case 96: {
          seed = 255;
          break;
        }
        case 97: {
          seed = 74;
          break;
        }
        case 98: {
          seed = 199;
          break;
        }
        case 99: {
          seed = 138;
          break;
        }
        case 100: {
          seed = 10;
          break;
        }
        case 101: {
          seed = 167;
          break;
        }
        case 102: {
          seed = 94;
          break;
        }
        case 103: {
          seed = 226;
          break;
        }
        case 104: {
          seed = 246;
          break;
        }
        case 105: {
          seed = 66;
          break;
        }
        case 106: {
          seed = 108;
          break;
        }
        case 107: {
          seed = 160;
          break;
        }
        case 108: {
          seed = 73;
          break;
        }
        case 109: {
          seed = 107;
          break;
        }
        case 110: {
          seed = 186;
          break;
        }
        case 111: {
          seed = 44;
          break;
        }
        case 112: {
          seed = 14;
          break;
        }
        case 113: {
          seed = 149;
          break;
        }
        case 114: {
          seed = 83;
          break;
        }
        case 115: {
          seed = 214;
          break;
        }
        case 116: {
          seed = 242;
          break;
        }
        case 117: {
          seed = 119;
          break;
        }
        case 118: {
          seed = 164;
          break;
        }
        case 119: {
          seed = 43;
          break;
        }
        case 120: {
          seed = 228;
          break;
        }
        case 121: {
          seed = 213;
          break;
        }
        case 122: {
          seed = 105;
          break;
        }
        case 123: {
          seed = 146;
          break;
        }
        case 124: {
          seed = 181;
          break;
        }
        case 125: {
          seed = 170;
          break;
        }
        case 126: {
          seed = 194;
          break;
        }
        case 127: {
          seed = 34;
          break;
        }
        case 128: {
          seed = 31;
          break;
        }
        case 129: {
          seed = 156;
          break;
        }
        case 130: {
          seed = 197;
          break;
        }
        case 131: {
          seed = 89;
          break;
        }
        case 132: {
          seed = 141;
          break;
        }
        case 133: {
          seed = 9;
          break;
        }
        case 134: {
          seed = 178;
          break;
        }
        case 135: {
          seed = 231;
          break;
        }
        case 136: {
          seed = 247;
          break;
        }
        case 137: {
          seed = 58;
          break;
        }
        case 138: {
          seed = 96;
          break;
        }
        case 139: {
          seed = 40;
          break;
        }
        case 140: {
          seed = 252;
          break;
        }
        case 141: {
          seed = 215;
          break;
        }
        case 142: {
          seed = 1;
          break;
        }
        case 143: {
          seed = 24;
          break;
        }
        case 144: {
          seed = 211;
          break;
        }
        case 145: {
          seed = 238;
          break;
        }
        case 146: {
          seed = 32;
          break;
        }
        case 147: {
          seed = 39;
          break;
        }
        case 148: {
          seed = 70;
          break;
        }
        case 149: {
          seed = 241;
          break;
        }
        case 150: {
          seed = 76;
          break;
        }
        case 151: {
          seed = 49;
          break;
        }
        case 152: {
          seed = 250;
          break;
        }
        case 153: {
          seed = 45;
          break;
        }
        case 154: {
          seed = 103;
          break;
        }
        case 155: {
          seed = 249;
          break;
        }
        case 156: {
          seed = 140;
          break;
        }
        case 157: {
          seed = 125;
          break;
        }
        case 158: {
          seed = 37;
          break;
        }
        case 159: {
          seed = 137;
          break;
        }
        case 160: {
          seed = 123;
          break;
        }
        case 161: {
          seed = 60;
          break;
        }
        case 162: {
          seed = 177;
          break;
        }
        case 163: {
          seed = 68;
          break;
        }
        case 164: {
          seed = 86;
          break;
        }
        case 165: {
          seed = 165;
          break;
        }
        case 166: {
          seed = 143;
          break;
        }
        case 167: {
          seed = 23;
          break;
        }
        case 168: {
          seed = 132;
          break;
        }
        case 169: {
          seed = 22;
          break;
        }
        case 170: {
          seed = 7;
          break;
        }
        case 171: {
          seed = 150;
          break;
        }
        case 172: {
          seed = 236;
          break;
        }
        case 173: {
          seed = 227;
          break;
        }
        case 174: {
          seed = 189;
          break;
        }
        case 175: {
          seed = 145;
          break;
        }
        case 176: {
          seed = 100;
          break;
        }
        case 177: {
          seed = 174;
          break;
        }
        case 178: {
          seed = 220;
          break;
        }
        case 179: {
          seed = 3;
          break;
        }
        case 180: {
          seed = 97;
          break;
        }
        case 181: {
          seed = 51;
          break;
        }
        case 182: {
          seed = 222;
          break;
        }
        case 183: {
          seed = 99;
          break;
        }
        case 184: {
          seed = 79;
          break;
        }
        case 185: {
          seed = 2;
          break;
        }
        case 186: {
          seed = 207;
          break;
        }
        case 187: {
          seed = 47;
          break;
        }
        case 188: {
          seed = 102;
          break;
        }
        case 189: {
          seed = 253;
          break;
        }
        case 190: {
          seed = 229;
          break;
        }
        case 191: {
          seed = 135;
          break;
        }
        case 192: {
          seed = 88;
          break;
        }
        case 193: {
          seed = 182;
          break;
        }
        case 194: {
          seed = 71;
          break;
        }
        case 195: {
          seed = 111;
          break;
        }
        case 196: {
          seed = 192;
          break;
        }
        case 197: {
          seed = 168;
          break;
        }
        case 198: {
          seed = 248;
          break;
        }
        case 199: {
          seed = 117;
          break;
        }
        case 200: {
          seed = 188;
          break;
        }
        case 201: {
          seed = 118;
          break;
        }
        case 202: {
          seed = 98;
          break;
        }
        case 203: {
          seed = 232;
          break;
        }
        case 204: {
          seed = 52;
          break;
        }
        case 205: {
          seed = 173;
          break;
        }
        case 206: {
          seed = 134;
          break;
        }
        case 207: {
          seed = 148;
          break;
        }
        case 208: {
          seed = 163;
          break;
        }
        case 209: {
          seed = 16;
          break;
        }
        case 210: {
          seed = 25;
          break;
        }
        case 211: {
          seed = 183;
          break;
        }
        case 212: {
          seed = 56;
          break;
        }
        case 213: {
          seed = 126;
          break;
        }
        case 214: {
          seed = 72;
          break;
        }
        case 215: {
          seed = 245;
          break;
        }
        case 216: {
          seed = 205;
          break;
        }
        case 217: {
          seed = 87;
          break;
        }
        case 218: {
          seed = 224;
          break;
        }
        case 219: {
          seed = 36;
          break;
        }
        case 220: {
          seed = 112;
          break;
        }
        case 221: {
          seed = 159;
          break;
        }
        case 222: {
          seed = 35;
          break;
        }
        case 223: {
          seed = 157;
          break;
        }
        case 224: {
          seed = 127;
          break;
        }
        case 225: {
          seed = 42;
          break;
        }
        case 226: {
          seed = 254;
          break;
        }
        case 227: {
          seed = 136;
          break;
        }
        case 228: {
          seed = 180;
          break;
        }
        case 229: {
          seed = 219;
          break;
        }
        case 230: {
          seed = 196;
          break;
        }
        case 231: {
          seed = 130;
          break;
        }
        case 232: {
          seed = 81;
          break;
        }
        case 233: {
          seed = 154;
          break;
        }
        case 234: {
          seed = 18;
          break;
        }
        case 235: {
          seed = 106;
          break;
        }
        case 236: {
          seed = 171;
          break;
        }
        case 237: {
          seed = 53;
          break;
        }
        case 238: {
          seed = 218;
          break;
        }
        case 239: {
          seed = 59;
          break;
        }
        case 240: {
          seed = 169;
          break;
        }
        case 241: {
          seed = 95;
          break;
        }
        case 242: {
          seed = 116;
          break;
        }
        case 243: {
          seed = 104;
          break;
        }
        case 244: {
          seed = 84;
          break;
        }
        case 245: {
          seed = 69;
          break;
        }
        case 246: {
          seed = 239;
          break;
        }
        case 247: {
          seed = 131;
          break;
        }
        case 248: {
          seed = 6;
          break;
        }
        case 249: {
          seed = 110;
          break;
        }
        case 250: {
          seed = 85;
          break;
        }
        case 251: {
          seed = 200;
          break;
        }
        case 252: {
          seed = 8;
          break;
        }
        case 253: {
          seed = 64;
          break;
        }
        case 254: {
          seed = 92;
          break;
        }
        default: {
          seed = 142;
        }
      }
      int base = seed;
      int evenKey = (key ^ salt) & 255;
      if ((evenKey -= base) < 0) {
        evenKey += 256;
      }
      int oddKey = (((key ^ salt) & 65535) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      int pos = 0;
      while (pos < chars.length) {
        if (pos % 2 == 0) {
          chars[pos] = (char)(chars[pos] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 255;
        } else {
          chars[pos] = (char)(chars[pos] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255;
        }
        pos++;
      }
      decoded[index] = new String(chars).intern();
    }
    return decoded[index];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}
