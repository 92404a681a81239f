package com.jetbrains.codeWithMe.model;

/**
 * This class gathers fixed-shape argument packing helpers and a slot-indexed string decoder with a
 * per-slot cache.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression", "unchecked", "ConstantConditions"})
public class StringPool {

  // Each overload boxes its arguments into a new array in parameter order. The overload is picked
  // at compile time from the static argument types, so the array's length and element order follow
  // the chosen signature.
  public static Object[] pack(char arg0, boolean arg1, int arg2, char arg3, int arg4, java.lang.Object arg5, int arg6, int arg7, byte arg8) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8};
  }

  public static Object[] pack(boolean arg0, int arg1, long arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(char arg0, int arg1, char arg2, java.lang.Object arg3, int arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(char arg0, int arg1, char arg2, byte arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, char arg1, int arg2, char arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(int arg0, int arg1, int arg2) {
    return new Object[]{arg0, arg1, arg2};
  }

  public static Object[] pack(java.lang.Object arg0, long arg1, int arg2, java.lang.Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, java.lang.Object arg1, int arg2, long arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  public static Object[] pack(long arg0, java.lang.Object arg1, int arg2, int arg3, java.lang.Object arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(java.lang.Object arg0, int arg1, int arg2, long arg3, java.lang.Object arg4, int arg5) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4, arg5};
  }

  public static Object[] pack(char arg0, int arg1, java.lang.Object arg2, char arg3, char arg4) {
    return new Object[]{arg0, arg1, arg2, arg3, arg4};
  }

  public static Object[] pack(int arg0, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
    return new Object[]{arg0, arg1, arg2, arg3};
  }

  private static final String[] encoded;

  private static final String[] names;

  private static final Object[] cache;

  // This array is indexed by the same slot as encoded. Each entry stays null until that slot is
  // first decoded.
  private static final String[] decoded;

  // Decrypts and caches the obfuscated string at the slot derived from `key`. The seed below is
  // folded into the decryption keys; otherwise it is unused.
  private static String decrypt(int key, int seed) {
    // The mask keeps the slot in 0..65535. It must still be below the length of encoded and
    // decoded, or the lookups throw.
    final int index = ((key) ^ (0x1494)) & 65535;

    // A null entry means the slot has not been decoded yet. Later calls return the cached string
    // without decoding again.
    if (decoded[index] == null) {
      final char[] cars = encoded[index].toCharArray();

      final int k;
      // Only the first char picks the table entry, and the loop below still decodes it like any
      // other char. An empty encoded entry throws ArrayIndexOutOfBoundsException here. The mask
      // limits the selector to 0..255: cases 0 to 254 are listed, and the default covers 255.
      switch (cars[0] & 255) {
        case 0 -> k = 154;
        case 1 -> k = 24;
        case 2 -> k = 142;
        case 3 -> k = 129;
        case 4 -> k = 232;
        case 5 -> k = 245;
        case 6 -> k = 116;
        case 7 -> k = 114;
        case 8 -> k = 17;
        case 9 -> k = 34;
        case 10 -> k = 94;
        case 11 -> k = 10;
        case 12 -> k = 171;
        case 13 -> k = 135;
        case 14 -> k = 13;
        case 15 -> k = 0;
        case 16 -> k = 8;
        case 17 -> k = 76;
        case 18 -> k = 86;
        case 19 -> k = 57;
        case 20 -> k = 105;
        case 21 -> k = 189;
        case 22 -> k = 30;
        case 23 -> k = 97;
        case 24 -> k = 202;
        case 25 -> k = 45;
        case 26 -> k = 238;
        case 27 -> k = 91;
        case 28 -> k = 69;
        case 29 -> k = 3;
        case 30 -> k = 191;
        case 31 -> k = 214;
        case 32 -> k = 170;
        case 33 -> k = 206;
        case 34 -> k = 111;
        case 35 -> k = 102;
        case 36 -> k = 64;
        case 37 -> k = 218;
        case 38 -> k = 83;
        case 39 -> k = 194;
        case 40 -> k = 120;
        case 41 -> k = 185;
        case 42 -> k = 212;
        case 43 -> k = 167;
        case 44 -> k = 236;
        case 45 -> k = 80;
        case 46 -> k = 127;
        case 47 -> k = 73;
        case 48 -> k = 122;
        case 49 -> k = 89;
        case 50 -> k = 244;
        case 51 -> k = 144;
        case 52 -> k = 51;
        case 53 -> k = 11;
        case 54 -> k = 162;
        case 55 -> k = 60;
        case 56 -> k = 81;
        case 57 -> k = 68;
        case 58 -> k = 190;
        case 59 -> k = 136;
        case 60 -> k = 98;
        case 61 -> k = 203;
        case 62 -> k = 173;
        case 63 -> k = 44;
        case 64 -> k = 192;
        case 65 -> k = 216;
        case 66 -> k = 27;
        case 67 -> k = 149;
        case 68 -> k = 186;
        case 69 -> k = 99;
        case 70 -> k = 123;
        case 71 -> k = 228;
        case 72 -> k = 109;
        case 73 -> k = 108;
        case 74 -> k = 179;
        case 75 -> k = 210;
        case 76 -> k = 183;
        case 77 -> k = 28;
        case 78 -> k = 70;
        case 79 -> k = 155;
        case 80 -> k = 163;
        case 81 -> k = 133;
        case 82 -> k = 234;
        case 83 -> k = 43;
        case 84 -> k = 56;
        case 85 -> k = 187;
        case 86 -> k = 140;
        case 87 -> k = 101;
        case 88 -> k = 147;
        case 89 -> k = 152;
        case 90 -> k = 239;
        case 91 -> k = 107;
        case 92 -> k = 188;
        case 93 -> k = 229;
        case 94 -> k = 72;
        case 95 -> k = 246;
        case 96 -> k = 16;
        case 97 -> k = 247;
        case 98 -> k = 33;
        case 99 -> k = 55;
        case 100 -> k = 230;
        case 101 -> k = 104;
        case 102 -> k = 249;
        case 103 -> k = 103;
        case 104 -> k = 121;
        case 105 -> k = 182;
        case 106 -> k = 118;
        case 107 -> k = 71;
        case 108 -> k = 156;
        case 109 -> k = 143;
        case 110 -> k = 1;
        case 111 -> k = 48;
        case 112 -> k = 157;
        case 113 -> k = 87;
        case 114 -> k = 18;
        case 115 -> k = 178;
        case 116 -> k = 130;
        case 117 -> k = 2;
        case 118 -> k = 47;
        case 119 -> k = 193;
        case 120 -> k = 172;
        case 121 -> k = 251;
        case 122 -> k = 65;
        case 123 -> k = 231;
        case 124 -> k = 5;
        case 125 -> k = 53;
        case 126 -> k = 15;
        case 127 -> k = 54;
        case 128 -> k = 119;
        case 129 -> k = 77;
        case 130 -> k = 235;
        case 131 -> k = 50;
        case 132 -> k = 21;
        case 133 -> k = 37;
        case 134 -> k = 23;
        case 135 -> k = 209;
        case 136 -> k = 221;
        case 137 -> k = 67;
        case 138 -> k = 184;
        case 139 -> k = 225;
        case 140 -> k = 166;
        case 141 -> k = 38;
        case 142 -> k = 198;
        case 143 -> k = 197;
        case 144 -> k = 36;
        case 145 -> k = 242;
        case 146 -> k = 159;
        case 147 -> k = 168;
        case 148 -> k = 253;
        case 149 -> k = 145;
        case 150 -> k = 134;
        case 151 -> k = 224;
        case 152 -> k = 195;
        case 153 -> k = 241;
        case 154 -> k = 100;
        case 155 -> k = 90;
        case 156 -> k = 22;
        case 157 -> k = 117;
        case 158 -> k = 250;
        case 159 -> k = 93;
        case 160 -> k = 14;
        case 161 -> k = 174;
        case 162 -> k = 75;
        case 163 -> k = 150;
        case 164 -> k = 201;
        case 165 -> k = 222;
        case 166 -> k = 95;
        case 167 -> k = 164;
        case 168 -> k = 112;
        case 169 -> k = 52;
        case 170 -> k = 78;
        case 171 -> k = 151;
        case 172 -> k = 92;
        case 173 -> k = 165;
        case 174 -> k = 199;
        case 175 -> k = 146;
        case 176 -> k = 226;
        case 177 -> k = 128;
        case 178 -> k = 252;
        case 179 -> k = 85;
        case 180 -> k = 9;
        case 181 -> k = 20;
        case 182 -> k = 175;
        case 183 -> k = 180;
        case 184 -> k = 96;
        case 185 -> k = 161;
        case 186 -> k = 31;
        case 187 -> k = 59;
        case 188 -> k = 82;
        case 189 -> k = 49;
        case 190 -> k = 115;
        case 191 -> k = 4;
        case 192 -> k = 41;
        case 193 -> k = 233;
        case 194 -> k = 84;
        case 195 -> k = 139;
        case 196 -> k = 74;
        case 197 -> k = 220;
        case 198 -> k = 177;
        case 199 -> k = 61;
        case 200 -> k = 255;
        case 201 -> k = 219;
        case 202 -> k = 240;
        case 203 -> k = 110;
        case 204 -> k = 79;
        case 205 -> k = 243;
        case 206 -> k = 106;
        case 207 -> k = 181;
        case 208 -> k = 237;
        case 209 -> k = 39;
        case 210 -> k = 141;
        case 211 -> k = 227;
        case 212 -> k = 211;
        case 213 -> k = 153;
        case 214 -> k = 126;
        case 215 -> k = 66;
        case 216 -> k = 158;
        case 217 -> k = 248;
        case 218 -> k = 7;
        case 219 -> k = 138;
        case 220 -> k = 169;
        case 221 -> k = 148;
        case 222 -> k = 208;
        case 223 -> k = 6;
        case 224 -> k = 223;
        case 225 -> k = 113;
        case 226 -> k = 205;
        case 227 -> k = 29;
        case 228 -> k = 254;
        case 229 -> k = 200;
        case 230 -> k = 19;
        case 231 -> k = 12;
        case 232 -> k = 35;
        case 233 -> k = 176;
        case 234 -> k = 46;
        case 235 -> k = 40;
        case 236 -> k = 32;
        case 237 -> k = 215;
        case 238 -> k = 88;
        case 239 -> k = 58;
        case 240 -> k = 63;
        case 241 -> k = 124;
        case 242 -> k = 25;
        case 243 -> k = 125;
        case 244 -> k = 26;
        case 245 -> k = 196;
        case 246 -> k = 131;
        case 247 -> k = 213;
        case 248 -> k = 160;
        case 249 -> k = 42;
        case 250 -> k = 62;
        case 251 -> k = 207;
        case 252 -> k = 217;
        case 253 -> k = 132;
        case 254 -> k = 137;
        default -> k = 204;
      }

      final int n1 = ((k) & 255);
      // This is the low byte of seed minus k, wrapped into 0..255. For example, a low byte of 10
      // and k = 30 give -20 + 256 = 236.
      int e1 = (((seed) & (255)) - (n1));
      if (e1 < 0) {
        e1 += 256;
      }

      // Shift binds tighter than &, so this is k & (65535 >> 8), that is k & 255, which makes n2
      // equal to k, the same as n1.
      final int n2 = ((k) & (65535) >> 8);
      // This is the second byte of seed minus k, wrapped the same way. For example, seed 0x0A05
      // with k = 30 gives 10 - 30 + 256 = 236.
      int e2 = (((seed) & (65535)) >> 8) - (n2);
      if (e2 < 0) {
        e2 += 256;
      }

      int p;
      // Even positions use e1 and odd positions use e2. After each char, its key is rotated right
      // by 3 within 8 bits and XORed with the char just decoded, so decoding must run forward from
      // index 0. A change to one char alters every later char on the same parity. Example of the
      // rotation: e = 1 gives (0 | 32) & 255 = 32.
      for (int i = (0); i < cars.length; i++) {
        p = ((i % 2));
        if (p == (0)) {
          // XOR with a value in 0..255 only touches the low 8 bits of the char. The & 255 on the
          // next line keeps the key in that range even when the char is above 255.
          cars[(i)] = (char) ((cars[(i)]) ^ (e1));
          e1 = ((((e1 >>> 3) | (e1 << (8 - 3))) ^ (int)cars[(i)]) & 255);
        } else {
          cars[(i)] = (char) ((cars[(i)]) ^ (e2));
          e2 = ((((e2 >>> 3) | (e2 << (8 - 3))) ^ (int)cars[(i)]) & 255);
        }
      }

      // Interning means two threads that both decode the slot on first use store the same String
      // instance.
      decoded[index] = new String(cars).intern();
    }

    return decoded[index];
  }

}
