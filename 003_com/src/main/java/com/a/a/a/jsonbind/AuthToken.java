package com.a.a.a.jsonbind;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.app.client.core.model.TokenInfo;

/**
 * Authentication state built from JSON claims: attributes, tokens, subject, scope and lifetime.
 */
public final class AuthToken {

    private static final ClaimKey<String> ATTRIBUTE_KEY;
    private static final ClaimKey<String> TOKEN_KEY;
    private static final ClaimKey<String> REFRESH_KEY;
    private static final ClaimKey<Number> TTL_KEY;
    private static final ClaimKey<String> VALUE_KEY;
    private static final ClaimKey<String> SUBJECT_KEY;
    private static final ClaimKey<String> ISSUER_KEY;
    private static final ClaimKey<String> SCOPE_KEY;
    private static final ClaimKey<String> AUDIENCE_KEY;
    private static final String SIGNATURE_ALGORITHM;

    public static final int DEFAULT_TTL_SECONDS = 3600;

    private final long ttlSeconds;
    private final String scope;
    private final String subject;
    private final String refreshToken;
    private final String token;
    @NotNull
    private final Map<String, String> attributes;
    private final long createdAtNanos;

    private static final String[] STRING_TABLE;
    private static final String[] STRING_CACHE;

    static {
        long seed = 122947904264850L;
        String[] strings = new String[20];
        int count = 0;
        // The string table is unpacked from two blocks of length-prefixed chunks.
        String packed = "";
        int packedLength = ""
                .length();
        int chunkLength = '\r';
        int position = -1;
        int baseKey = 98;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 79;
                        break;
                    case 1:
                        mask = 88;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 111;
                        break;
                    case 4:
                        mask = 20;
                        break;
                    case 5:
                        mask = 46;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (baseKey ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0006';
            position = -1;
            baseKey = 123;
            secondBlock = true;
        }
        STRING_TABLE = strings;
        STRING_CACHE = new String[20];
        SIGNATURE_ALGORITHM = decodeString(-170450222, 170428792, (int) seed);
        ATTRIBUTE_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6298, -170391000 + -(char) -29848, (int) seed), String.class);
        TOKEN_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6301, 170391000 + (char) -26993, (int) seed), String.class);
        REFRESH_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6300, -170391000 + -(char) -14556, (int) seed), String.class);
        TTL_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6303, 170391000 + (char) -4153, (int) seed), Number.class);
        VALUE_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6302, -170391000 + -(char) -19047, (int) seed), String.class);
        SUBJECT_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6305, 170391000 + (char) -20208, (int) seed), String.class);
        ISSUER_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6304, -170391000 + -(char) -13635, (int) seed), String.class);
        SCOPE_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6307, 170391000 + (char) -27586, (int) seed), String.class);
        AUDIENCE_KEY = TokenSchema.key(
                decodeString(-170391000 + -(char) -6306, -170391000 + -(char) -9849, (int) seed), String.class);
    }

    AuthToken(long createdAtNanos,
              String attributeValue,
              @Nullable String token,
              String refreshToken,
              String subject,
              String scope,
              long ttlSeconds) {
        this(createdAtNanos,
                attributeValue == null
                        ? Collections.emptyMap()
                        : Map.of(decodeString(676452270 + (char) -13831, -676452270 + -(char) -18719,
                                (int) 101721328933364L), attributeValue),
                token,
                refreshToken,
                subject,
                scope,
                ttlSeconds);
    }

    AuthToken(@NotNull Map<String, String> attributes) {
        this(0L,
                Map.copyOf(attributes),
                null,
                null,
                null,
                null,
                DEFAULT_TTL_SECONDS);
    }

    private AuthToken(long createdAtNanos,
                      @NotNull Map<String, String> attributes,
                      @Nullable String token,
                      String refreshToken,
                      String subject,
                      String scope,
                      long ttlSeconds) {
        this.createdAtNanos = Math.max(createdAtNanos, 0L);
        this.attributes = attributes;
        this.token = token;
        this.refreshToken = refreshToken;
        this.subject = subject;
        this.scope = scope;
        this.ttlSeconds = ttlSeconds;
    }

    // True only when no attribute, token, refresh token, subject or scope is set.
    public boolean isEmpty() {
        return attributes.isEmpty()
                && token == null
                && refreshToken == null
                && subject == null
                && scope == null;
    }

    @NotNull
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String encode() {
        return attributes.get(decodeString(1224718080 + (char) -6783, 1224718080 + (char) -1596,
                (int) 46801033848019L));
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSubject() {
        return subject;
    }

    public String getScope() {
        return scope;
    }

    public long getTtlSeconds() {
        return ttlSeconds;
    }

    public long getAgeSeconds() {
        return TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - createdAtNanos);
    }

    @Nullable
    public TokenInfo getParsedToken() {
        return parse(token);
    }

    @Nullable
    public static TokenInfo parse(String token) {
        if (token == null) {
            return null;
        }

        try {
            String[] parts = token.split(decodeString(1544135670 + (char) -20122, 1544135670 + (char) -18000,
                    (int) 117375617051917L));
            if (parts.length != 3) {
                return null;
            }

            Base64.Decoder decoder = Base64.getUrlDecoder();
            String payload = new String(decoder.decode(parts[1].getBytes(StandardCharsets.UTF_8)),
                    StandardCharsets.UTF_8);
            TokenClaims claims = TokenSchema.parse(payload);
            String value = claims.get(VALUE_KEY);
            if (value == null) {
                return null;
            }

            String subject = claims.get(SUBJECT_KEY);
            String issuer = claims.get(ISSUER_KEY);
            String scope = claims.get(SCOPE_KEY);
            String audience = claims.get(AUDIENCE_KEY);
            return new JwtTokenInfo(value, token, issuer, scope, subject, audience);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public AuthToken withOverrides(String attributeValue,
                                   String refreshTokenOverride,
                                   Number ttl) {
        long nextCreatedAt = attributeValue != null ? System.nanoTime() : createdAtNanos;
        String nextAttributeValue = attributeValue != null ? attributeValue : encode();
        String nextRefreshToken = refreshTokenOverride != null ? refreshTokenOverride : refreshToken;
        long nextTtl = ttl != null ? ttl.longValue() : ttlSeconds;

        return new AuthToken(
                nextCreatedAt,
                nextAttributeValue,
                token,
                nextRefreshToken,
                subject,
                scope,
                nextTtl);
    }

    public static AuthToken mergeFrom(AuthToken token, String sourceJson) {
        TokenClaims claims = TokenSchema.parse(sourceJson);
        return token.withOverrides(
                claims.get(ATTRIBUTE_KEY),
                claims.get(REFRESH_KEY),
                claims.get(TTL_KEY));
    }

    public static AuthToken create(String attributeJson,
                                   String subject,
                                   String audience) {
        long createdAt = System.nanoTime();
        TokenClaims claims = TokenSchema.parse(attributeJson);
        String attributeValue = claims.get(ATTRIBUTE_KEY);
        if (attributeValue == null) {
            return null;
        }

        String refreshToken = claims.get(REFRESH_KEY);
        if (refreshToken == null) {
            return null;
        }

        Number ttl = claims.get(TTL_KEY);

        return new AuthToken(
                createdAt,
                attributeValue,
                claims.get(TOKEN_KEY),
                refreshToken,
                subject,
                audience,
                ttl != null ? ttl.longValue() : DEFAULT_TTL_SECONDS);
    }

    @Override
    public String toString() {
        return encode() + token + refreshToken + subject + scope + ttlSeconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;
        AuthToken that = (AuthToken) other;
        return ttlSeconds == that.ttlSeconds
                && attributes.equals(that.attributes)
                && java.util.Objects.equals(token, that.token)
                && java.util.Objects.equals(refreshToken, that.refreshToken)
                && java.util.Objects.equals(subject, that.subject)
                && java.util.Objects.equals(scope, that.scope);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(attributes, token, refreshToken, subject, scope, ttlSeconds);
    }

    // Decodes one entry of the string table and caches it.
    private static String decodeString(int slotBits, int keyBits, int seed) {
        int index = (slotBits ^ seed ^ 0xfffff853) & 0xffff;
        String repaired = STRING_CACHE[index];
        if (repaired != null)
            return repaired;

        char[] buffer = STRING_TABLE[index].toCharArray();
        int obfuscationByte;

        switch (buffer[0] & 255) {
            case 0:
                obfuscationByte = 226;
                break;
            case 1:
                obfuscationByte = 57;
                break;
            case 2:
                obfuscationByte = 70;
                break;
            case 3:
                obfuscationByte = 173;
                break;
            case 4:
                obfuscationByte = 94;
                break;
            case 5:
                obfuscationByte = 149;
                break;
            case 6:
                obfuscationByte = 75;
                break;
            case 7:
                obfuscationByte = 62;
                break;
            case 8:
                obfuscationByte = 64;
                break;
            case 9:
                obfuscationByte = 143;
                break;
            case 10:
                obfuscationByte = 177;
                break;
            case 11:
                obfuscationByte = 246;
                break;
            case 12:
                obfuscationByte = 55;
                break;
            case 13:
                obfuscationByte = 82;
                break;
            case 14:
                obfuscationByte = 28;
                break;
            case 15:
                obfuscationByte = 171;
                break;
            case 16:
                obfuscationByte = 73;
                break;
            case 17:
                obfuscationByte = 218;
                break;
            case 18:
                obfuscationByte = 217;
                break;
            case 19:
                obfuscationByte = 33;
                break;
            case 20:
                obfuscationByte = 148;
                break;
            case 21:
                obfuscationByte = 109;
                break;
            case 22:
                obfuscationByte = 224;
                break;
            case 23:
                obfuscationByte = 215;
                break;
            case 24:
                obfuscationByte = 23;
                break;
            case 25:
                obfuscationByte = 165;
                break;
            case 26:
                obfuscationByte = 136;
                break;
            case 27:
                obfuscationByte = 128;
                break;
            case 28:
                obfuscationByte = 222;
                break;
            case 29:
                obfuscationByte = 67;
                break;
            case 30:
                obfuscationByte = 162;
                break;
            case 31:
                obfuscationByte = 104;
                break;
            case 32:
                obfuscationByte = 124;
                break;
            case 33:
                obfuscationByte = 47;
                break;
            case 34:
                obfuscationByte = 235;
                break;
            case 35:
                obfuscationByte = 223;
                break;
            case 36:
                obfuscationByte = 254;
                break;
            case 37:
                obfuscationByte = 199;
                break;
            case 38:
                obfuscationByte = 200;
                break;
            case 39:
                obfuscationByte = 213;
                break;
            case 40:
                obfuscationByte = 5;
                break;
            case 41:
                obfuscationByte = 112;
                break;
            case 42:
                obfuscationByte = 227;
                break;
            case 43:
                obfuscationByte = 48;
                break;
            case 44:
                obfuscationByte = 225;
                break;
            case 45:
                obfuscationByte = 159;
                break;
            case 46:
                obfuscationByte = 189;
                break;
            case 47:
                obfuscationByte = 31;
                break;
            case 48:
                obfuscationByte = 243;
                break;
            case 49:
                obfuscationByte = 1;
                break;
            case 50:
                obfuscationByte = 107;
                break;
            case 51:
                obfuscationByte = 51;
                break;
            case 52:
                obfuscationByte = 72;
                break;
            case 53:
                obfuscationByte = 90;
                break;
            case 54:
                obfuscationByte = 97;
                break;
            case 55:
                obfuscationByte = 91;
                break;
            case 56:
                obfuscationByte = 77;
                break;
            case 57:
                obfuscationByte = 59;
                break;
            case 58:
                obfuscationByte = 43;
                break;
            case 59:
                obfuscationByte = 71;
                break;
            case 60:
                obfuscationByte = 41;
                break;
            case 61:
                obfuscationByte = 155;
                break;
            case 62:
                obfuscationByte = 68;
                break;
            case 63:
                obfuscationByte = 216;
                break;
            case 64:
                obfuscationByte = 0;
                break;
            case 65:
                obfuscationByte = 81;
                break;
            case 66:
                obfuscationByte = 93;
                break;
            case 67:
                obfuscationByte = 12;
                break;
            case 68:
                obfuscationByte = 10;
                break;
            case 69:
                obfuscationByte = 241;
                break;
            case 70:
                obfuscationByte = 244;
                break;
            case 71:
                obfuscationByte = 32;
                break;
            case 72:
                obfuscationByte = 232;
                break;
            case 73:
                obfuscationByte = 121;
                break;
            case 74:
                obfuscationByte = 198;
                break;
            case 75:
                obfuscationByte = 34;
                break;
            case 76:
                obfuscationByte = 170;
                break;
            case 77:
                obfuscationByte = 105;
                break;
            case 78:
                obfuscationByte = 110;
                break;
            case 79:
                obfuscationByte = 21;
                break;
            case 80:
                obfuscationByte = 113;
                break;
            case 81:
                obfuscationByte = 163;
                break;
            case 82:
                obfuscationByte = 187;
                break;
            case 83:
                obfuscationByte = 150;
                break;
            case 84:
                obfuscationByte = 29;
                break;
            case 85:
                obfuscationByte = 156;
                break;
            case 86:
                obfuscationByte = 207;
                break;
            case 87:
                obfuscationByte = 201;
                break;
            case 88:
                obfuscationByte = 152;
                break;
            case 89:
                obfuscationByte = 6;
                break;
            case 90:
                obfuscationByte = 30;
                break;
            case 91:
                obfuscationByte = 49;
                break;
            case 92:
                obfuscationByte = 190;
                break;
            case 93:
                obfuscationByte = 230;
                break;
            case 94:
                obfuscationByte = 27;
                break;
            case 95:
                obfuscationByte = 184;
                break;
            case 96:
                obfuscationByte = 54;
                break;
            case 97:
                obfuscationByte = 168;
                break;
            case 98:
                obfuscationByte = 154;
                break;
            case 99:
                obfuscationByte = 253;
                break;
            case 100:
                obfuscationByte = 92;
                break;
            case 101:
                obfuscationByte = 208;
                break;
            case 102:
                obfuscationByte = 66;
                break;
            case 103:
                obfuscationByte = 172;
                break;
            case 104:
                obfuscationByte = 202;
                break;
            case 105:
                obfuscationByte = 183;
                break;
            case 106:
                obfuscationByte = 167;
                break;
            case 107:
                obfuscationByte = 178;
                break;
            case 108:
                obfuscationByte = 250;
                break;
            case 109:
                obfuscationByte = 65;
                break;
            case 110:
                obfuscationByte = 2;
                break;
            case 111:
                obfuscationByte = 141;
                break;
            case 112:
                obfuscationByte = 188;
                break;
            case 113:
                obfuscationByte = 205;
                break;
            case 114:
                obfuscationByte = 146;
                break;
            case 115:
                obfuscationByte = 103;
                break;
            case 116:
                obfuscationByte = 111;
                break;
            case 117:
                obfuscationByte = 106;
                break;
            case 118:
                obfuscationByte = 130;
                break;
            case 119:
                obfuscationByte = 161;
                break;
            case 120:
                obfuscationByte = 50;
                break;
            case 121:
                obfuscationByte = 22;
                break;
            case 122:
                obfuscationByte = 20;
                break;
            case 123:
                obfuscationByte = 24;
                break;
            case 124:
                obfuscationByte = 176;
                break;
            case 125:
                obfuscationByte = 134;
                break;
            case 126:
                obfuscationByte = 206;
                break;
            case 127:
                obfuscationByte = 192;
                break;
            case 128:
                obfuscationByte = 46;
                break;
            case 129:
                obfuscationByte = 220;
                break;
            case 130:
                obfuscationByte = 56;
                break;
            case 131:
                obfuscationByte = 126;
                break;
            case 132:
                obfuscationByte = 117;
                break;
            case 133:
                obfuscationByte = 95;
                break;
            case 134:
                obfuscationByte = 123;
                break;
            case 135:
                obfuscationByte = 18;
                break;
            case 136:
                obfuscationByte = 245;
                break;
            case 137:
                obfuscationByte = 79;
                break;
            case 138:
                obfuscationByte = 58;
                break;
            case 139:
                obfuscationByte = 231;
                break;
            case 140:
                obfuscationByte = 234;
                break;
            case 141:
                obfuscationByte = 37;
                break;
            case 142:
                obfuscationByte = 228;
                break;
            case 143:
                obfuscationByte = 185;
                break;
            case 144:
                obfuscationByte = 158;
                break;
            case 145:
                obfuscationByte = 89;
                break;
            case 146:
                obfuscationByte = 157;
                break;
            case 147:
                obfuscationByte = 8;
                break;
            case 148:
                obfuscationByte = 84;
                break;
            case 149:
                obfuscationByte = 139;
                break;
            case 150:
                obfuscationByte = 194;
                break;
            case 151:
                obfuscationByte = 108;
                break;
            case 152:
                obfuscationByte = 15;
                break;
            case 153:
                obfuscationByte = 210;
                break;
            case 154:
                obfuscationByte = 132;
                break;
            case 155:
                obfuscationByte = 239;
                break;
            case 156:
                obfuscationByte = 131;
                break;
            case 157:
                obfuscationByte = 193;
                break;
            case 158:
                obfuscationByte = 11;
                break;
            case 159:
                obfuscationByte = 255;
                break;
            case 160:
                obfuscationByte = 175;
                break;
            case 161:
                obfuscationByte = 169;
                break;
            case 162:
                obfuscationByte = 135;
                break;
            case 163:
                obfuscationByte = 147;
                break;
            case 164:
                obfuscationByte = 242;
                break;
            case 165:
                obfuscationByte = 16;
                break;
            case 166:
                obfuscationByte = 174;
                break;
            case 167:
                obfuscationByte = 140;
                break;
            case 168:
                obfuscationByte = 52;
                break;
            case 169:
                obfuscationByte = 181;
                break;
            case 170:
                obfuscationByte = 120;
                break;
            case 171:
                obfuscationByte = 160;
                break;
            case 172:
                obfuscationByte = 182;
                break;
            case 173:
                obfuscationByte = 14;
                break;
            case 174:
                obfuscationByte = 119;
                break;
            case 175:
                obfuscationByte = 164;
                break;
            case 176:
                obfuscationByte = 212;
                break;
            case 177:
                obfuscationByte = 38;
                break;
            case 178:
                obfuscationByte = 211;
                break;
            case 179:
                obfuscationByte = 9;
                break;
            case 180:
                obfuscationByte = 98;
                break;
            case 181:
                obfuscationByte = 191;
                break;
            case 182:
                obfuscationByte = 96;
                break;
            case 183:
                obfuscationByte = 214;
                break;
            case 184:
                obfuscationByte = 237;
                break;
            case 185:
                obfuscationByte = 252;
                break;
            case 186:
                obfuscationByte = 249;
                break;
            case 187:
                obfuscationByte = 78;
                break;
            case 188:
                obfuscationByte = 101;
                break;
            case 189:
                obfuscationByte = 137;
                break;
            case 190:
                obfuscationByte = 35;
                break;
            case 191:
                obfuscationByte = 144;
                break;
            case 192:
                obfuscationByte = 166;
                break;
            case 193:
                obfuscationByte = 4;
                break;
            case 194:
                obfuscationByte = 145;
                break;
            case 195:
                obfuscationByte = 42;
                break;
            case 196:
                obfuscationByte = 236;
                break;
            case 197:
                obfuscationByte = 238;
                break;
            case 198:
                obfuscationByte = 69;
                break;
            case 199:
                obfuscationByte = 80;
                break;
            case 200:
                obfuscationByte = 180;
                break;
            case 201:
                obfuscationByte = 19;
                break;
            case 202:
                obfuscationByte = 233;
                break;
            case 203:
                obfuscationByte = 88;
                break;
            case 204:
                obfuscationByte = 251;
                break;
            case 205:
                obfuscationByte = 248;
                break;
            case 206:
                obfuscationByte = 247;
                break;
            case 207:
                obfuscationByte = 122;
                break;
            case 208:
                obfuscationByte = 25;
                break;
            case 209:
                obfuscationByte = 17;
                break;
            case 210:
                obfuscationByte = 3;
                break;
            case 211:
                obfuscationByte = 45;
                break;
            case 212:
                obfuscationByte = 44;
                break;
            case 213:
                obfuscationByte = 203;
                break;
            case 214:
                obfuscationByte = 197;
                break;
            case 215:
                obfuscationByte = 63;
                break;
            case 216:
                obfuscationByte = 219;
                break;
            case 217:
                obfuscationByte = 195;
                break;
            case 218:
                obfuscationByte = 13;
                break;
            case 219:
                obfuscationByte = 125;
                break;
            case 220:
                obfuscationByte = 87;
                break;
            case 221:
                obfuscationByte = 86;
                break;
            case 222:
                obfuscationByte = 61;
                break;
            case 223:
                obfuscationByte = 142;
                break;
            case 224:
                obfuscationByte = 186;
                break;
            case 225:
                obfuscationByte = 99;
                break;
            case 226:
                obfuscationByte = 179;
                break;
            case 227:
                obfuscationByte = 74;
                break;
            case 228:
                obfuscationByte = 127;
                break;
            case 229:
                obfuscationByte = 204;
                break;
            case 230:
                obfuscationByte = 60;
                break;
            case 231:
                obfuscationByte = 100;
                break;
            case 232:
                obfuscationByte = 115;
                break;
            case 233:
                obfuscationByte = 209;
                break;
            case 234:
                obfuscationByte = 229;
                break;
            case 235:
                obfuscationByte = 40;
                break;
            case 236:
                obfuscationByte = 129;
                break;
            case 237:
                obfuscationByte = 133;
                break;
            case 238:
                obfuscationByte = 153;
                break;
            case 239:
                obfuscationByte = 138;
                break;
            case 240:
                obfuscationByte = 102;
                break;
            case 241:
                obfuscationByte = 85;
                break;
            case 242:
                obfuscationByte = 116;
                break;
            case 243:
                obfuscationByte = 36;
                break;
            case 244:
                obfuscationByte = 53;
                break;
            case 245:
                obfuscationByte = 151;
                break;
            case 246:
                obfuscationByte = 240;
                break;
            case 247:
                obfuscationByte = 83;
                break;
            case 248:
                obfuscationByte = 196;
                break;
            case 249:
                obfuscationByte = 39;
                break;
            case 250:
                obfuscationByte = 114;
                break;
            case 251:
                obfuscationByte = 118;
                break;
            case 252:
                obfuscationByte = 76;
                break;
            case 253:
                obfuscationByte = 221;
                break;
            case 254:
                obfuscationByte = 26;
                break;
            default:
                obfuscationByte = 7;
                break;
        }

        int rotL = (keyBits ^ seed) & 255;
        rotL -= obfuscationByte;
        if (rotL < 0) {
            rotL += 256;
        }

        int rotR = (keyBits ^ seed) & 65535;
        rotR = rotR >>> 8;
        rotR -= obfuscationByte;
        if (rotR < 0) {
            rotR += 256;
        }

        for (int i = 0; i < buffer.length; i++) {
            if (i % 2 == 0) {
                buffer[i] = (char) (buffer[i] ^ rotL);
                rotL = (rotL << 5 | rotL >>> 3) ^ buffer[i];
                rotL = rotL & 255;
            } else {
                buffer[i] = (char) (buffer[i] ^ rotR);
                rotR = (rotR << 5 | rotR >>> 3) ^ buffer[i];
                rotR = rotR & 255;
            }
        }

        repaired = new String(buffer).intern();
        STRING_CACHE[index] = repaired;
        return repaired;
    }
}
