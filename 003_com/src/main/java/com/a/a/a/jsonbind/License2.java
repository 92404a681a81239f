package com.a.a.a.jsonbind;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.app.core.license.ActivationException;
import org.jetbrains.annotations.NotNull;

public final class License2
        extends com.app.base.model.AbstractLicense implements AttributeDescriptor {
    @NotNull
    private final String key;
    @NotNull
    private final String owner;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    private final LicenseVerifier checker;

    public License2(@NotNull String key, @NotNull String owner, @NotNull Date startDate, Date endDate) throws ActivationException {
        long seed = 81907631607625L;
        long argumentSeed = seed ^ 0x82d70650bc9L;
        int[] flags = RuntimeFlags.current();
        if (key == null) {
            License2.throwError(0);
        }
        if (owner == null) {
            License2.throwError(1);
        }
        if (startDate == null) {
            License2.throwError(2);
        }
        try {
            this.key = key;
            this.owner = owner;
            this.startDate = startDate;
            this.endDate = endDate;
            Random rand = new Random(System.nanoTime());
            Object[] randomArgs = ReflectHelper.noArgs();
            Method randomMethod = ReflectHelper.method(5706076413945084532L, seed);
            boolean coin;
            try {
                coin = (Boolean) randomMethod.invoke(rand, randomArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The transformed key is checked either here or after the signature check, chosen at random
            if (flags == null) {
                if (coin) {
                    throw License2.passThrough(new ActivationException(""));
                }
            } else if (coin) {
                Object[] proxyArgs = ReflectHelper.args(null, new Class[]{Function.class}, KeyFunctionHandler.INSTANCE);
                Method proxyMethod = ReflectHelper.method(5705219419266467973L, seed);
                Object proxy;
                try {
                    proxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function function = Function.class.cast(proxy);
                Object[] applyArgs = ReflectHelper.args(key);
                Method applyMethod = ReflectHelper.method(5696254819402111049L, seed);
                Object transformed;
                try {
                    transformed = applyMethod.invoke(function, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (Boolean.TRUE.equals(new LicenseVerifier(transformed).verify(new ValidityCheck()))) {
                    throw License2.passThrough(new ActivationException(""));
                }
            }
            LicenseVerifier verifier = new LicenseVerifier(key);
            Object status = verifier.verify(new ValidityCheck());
            if (flags != null) {
                if (status != Boolean.TRUE) {
                    throw License2.passThrough(new ActivationException(""));
                }
                status = verifier.verify(new Collector());
            }
            char action = StatusCodec.markerChar(StatusCodec.decode(String.valueOf(status)));
            int result;
            if (flags == null) {
                result = "".charAt(0);
            } else {
                int expectedMarker = "".charAt(0);
                if (expectedMarker != action) {
                    int alternateMarker = "".charAt(0);
                    if (alternateMarker != action) {
                        throw License2.passThrough(new ActivationException(""));
                    }
                    if (!Boolean.TRUE.equals(verifier.verify(new LicenseQuery()))) {
                        throw License2.passThrough(new ActivationException(""));
                    }
                    String daysExpiry = String.valueOf(verifier.verify(new SignedDataQuery()));
                    if (!daysExpiry.startsWith(License2.decodeString(1689689593, 1689714156, (int) seed))) {
                        throw License2.passThrough(new ActivationException(""));
                    }
                    int separatorIndex = daysExpiry.indexOf(':', License2.decodeString(1689689592, -1689684684, (int) seed).length());
                    if (separatorIndex <= License2.decodeString(1689689592, -1689684684, (int) seed).length()) {
                        throw License2.passThrough(new ActivationException(""));
                    }
                    Object[] decoderArgs = ReflectHelper.noArgs();
                    Method decoderMethod = ReflectHelper.method(5706340457263125246L, seed);
                    Object messageDigest;
                    try {
                        messageDigest = decoderMethod.invoke(null, decoderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] decodeArgs = ReflectHelper.args(daysExpiry.substring(License2.decodeString(1689689592, -1689684684, (int) seed).length(), separatorIndex)
                            .getBytes(StandardCharsets.UTF_8));
                    Method decodeMethod = ReflectHelper.method(5724919598029796826L, seed);
                    byte[] digest;
                    try {
                        digest = (byte[]) decodeMethod.invoke(messageDigest, decodeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectHelper.args(new SignedPayload(this, digest), VerificationKey.value().getBytes(StandardCharsets.UTF_8), argumentSeed);
                    Method verifyMethod = ReflectHelper.method(5706236418815250615L, seed);
                    boolean verified;
                    try {
                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!verified) {
                        throw License2.passThrough(new ActivationException(""));
                    }
                }
                result = coin ? 1 : 0;
            }
            if (flags == null) {
                if (result != 0) {
                    throw License2.passThrough(new ActivationException(""));
                }
            } else if (result == 0) {
                Object[] proxyArgs = ReflectHelper.args(null, new Class[]{Function.class}, KeyFunctionHandler.INSTANCE);
                Method proxyMethod = ReflectHelper.method(5705219419266467973L, seed);
                Object proxy;
                try {
                    proxy = proxyMethod.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function function = Function.class.cast(proxy);
                Object[] applyArgs = ReflectHelper.args(key);
                Method applyMethod = ReflectHelper.method(5696254819402111049L, seed);
                Object transformed;
                try {
                    transformed = applyMethod.invoke(function, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (Boolean.TRUE.equals(new LicenseVerifier(transformed).verify(new ValidityCheck()))) {
                    throw License2.passThrough(new ActivationException(""));
                }
            }
            this.checker = verifier;
        } catch (Throwable thrown) {
            throw License2.sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public String getKey() {
        if (this.key == null) {
            License2.throwError(3);
        }
        return this.key;
    }

    @Override
    @NotNull
    public LicenseVerifier getChecker() {
        if (this.checker == null) {
            License2.throwError(4);
        }
        return this.checker;
    }

    @Override
    @NotNull
    public String getOwner() {
        if (this.owner == null) {
            License2.throwError(5);
        }
        return this.owner;
    }

    @Override
    @NotNull
    public Date getStartDate() {
        if (this.startDate == null) {
            License2.throwError(6);
        }
        return this.startDate;
    }

    @Override
    public boolean isValid() {
        return this.checkValid(true);
    }

    @Override
    public boolean checkValid(boolean isPremiumRequired) {
        int[] flags = RuntimeFlags.current();
        boolean valid = Boolean.TRUE.equals(this.checker.verify(new PeriodCheck(this.getOwner(), this.startDate, this.endDate, isPremiumRequired)));
        if (flags != null) {
            valid = !valid;
        }
        return valid;
    }

    @Override
    public Date fetchExpiry() {
        return (Date)this.checker.verify(new PropertyLicenseWriter(this.getOwner()));
    }

    @Override
    public String getSummary() {
        return this.summary();
    }

    private char decodeStatus() {
        return StatusCodec.typeChar(StatusCodec.decode(String.valueOf(this.getChecker().verify(new Collector()))));
    }

    @Override
    public boolean isEnterprise() {
        int[] flags = RuntimeFlags.current();
        char check = this.decodeStatus();
        if (flags != null) {
            check = check == 'E' ? '\u0001' : '\0';
        }
        return (check & 1) != 0;
    }

    @Override
    public boolean isFree() {
        int[] flags = RuntimeFlags.current();
        char check = this.decodeStatus();
        if (flags != null) {
            check = check == 'F' ? '\u0001' : '\0';
        }
        return (check & 1) != 0;
    }

    @Override
    public boolean isTrial() {
        return Boolean.TRUE.equals(this.checker.verify(new TrialCheck()));
    }

    @Override
    public boolean isPremium() {
        int[] flags = RuntimeFlags.current();
        char check = this.decodeStatus();
        if (flags != null) {
            check = check == 'P' ? '\u0001' : '\0';
        }
        return (check & 1) != 0;
    }

    @Override
    public boolean isLifetime() {
        int[] flags = RuntimeFlags.current();
        char check = this.decodeStatus();
        if (flags != null) {
            check = check == 'L' ? '\u0001' : '\0';
        }
        return (check & 1) != 0;
    }

    @Override
    public boolean isOffline() {
        int[] flags = RuntimeFlags.current();
        char check = this.decodeStatus();
        if (flags != null) {
            check = check == 'O' ? '\u0001' : '\0';
        }
        return (check & 1) != 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public Date parseDate() {
        int[] flags = RuntimeFlags.current();
        Date date = StatusCodec.parseDate(String.valueOf(this.checker.verify(new Collector())));
        if (flags == null) {
            return date;
        }
        return date != null ? date : new Date();
    }

    // Reports a null argument (0-2) or a null return value (3-6)
    private static void throwError(int index) {
        long stringKey = 105120755216886L;
        int[] flags = RuntimeFlags.current();
        String format;
        switch (index) {
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                format = License2.decodeString(-1430641851, 1430625060, (int) stringKey);
                break;
            }
            default: {
                format = License2.decodeString(-1430641852, 1430644646, (int) stringKey);
            }
        }
        Object[] args;
        if (flags == null) {
            args = new Object[index];
        } else {
            switch (index) {
                case 3: 
                case 4: 
                case 5: 
                case 6: {
                    args = new Object[2];
                    break;
                }
                default: {
                    args = new Object[3];
                }
            }
            switch (index) {
                case 1: {
                    args[0] = License2.decodeString(-1430641853, 1430625886, (int) stringKey);
                    break;
                }
                case 2: {
                    args[0] = License2.decodeString(-1430641856, 1430619344, (int) stringKey);
                    break;
                }
                case 3: 
                case 4: 
                case 5: 
                case 6: {
                    args[0] = License2.decodeString(-1430641855, -1430647893, (int) stringKey);
                    break;
                }
                default: {
                    args[0] = License2.decodeString(-1430641854, -1430643062, (int) stringKey);
                }
            }
        }
        switch (index) {
            default: {
                args[1] = License2.decodeString(-1430641842, -1430622720, (int) stringKey);
                if (flags != null) {
                    break;
                }
            }
            case 3: {
                args[1] = License2.decodeString(-1430641841, -1430632387, (int) stringKey);
                if (flags != null) {
                    break;
                }
            }
            case 4: {
                args[1] = License2.decodeString(-1430641844, -1430619109, (int) stringKey);
                if (flags != null) {
                    break;
                }
            }
            case 5: {
                args[1] = License2.decodeString(-1430641843, -1430638575, (int) stringKey);
                if (flags != null) {
                    break;
                }
            }
            case 6: {
                args[1] = License2.decodeString(-1430641846, 1430627546, (int) stringKey);
            }
        }
        switch (index) {
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                break;
            }
            default: {
                args[2] = License2.decodeString(-1430641845, 1430647598, (int) stringKey);
            }
        }
        String string = String.format(format, args);
        switch (index) {
            case 3: 
            case 4: 
            case 5: 
            case 6: {
                throw new IllegalStateException(string);
            }
        }
        throw new IllegalArgumentException(string);
    }

    private static Exception passThrough(Exception exception) {
        return exception;
    }

    // Decodes an entry of the encoded string table and caches the result
    private static String decodeString(int id, int salt, int key) {
        int index = (id ^ key ^ -11600) & 65535;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 255) {
                case 0: {
                    offset = 20;
                    break;
                }
                case 1: {
                    offset = 131;
                    break;
                }
                case 2: {
                    offset = 86;
                    break;
                }
                case 3: {
                    offset = 141;
                    break;
                }
                case 4: {
                    offset = 248;
                    break;
                }
                case 5: {
                    offset = 177;
                    break;
                }
                case 6: {
                    offset = 2;
                    break;
                }
                case 7: {
                    offset = 15;
                    break;
                }
                case 8: {
                    offset = 60;
                    break;
                }
                case 9: {
                    offset = 92;
                    break;
                }
                case 10: {
                    offset = 77;
                    break;
                }
                case 11: {
                    offset = 184;
                    break;
                }
                case 12: {
                    offset = 26;
                    break;
                }
                case 13: {
                    offset = 3;
                    break;
                }
                case 14: {
                    offset = 102;
                    break;
                }
                case 15: {
                    offset = 245;
                    break;
                }
                case 16: {
                    offset = 114;
                    break;
                }
                case 17: {
                    offset = 181;
                    break;
                }
                case 18: {
                    offset = 185;
                    break;
                }
                case 19: {
                    offset = 74;
                    break;
                }
                case 20: {
                    offset = 163;
                    break;
                }
                case 21: {
                    offset = 191;
                    break;
                }
                case 22: {
                    offset = 126;
                    break;
                }
                case 23: {
                    offset = 148;
                    break;
                }
                case 24: {
                    offset = 80;
                    break;
                }
                case 25: {
                    offset = 104;
                    break;
                }
                case 26: {
                    offset = 72;
                    break;
                }
                case 27: {
                    offset = 88;
                    break;
                }
                case 28: {
                    offset = 89;
                    break;
                }
                case 29: {
                    offset = 75;
                    break;
                }
                case 30: {
                    offset = 34;
                    break;
                }
                case 31: {
                    offset = 225;
                    break;
                }
                case 32: {
                    offset = 93;
                    break;
                }
                case 33: {
                    offset = 196;
                    break;
                }
                case 34: {
                    offset = 8;
                    break;
                }
                case 35: {
                    offset = 165;
                    break;
                }
                case 36: {
                    offset = 71;
                    break;
                }
                case 37: {
                    offset = 166;
                    break;
                }
                case 38: {
                    offset = 150;
                    break;
                }
                case 39: {
                    offset = 233;
                    break;
                }
                case 40: {
                    offset = 73;
                    break;
                }
                case 41: {
                    offset = 222;
                    break;
                }
                case 42: {
                    offset = 147;
                    break;
                }
                case 43: {
                    offset = 36;
                    break;
                }
                case 44: {
                    offset = 25;
                    break;
                }
                case 45: {
                    offset = 54;
                    break;
                }
                case 46: {
                    offset = 149;
                    break;
                }
                case 47: {
                    offset = 160;
                    break;
                }
                case 48: {
                    offset = 217;
                    break;
                }
                case 49: {
                    offset = 23;
                    break;
                }
                case 50: {
                    offset = 195;
                    break;
                }
                case 51: {
                    offset = 112;
                    break;
                }
                case 52: {
                    offset = 251;
                    break;
                }
                case 53: {
                    offset = 95;
                    break;
                }
                case 54: {
                    offset = 31;
                    break;
                }
                case 55: {
                    offset = 9;
                    break;
                }
                case 56: {
                    offset = 219;
                    break;
                }
                case 57: {
                    offset = 81;
                    break;
                }
                case 58: {
                    offset = 208;
                    break;
                }
                case 59: {
                    offset = 162;
                    break;
                }
                case 60: {
                    offset = 173;
                    break;
                }
                case 61: {
                    offset = 83;
                    break;
                }
                case 62: {
                    offset = 38;
                    break;
                }
                case 63: {
                    offset = 33;
                    break;
                }
                case 64: {
                    offset = 28;
                    break;
                }
                case 65: {
                    offset = 197;
                    break;
                }
                case 66: {
                    offset = 187;
                    break;
                }
                case 67: {
                    offset = 231;
                    break;
                }
                case 68: {
                    offset = 119;
                    break;
                }
                case 69: {
                    offset = 142;
                    break;
                }
                case 70: {
                    offset = 209;
                    break;
                }
                case 71: {
                    offset = 203;
                    break;
                }
                case 72: {
                    offset = 55;
                    break;
                }
                case 73: {
                    offset = 238;
                    break;
                }
                case 74: {
                    offset = 123;
                    break;
                }
                case 75: {
                    offset = 201;
                    break;
                }
                case 76: {
                    offset = 145;
                    break;
                }
                case 77: {
                    offset = 234;
                    break;
                }
                case 78: {
                    offset = 229;
                    break;
                }
                case 79: {
                    offset = 51;
                    break;
                }
                case 80: {
                    offset = 49;
                    break;
                }
                case 81: {
                    offset = 183;
                    break;
                }
                case 82: {
                    offset = 21;
                    break;
                }
                case 83: {
                    offset = 153;
                    break;
                }
                case 84: {
                    offset = 179;
                    break;
                }
                case 85: {
                    offset = 19;
                    break;
                }
                case 86: {
                    offset = 115;
                    break;
                }
                case 87: {
                    offset = 16;
                    break;
                }
                case 88: {
                    offset = 190;
                    break;
                }
                case 89: {
                    offset = 30;
                    break;
                }
                case 90: {
                    offset = 5;
                    break;
                }
                case 91: {
                    offset = 215;
                    break;
                }
                case 92: {
                    offset = 205;
                    break;
                }
                case 93: {
                    offset = 171;
                    break;
                }
                case 94: {
                    offset = 134;
                    break;
                }
                case 95: {
                    offset = 244;
                    break;
                }
                case 96: {
                    offset = 63;
                    break;
                }
                case 97: {
                    offset = 69;
                    break;
                }
                case 98: {
                    offset = 124;
                    break;
                }
                case 99: {
                    offset = 98;
                    break;
                }
                case 100: {
                    offset = 70;
                    break;
                }
                case 101: {
                    offset = 76;
                    break;
                }
                case 102: {
                    offset = 118;
                    break;
                }
                case 103: {
                    offset = 64;
                    break;
                }
                case 104: {
                    offset = 176;
                    break;
                }
                case 105: {
                    offset = 232;
                    break;
                }
                case 106: {
                    offset = 27;
                    break;
                }
                case 107: {
                    offset = 193;
                    break;
                }
                case 108: {
                    offset = 111;
                    break;
                }
                case 109: {
                    offset = 252;
                    break;
                }
                case 110: {
                    offset = 236;
                    break;
                }
                case 111: {
                    offset = 202;
                    break;
                }
                case 112: {
                    offset = 170;
                    break;
                }
                case 113: {
                    offset = 167;
                    break;
                }
                case 114: {
                    offset = 46;
                    break;
                }
                case 115: {
                    offset = 41;
                    break;
                }
                case 116: {
                    offset = 224;
                    break;
                }
                case 117: {
                    offset = 207;
                    break;
                }
                case 118: {
                    offset = 239;
                    break;
                }
                case 119: {
                    offset = 110;
                    break;
                }
                case 120: {
                    offset = 241;
                    break;
                }
                case 121: {
                    offset = 242;
                    break;
                }
                case 122: {
                    offset = 52;
                    break;
                }
                case 123: {
                    offset = 174;
                    break;
                }
                case 124: {
                    offset = 37;
                    break;
                }
                case 125: {
                    offset = 223;
                    break;
                }
                case 126: {
                    offset = 200;
                    break;
                }
                case 127: {
                    offset = 127;
                    break;
                }
                case 128: {
                    offset = 192;
                    break;
                }
                case 129: {
                    offset = 188;
                    break;
                }
                case 130: {
                    offset = 130;
                    break;
                }
                case 131: {
                    offset = 140;
                    break;
                }
                case 132: {
                    offset = 172;
                    break;
                }
                case 133: {
                    offset = 204;
                    break;
                }
                case 134: {
                    offset = 18;
                    break;
                }
                case 135: {
                    offset = 12;
                    break;
                }
                case 136: {
                    offset = 58;
                    break;
                }
                case 137: {
                    offset = 109;
                    break;
                }
                case 138: {
                    offset = 154;
                    break;
                }
                case 139: {
                    offset = 96;
                    break;
                }
                case 140: {
                    offset = 146;
                    break;
                }
                case 141: {
                    offset = 39;
                    break;
                }
                case 142: {
                    offset = 53;
                    break;
                }
                case 143: {
                    offset = 116;
                    break;
                }
                case 144: {
                    offset = 29;
                    break;
                }
                case 145: {
                    offset = 125;
                    break;
                }
                case 146: {
                    offset = 91;
                    break;
                }
                case 147: {
                    offset = 105;
                    break;
                }
                case 148: {
                    offset = 59;
                    break;
                }
                case 149: {
                    offset = 85;
                    break;
                }
                case 150: {
                    offset = 121;
                    break;
                }
                case 151: {
                    offset = 87;
                    break;
                }
                case 152: {
                    offset = 14;
                    break;
                }
                case 153: {
                    offset = 237;
                    break;
                }
                case 154: {
                    offset = 11;
                    break;
                }
                case 155: {
                    offset = 138;
                    break;
                }
                case 156: {
                    offset = 103;
                    break;
                }
                case 157: {
                    offset = 246;
                    break;
                }
                case 158: {
                    offset = 113;
                    break;
                }
                case 159: {
                    offset = 210;
                    break;
                }
                case 160: {
                    offset = 32;
                    break;
                }
                case 161: {
                    offset = 45;
                    break;
                }
                case 162: {
                    offset = 135;
                    break;
                }
                case 163: {
                    offset = 227;
                    break;
                }
                case 164: {
                    offset = 157;
                    break;
                }
                case 165: {
                    offset = 42;
                    break;
                }
                case 166: {
                    offset = 161;
                    break;
                }
                case 167: {
                    offset = 152;
                    break;
                }
                case 168: {
                    offset = 247;
                    break;
                }
                case 169: {
                    offset = 178;
                    break;
                }
                case 170: {
                    offset = 250;
                    break;
                }
                case 171: {
                    offset = 189;
                    break;
                }
                case 172: {
                    offset = 68;
                    break;
                }
                case 173: {
                    offset = 56;
                    break;
                }
                case 174: {
                    offset = 211;
                    break;
                }
                case 175: {
                    offset = 139;
                    break;
                }
                case 176: {
                    offset = 7;
                    break;
                }
                case 177: {
                    offset = 101;
                    break;
                }
                case 178: {
                    offset = 48;
                    break;
                }
                case 179: {
                    offset = 254;
                    break;
                }
                case 180: {
                    offset = 62;
                    break;
                }
                case 181: {
                    offset = 253;
                    break;
                }
                case 182: {
                    offset = 164;
                    break;
                }
                case 183: {
                    offset = 47;
                    break;
                }
                case 184: {
                    offset = 144;
                    break;
                }
                case 185: {
                    offset = 129;
                    break;
                }
                case 186: {
                    offset = 199;
                    break;
                }
                case 187: {
                    offset = 94;
                    break;
                }
                case 188: {
                    offset = 240;
                    break;
                }
                case 189: {
                    offset = 151;
                    break;
                }
                case 190: {
                    offset = 67;
                    break;
                }
                case 191: {
                    offset = 84;
                    break;
                }
                case 192: {
                    offset = 120;
                    break;
                }
                case 193: {
                    offset = 17;
                    break;
                }
                case 194: {
                    offset = 128;
                    break;
                }
                case 195: {
                    offset = 13;
                    break;
                }
                case 196: {
                    offset = 43;
                    break;
                }
                case 197: {
                    offset = 108;
                    break;
                }
                case 198: {
                    offset = 169;
                    break;
                }
                case 199: {
                    offset = 194;
                    break;
                }
                case 200: {
                    offset = 57;
                    break;
                }
                case 201: {
                    offset = 218;
                    break;
                }
                case 202: {
                    offset = 6;
                    break;
                }
                case 203: {
                    offset = 198;
                    break;
                }
                case 204: {
                    offset = 106;
                    break;
                }
                case 205: {
                    offset = 220;
                    break;
                }
                case 206: {
                    offset = 1;
                    break;
                }
                case 207: {
                    offset = 133;
                    break;
                }
                case 208: {
                    offset = 228;
                    break;
                }
                case 209: {
                    offset = 216;
                    break;
                }
                case 210: {
                    offset = 155;
                    break;
                }
                case 211: {
                    offset = 24;
                    break;
                }
                case 212: {
                    offset = 213;
                    break;
                }
                case 213: {
                    offset = 221;
                    break;
                }
                case 214: {
                    offset = 35;
                    break;
                }
                case 215: {
                    offset = 137;
                    break;
                }
                case 216: {
                    offset = 117;
                    break;
                }
                case 217: {
                    offset = 136;
                    break;
                }
                case 218: {
                    offset = 180;
                    break;
                }
                case 219: {
                    offset = 0;
                    break;
                }
                case 220: {
                    offset = 214;
                    break;
                }
                case 221: {
                    offset = 22;
                    break;
                }
                case 222: {
                    offset = 168;
                    break;
                }
                case 223: {
                    offset = 249;
                    break;
                }
                case 224: {
                    offset = 158;
                    break;
                }
                case 225: {
                    offset = 159;
                    break;
                }
                case 226: {
                    offset = 97;
                    break;
                }
                case 227: {
                    offset = 50;
                    break;
                }
                case 228: {
                    offset = 4;
                    break;
                }
                case 229: {
                    offset = 40;
                    break;
                }
                case 230: {
                    offset = 255;
                    break;
                }
                case 231: {
                    offset = 212;
                    break;
                }
                case 232: {
                    offset = 156;
                    break;
                }
                case 233: {
                    offset = 10;
                    break;
                }
                case 234: {
                    offset = 107;
                    break;
                }
                case 235: {
                    offset = 226;
                    break;
                }
                case 236: {
                    offset = 186;
                    break;
                }
                case 237: {
                    offset = 44;
                    break;
                }
                case 238: {
                    offset = 61;
                    break;
                }
                case 239: {
                    offset = 79;
                    break;
                }
                case 240: {
                    offset = 99;
                    break;
                }
                case 241: {
                    offset = 66;
                    break;
                }
                case 242: {
                    offset = 82;
                    break;
                }
                case 243: {
                    offset = 122;
                    break;
                }
                case 244: {
                    offset = 182;
                    break;
                }
                case 245: {
                    offset = 243;
                    break;
                }
                case 246: {
                    offset = 175;
                    break;
                }
                case 247: {
                    offset = 90;
                    break;
                }
                case 248: {
                    offset = 132;
                    break;
                }
                case 249: {
                    offset = 206;
                    break;
                }
                case 250: {
                    offset = 143;
                    break;
                }
                case 251: {
                    offset = 100;
                    break;
                }
                case 252: {
                    offset = 230;
                    break;
                }
                case 253: {
                    offset = 78;
                    break;
                }
                case 254: {
                    offset = 65;
                    break;
                }
                default: {
                    offset = 235;
                }
            }
            int mixed = salt ^ key;
            int evenKey = (mixed & 255) - offset;
            if (evenKey < 0) evenKey += 256;

            int oddKey = ((mixed & 65535) >>> 8) - offset;
            if (oddKey < 0) oddKey += 256;

            for(int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decodedStrings[index] = (new String(chars)).intern();
        }

        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Fills the encoded string table from two length-prefixed data strings
    static {
        String[] strings = new String[14];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char partLength = 6;
        int position = -1;
        int xorKey = 67;
        boolean secondPass = false;

        while (true) {
            String part = data.substring(++position, position + partLength);
            char[] chars = part.toCharArray();
            int i = 0;
            do {
                int mask;
                switch(i % 7) {
                    case 0: {
                        mask = 73;
                        break;
                    }
                    case 1: {
                        mask = 42;
                        break;
                    }
                    case 2: {
                        mask = 31;
                        break;
                    }
                    case 3: {
                        mask = 82;
                        break;
                    }
                    case 4: {
                        mask = 113;
                        break;
                    }
                    case 5: {
                        mask = 96;
                        break;
                    }
                    default: {
                        mask = 30;
                    }
                }

                chars[i] = (char)(chars[i] ^ (xorKey ^ mask));
                ++i;
            } while (i < chars.length);

            strings[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }

            data = "";
            dataLength = data.length();
            partLength = '\u0015';
            position = -1;
            xorKey = 118;
            secondPass = true;
        }

        encodedStrings = strings;
        decodedStrings = new String[14];
    }
}
