package com.jetbrains.crypto.rsa;

import com.jetbrains.security.crypto.lib.core.cipher.CipherParams;
import com.jetbrains.security.crypto.lib.core.cipher.ConstraintRegistry;
import com.jetbrains.security.crypto.lib.core.cipher.CryptoException;
import com.jetbrains.security.crypto.lib.core.cipher.KeyPurpose;
import com.jetbrains.security.crypto.lib.core.cipher.constraints.KeyIndexer;
import com.jetbrains.security.crypto.lib.core.cipher.constraints.ProcessingStep;
import com.jetbrains.security.crypto.lib.core.cipher.params.RsaKeyParams;
import com.jetbrains.security.crypto.lib.core.cipher.params.RsaPrivateCrtKeyParams;
import com.jetbrains.security.crypto.lib.core.cipher.params.WrappedParams;
import com.jetbrains.crypto.math.ByteEncoder;
import com.runtime.support.core.AppContext;
import com.a.a.a.jsonbind.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class RsaEngine {
    private RsaKeyParams key;
    private boolean padded;
    private static final String[] strings;
    private static final String[] cache;

    static {
        String[] decoded = new String[4];
        int count = 0;
        // Two packed blobs of length-prefixed chunks, each masked with its own seed
        String[] blobs = {"", ""};
        char[] firstLengths = {'\u0003', '\u001f'};
        int[] seeds = {76, 58};
        for (int blob = 0; blob < blobs.length; blob++) {
            String packed = blobs[blob];
            int packedLength = packed.length();
            char chunkLength = firstLengths[blob];
            int pos = -1;
            while (true) {
                pos++;
                decoded[count++] = unmask(packed.substring(pos, pos + chunkLength), seeds[blob]);
                if ((pos += chunkLength) >= packedLength) {
                    break;
                }
                chunkLength = packed.charAt(pos);
            }
        }
        strings = decoded;
        cache = new String[4];
    }

    private static String unmask(String chunk, int seed) {
        char[] chars = chunk.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 98;
                    break;
                case 4:
                    mask = 112;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 68;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public void configure(boolean withPadding, char keyIndex, int cryptoEngine, CipherParams key2, char cipherIndex) {
        long keyIndexLong = (long) keyIndex << 48 | (long) cryptoEngine << 32 >>> 16 | (long) cipherIndex << 48 >>> 48;
        long indexKey = keyIndexLong ^ 0x3a34bcbaf2c8L;
        int indexHigh = (int) (indexKey >>> 48);
        int indexMiddle = (int) (indexKey << 16 >>> 32);
        int indexLow = (int) (indexKey << 48 >>> 48);
        long stepKey = keyIndexLong ^ 0x3e75f63c1ee5L;
        boolean active = RuntimeFlags.isActive();
        int keyIndex2;
        if (active) {
            // Alternate path: the key is left unchanged
            keyIndex2 = key2 instanceof WrappedParams ? 1 : 0;
        } else {
            if (key2 instanceof WrappedParams) {
                key2 = ((WrappedParams) key2).getParameters();
            }
            this.padded = withPadding;
            this.key = (RsaKeyParams) key2;
            keyIndex2 = KeyIndexer.index((char) indexHigh, indexMiddle, this.key.getModulus(), (char) indexLow);
        }
        KeyPurpose mode = selectMode(this.key.isPrivate(), withPadding);
        ConstraintRegistry.submit(new ProcessingStep(decryptString(1317384570 - (char) -22535, -1317384570 - -24531, (int) keyIndexLong), keyIndex2, this.key, stepKey, mode));
        if (AppContext.current() == null) {
            RuntimeFlags.setEnabled(!active);
        }
    }

    public int getInputBlockSize(long inputCode) {
        try {
            boolean enabled = RuntimeFlags.isEnabled();
            BigInteger modulus = this.key.getModulus();
            int keyLength = (Integer) invokeById(-5413001715100583896L, inputCode, modulus, ReflectionHelper.noArgs());
            if (!enabled) {
                return this.padded ? 1 : 0;
            }
            return this.padded ? ((keyLength + 7) / 8) - 1 : (keyLength + 7) / 8;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public int getOutputBlockSize(long inputCode) {
        try {
            boolean enabled = RuntimeFlags.isEnabled();
            BigInteger modulus = this.key.getModulus();
            int keyLength = (Integer) invokeById(-3960620561749310016L, inputCode, modulus, ReflectionHelper.noArgs());
            if (!enabled) {
                return this.padded ? 1 : 0;
            }
            return this.padded ? (keyLength + 7) / 8 : ((keyLength + 7) / 8) - 1;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BigInteger bytesToBigInteger(byte[] bytes, int inOff, long cipherConfig, int length) {
        try {
            long sizeKey = cipherConfig ^ 0x381f659ac29cL;
            boolean active = RuntimeFlags.isActive();
            int state;
            int maxLength = getInputBlockSize(sizeKey) + 1;
            if (active) {
                state = length != maxLength ? inOff : (this.padded ? 1 : 0);
            } else {
                if (length > maxLength) {
                    throw new CryptoException(decryptString(-1312403910 - -(char) -24544, -1312403910 - -(char) -27492, (int) cipherConfig));
                }
                maxLength = getInputBlockSize(sizeKey) + 1;
                if (length == maxLength && !this.padded) {
                    throw new CryptoException(decryptString(-1312403910 - -(char) -24545, 1312403910 - 26225, (int) cipherConfig));
                }
                state = inOff;
            }
            byte[] block;
            if (active) {
                // The copy is discarded on this path
                block = new byte[state];
                System.arraycopy(bytes, inOff, block, 0, length);
                AppContext.record("");
                block = bytes;
            } else if (state != 0 || length != bytes.length) {
                block = new byte[length];
                System.arraycopy(bytes, inOff, block, 0, length);
            } else {
                block = bytes;
            }
            BigInteger value = new BigInteger(1, block);
            if (active) {
                return value;
            }
            int comparison = (Integer) invokeById(8537718755012438769L, cipherConfig, value, ReflectionHelper.args(this.key.getModulus()));
            if (comparison < 0) {
                return value;
            }
            throw new CryptoException(decryptString(-1312403910 - -(char) -24545, 1312403910 - 26225, (int) cipherConfig));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public byte[] bigIntegerToBytes(long cipherConfig, BigInteger bigInteger) {
        try {
            long sizeKey = cipherConfig ^ 0x7981892d1452L;
            boolean active = RuntimeFlags.isActive();
            byte[] bytes = (byte[]) invokeById(-2495952929522357753L, cipherConfig, bigInteger, ReflectionHelper.noArgs());
            int state;
            if (active) {
                state = this.padded ? 1 : 0;
            } else if (this.padded) {
                if (bytes[0] == 0 && bytes.length > getOutputBlockSize(sizeKey)) {
                    byte[] newBytes = new byte[bytes.length - 1];
                    System.arraycopy(bytes, 1, newBytes, 0, newBytes.length);
                    return newBytes;
                }
                if (bytes.length < getOutputBlockSize(sizeKey)) {
                    byte[] newBytes2 = new byte[getOutputBlockSize(sizeKey)];
                    System.arraycopy(bytes, 0, newBytes2, newBytes2.length - bytes.length, bytes.length);
                    return newBytes2;
                }
                return bytes;
            } else {
                state = bytes[0];
            }
            byte[] data;
            if (!active && state == 0) {
                data = new byte[bytes.length - 1];
                System.arraycopy(bytes, 1, data, 0, data.length);
            } else {
                data = new byte[active ? state : bytes.length];
                System.arraycopy(bytes, 0, data, 0, data.length);
            }
            ByteEncoder.fill(bytes, (byte) 0);
            return data;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BigInteger crtExponentiate(BigInteger value, long cipherConfig) throws Throwable {
        boolean active = RuntimeFlags.isActive();
        if (active || this.key instanceof RsaPrivateCrtKeyParams) {
            RsaPrivateCrtKeyParams key2 = (RsaPrivateCrtKeyParams) this.key;
            BigInteger publicExponent = key2.getPublicExponent();
            if (active) {
                return publicExponent;
            }
            if (publicExponent != null) {
                BigInteger p = key2.getP();
                BigInteger q = key2.getQ();
                BigInteger dp = key2.getDP();
                BigInteger dq = key2.getDQ();
                BigInteger qInv = key2.getQInv();
                // CRT recombination; the BigInteger operations are resolved by id
                Object reducedP = invokeById(8130799956626086811L, cipherConfig, value, ReflectionHelper.args(p));
                BigInteger mp = (BigInteger) invokeById(8129508630163746586L, cipherConfig, reducedP, ReflectionHelper.args(dp, p));
                Object reducedQ = invokeById(8130799956626086811L, cipherConfig, value, ReflectionHelper.args(q));
                BigInteger mq = (BigInteger) invokeById(8129508630163746586L, cipherConfig, reducedQ, ReflectionHelper.args(dq, q));
                BigInteger diff = (BigInteger) invokeById(8130701480051576330L, cipherConfig, mp, ReflectionHelper.args(mq));
                BigInteger scaled = (BigInteger) invokeById(8129217956100228287L, cipherConfig, diff, ReflectionHelper.args(qInv));
                BigInteger h = (BigInteger) invokeById(8129046908790332235L, cipherConfig, scaled, ReflectionHelper.args(p));
                Object hq = invokeById(8129217956100228287L, cipherConfig, h, ReflectionHelper.args(q));
                BigInteger m = (BigInteger) invokeById(8129420043205076023L, cipherConfig, hq, ReflectionHelper.args(mq));
                // Verify the result against the public exponent before returning it
                BigInteger check = (BigInteger) invokeById(8129508630163746586L, cipherConfig, m, ReflectionHelper.args(publicExponent, key2.getModulus()));
                boolean matches = (Boolean) invokeById(8130007310108459774L, cipherConfig, check, ReflectionHelper.args(value));
                if (matches) {
                    return m;
                }
                throw new IllegalStateException(decryptString(-1058390250 - -(char) -22050, 1058390250 - (char) -19857, (int) cipherConfig));
            }
        }
        return (BigInteger) invokeById(8129508630163746586L, cipherConfig, value, ReflectionHelper.args(this.key.getExponent(), this.key.getModulus()));
    }

    private KeyPurpose selectMode(boolean isPrivate, boolean forEncryption) {
        boolean active = RuntimeFlags.isActive();
        if (active) {
            return isPrivate ? KeyPurpose.VERIFYING : KeyPurpose.DECRYPTION;
        }
        boolean isSigning = isPrivate && forEncryption;
        boolean isCrypto = !isPrivate && forEncryption;
        boolean isVerifying = !isPrivate && !forEncryption;
        if (isSigning) {
            return KeyPurpose.SIGNING;
        }
        if (isCrypto) {
            return KeyPurpose.ENCRYPTION;
        }
        if (isVerifying) {
            return KeyPurpose.VERIFYING;
        }
        return KeyPurpose.DECRYPTION;
    }

    // Resolves a method by id and invokes it, rethrowing the target's own exception
    private static Object invokeById(long id, long key, Object target, Object[] args) throws Throwable {
        Method method = ReflectionHelper.method(id, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static String decryptString(int value, int line, int file) {
        int offset = (value ^ file ^ 0xffff98b5) & 0xffff;
        if (cache[offset] == null) {
            char[] chars = strings[offset].toCharArray();
            int ch;
            switch (chars[0] & 255) {
                case 0:
                    ch = 176;
                    break;
                case 1:
                    ch = 157;
                    break;
                case 2:
                    ch = 34;
                    break;
                case 3:
                    ch = 136;
                    break;
                case 4:
                    ch = 12;
                    break;
                case 5:
                    ch = 58;
                    break;
                case 6:
                    ch = 229;
                    break;
                case 7:
                    ch = 154;
                    break;
                case 8:
                    ch = 63;
                    break;
                case 9:
                    ch = 145;
                    break;
                case 10:
                    ch = 13;
                    break;
                case 11:
                    ch = 155;
                    break;
                case 12:
                    ch = 92;
                    break;
                case 13:
                    ch = 172;
                    break;
                case 14:
                    ch = 100;
                    break;
                case 15:
                    ch = 33;
                    break;
                case 16:
                    ch = 0;
                    break;
                case 17:
                    ch = 235;
                    break;
                case 18:
                    ch = 84;
                    break;
                case 19:
                    ch = 192;
                    break;
                case 20:
                    ch = 108;
                    break;
                case 21:
                    ch = 99;
                    break;
                case 22:
                    ch = 134;
                    break;
                case 23:
                    ch = 141;
                    break;
                case 24:
                    ch = 95;
                    break;
                case 25:
                    ch = 185;
                    break;
                case 26:
                    ch = 144;
                    break;
                case 27:
                    ch = 214;
                    break;
                case 28:
                    ch = 232;
                    break;
                case 29:
                    ch = 248;
                    break;
                case 30:
                    ch = 246;
                    break;
                case 31:
                    ch = 101;
                    break;
                case 32:
                    ch = 133;
                    break;
                case 33:
                    ch = 182;
                    break;
                case 34:
                    ch = 188;
                    break;
                case 35:
                    ch = 249;
                    break;
                case 36:
                    ch = 121;
                    break;
                case 37:
                    ch = 135;
                    break;
                case 38:
                    ch = 137;
                    break;
                case 39:
                    ch = 61;
                    break;
                case 40:
                    ch = 226;
                    break;
                case 41:
                    ch = 165;
                    break;
                case 42:
                    ch = 169;
                    break;
                case 43:
                    ch = 210;
                    break;
                case 44:
                    ch = 9;
                    break;
                case 45:
                    ch = 14;
                    break;
                case 46:
                    ch = 94;
                    break;
                case 47:
                    ch = 80;
                    break;
                case 48:
                    ch = 255;
                    break;
                case 49:
                    ch = 197;
                    break;
                case 50:
                    ch = 31;
                    break;
                case 51:
                    ch = 74;
                    break;
                case 52:
                    ch = 113;
                    break;
                case 53:
                    ch = 239;
                    break;
                case 54:
                    ch = 82;
                    break;
                case 55:
                    ch = 114;
                    break;
                case 56:
                    ch = 147;
                    break;
                case 57:
                    ch = 66;
                    break;
                case 58:
                    ch = 241;
                    break;
                case 59:
                    ch = 86;
                    break;
                case 60:
                    ch = 11;
                    break;
                case 61:
                    ch = 116;
                    break;
                case 62:
                    ch = 247;
                    break;
                case 63:
                    ch = 175;
                    break;
                case 64:
                    ch = 93;
                    break;
                case 65:
                    ch = 160;
                    break;
                case 66:
                    ch = 234;
                    break;
                case 67:
                    ch = 203;
                    break;
                case 68:
                    ch = 89;
                    break;
                case 69:
                    ch = 29;
                    break;
                case 70:
                    ch = 102;
                    break;
                case 71:
                    ch = 1;
                    break;
                case 72:
                    ch = 177;
                    break;
                case 73:
                    ch = 115;
                    break;
                case 74:
                    ch = 149;
                    break;
                case 75:
                    ch = 205;
                    break;
                case 76:
                    ch = 233;
                    break;
                case 77:
                    ch = 138;
                    break;
                case 78:
                    ch = 148;
                    break;
                case 79:
                    ch = 28;
                    break;
                case 80:
                    ch = 225;
                    break;
                case 81:
                    ch = 27;
                    break;
                case 82:
                    ch = 250;
                    break;
                case 83:
                    ch = 112;
                    break;
                case 84:
                    ch = 97;
                    break;
                case 85:
                    ch = 19;
                    break;
                case 86:
                    ch = 166;
                    break;
                case 87:
                    ch = 213;
                    break;
                case 88:
                    ch = 123;
                    break;
                case 89:
                    ch = 8;
                    break;
                case 90:
                    ch = 216;
                    break;
                case 91:
                    ch = 220;
                    break;
                case 92:
                    ch = 44;
                    break;
                case 93:
                    ch = 35;
                    break;
                case 94:
                    ch = 130;
                    break;
                case 95:
                    ch = 47;
                    break;
                case 96:
                    ch = 64;
                    break;
                case 97:
                    ch = 32;
                    break;
                case 98:
                    ch = 43;
                    break;
                case 99:
                    ch = 98;
                    break;
                case 100:
                    ch = 127;
                    break;
                case 101:
                    ch = 45;
                    break;
                case 102:
                    ch = 91;
                    break;
                case 103:
                    ch = 85;
                    break;
                case 104:
                    ch = 126;
                    break;
                case 105:
                    ch = 227;
                    break;
                case 106:
                    ch = 140;
                    break;
                case 107:
                    ch = 128;
                    break;
                case 108:
                    ch = 161;
                    break;
                case 109:
                    ch = 167;
                    break;
                case 110:
                    ch = 206;
                    break;
                case 111:
                    ch = 240;
                    break;
                case 112:
                    ch = 217;
                    break;
                case 113:
                    ch = 191;
                    break;
                case 114:
                    ch = 18;
                    break;
                case 115:
                    ch = 142;
                    break;
                case 116:
                    ch = 107;
                    break;
                case 117:
                    ch = 230;
                    break;
                case 118:
                    ch = 67;
                    break;
                case 119:
                    ch = 72;
                    break;
                case 120:
                    ch = 219;
                    break;
                case 121:
                    ch = 124;
                    break;
                case 122:
                    ch = 51;
                    break;
                case 123:
                    ch = 49;
                    break;
                case 124:
                    ch = 243;
                    break;
                case 125:
                    ch = 38;
                    break;
                case 126:
                    ch = 143;
                    break;
                case 127:
                    ch = 173;
                    break;
                case 128:
                    ch = 36;
                    break;
                case 129:
                    ch = 73;
                    break;
                case 130:
                    ch = 202;
                    break;
                case 131:
                    ch = 81;
                    break;
                case 132:
                    ch = 54;
                    break;
                case 133:
                    ch = 180;
                    break;
                case 134:
                    ch = 151;
                    break;
                case 135:
                    ch = 162;
                    break;
                case 136:
                    ch = 254;
                    break;
                case 137:
                    ch = 156;
                    break;
                case 138:
                    ch = 119;
                    break;
                case 139:
                    ch = 181;
                    break;
                case 140:
                    ch = 41;
                    break;
                case 141:
                    ch = 6;
                    break;
                case 142:
                    ch = 194;
                    break;
                case 143:
                    ch = 236;
                    break;
                case 144:
                    ch = 228;
                    break;
                case 145:
                    ch = 207;
                    break;
                case 146:
                    ch = 199;
                    break;
                case 147:
                    ch = 20;
                    break;
                case 148:
                    ch = 221;
                    break;
                case 149:
                    ch = 171;
                    break;
                case 150:
                    ch = 224;
                    break;
                case 151:
                    ch = 183;
                    break;
                case 152:
                    ch = 52;
                    break;
                case 153:
                    ch = 200;
                    break;
                case 154:
                    ch = 57;
                    break;
                case 155:
                    ch = 71;
                    break;
                case 156:
                    ch = 245;
                    break;
                case 157:
                    ch = 170;
                    break;
                case 158:
                    ch = 208;
                    break;
                case 159:
                    ch = 90;
                    break;
                case 160:
                    ch = 122;
                    break;
                case 161:
                    ch = 5;
                    break;
                case 162:
                    ch = 186;
                    break;
                case 163:
                    ch = 40;
                    break;
                case 164:
                    ch = 103;
                    break;
                case 165:
                    ch = 50;
                    break;
                case 166:
                    ch = 60;
                    break;
                case 167:
                    ch = 253;
                    break;
                case 168:
                    ch = 10;
                    break;
                case 169:
                    ch = 120;
                    break;
                case 170:
                    ch = 125;
                    break;
                case 171:
                    ch = 252;
                    break;
                case 172:
                    ch = 111;
                    break;
                case 173:
                    ch = 158;
                    break;
                case 174:
                    ch = 139;
                    break;
                case 175:
                    ch = 195;
                    break;
                case 176:
                    ch = 25;
                    break;
                case 177:
                    ch = 146;
                    break;
                case 178:
                    ch = 21;
                    break;
                case 179:
                    ch = 69;
                    break;
                case 180:
                    ch = 184;
                    break;
                case 181:
                    ch = 79;
                    break;
                case 182:
                    ch = 68;
                    break;
                case 183:
                    ch = 59;
                    break;
                case 184:
                    ch = 48;
                    break;
                case 185:
                    ch = 187;
                    break;
                case 186:
                    ch = 4;
                    break;
                case 187:
                    ch = 2;
                    break;
                case 188:
                    ch = 251;
                    break;
                case 189:
                    ch = 178;
                    break;
                case 190:
                    ch = 104;
                    break;
                case 191:
                    ch = 23;
                    break;
                case 192:
                    ch = 16;
                    break;
                case 193:
                    ch = 159;
                    break;
                case 194:
                    ch = 153;
                    break;
                case 195:
                    ch = 70;
                    break;
                case 196:
                    ch = 117;
                    break;
                case 197:
                    ch = 65;
                    break;
                case 198:
                    ch = 75;
                    break;
                case 199:
                    ch = 201;
                    break;
                case 200:
                    ch = 223;
                    break;
                case 201:
                    ch = 131;
                    break;
                case 202:
                    ch = 7;
                    break;
                case 203:
                    ch = 209;
                    break;
                case 204:
                    ch = 87;
                    break;
                case 205:
                    ch = 211;
                    break;
                case 206:
                    ch = 164;
                    break;
                case 207:
                    ch = 168;
                    break;
                case 208:
                    ch = 174;
                    break;
                case 209:
                    ch = 3;
                    break;
                case 210:
                    ch = 96;
                    break;
                case 211:
                    ch = 179;
                    break;
                case 212:
                    ch = 244;
                    break;
                case 213:
                    ch = 55;
                    break;
                case 214:
                    ch = 222;
                    break;
                case 215:
                    ch = 204;
                    break;
                case 216:
                    ch = 238;
                    break;
                case 217:
                    ch = 118;
                    break;
                case 218:
                    ch = 39;
                    break;
                case 219:
                    ch = 77;
                    break;
                case 220:
                    ch = 152;
                    break;
                case 221:
                    ch = 231;
                    break;
                case 222:
                    ch = 196;
                    break;
                case 223:
                    ch = 53;
                    break;
                case 224:
                    ch = 46;
                    break;
                case 225:
                    ch = 109;
                    break;
                case 226:
                    ch = 42;
                    break;
                case 227:
                    ch = 24;
                    break;
                case 228:
                    ch = 150;
                    break;
                case 229:
                    ch = 129;
                    break;
                case 230:
                    ch = 212;
                    break;
                case 231:
                    ch = 163;
                    break;
                case 232:
                    ch = 83;
                    break;
                case 233:
                    ch = 62;
                    break;
                case 234:
                    ch = 189;
                    break;
                case 235:
                    ch = 17;
                    break;
                case 236:
                    ch = 22;
                    break;
                case 237:
                    ch = 56;
                    break;
                case 238:
                    ch = 15;
                    break;
                case 239:
                    ch = 105;
                    break;
                case 240:
                    ch = 76;
                    break;
                case 241:
                    ch = 198;
                    break;
                case 242:
                    ch = 237;
                    break;
                case 243:
                    ch = 215;
                    break;
                case 244:
                    ch = 132;
                    break;
                case 245:
                    ch = 37;
                    break;
                case 246:
                    ch = 110;
                    break;
                case 247:
                    ch = 106;
                    break;
                case 248:
                    ch = 190;
                    break;
                case 249:
                    ch = 78;
                    break;
                case 250:
                    ch = 88;
                    break;
                case 251:
                    ch = 193;
                    break;
                case 252:
                    ch = 218;
                    break;
                case 253:
                    ch = 26;
                    break;
                case 254:
                    ch = 30;
                    break;
                default:
                    ch = 242;
                    break;
            }
            int mixed = line ^ file;
            int k2 = (mixed & 255) - ch;
            if (k2 < 0) {
                k2 += 256;
            }
            int k1 = ((mixed & 65535) >>> 8) - ch;
            if (k1 < 0) {
                k1 += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ k2);
                    k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ k1);
                    k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
                }
            }
            cache[offset] = new String(chars).intern();
        }
        return cache[offset];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
