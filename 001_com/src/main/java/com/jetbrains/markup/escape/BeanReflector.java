package com.jetbrains.markup.escape;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public class BeanReflector {

    private final static ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache = new ConcurrentHashMap<>();
    private final static ConcurrentHashMap<Class, MethodHandle> handleCache = new ConcurrentHashMap<>();

    // property names listed here are skipped when collecting properties
    private static Set<String> allowedNames;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings = new String[10];
    static {
        long prev = 85267532680585L;
        String[] table = new String[10];
        int count = 0;
        // the string table is packed into two blobs, each a run of length-prefixed chunks
        String[] blobs = {"", ""};
        char[] firstLengths = {'\u0016', '\u0007'};
        int[] blobKeys = {111, 48};
        for (int pass = 0; pass < blobs.length; pass++) {
            String blob = blobs[pass];
            int chunkLength = firstLengths[pass];
            int blobKey = blobKeys[pass];
            int index = -1;
            while (true) {
                index++;
                char[] chars = blob.substring(index, index + chunkLength).toCharArray();
                int j = 0;
                do {
                    int mask;
                    switch (j % 7) {
                        case 0 :
                            mask = 9;
                            break;
                        case 1 :
                            mask = 24;
                            break;
                        case 2 :
                            mask = 98;
                            break;
                        case 3 :
                            mask = 44;
                            break;
                        case 4 :
                            mask = 33;
                            break;
                        case 5 :
                            mask = 14;
                            break;
                        default :
                            mask = 124;
                    }
                    chars[j] = (char) (chars[j] ^ (blobKey ^ mask));
                    j++;
                } while (j < chars.length);
                table[count++] = new String(chars).intern();
                index += chunkLength;
                if (index >= blob.length()) {
                    break;
                }
                chunkLength = blob.charAt(index);
            }
        }
        encodedStrings = table;
        allowedNames = new HashSet<>(
            Arrays.asList(
                decode(-452977920 + -(char) -19744, 452977920 + (char) -12910, (int) prev),
                decode(-452977920 + -(char) -19745, 453108990 - (char) -3192, (int) prev),
                decode(-452977920 + -(char) -19746, -452977920 + -(char) -14624, (int) prev),
                decode(-452977920 + -(char) -19747, -452977920 + -(char) -23876, (int) prev),
                decode(-452977920 + -(char) -19756, -452977920 + -(char) -4744, (int) prev),
                decode(-452977920 + -(char) -19757, 452977920 + (char) -10425, (int) prev)
            )
        );
    }

    private static List collectProperties(long prev, Class cls) {
        long allowedKey = prev ^ 0xc54c3544361L;
        long infoKey = prev ^ 0x1ef3be0e4404L;
        List<PropertyInfo> properties = new ArrayList<>();

        BeanInfo info = null;
        try {
            info = Introspector.getBeanInfo(cls);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        PropertyDescriptor[] descriptors = info.getPropertyDescriptors();

        for (PropertyDescriptor descriptor : descriptors) {
            String propertyName = descriptor.getName();
            try {

                if (!isAllowed(propertyName, allowedKey)) {
                    properties.add(new PropertyInfo(
                            propertyName,
                            descriptor.getPropertyType(),
                            infoKey,
                            descriptor.getReadMethod(),
                            descriptor.getWriteMethod()
                    ));
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return properties;
    }

    @Nullable
    private static MethodHandle findHandle(Class cls, long prev) throws NoSuchMethodException, IllegalAccessException {
        ConcurrentHashMap<Class, MethodHandle> cls2methods = handleCache;
        if (cls2methods.containsKey(cls)) {
            return handleCache.get(cls);
        }
        MethodHandles.Lookup lookup = MethodHandles.lookup();
        try {
            MethodType methodType = MethodType.methodType(String.class, String.class);

            MethodHandle methodHandle = lookup.findVirtual(cls, decode(-928499880 - -2221, -928499880 - 1305, (int) prev), methodType);
            handleCache.put(cls, methodHandle);
            return methodHandle;
        }  catch (ReflectiveOperationException ignore) { }
        return null;
    }

    public static List getProperties(long prev, Class cls) {
        List properties = propertyCache.get(cls);
        if (properties == null) {
            properties = collectProperties(prev ^ 0x7c4805ec606aL, cls);
            propertyCache.put(cls, properties);
        }
        return properties;
    }

    public static boolean isAllowed(String name , long prev) {
        return allowedNames.contains(name);
    }

    public static String describe(char prev, Object object, int maxLength, char maxWidth) {
        long initial = (long)prev << 48 | (long) maxLength << 32 >>> 16 | (long)maxWidth << 48 >>>48;
        long propertiesKey = initial ^ 0x13662a30f6eeL;
        long initial1 = initial ^ 0xdcbea81f7d5L;
        long initial6 = initial ^ 0x652c5d384fe4L;
        char nextToo = (char)(initial6 >>>48);
        int middle = (int)(initial6 << 16 >>>32);
        char nextNextToo = (char)(initial6 << 48 >>> 48);
        long handleKey = initial ^ 0x71abfb1c5d78L;

        StringBuilder sb = new StringBuilder();
        Class cls = object.getClass();
        sb.append(cls.getSimpleName()).append("");
        boolean first = true;

        Iterator<PropertyInfo> iterator = getProperties(propertiesKey, cls).iterator();
        while(iterator.hasNext()) {
            PropertyInfo propertyInfo = iterator.next();

            try {
                String name = propertyInfo.getName(initial1);
                Method readMethod = propertyInfo.getReadMethod(nextToo, middle, nextNextToo);
                Object method = readMethod.invoke(object);
                String methodValue;
                if (readMethod.getAnnotation(Masked.class) != null) {
                    // annotated values are hidden, only an absent or empty value is shown as empty
                    if (method == null || method.toString().isEmpty()) methodValue = "";
                    else methodValue = decode(867421260 + 20784, -867421260 + -(char) -24572, (int) initial);
                } else {
                    MethodHandle handle = findHandle(cls, handleKey);
                    if (handle != null) {
                        Object handleObject = handle.bindTo(object).invokeWithArguments(name);
                        methodValue = (String) handleObject;
                    } else methodValue = String.valueOf(method);
                }

                if (!first) {
                    sb.append(decode(867421260 + 20787, 867421260 + (char) -30884, (int) initial));
                } else {
                    first = false;
                }
                sb.append(name);
                sb.append(decode(867421260 + 20786, 867421260 + 13453, (int) initial));
                sb.append(methodValue);
                sb.append("");
            } catch (ReflectiveOperationException ex) {
                ex.printStackTrace();
            } catch (Throwable ex) {
                throw new RuntimeException(ex);
            }
        }
        sb.append("");
        return sb.toString();
    }
    /**
     * Decodes the string table entry selected by the seeds and caches the interned result.
     */
    private static String decode(int seed2, int seed3, int key) {
        int index = (seed2 ^ key ^ 0x65ad) & 0xFFFF;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed5;
            switch (chars[0] & 0xFF) {
                case 0 :
                    seed5 = 7;
                    break;
                case 1 :
                    seed5 = 210;
                    break;
                case 2 :
                    seed5 = 80;
                    break;
                case 3 :
                    seed5 = 218;
                    break;
                case 4 :
                    seed5 = 250;
                    break;
                case 5 :
                    seed5 = 89;
                    break;
                case 6 :
                    seed5 = 74;
                    break;
                case 7 :
                    seed5 = 122;
                    break;
                case 8 :
                    seed5 = 77;
                    break;
                case 9 :
                    seed5 = 179;
                    break;
                case 10 :
                    seed5 = 99;
                    break;
                case 11 :
                    seed5 = 107;
                    break;
                case 12 :
                    seed5 = 139;
                    break;
                case 13 :
                    seed5 = 242;
                    break;
                case 14 :
                    seed5 = 21;
                    break;
                case 15 :
                    seed5 = 137;
                    break;
                case 16 :
                    seed5 = 157;
                    break;
                case 17 :
                    seed5 = 223;
                    break;
                case 18 :
                    seed5 = 54;
                    break;
                case 19 :
                    seed5 = 128;
                    break;
                case 20 :
                    seed5 = 93;
                    break;
                case 21 :
                    seed5 = 61;
                    break;
                case 22 :
                    seed5 = 70;
                    break;
                case 23 :
                    seed5 = 255;
                    break;
                case 24 :
                    seed5 = 132;
                    break;
                case 25 :
                    seed5 = 152;
                    break;
                case 26 :
                    seed5 = 29;
                    break;
                case 27 :
                    seed5 = 65;
                    break;
                case 28 :
                    seed5 = 27;
                    break;
                case 29 :
                    seed5 = 40;
                    break;
                case 30 :
                    seed5 = 127;
                    break;
                case 31 :
                    seed5 = 105;
                    break;
                case 32 :
                    seed5 = 32;
                    break;
                case 33 :
                    seed5 = 142;
                    break;
                case 34 :
                    seed5 = 181;
                    break;
                case 35 :
                    seed5 = 238;
                    break;
                case 36 :
                    seed5 = 43;
                    break;
                case 37 :
                    seed5 = 123;
                    break;
                case 38 :
                    seed5 = 38;
                    break;
                case 39 :
                    seed5 = 154;
                    break;
                case 40 :
                    seed5 = 158;
                    break;
                case 41 :
                    seed5 = 233;
                    break;
                case 42 :
                    seed5 = 86;
                    break;
                case 43 :
                    seed5 = 116;
                    break;
                case 44 :
                    seed5 = 26;
                    break;
                case 45 :
                    seed5 = 113;
                    break;
                case 46 :
                    seed5 = 226;
                    break;
                case 47 :
                    seed5 = 2;
                    break;
                case 48 :
                    seed5 = 16;
                    break;
                case 49 :
                    seed5 = 239;
                    break;
                case 50 :
                    seed5 = 47;
                    break;
                case 51 :
                    seed5 = 112;
                    break;
                case 52 :
                    seed5 = 130;
                    break;
                case 53 :
                    seed5 = 98;
                    break;
                case 54 :
                    seed5 = 140;
                    break;
                case 55 :
                    seed5 = 245;
                    break;
                case 56 :
                    seed5 = 41;
                    break;
                case 57 :
                    seed5 = 176;
                    break;
                case 58 :
                    seed5 = 1;
                    break;
                case 59 :
                    seed5 = 254;
                    break;
                case 60 :
                    seed5 = 198;
                    break;
                case 61 :
                    seed5 = 134;
                    break;
                case 62 :
                    seed5 = 170;
                    break;
                case 63 :
                    seed5 = 108;
                    break;
                case 64 :
                    seed5 = 192;
                    break;
                case 65 :
                    seed5 = 184;
                    break;
                case 66 :
                    seed5 = 4;
                    break;
                case 67 :
                    seed5 = 163;
                    break;
                case 68 :
                    seed5 = 186;
                    break;
                case 69 :
                    seed5 = 146;
                    break;
                case 70 :
                    seed5 = 117;
                    break;
                case 71 :
                    seed5 = 236;
                    break;
                case 72 :
                    seed5 = 57;
                    break;
                case 73 :
                    seed5 = 220;
                    break;
                case 74 :
                    seed5 = 114;
                    break;
                case 75 :
                    seed5 = 214;
                    break;
                case 76 :
                    seed5 = 109;
                    break;
                case 77 :
                    seed5 = 207;
                    break;
                case 78 :
                    seed5 = 229;
                    break;
                case 79 :
                    seed5 = 248;
                    break;
                case 80 :
                    seed5 = 67;
                    break;
                case 81 :
                    seed5 = 183;
                    break;
                case 82 :
                    seed5 = 8;
                    break;
                case 83 :
                    seed5 = 78;
                    break;
                case 84 :
                    seed5 = 191;
                    break;
                case 85 :
                    seed5 = 46;
                    break;
                case 86 :
                    seed5 = 42;
                    break;
                case 87 :
                    seed5 = 205;
                    break;
                case 88 :
                    seed5 = 202;
                    break;
                case 89 :
                    seed5 = 155;
                    break;
                case 90 :
                    seed5 = 84;
                    break;
                case 91 :
                    seed5 = 75;
                    break;
                case 92 :
                    seed5 = 215;
                    break;
                case 93 :
                    seed5 = 100;
                    break;
                case 94 :
                    seed5 = 203;
                    break;
                case 95 :
                    seed5 = 63;
                    break;
                case 96 :
                    seed5 = 252;
                    break;
                case 97 :
                    seed5 = 120;
                    break;
                case 98 :
                    seed5 = 28;
                    break;
                case 99 :
                    seed5 = 0;
                    break;
                case 100 :
                    seed5 = 92;
                    break;
                case 101 :
                    seed5 = 97;
                    break;
                case 102 :
                    seed5 = 247;
                    break;
                case 103 :
                    seed5 = 174;
                    break;
                case 104 :
                    seed5 = 231;
                    break;
                case 105 :
                    seed5 = 126;
                    break;
                case 106 :
                    seed5 = 131;
                    break;
                case 107 :
                    seed5 = 19;
                    break;
                case 108 :
                    seed5 = 53;
                    break;
                case 109 :
                    seed5 = 194;
                    break;
                case 110 :
                    seed5 = 73;
                    break;
                case 111 :
                    seed5 = 118;
                    break;
                case 112 :
                    seed5 = 102;
                    break;
                case 113 :
                    seed5 = 60;
                    break;
                case 114 :
                    seed5 = 20;
                    break;
                case 115 :
                    seed5 = 106;
                    break;
                case 116 :
                    seed5 = 22;
                    break;
                case 117 :
                    seed5 = 201;
                    break;
                case 118 :
                    seed5 = 169;
                    break;
                case 119 :
                    seed5 = 31;
                    break;
                case 120 :
                    seed5 = 196;
                    break;
                case 121 :
                    seed5 = 119;
                    break;
                case 122 :
                    seed5 = 143;
                    break;
                case 123 :
                    seed5 = 87;
                    break;
                case 124 :
                    seed5 = 211;
                    break;
                case 125 :
                    seed5 = 6;
                    break;
                case 126 :
                    seed5 = 156;
                    break;
                case 127 :
                    seed5 = 206;
                    break;
                case 128 :
                    seed5 = 135;
                    break;
                case 129 :
                    seed5 = 85;
                    break;
                case 130 :
                    seed5 = 14;
                    break;
                case 131 :
                    seed5 = 224;
                    break;
                case 132 :
                    seed5 = 129;
                    break;
                case 133 :
                    seed5 = 230;
                    break;
                case 134 :
                    seed5 = 101;
                    break;
                case 135 :
                    seed5 = 222;
                    break;
                case 136 :
                    seed5 = 213;
                    break;
                case 137 :
                    seed5 = 171;
                    break;
                case 138 :
                    seed5 = 178;
                    break;
                case 139 :
                    seed5 = 172;
                    break;
                case 140 :
                    seed5 = 232;
                    break;
                case 141 :
                    seed5 = 166;
                    break;
                case 142 :
                    seed5 = 221;
                    break;
                case 143 :
                    seed5 = 162;
                    break;
                case 144 :
                    seed5 = 94;
                    break;
                case 145 :
                    seed5 = 17;
                    break;
                case 146 :
                    seed5 = 168;
                    break;
                case 147 :
                    seed5 = 167;
                    break;
                case 148 :
                    seed5 = 13;
                    break;
                case 149 :
                    seed5 = 62;
                    break;
                case 150 :
                    seed5 = 76;
                    break;
                case 151 :
                    seed5 = 237;
                    break;
                case 152 :
                    seed5 = 44;
                    break;
                case 153 :
                    seed5 = 243;
                    break;
                case 154 :
                    seed5 = 25;
                    break;
                case 155 :
                    seed5 = 241;
                    break;
                case 156 :
                    seed5 = 180;
                    break;
                case 157 :
                    seed5 = 49;
                    break;
                case 158 :
                    seed5 = 251;
                    break;
                case 159 :
                    seed5 = 71;
                    break;
                case 160 :
                    seed5 = 39;
                    break;
                case 161 :
                    seed5 = 148;
                    break;
                case 162 :
                    seed5 = 79;
                    break;
                case 163 :
                    seed5 = 35;
                    break;
                case 164 :
                    seed5 = 103;
                    break;
                case 165 :
                    seed5 = 64;
                    break;
                case 166 :
                    seed5 = 23;
                    break;
                case 167 :
                    seed5 = 30;
                    break;
                case 168 :
                    seed5 = 37;
                    break;
                case 169 :
                    seed5 = 48;
                    break;
                case 170 :
                    seed5 = 133;
                    break;
                case 171 :
                    seed5 = 190;
                    break;
                case 172 :
                    seed5 = 249;
                    break;
                case 173 :
                    seed5 = 235;
                    break;
                case 174 :
                    seed5 = 212;
                    break;
                case 175 :
                    seed5 = 24;
                    break;
                case 176 :
                    seed5 = 141;
                    break;
                case 177 :
                    seed5 = 9;
                    break;
                case 178 :
                    seed5 = 81;
                    break;
                case 179 :
                    seed5 = 50;
                    break;
                case 180 :
                    seed5 = 228;
                    break;
                case 181 :
                    seed5 = 197;
                    break;
                case 182 :
                    seed5 = 204;
                    break;
                case 183 :
                    seed5 = 55;
                    break;
                case 184 :
                    seed5 = 68;
                    break;
                case 185 :
                    seed5 = 82;
                    break;
                case 186 :
                    seed5 = 199;
                    break;
                case 187 :
                    seed5 = 200;
                    break;
                case 188 :
                    seed5 = 15;
                    break;
                case 189 :
                    seed5 = 90;
                    break;
                case 190 :
                    seed5 = 144;
                    break;
                case 191 :
                    seed5 = 182;
                    break;
                case 192 :
                    seed5 = 3;
                    break;
                case 193 :
                    seed5 = 69;
                    break;
                case 194 :
                    seed5 = 246;
                    break;
                case 195 :
                    seed5 = 193;
                    break;
                case 196 :
                    seed5 = 111;
                    break;
                case 197 :
                    seed5 = 151;
                    break;
                case 198 :
                    seed5 = 150;
                    break;
                case 199 :
                    seed5 = 12;
                    break;
                case 200 :
                    seed5 = 72;
                    break;
                case 201 :
                    seed5 = 195;
                    break;
                case 202 :
                    seed5 = 187;
                    break;
                case 203 :
                    seed5 = 110;
                    break;
                case 204 :
                    seed5 = 88;
                    break;
                case 205 :
                    seed5 = 59;
                    break;
                case 206 :
                    seed5 = 173;
                    break;
                case 207 :
                    seed5 = 208;
                    break;
                case 208 :
                    seed5 = 56;
                    break;
                case 209 :
                    seed5 = 165;
                    break;
                case 210 :
                    seed5 = 147;
                    break;
                case 211 :
                    seed5 = 138;
                    break;
                case 212 :
                    seed5 = 33;
                    break;
                case 213 :
                    seed5 = 45;
                    break;
                case 214 :
                    seed5 = 185;
                    break;
                case 215 :
                    seed5 = 11;
                    break;
                case 216 :
                    seed5 = 240;
                    break;
                case 217 :
                    seed5 = 83;
                    break;
                case 218 :
                    seed5 = 188;
                    break;
                case 219 :
                    seed5 = 160;
                    break;
                case 220 :
                    seed5 = 104;
                    break;
                case 221 :
                    seed5 = 121;
                    break;
                case 222 :
                    seed5 = 124;
                    break;
                case 223 :
                    seed5 = 177;
                    break;
                case 224 :
                    seed5 = 10;
                    break;
                case 225 :
                    seed5 = 96;
                    break;
                case 226 :
                    seed5 = 161;
                    break;
                case 227 :
                    seed5 = 34;
                    break;
                case 228 :
                    seed5 = 91;
                    break;
                case 229 :
                    seed5 = 227;
                    break;
                case 230 :
                    seed5 = 149;
                    break;
                case 231 :
                    seed5 = 153;
                    break;
                case 232 :
                    seed5 = 51;
                    break;
                case 233 :
                    seed5 = 253;
                    break;
                case 234 :
                    seed5 = 66;
                    break;
                case 235 :
                    seed5 = 189;
                    break;
                case 236 :
                    seed5 = 145;
                    break;
                case 237 :
                    seed5 = 36;
                    break;
                case 238 :
                    seed5 = 95;
                    break;
                case 239 :
                    seed5 = 217;
                    break;
                case 240 :
                    seed5 = 244;
                    break;
                case 241 :
                    seed5 = 18;
                    break;
                case 242 :
                    seed5 = 175;
                    break;
                case 243 :
                    seed5 = 58;
                    break;
                case 244 :
                    seed5 = 209;
                    break;
                case 245 :
                    seed5 = 5;
                    break;
                case 246 :
                    seed5 = 234;
                    break;
                case 247 :
                    seed5 = 52;
                    break;
                case 248 :
                    seed5 = 216;
                    break;
                case 249 :
                    seed5 = 159;
                    break;
                case 250 :
                    seed5 = 125;
                    break;
                case 251 :
                    seed5 = 136;
                    break;
                case 252 :
                    seed5 = 219;
                    break;
                case 253 :
                    seed5 = 225;
                    break;
                case 254 :
                    seed5 = 115;
                    break;
                default :
                    seed5 = 164;
            }
            int initial2 = seed3 ^ key;
            int key1 = (initial2 & 0xFF) - seed5;
            if (key1 < 0) key1 += 256;
            int key2 = ((initial2 & 0xFFFF) >>> 8) - seed5;
            if (key2 < 0) key2 += 256;

            for (int i = 0; i < chars.length; i++) {
                int ki = ((i % 2) == 0) ? key1 : key2;
                chars[i] = (char) (chars[i] ^ ki);
                if ((i % 2) == 0)
                    key1 = ((key1 >>> 3 | key1 << 5) ^ chars[i]) & 0xFF;
                else
                    key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xFF;
            }
            decodedStrings[index] = (new String(chars).intern());
        }
        return decodedStrings[index];
    }

}
