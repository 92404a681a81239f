package com.intellij.ide.agreement;

import com.intellij.ide.license.CipherTable;
import com.intellij.ide.license.Callback;
import com.intellij.ide.remote.LicensedAsset;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.licensing.model.LicenseInfo;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.markup.escape.ChannelException;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UserAgreementUpdater {
  private static final Logger LOG;

  private static final String stringKey;

  @NotNull private final String productCode;
  @NotNull private final String agreementCode;
  private final long buildDate;
  private final boolean eap;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the scrambled string table, then sets up the values that depend on it.
  static {
    long key = 116019612362387L;
    String[] table = new String[23];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char chunkLength = '\b';
    int pos = -1;
    int chunkKey = 28;
    boolean lastPart = false;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 112;
            break;
          case 1:
            mask = 7;
            break;
          case 2:
            mask = 14;
            break;
          case 3:
            mask = 50;
            break;
          case 4:
            mask = 20;
            break;
          case 5:
            mask = 2;
            break;
          default:
            mask = 26;
            break;
        }
        chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((pos += chunkLength) < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\u000f';
      pos = -1;
      chunkKey = 74;
      lastPart = true;
    }
    encodedStrings = table;
    decodedStrings = new String[23];
    stringKey = decodeString(-339193885, 339210140, (int)key);
    LOG = Logger.getInstance(decodeString(-339209160 - -15302, 339209160 + 828, (int)key));
  }

  public UserAgreementUpdater(@NotNull String productCode, @NotNull String agreementCode) {
    long key = 17264287620257L;
    String[] guard = FlowGuard.current();
    this.productCode = productCode;
    this.agreementCode = agreementCode;
    ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
    buildDate = Long.parseLong(new SimpleDateFormat(decodeString(-1480828860 + -(char) -7555, -1480959930 - -(char) -7819, (int)key), Locale.US).format(appInfo.getMajorReleaseBuildDate().getTime()));
    eap = appInfo.isEAP();
    if (guard == null) CipherTable.setCounter(CipherTable.counter() + 1);
  }

  @NotNull
  private Version loadAcceptedVersion() {
    return EndUserAgreement.getAcceptedVersion(this.agreementCode);
  }

  public void checkAgreement() {
    long key = 79236818283696L;

    long tableKey = key ^ 0x1178740069e1L;
    long callbackKey = key ^ 0x696c987ceda4L;
    int callbackHigh = (int)(callbackKey >>> 48);
    int callbackMid = (int)(callbackKey << 16 >>> 32);
    int callbackLow = (int)(callbackKey << 48 >>> 48);

    long infoKey = key ^ 0x44df3ce9cfbL;
    int infoHigh = (int)(infoKey >>> 48);
    int infoMid = (int)(infoKey << 16 >>> 32);
    int infoLow = (int)(infoKey << 48 >>> 48);

    long sourceKey = key ^ 0x35b94bd47108L;
    long holderKey = key ^ 0x54c2db921de1L;

    long assetNameKey = key ^ 0x4750cd662e68L;
    int assetNameHigh = (int)(assetNameKey >>> 48);
    int assetNameMid = (int)(assetNameKey << 16 >>> 32);
    int assetNameLow = (int)(assetNameKey << 48 >>> 48);

    long assetCodeKey = key ^ 0x6afb4c5ee58aL;
    int assetCodeHigh = (int)(assetCodeKey >>> 48);
    int assetCodeMid = (int)(assetCodeKey << 16 >>> 32);
    int assetCodeLow = (int)(assetCodeKey << 48 >>> 48);
    String[] guard = FlowGuard.current();
    Version accepted = this.loadAcceptedVersion();
    if (guard != null) {
      if (accepted.isUnknown()) return;
      LOG.info(decodeString(-1033355880 - -2111, 1033355880 + 13109, (int)key) + this.agreementCode + decodeString(-1033355880 - -2108, 1033355880 + 12750, (int)key));
    }
    // The called members are resolved by id at run time.
    try {
      String assetLicenseCode = null;
      Object[] tableArgs = MemberLookup.args(tableKey);
      Method tableGetter = MemberLookup.find(3297919897629145414L, key);
      CipherTable table;
      try {
        table = (CipherTable)tableGetter.invoke(null, tableArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callbackArgs = MemberLookup.args((char)callbackHigh, callbackMid, (char)callbackLow);
      Method callbackGetter = MemberLookup.find(3276100901103125343L, key);
      Callback callback;
      try {
        callback = (Callback)callbackGetter.invoke(table, callbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = MemberLookup.args((char)infoHigh, infoMid, (char)infoLow);
      Method infoGetter = MemberLookup.find(3259365476383692606L, key);
      LicenseInfo info;
      try {
        info = (LicenseInfo)infoGetter.invoke(callback, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = MemberLookup.args(sourceKey);
      Method sourceGetter = MemberLookup.find(3360323504527265957L, key);
      Object source;
      try {
        source = sourceGetter.invoke(null, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] holderArgs = MemberLookup.args(holderKey);
      Method holderGetter = MemberLookup.find(3307608131550020767L, key);
      Object holder;
      try {
        holder = holderGetter.invoke(source, holderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = MemberLookup.noArgs();
      Method nameGetter = MemberLookup.find(3307707693092644519L, key);
      String productName;
      try {
        productName = (String)nameGetter.invoke(holder, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guard == null || info instanceof LicensedAsset) {
        LicensedAsset asset = (LicensedAsset)info;
        String code = productName;
        if (guard != null) {
          if (code == null) {
            Object[] assetNameArgs = MemberLookup.args((char)assetNameHigh, assetNameMid, (char)assetNameLow);
            Method assetNameGetter = MemberLookup.find(3359875094607776356L, key);
            try {
              productName = (String)assetNameGetter.invoke(asset, assetNameArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] assetCodeArgs = MemberLookup.args((char)assetCodeHigh, assetCodeMid, (char)assetCodeLow);
          Method assetCodeGetter = MemberLookup.find(3253470933334643456L, key);
          try {
            code = (String)assetCodeGetter.invoke(asset, assetCodeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        assetLicenseCode = code;
      }
      try {
        this.fetchAgreement(accepted, assetLicenseCode, productName);
      }
      catch (Throwable ignored) {
        // update failures are ignored
      }
    }
    catch (Throwable ignored) {
      // update failures are ignored
    }
  }

  private void fetchAgreement(@NotNull Version accepted, @Nullable String assetLicenseCode, @Nullable String productName) throws IOException, ChannelException {
    try {
      long key = 128694877184048L;
      long requestKey = key ^ 0x6a70fe88c84fL;
      String[] guard = FlowGuard.current();
      String agreementContent = null;
      try {
        try {
          Object[] requestArgs = MemberLookup.args(this.productCode, this.agreementCode, accepted.toString(), assetLicenseCode, productName, null, this.buildDate, this.eap, requestKey);
          Method request = MemberLookup.find(7046293581714381555L, key);
          ObtainAgreementResponse response;
          try {
            response = (ObtainAgreementResponse)request.invoke(null, requestArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          ResponseCode code = null;
          if (guard != null) {
            Object[] codeArgs = MemberLookup.noArgs();
            Method codeGetter = MemberLookup.find(7213582995028040034L, key);
            try {
              code = (ResponseCode)codeGetter.invoke(response, codeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (code == ResponseCode.OK) {
            Object[] textArgs = MemberLookup.noArgs();
            Method textGetter = MemberLookup.find(7213728897146166877L, key);
            String text;
            try {
              text = (String)textGetter.invoke(response, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (text != null && !text.isEmpty()) {
              LOG.info(decodeString(477094800 + 9669, 477094800 + (char) -27288, (int)key) + this.agreementCode + decodeString(477094800 + 9666, -477094800 - 18411, (int)key));
              EndUserAgreement.updateContent(this.agreementCode, text);
            }
            else {
              LOG.info(decodeString(477094800 + 9667, 477094800 + 26719, (int)key) + this.agreementCode + decodeString(477094800 + 9664, -477094800 - 8963, (int)key));
            }
          }
          else {
            Object[] messageArgs = MemberLookup.noArgs();
            Method messageGetter = MemberLookup.find(7213509445837328471L, key);
            try {
              agreementContent = (String)messageGetter.invoke(response, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IOException | ChannelException e) {
          agreementContent = e.getMessage();
          throw e;
        }
      }
      catch (Throwable e) {
        if (agreementContent != null) {
          LOG.info(decodeString(477094800 + 9679, 477094800 + (char) -30450, (int)key) + this.agreementCode + decodeString(477094800 + 9676, 477094800 + (char) -29692, (int)key) + agreementContent);
        }
        throw e;
      }
      if (agreementContent != null) {
        LOG.info(decodeString(477094800 + 9665, 477094800 + (char) -27860, (int)key) + this.agreementCode + decodeString(477094800 + 9678, 477094800 + 27607, (int)key) + agreementContent);
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Decodes and caches an entry of the scrambled string table.
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x6966) & 0xFFFF;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();

      int offset;
      switch(chars[0] & 255) {
      case 0:
        offset = 1;
        break;
      case 1:
        offset = 45;
        break;
      case 2:
        offset = 20;
        break;
      case 3:
        offset = 0;
        break;
      case 4:
        offset = 48;
        break;
      case 5:
        offset = 11;
        break;
      case 6:
        offset = 97;
        break;
      case 7:
        offset = 207;
        break;
      case 8:
        offset = 168;
        break;
      case 9:
        offset = 121;
        break;
      case 10:
        offset = 246;
        break;
      case 11:
        offset = 215;
        break;
      case 12:
        offset = 69;
        break;
      case 13:
        offset = 150;
        break;
      case 14:
        offset = 248;
        break;
      case 15:
        offset = 243;
        break;
      case 16:
        offset = 10;
        break;
      case 17:
        offset = 133;
        break;
      case 18:
        offset = 148;
        break;
      case 19:
        offset = 247;
        break;
      case 20:
        offset = 50;
        break;
      case 21:
        offset = 111;
        break;
      case 22:
        offset = 55;
        break;
      case 23:
        offset = 202;
        break;
      case 24:
        offset = 222;
        break;
      case 25:
        offset = 166;
        break;
      case 26:
        offset = 120;
        break;
      case 27:
        offset = 190;
        break;
      case 28:
        offset = 60;
        break;
      case 29:
        offset = 68;
        break;
      case 30:
        offset = 42;
        break;
      case 31:
        offset = 78;
        break;
      case 32:
        offset = 233;
        break;
      case 33:
        offset = 183;
        break;
      case 34:
        offset = 18;
        break;
      case 35:
        offset = 2;
        break;
      case 36:
        offset = 210;
        break;
      case 37:
        offset = 138;
        break;
      case 38:
        offset = 63;
        break;
      case 39:
        offset = 70;
        break;
      case 40:
        offset = 157;
        break;
      case 41:
        offset = 238;
        break;
      case 42:
        offset = 217;
        break;
      case 43:
        offset = 200;
        break;
      case 44:
        offset = 104;
        break;
      case 45:
        offset = 87;
        break;
      case 46:
        offset = 209;
        break;
      case 47:
        offset = 145;
        break;
      case 48:
        offset = 185;
        break;
      case 49:
        offset = 43;
        break;
      case 50:
        offset = 140;
        break;
      case 51:
        offset = 231;
        break;
      case 52:
        offset = 204;
        break;
      case 53:
        offset = 228;
        break;
      case 54:
        offset = 131;
        break;
      case 55:
        offset = 118;
        break;
      case 56:
        offset = 229;
        break;
      case 57:
        offset = 83;
        break;
      case 58:
        offset = 156;
        break;
      case 59:
        offset = 102;
        break;
      case 60:
        offset = 81;
        break;
      case 61:
        offset = 181;
        break;
      case 62:
        offset = 58;
        break;
      case 63:
        offset = 144;
        break;
      case 64:
        offset = 6;
        break;
      case 65:
        offset = 127;
        break;
      case 66:
        offset = 40;
        break;
      case 67:
        offset = 244;
        break;
      case 68:
        offset = 129;
        break;
      case 69:
        offset = 241;
        break;
      case 70:
        offset = 76;
        break;
      case 71:
        offset = 74;
        break;
      case 72:
        offset = 80;
        break;
      case 73:
        offset = 177;
        break;
      case 74:
        offset = 21;
        break;
      case 75:
        offset = 170;
        break;
      case 76:
        offset = 220;
        break;
      case 77:
        offset = 46;
        break;
      case 78:
        offset = 24;
        break;
      case 79:
        offset = 31;
        break;
      case 80:
        offset = 186;
        break;
      case 81:
        offset = 252;
        break;
      case 82:
        offset = 242;
        break;
      case 83:
        offset = 216;
        break;
      case 84:
        offset = 201;
        break;
      case 85:
        offset = 126;
        break;
      case 86:
        offset = 194;
        break;
      case 87:
        offset = 153;
        break;
      case 88:
        offset = 223;
        break;
      case 89:
        offset = 62;
        break;
      case 90:
        offset = 139;
        break;
      case 91:
        offset = 79;
        break;
      case 92:
        offset = 13;
        break;
      case 93:
        offset = 106;
        break;
      case 94:
        offset = 8;
        break;
      case 95:
        offset = 178;
        break;
      case 96:
        offset = 73;
        break;
      case 97:
        offset = 149;
        break;
      case 98:
        offset = 93;
        break;
      case 99:
        offset = 117;
        break;
      case 100:
        offset = 90;
        break;
      case 101:
        offset = 19;
        break;
      case 102:
        offset = 91;
        break;
      case 103:
        offset = 142;
        break;
      case 104:
        offset = 119;
        break;
      case 105:
        offset = 36;
        break;
      case 106:
        offset = 14;
        break;
      case 107:
        offset = 146;
        break;
      case 108:
        offset = 22;
        break;
      case 109:
        offset = 226;
        break;
      case 110:
        offset = 239;
        break;
      case 111:
        offset = 84;
        break;
      case 112:
        offset = 171;
        break;
      case 113:
        offset = 151;
        break;
      case 114:
        offset = 85;
        break;
      case 115:
        offset = 7;
        break;
      case 116:
        offset = 86;
        break;
      case 117:
        offset = 147;
        break;
      case 118:
        offset = 206;
        break;
      case 119:
        offset = 113;
        break;
      case 120:
        offset = 180;
        break;
      case 121:
        offset = 98;
        break;
      case 122:
        offset = 237;
        break;
      case 123:
        offset = 72;
        break;
      case 124:
        offset = 49;
        break;
      case 125:
        offset = 57;
        break;
      case 126:
        offset = 213;
        break;
      case 127:
        offset = 232;
        break;
      case 128:
        offset = 27;
        break;
      case 129:
        offset = 32;
        break;
      case 130:
        offset = 254;
        break;
      case 131:
        offset = 17;
        break;
      case 132:
        offset = 175;
        break;
      case 133:
        offset = 52;
        break;
      case 134:
        offset = 101;
        break;
      case 135:
        offset = 208;
        break;
      case 136:
        offset = 219;
        break;
      case 137:
        offset = 154;
        break;
      case 138:
        offset = 134;
        break;
      case 139:
        offset = 158;
        break;
      case 140:
        offset = 250;
        break;
      case 141:
        offset = 124;
        break;
      case 142:
        offset = 54;
        break;
      case 143:
        offset = 235;
        break;
      case 144:
        offset = 143;
        break;
      case 145:
        offset = 193;
        break;
      case 146:
        offset = 179;
        break;
      case 147:
        offset = 4;
        break;
      case 148:
        offset = 221;
        break;
      case 149:
        offset = 25;
        break;
      case 150:
        offset = 105;
        break;
      case 151:
        offset = 110;
        break;
      case 152:
        offset = 227;
        break;
      case 153:
        offset = 94;
        break;
      case 154:
        offset = 184;
        break;
      case 155:
        offset = 224;
        break;
      case 156:
        offset = 130;
        break;
      case 157:
        offset = 191;
        break;
      case 158:
        offset = 172;
        break;
      case 159:
        offset = 249;
        break;
      case 160:
        offset = 164;
        break;
      case 161:
        offset = 240;
        break;
      case 162:
        offset = 12;
        break;
      case 163:
        offset = 26;
        break;
      case 164:
        offset = 64;
        break;
      case 165:
        offset = 95;
        break;
      case 166:
        offset = 15;
        break;
      case 167:
        offset = 161;
        break;
      case 168:
        offset = 108;
        break;
      case 169:
        offset = 197;
        break;
      case 170:
        offset = 212;
        break;
      case 171:
        offset = 245;
        break;
      case 172:
        offset = 174;
        break;
      case 173:
        offset = 214;
        break;
      case 174:
        offset = 34;
        break;
      case 175:
        offset = 128;
        break;
      case 176:
        offset = 100;
        break;
      case 177:
        offset = 211;
        break;
      case 178:
        offset = 77;
        break;
      case 179:
        offset = 99;
        break;
      case 180:
        offset = 33;
        break;
      case 181:
        offset = 30;
        break;
      case 182:
        offset = 125;
        break;
      case 183:
        offset = 136;
        break;
      case 184:
        offset = 56;
        break;
      case 185:
        offset = 165;
        break;
      case 186:
        offset = 38;
        break;
      case 187:
        offset = 82;
        break;
      case 188:
        offset = 137;
        break;
      case 189:
        offset = 192;
        break;
      case 190:
        offset = 28;
        break;
      case 191:
        offset = 103;
        break;
      case 192:
        offset = 205;
        break;
      case 193:
        offset = 160;
        break;
      case 194:
        offset = 236;
        break;
      case 195:
        offset = 114;
        break;
      case 196:
        offset = 115;
        break;
      case 197:
        offset = 116;
        break;
      case 198:
        offset = 169;
        break;
      case 199:
        offset = 188;
        break;
      case 200:
        offset = 176;
        break;
      case 201:
        offset = 67;
        break;
      case 202:
        offset = 163;
        break;
      case 203:
        offset = 3;
        break;
      case 204:
        offset = 132;
        break;
      case 205:
        offset = 135;
        break;
      case 206:
        offset = 253;
        break;
      case 207:
        offset = 96;
        break;
      case 208:
        offset = 203;
        break;
      case 209:
        offset = 109;
        break;
      case 210:
        offset = 173;
        break;
      case 211:
        offset = 195;
        break;
      case 212:
        offset = 251;
        break;
      case 213:
        offset = 230;
        break;
      case 214:
        offset = 198;
        break;
      case 215:
        offset = 182;
        break;
      case 216:
        offset = 187;
        break;
      case 217:
        offset = 59;
        break;
      case 218:
        offset = 75;
        break;
      case 219:
        offset = 51;
        break;
      case 220:
        offset = 53;
        break;
      case 221:
        offset = 167;
        break;
      case 222:
        offset = 47;
        break;
      case 223:
        offset = 107;
        break;
      case 224:
        offset = 61;
        break;
      case 225:
        offset = 16;
        break;
      case 226:
        offset = 199;
        break;
      case 227:
        offset = 65;
        break;
      case 228:
        offset = 122;
        break;
      case 229:
        offset = 29;
        break;
      case 230:
        offset = 255;
        break;
      case 231:
        offset = 39;
        break;
      case 232:
        offset = 5;
        break;
      case 233:
        offset = 141;
        break;
      case 234:
        offset = 9;
        break;
      case 235:
        offset = 225;
        break;
      case 236:
        offset = 89;
        break;
      case 237:
        offset = 92;
        break;
      case 238:
        offset = 189;
        break;
      case 239:
        offset = 123;
        break;
      case 240:
        offset = 218;
        break;
      case 241:
        offset = 112;
        break;
      case 242:
        offset = 162;
        break;
      case 243:
        offset = 196;
        break;
      case 244:
        offset = 155;
        break;
      case 245:
        offset = 23;
        break;
      case 246:
        offset = 37;
        break;
      case 247:
        offset = 234;
        break;
      case 248:
        offset = 66;
        break;
      case 249:
        offset = 41;
        break;
      case 250:
        offset = 88;
        break;
      case 251:
        offset = 152;
        break;
      case 252:
        offset = 159;
        break;
      case 253:
        offset = 71;
        break;
      case 254:
        offset = 44;
        break;
      default:
        offset = 35;
      }

      int who = offset;
      int op = ((seed ^ key) & 255) - who;
      if (op < 0) {
        op += 256;
      }

      int cc = (((seed ^ key) & '\uffff') >>> 8) - who;
      if (cc < 0) {
        cc += 256;
      }

      for(int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ op);
          op = ((op >>> 3) + (op << 5) ^ chars[i]) & 255;
        }
        else {
          chars[i] = (char)(chars[i] ^ cc);
          cc = ((cc >>> 3) + (cc << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[slot] = (new String(chars)).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
