package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Decodes an encoded string entry from the cache into the names table on first use.
 *
 * StringPool keeps two static arrays indexed by the same slot number. cache holds one entry per
 * slot. names is filled only at the slots whose cache entry is a primitive Class, and gives that
 * slot's name string.
 *
 * This class gathers fixed-shape argument packing helpers and a slot-indexed string decoder with a
 * per-slot cache.
 */
@SuppressWarnings({"unused", "FieldCanBeLocal", "RedundantSuppression", "unchecked", "ConstantConditions"})
public class StringPool {
    /**
     * Must have at least 2263 slots, because fillTable writes index 2262. Its runtime component
     * type must accept both Class and decrypt results, as a plain Object[] does. A String[] here
     * would throw ArrayStoreException at slot 2.
     *
     * cache is typed Object[] so a slot can hold whatever decrypt returns. It must be at least
     * 5839 long before fillValues runs, because the highest slot written is 5838. If it is
     * shorter, the first write past the end throws ArrayIndexOutOfBoundsException. The slots
     * already written before that point keep their values, so the array is left partly filled.
     * Because the field is final, the array reference can never change, but individual slots can
     * still be overwritten.
     */
    private static final Object[] cache;
    /**
     * Must have at least 1236 slots, because the highest index written is 1235. Its indices line
     * up with cache: names[i] only has meaning where cache[i] holds a Class.
     */
    private static final String[] names;
    /**
     * All three fields are static final with no initializer on the declaration. Java therefore
     * requires each of them to be assigned exactly once during class initialization, and that
     * assignment must happen before anything that reads them.
     */
    private static final String[] encoded;

  // This array is indexed by the same slot as encoded. Each entry stays null until that slot is
  // first decoded.
  private static final String[] decoded;

  // Every table is as long as the highest slot that the fills write, plus one; decrypt reads
  // encoded and decoded at that same slot. The encoded entries are not in this source, so the
  // first decrypt throws and the class cannot be initialised here.
  static {
    cache = new Object[5839];
    names = new String[cache.length];
    encoded = new String[cache.length];
    decoded = new String[cache.length];
    $cache = cache;
    $names = names;
    fillTable();
    fillCache();
    fillValues();
  }

  private static int decodeString(long hash, long random) {
    // Every field below is read from this mixed value, so a different random gives a different
    // index and key.
    hash ^= random << 48 | random;
    // The unsigned shift keeps the top 18 bits, so the index is never negative (0 to 262143).
    int cachedIndex = (int) (hash >>> 46);
    // A slot that is already filled returns at once, so each entry is decoded at most once.
    if (names[cachedIndex] != null) {
      return cachedIndex;
    }

    Object cached = cache[cachedIndex];
    // A non-String entry leaves names untouched, but its index is still returned.
    if (!(cached instanceof String)) {
      return cachedIndex;
    }

    String value = (String) cached;
    // Six bits give 0 to 63, and the default case covers 63.
    int l = (int) (hash >>> 42 & 0x3F);
    switch (l) {
      case 0: l = 11; break;
      case 1: l = 49; break;
      case 2: l = 6; break;
      case 3: l = 0; break;
      case 4: l = 38; break;
      case 5: l = 22; break;
      case 6: l = 40; break;
      case 7: l = 44; break;
      case 8: l = 17; break;
      case 9: l = 29; break;
      case 10: l = 24; break;
      case 11: l = 20; break;
      case 12: l = 28; break;
      case 13: l = 48; break;
      case 14: l = 31; break;
      case 15: l = 63; break;
      case 16: l = 37; break;
      case 17: l = 60; break;
      case 18: l = 57; break;
      case 19: l = 25; break;
      case 20: l = 27; break;
      case 21: l = 59; break;
      case 22: l = 46; break;
      case 23: l = 4; break;
      case 24: l = 30; break;
      case 25: l = 16; break;
      case 26: l = 2; break;
      case 27: l = 12; break;
      case 28: l = 56; break;
      case 29: l = 26; break;
      case 30: l = 7; break;
      case 31: l = 18; break;
      case 32: l = 51; break;
      case 33: l = 55; break;
      case 34: l = 19; break;
      case 35: l = 15; break;
      case 36: l = 50; break;
      case 37: l = 35; break;
      case 38: l = 14; break;
      case 39: l = 23; break;
      case 40: l = 52; break;
      case 41: l = 62; break;
      case 42: l = 53; break;
      case 43: l = 10; break;
      case 44: l = 42; break;
      case 45: l = 1; break;
      case 46: l = 5; break;
      case 47: l = 36; break;
      case 48: l = 41; break;
      case 49: l = 54; break;
      case 50: l = 39; break;
      case 51: l = 58; break;
      case 52: l = 3; break;
      case 53: l = 47; break;
      case 54: l = 45; break;
      case 55: l = 61; break;
      case 56: l = 43; break;
      case 57: l = 32; break;
      case 58: l = 34; break;
      case 59: l = 33; break;
      case 60: l = 13; break;
      case 61: l = 21; break;
      case 62: l = 8; break;
      default: l = 9; break;
    }

    // six 7-bit key values taken from the hash, each shifted down by the offset
    int[] rs = new int[6];
    for (int count = 0; count < 6; count++) {
      // For example, a field of 5 with offset 11 gives -6, which wraps to 122, so keys stay in 0
      // to 127.
      int rot = (int) (hash >>> 7 * (5 - count) & 0x7F) - l;
      if (rot < 0) {
        rot += 128;
      }
      rs[count] = rot;
    }

    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int j = rs[i % rs.length];
      // A zero key stops decoding, so this char and all later ones stay as stored.
      if (j == 0) break;

      char c = chars[i];
      c = (char) (c ^ j);
      chars[i] = c;
    }

    String name = new String(chars);
    names[cachedIndex] = name;
    return cachedIndex;
  }

    // Fills the constant pool with decoded strings; primitive type slots hold the class and its name.
    private static void fillTable() {
        // The local is the same array object as the static final field, so every store below lands
        // in StringPool.cache. Throughout the method the first decrypt argument equals the slot
        // index XOR 5268. A slot added or moved must keep that relation. If any decrypt call
        // throws, the slots before it are already stored and the ones after it keep their prior
        // contents.
        Object[] cache = StringPool.cache;
        // Worked numbers for the index rule: 0 ^ 5268 = 5268 and 1 ^ 5268 = 5269.
        cache[0] = decrypt(5268, -16954);
        cache[1] = decrypt(5269, -25610);
        // This is a primitive slot, so cache gets the Class object and the name goes to names at
        // the same index. The name call still follows the index rule: 2 ^ 5268 = 5270.
        cache[2] = boolean.class;
        names[2] = decrypt(5270, -27497);
        // Here 3 ^ 5268 = 5271. The next slot drops to 5264 because bit 2 of 5268 is set: 4 ^ 5268
        // = 5268 - 4.
        cache[3] = decrypt(5271, -16938);
        cache[4] = decrypt(5264, 24284);
        cache[5] = decrypt(5265, 6947);
        // This primitive slot pairs void.class with names[6]. Its name call uses 6 ^ 5268 = 5266.
        cache[6] = void.class;
        names[6] = decrypt(5266, -26110);
        // This primitive slot pairs long.class with names[7]. Its name call uses 7 ^ 5268 = 5267.
        cache[7] = long.class;
        names[7] = decrypt(5267, 24340);
        // Bit 3 of 5268 is clear, so index 8 simply adds: 8 ^ 5268 = 5276. Within every block of
        // eight the arguments therefore run +4..+7 and then +0..+3.
        cache[8] = decrypt(5276, 26910);
        cache[9] = decrypt(5277, -25353);
        cache[10] = decrypt(5278, 16258);
        cache[11] = decrypt(5279, -10855);
        // Here 12 ^ 5268 = 5272. Index 12 sets bit 2, which 5268 already has, so it cancels to
        // 5268 + 8 - 4.
        cache[12] = decrypt(5272, 3807);
        cache[13] = decrypt(5273, 25161);
        cache[14] = decrypt(5274, -7022);
        // This primitive slot pairs int.class with names[15]. Its name call uses 15 ^ 5268 = 5275.
        cache[15] = int.class;
        names[15] = decrypt(5275, 1948);
        // This primitive slot pairs char.class with names[16]. Bit 4 of 5268 is set, so index 16
        // subtracts: 16 ^ 5268 = 5252.
        cache[16] = char.class;
        names[16] = decrypt(5252, 19411);
        cache[17] = decrypt(5253, -25053);
        cache[18] = decrypt(5254, 7);
        cache[19] = decrypt(5255, 14525);
        // Here 20 ^ 5268 = 5248, because both bit 4 and bit 2 cancel: 5268 - 16 - 4.
        cache[20] = decrypt(5248, -30565);
        cache[21] = decrypt(5249, -26138);
        cache[22] = decrypt(5250, 10729);
        cache[23] = decrypt(5251, -3672);
        cache[24] = decrypt(5260, -28596);
        cache[25] = decrypt(5261, -22653);
        cache[26] = decrypt(5262, -7631);
        cache[27] = decrypt(5263, 26656);
        cache[28] = decrypt(5256, -8875);
        cache[29] = decrypt(5257, -10725);
        cache[30] = decrypt(5258, -7299);
        cache[31] = decrypt(5259, -13545);
        // Bit 5 of 5268 is clear, so 32 ^ 5268 = 5300.
        cache[32] = decrypt(5300, -2227);
        cache[33] = decrypt(5301, -3164);
        cache[34] = decrypt(5302, -12955);
        cache[35] = decrypt(5303, -9554);
        cache[36] = decrypt(5296, 15924);
        cache[37] = decrypt(5297, -2470);
        cache[38] = decrypt(5298, -22748);
        cache[39] = decrypt(5299, -22673);
        cache[40] = decrypt(5308, -32377);
        cache[41] = decrypt(5309, 22977);
        cache[42] = decrypt(5310, 24776);
        cache[43] = decrypt(5311, 655);
        cache[44] = decrypt(5304, -14583);
        cache[45] = decrypt(5305, 31156);
        cache[46] = decrypt(5306, 17303);
        cache[47] = decrypt(5307, 17108);
        cache[48] = decrypt(5284, -7332);
        cache[49] = decrypt(5285, -7525);
        cache[50] = decrypt(5286, 10511);
        cache[51] = decrypt(5287, 7203);
        cache[52] = decrypt(5280, -2592);
        cache[53] = decrypt(5281, 24576);
        cache[54] = decrypt(5282, -28811);
        cache[55] = decrypt(5283, 13240);
        cache[56] = decrypt(5292, -13459);
        cache[57] = decrypt(5293, 24766);
        cache[58] = decrypt(5294, 18527);
        cache[59] = decrypt(5295, 31175);
        cache[60] = decrypt(5288, 13972);
        cache[61] = decrypt(5289, -32083);
        cache[62] = decrypt(5290, 17411);
        cache[63] = decrypt(5291, 21439);
        // Bit 6 of 5268 is clear, so 64 ^ 5268 = 5332.
        cache[64] = decrypt(5332, 13160);
        cache[65] = decrypt(5333, -11324);
        cache[66] = decrypt(5334, -21788);
        cache[67] = decrypt(5335, -26175);
        cache[68] = decrypt(5328, -25041);
        cache[69] = decrypt(5329, -12276);
        cache[70] = decrypt(5330, 990);
        cache[71] = decrypt(5331, 9629);
        cache[72] = decrypt(5340, 31471);
        cache[73] = decrypt(5341, 248);
        cache[74] = decrypt(5342, 9183);
        cache[75] = decrypt(5343, -10163);
        cache[76] = decrypt(5336, 554);
        cache[77] = decrypt(5337, -24673);
        cache[78] = decrypt(5338, 27779);
        cache[79] = decrypt(5339, -18741);
        cache[80] = decrypt(5316, -824);
        cache[81] = decrypt(5317, 2831);
        cache[82] = decrypt(5318, 19910);
        cache[83] = decrypt(5319, 8296);
        cache[84] = decrypt(5312, 22290);
        cache[85] = decrypt(5313, 7171);
        cache[86] = decrypt(5314, -17095);
        cache[87] = decrypt(5315, -5919);
        cache[88] = decrypt(5324, -27943);
        cache[89] = decrypt(5325, 20227);
        cache[90] = decrypt(5326, -14271);
        cache[91] = decrypt(5327, 5060);
        cache[92] = decrypt(5320, 26242);
        cache[93] = decrypt(5321, 4028);
        cache[94] = decrypt(5322, 8032);
        cache[95] = decrypt(5323, -7491);
        cache[96] = decrypt(5364, -26384);
        cache[97] = decrypt(5365, 16334);
        cache[98] = decrypt(5366, -16947);
        cache[99] = decrypt(5367, -20399);
        cache[100] = decrypt(5360, -3241);
        cache[101] = decrypt(5361, 7122);
        cache[102] = decrypt(5362, -7264);
        cache[103] = decrypt(5363, -15259);
        cache[104] = decrypt(5372, -14395);
        cache[105] = decrypt(5373, -24004);
        cache[106] = decrypt(5374, 3998);
        cache[107] = decrypt(5375, -58);
        cache[108] = decrypt(5368, -13782);
        cache[109] = decrypt(5369, 1510);
        cache[110] = decrypt(5370, -30559);
        cache[111] = decrypt(5371, 10936);
        cache[112] = decrypt(5348, 31306);
        cache[113] = decrypt(5349, -32768);
        cache[114] = decrypt(5350, -13554);
        cache[115] = decrypt(5351, -23459);
        cache[116] = decrypt(5344, 16796);
        cache[117] = decrypt(5345, 26272);
        cache[118] = decrypt(5346, -1827);
        cache[119] = decrypt(5347, -26171);
        cache[120] = decrypt(5356, -7988);
        cache[121] = decrypt(5357, -29492);
        cache[122] = decrypt(5358, 17770);
        cache[123] = decrypt(5359, 29931);
        cache[124] = decrypt(5352, -18012);
        cache[125] = decrypt(5353, 29579);
        cache[126] = decrypt(5354, -13214);
        cache[127] = decrypt(5355, 16561);
        // Bit 7 of 5268 is set, so index 128 lowers the argument: 128 ^ 5268 = 5140.
        cache[128] = decrypt(5140, 14453);
        cache[129] = decrypt(5141, -16387);
        cache[130] = decrypt(5142, 23864);
        cache[131] = decrypt(5143, -26094);
        cache[132] = decrypt(5136, -18384);
        cache[133] = decrypt(5137, 222);
        cache[134] = decrypt(5138, -3382);
        cache[135] = decrypt(5139, -23143);
        cache[136] = decrypt(5148, 10872);
        cache[137] = decrypt(5149, 19161);
        cache[138] = decrypt(5150, 21689);
        cache[139] = decrypt(5151, 26555);
        cache[140] = decrypt(5144, -27144);
        cache[141] = decrypt(5145, 14869);
        cache[142] = decrypt(5146, 11526);
        cache[143] = decrypt(5147, 7622);
        // Here 144 ^ 5268 = 5124, because bits 7 and 4 both cancel: 5268 - 128 - 16.
        cache[144] = decrypt(5124, -23916);
        cache[145] = decrypt(5125, -7572);
        cache[146] = decrypt(5126, -27184);
        cache[147] = decrypt(5127, 19094);
        cache[148] = decrypt(5120, 11178);
        cache[149] = decrypt(5121, -29392);
        cache[150] = decrypt(5122, -15319);
        cache[151] = decrypt(5123, 25159);
        cache[152] = decrypt(5132, -7727);
        cache[153] = decrypt(5133, -7380);
        cache[154] = decrypt(5134, -13104);
        cache[155] = decrypt(5135, 6086);
        cache[156] = decrypt(5128, 30988);
        cache[157] = decrypt(5129, 19094);
        cache[158] = decrypt(5130, -7427);
        cache[159] = decrypt(5131, -32065);
        cache[160] = decrypt(5172, -29791);
        cache[161] = decrypt(5173, -19221);
        cache[162] = decrypt(5174, -11347);
        cache[163] = decrypt(5175, -8384);
        cache[164] = decrypt(5168, 3018);
        cache[165] = decrypt(5169, 26978);
        cache[166] = decrypt(5170, -20463);
        cache[167] = decrypt(5171, 22860);
        cache[168] = decrypt(5180, 16938);
        cache[169] = decrypt(5181, 22197);
        cache[170] = decrypt(5182, -26680);
        cache[171] = decrypt(5183, 19672);
        cache[172] = decrypt(5176, -7064);
        cache[173] = decrypt(5177, 13612);
        cache[174] = decrypt(5178, 19410);
        cache[175] = decrypt(5179, 25838);
        cache[176] = decrypt(5156, -25665);
        cache[177] = decrypt(5157, 30212);
        cache[178] = decrypt(5158, -30283);
        cache[179] = decrypt(5159, -18574);
        cache[180] = decrypt(5152, 17769);
        cache[181] = decrypt(5153, -1284);
        cache[182] = decrypt(5154, -7279);
        cache[183] = decrypt(5155, -5366);
        cache[184] = decrypt(5164, -32258);
        cache[185] = decrypt(5165, -12083);
        cache[186] = decrypt(5166, -29334);
        cache[187] = decrypt(5167, -31233);
        cache[188] = decrypt(5160, -18447);
        cache[189] = decrypt(5161, -14422);
        cache[190] = decrypt(5162, -15445);
        cache[191] = decrypt(5163, -29743);
        cache[192] = decrypt(5204, -26040);
        cache[193] = decrypt(5205, 6049);
        cache[194] = decrypt(5206, 20764);
        cache[195] = decrypt(5207, 17340);
        cache[196] = decrypt(5200, -16672);
        cache[197] = decrypt(5201, -7973);
        cache[198] = decrypt(5202, -22834);
        cache[199] = decrypt(5203, 1781);
        cache[200] = decrypt(5212, 15995);
        cache[201] = decrypt(5213, -10701);
        cache[202] = decrypt(5214, 26078);
        cache[203] = decrypt(5215, -19374);
        cache[204] = decrypt(5208, -27717);
        cache[205] = decrypt(5209, -1051);
        cache[206] = decrypt(5210, 11909);
        cache[207] = decrypt(5211, 6689);
        cache[208] = decrypt(5188, -28214);
        cache[209] = decrypt(5189, 16652);
        cache[210] = decrypt(5190, -3800);
        cache[211] = decrypt(5191, -3868);
        cache[212] = decrypt(5184, -32355);
        cache[213] = decrypt(5185, -17998);
        cache[214] = decrypt(5186, 28895);
        cache[215] = decrypt(5187, -24293);
        cache[216] = decrypt(5196, -30809);
        cache[217] = decrypt(5197, -31759);
        cache[218] = decrypt(5198, -21325);
        cache[219] = decrypt(5199, 25599);
        cache[220] = decrypt(5192, 12628);
        cache[221] = decrypt(5193, -32038);
        cache[222] = decrypt(5194, -23993);
        cache[223] = decrypt(5195, 2890);
        cache[224] = decrypt(5236, -16383);
        cache[225] = decrypt(5237, 18593);
        cache[226] = decrypt(5238, 1747);
        cache[227] = decrypt(5239, 1812);
        cache[228] = decrypt(5232, 18887);
        cache[229] = decrypt(5233, 10772);
        cache[230] = decrypt(5234, 24061);
        cache[231] = decrypt(5235, 11042);
        cache[232] = decrypt(5244, -2091);
        cache[233] = decrypt(5245, 5954);
        cache[234] = decrypt(5246, -8331);
        cache[235] = decrypt(5247, -21439);
        cache[236] = decrypt(5240, 27781);
        cache[237] = decrypt(5241, -10088);
        cache[238] = decrypt(5242, 8948);
        cache[239] = decrypt(5243, -12886);
        cache[240] = decrypt(5220, -18939);
        cache[241] = decrypt(5221, -227);
        cache[242] = decrypt(5222, -25384);
        cache[243] = decrypt(5223, -11985);
        cache[244] = decrypt(5216, 21211);
        cache[245] = decrypt(5217, 17687);
        cache[246] = decrypt(5218, 3056);
        cache[247] = decrypt(5219, 1214);
        cache[248] = decrypt(5228, 7557);
        cache[249] = decrypt(5229, -18064);
        cache[250] = decrypt(5230, -3051);
        cache[251] = decrypt(5231, 15966);
        cache[252] = decrypt(5224, -27913);
        cache[253] = decrypt(5225, -32077);
        cache[254] = decrypt(5226, 18840);
        cache[255] = decrypt(5227, -15350);
        // Bit 8 of 5268 is clear, so 256 ^ 5268 = 5524.
        cache[256] = decrypt(5524, -18414);
        cache[257] = decrypt(5525, 24462);
        cache[258] = decrypt(5526, 15765);
        cache[259] = decrypt(5527, 15033);
        cache[260] = decrypt(5520, 25091);
        cache[261] = decrypt(5521, -31531);
        cache[262] = decrypt(5522, 19523);
        cache[263] = decrypt(5523, 24634);
        cache[264] = decrypt(5532, 1160);
        cache[265] = decrypt(5533, 23979);
        cache[266] = decrypt(5534, -16231);
        cache[267] = decrypt(5535, 24766);
        cache[268] = decrypt(5528, 18688);
        cache[269] = decrypt(5529, -11171);
        cache[270] = decrypt(5530, 12115);
        cache[271] = decrypt(5531, -10294);
        cache[272] = decrypt(5508, 11346);
        cache[273] = decrypt(5509, 6116);
        cache[274] = decrypt(5510, -8664);
        cache[275] = decrypt(5511, -18694);
        cache[276] = decrypt(5504, 8840);
        cache[277] = decrypt(5505, 7045);
        cache[278] = decrypt(5506, -7338);
        cache[279] = decrypt(5507, 826);
        cache[280] = decrypt(5516, -1147);
        cache[281] = decrypt(5517, 18994);
        cache[282] = decrypt(5518, 10215);
        cache[283] = decrypt(5519, -10046);
        cache[284] = decrypt(5512, 16635);
        cache[285] = decrypt(5513, 8782);
        cache[286] = decrypt(5514, 19035);
        cache[287] = decrypt(5515, 659);
        cache[288] = decrypt(5556, 28215);
        cache[289] = decrypt(5557, -195);
        cache[290] = decrypt(5558, -1496);
        cache[291] = decrypt(5559, -22340);
        cache[292] = decrypt(5552, -29734);
        cache[293] = decrypt(5553, -15525);
        cache[294] = decrypt(5554, -2534);
        cache[295] = decrypt(5555, -24127);
        cache[296] = decrypt(5564, -6093);
        cache[297] = decrypt(5565, 431);
        cache[298] = decrypt(5566, 13302);
        cache[299] = decrypt(5567, -6179);
        cache[300] = decrypt(5560, -25889);
        cache[301] = decrypt(5561, -29567);
        cache[302] = decrypt(5562, 30951);
        cache[303] = decrypt(5563, -8857);
        cache[304] = decrypt(5540, -17347);
        cache[305] = decrypt(5541, 6759);
        cache[306] = decrypt(5542, -7439);
        cache[307] = decrypt(5543, -17440);
        cache[308] = decrypt(5536, 30842);
        cache[309] = decrypt(5537, -26188);
        cache[310] = decrypt(5538, -25918);
        cache[311] = decrypt(5539, -11724);
        cache[312] = decrypt(5548, -14381);
        cache[313] = decrypt(5549, -26181);
        cache[314] = decrypt(5550, -29270);
        cache[315] = decrypt(5551, 10617);
        cache[316] = decrypt(5544, 13682);
        cache[317] = decrypt(5545, 6521);
        cache[318] = decrypt(5546, -26448);
        cache[319] = decrypt(5547, -4831);
        cache[320] = decrypt(5588, -5032);
        cache[321] = decrypt(5589, -25268);
        cache[322] = decrypt(5590, -32053);
        cache[323] = decrypt(5591, 1759);
        cache[324] = decrypt(5584, -11501);
        cache[325] = decrypt(5585, 23006);
        cache[326] = decrypt(5586, -7975);
        cache[327] = decrypt(5587, 25695);
        cache[328] = decrypt(5596, -32705);
        cache[329] = decrypt(5597, 22136);
        cache[330] = decrypt(5598, -206);
        cache[331] = decrypt(5599, -15557);
        cache[332] = decrypt(5592, -1514);
        cache[333] = decrypt(5593, 8753);
        cache[334] = decrypt(5594, -24388);
        cache[335] = decrypt(5595, -32009);
        cache[336] = decrypt(5572, 24052);
        cache[337] = decrypt(5573, 8496);
        cache[338] = decrypt(5574, 14473);
        cache[339] = decrypt(5575, -16694);
        cache[340] = decrypt(5568, 3470);
        cache[341] = decrypt(5569, 1702);
        cache[342] = decrypt(5570, -23298);
        cache[343] = decrypt(5571, -31305);
        cache[344] = decrypt(5580, -11486);
        cache[345] = decrypt(5581, 10175);
        cache[346] = decrypt(5582, 3027);
        cache[347] = decrypt(5583, 15602);
        cache[348] = decrypt(5576, -10510);
        cache[349] = decrypt(5577, -32269);
        cache[350] = decrypt(5578, 7291);
        cache[351] = decrypt(5579, 5099);
        cache[352] = decrypt(5620, -9742);
        cache[353] = decrypt(5621, -10301);
        cache[354] = decrypt(5622, 16149);
        cache[355] = decrypt(5623, 29926);
        cache[356] = decrypt(5616, -3818);
        cache[357] = decrypt(5617, 30720);
        cache[358] = decrypt(5618, 22151);
        cache[359] = decrypt(5619, -16117);
        cache[360] = decrypt(5628, -2817);
        cache[361] = decrypt(5629, 20298);
        cache[362] = decrypt(5630, 7604);
        cache[363] = decrypt(5631, -2001);
        cache[364] = decrypt(5624, 28263);
        cache[365] = decrypt(5625, 28748);
        cache[366] = decrypt(5626, -20262);
        cache[367] = decrypt(5627, 12166);
        cache[368] = decrypt(5604, 28107);
        cache[369] = decrypt(5605, 23710);
        cache[370] = decrypt(5606, 18593);
        cache[371] = decrypt(5607, 32363);
        cache[372] = decrypt(5600, -5301);
        cache[373] = decrypt(5601, 5916);
        cache[374] = decrypt(5602, 824);
        cache[375] = decrypt(5603, -24762);
        cache[376] = decrypt(5612, -11238);
        cache[377] = decrypt(5613, 14800);
        cache[378] = decrypt(5614, -8652);
        cache[379] = decrypt(5615, -25404);
        cache[380] = decrypt(5608, 30178);
        cache[381] = decrypt(5609, -16528);
        cache[382] = decrypt(5610, 14778);
        cache[383] = decrypt(5611, -19425);
        // Here 384 ^ 5268 = 5396, which is 5268 + 256 - 128.
        cache[384] = decrypt(5396, -25053);
        cache[385] = decrypt(5397, 1767);
        cache[386] = decrypt(5398, -2547);
        cache[387] = decrypt(5399, -27509);
        cache[388] = decrypt(5392, 23041);
        cache[389] = decrypt(5393, 18821);
        cache[390] = decrypt(5394, 16585);
        cache[391] = decrypt(5395, -6031);
        cache[392] = decrypt(5404, -22346);
        cache[393] = decrypt(5405, 28152);
        cache[394] = decrypt(5406, 21873);
        cache[395] = decrypt(5407, -29081);
        cache[396] = decrypt(5400, 21130);
        cache[397] = decrypt(5401, 11822);
        cache[398] = decrypt(5402, -21972);
        cache[399] = decrypt(5403, 17182);
        cache[400] = decrypt(5380, -6431);
        cache[401] = decrypt(5381, 16869);
        cache[402] = decrypt(5382, -13266);
        cache[403] = decrypt(5383, 32123);
        cache[404] = decrypt(5376, -12608);
        cache[405] = decrypt(5377, 6051);
        cache[406] = decrypt(5378, -21523);
        cache[407] = decrypt(5379, 12394);
        cache[408] = decrypt(5388, -13094);
        cache[409] = decrypt(5389, 11458);
        cache[410] = decrypt(5390, -483);
        cache[411] = decrypt(5391, -6704);
        cache[412] = decrypt(5384, 13337);
        cache[413] = decrypt(5385, -20492);
        cache[414] = decrypt(5386, -28903);
        cache[415] = decrypt(5387, -9029);
        cache[416] = decrypt(5428, -21304);
        cache[417] = decrypt(5429, 29119);
        cache[418] = decrypt(5430, -10703);
        cache[419] = decrypt(5431, 20767);
        cache[420] = decrypt(5424, -31507);
        cache[421] = decrypt(5425, 2254);
        cache[422] = decrypt(5426, 24613);
        cache[423] = decrypt(5427, -50);
        cache[424] = decrypt(5436, 30462);
        cache[425] = decrypt(5437, 7111);
        cache[426] = decrypt(5438, 7426);
        cache[427] = decrypt(5439, -15307);
        cache[428] = decrypt(5432, -29530);
        cache[429] = decrypt(5433, 26844);
        cache[430] = decrypt(5434, -29996);
        cache[431] = decrypt(5435, 7178);
        cache[432] = decrypt(5412, -12054);
        cache[433] = decrypt(5413, 6750);
        cache[434] = decrypt(5414, 22630);
        cache[435] = decrypt(5415, 28280);
        cache[436] = decrypt(5408, 9225);
        cache[437] = decrypt(5409, 12742);
        cache[438] = decrypt(5410, -26464);
        cache[439] = decrypt(5411, -16095);
        cache[440] = decrypt(5420, 20957);
        cache[441] = decrypt(5421, -19990);
        cache[442] = decrypt(5422, 12553);
        cache[443] = decrypt(5423, 31388);
        cache[444] = decrypt(5416, 12749);
        cache[445] = decrypt(5417, -2997);
        cache[446] = decrypt(5418, 26155);
        cache[447] = decrypt(5419, 14367);
        cache[448] = decrypt(5460, 18222);
        cache[449] = decrypt(5461, -5649);
        cache[450] = decrypt(5462, -10806);
        cache[451] = decrypt(5463, -26079);
        cache[452] = decrypt(5456, -12337);
        cache[453] = decrypt(5457, -27954);
        cache[454] = decrypt(5458, 24874);
        cache[455] = decrypt(5459, 972);
        cache[456] = decrypt(5468, 22149);
        cache[457] = decrypt(5469, -23570);
        cache[458] = decrypt(5470, -28219);
        cache[459] = decrypt(5471, -16817);
        cache[460] = decrypt(5464, 24923);
        cache[461] = decrypt(5465, -13846);
        cache[462] = decrypt(5466, -2784);
        cache[463] = decrypt(5467, 14377);
        cache[464] = decrypt(5444, -5050);
        cache[465] = decrypt(5445, 5225);
        cache[466] = decrypt(5446, -26511);
        cache[467] = decrypt(5447, -21890);
        cache[468] = decrypt(5440, -2632);
        cache[469] = decrypt(5441, 25063);
        cache[470] = decrypt(5442, -20672);
        cache[471] = decrypt(5443, 1789);
        cache[472] = decrypt(5452, -12062);
        cache[473] = decrypt(5453, 18338);
        cache[474] = decrypt(5454, -26381);
        cache[475] = decrypt(5455, -6333);
        cache[476] = decrypt(5448, -18301);
        cache[477] = decrypt(5449, 15999);
        cache[478] = decrypt(5450, 1691);
        cache[479] = decrypt(5451, 31780);
        cache[480] = decrypt(5492, -20452);
        cache[481] = decrypt(5493, -23063);
        cache[482] = decrypt(5494, 25217);
        cache[483] = decrypt(5495, 1197);
        cache[484] = decrypt(5488, 21596);
        cache[485] = decrypt(5489, -19515);
        cache[486] = decrypt(5490, 4541);
        cache[487] = decrypt(5491, 15850);
        cache[488] = decrypt(5500, 1249);
        cache[489] = decrypt(5501, 21321);
        cache[490] = decrypt(5502, -23488);
        cache[491] = decrypt(5503, 20927);
        cache[492] = decrypt(5496, -21430);
        cache[493] = decrypt(5497, 27386);
        cache[494] = decrypt(5498, -16017);
        cache[495] = decrypt(5499, -14908);
        cache[496] = decrypt(5476, 10957);
        cache[497] = decrypt(5477, 4604);
        cache[498] = decrypt(5478, 641);
        cache[499] = decrypt(5479, -14547);
        cache[500] = decrypt(5472, 3194);
        cache[501] = decrypt(5473, 6616);
        cache[502] = decrypt(5474, 18502);
        cache[503] = decrypt(5475, -3392);
        cache[504] = decrypt(5484, 19535);
        cache[505] = decrypt(5485, 22641);
        cache[506] = decrypt(5486, 10610);
        cache[507] = decrypt(5487, 22413);
        cache[508] = decrypt(5480, 16329);
        cache[509] = decrypt(5481, -20904);
        cache[510] = decrypt(5482, 3404);
        cache[511] = decrypt(5483, 30446);
        // Bit 9 of 5268 is clear, so 512 ^ 5268 = 5780.
        cache[512] = decrypt(5780, 8109);
        cache[513] = decrypt(5781, -15697);
        cache[514] = decrypt(5782, 18245);
        cache[515] = decrypt(5783, -10900);
        cache[516] = decrypt(5776, 27256);
        cache[517] = decrypt(5777, 28146);
        cache[518] = decrypt(5778, 963);
        cache[519] = decrypt(5779, 27039);
        cache[520] = decrypt(5788, 18921);
        cache[521] = decrypt(5789, 8057);
        cache[522] = decrypt(5790, -22042);
        cache[523] = decrypt(5791, -20062);
        cache[524] = decrypt(5784, -10947);
        cache[525] = decrypt(5785, 2978);
        cache[526] = decrypt(5786, 27897);
        cache[527] = decrypt(5787, 21353);
        cache[528] = decrypt(5764, 28405);
        cache[529] = decrypt(5765, -316);
        cache[530] = decrypt(5766, 16830);
        cache[531] = decrypt(5767, -26613);
        cache[532] = decrypt(5760, 1197);
        cache[533] = decrypt(5761, -12223);
        cache[534] = decrypt(5762, -16165);
        cache[535] = decrypt(5763, -3843);
        cache[536] = decrypt(5772, 6535);
        cache[537] = decrypt(5773, 2270);
        cache[538] = decrypt(5774, 21527);
        cache[539] = decrypt(5775, 5633);
        cache[540] = decrypt(5768, 32543);
        cache[541] = decrypt(5769, -32454);
        cache[542] = decrypt(5770, -5467);
        cache[543] = decrypt(5771, 28419);
        cache[544] = decrypt(5812, 15788);
        cache[545] = decrypt(5813, -29341);
        cache[546] = decrypt(5814, 15034);
        cache[547] = decrypt(5815, 6270);
        cache[548] = decrypt(5808, 25607);
        cache[549] = decrypt(5809, 15931);
        cache[550] = decrypt(5810, 10710);
        cache[551] = decrypt(5811, -10637);
        cache[552] = decrypt(5820, -11325);
        cache[553] = decrypt(5821, -22916);
        cache[554] = decrypt(5822, -3626);
        cache[555] = decrypt(5823, -10072);
        cache[556] = decrypt(5816, -3685);
        cache[557] = decrypt(5817, -10032);
        cache[558] = decrypt(5818, 4103);
        cache[559] = decrypt(5819, -27920);
        cache[560] = decrypt(5796, -24495);
        cache[561] = decrypt(5797, -26689);
        cache[562] = decrypt(5798, -28152);
        cache[563] = decrypt(5799, 22011);
        cache[564] = decrypt(5792, -6541);
        cache[565] = decrypt(5793, 15828);
        cache[566] = decrypt(5794, -32400);
        cache[567] = decrypt(5795, -842);
        cache[568] = decrypt(5804, 21511);
        cache[569] = decrypt(5805, 18837);
        cache[570] = decrypt(5806, -492);
        cache[571] = decrypt(5807, -26740);
        cache[572] = decrypt(5800, -25138);
        cache[573] = decrypt(5801, 1087);
        cache[574] = decrypt(5802, -21702);
        cache[575] = decrypt(5803, 4075);
        cache[576] = decrypt(5844, 4965);
        cache[577] = decrypt(5845, 8758);
        cache[578] = decrypt(5846, -13793);
        cache[579] = decrypt(5847, 25624);
        cache[580] = decrypt(5840, -431);
        cache[581] = decrypt(5841, 9634);
        cache[582] = decrypt(5842, 7835);
        cache[583] = decrypt(5843, -32745);
        cache[584] = decrypt(5852, 12269);
        cache[585] = decrypt(5853, -27501);
        cache[586] = decrypt(5854, 25775);
        cache[587] = decrypt(5855, 172);
        cache[588] = decrypt(5848, -19580);
        cache[589] = decrypt(5849, 15181);
        cache[590] = decrypt(5850, -6701);
        cache[591] = decrypt(5851, -3507);
        cache[592] = decrypt(5828, 20612);
        cache[593] = decrypt(5829, -10911);
        cache[594] = decrypt(5830, 11474);
        cache[595] = decrypt(5831, -12333);
        cache[596] = decrypt(5824, 12873);
        cache[597] = decrypt(5825, -6983);
        cache[598] = decrypt(5826, -28970);
        cache[599] = decrypt(5827, -13058);
        cache[600] = decrypt(5836, 16993);
        cache[601] = decrypt(5837, 29441);
        cache[602] = decrypt(5838, -13767);
        cache[603] = decrypt(5839, 2473);
        cache[604] = decrypt(5832, -11943);
        cache[605] = decrypt(5833, -30127);
        cache[606] = decrypt(5834, 3481);
        cache[607] = decrypt(5835, 21718);
        cache[608] = decrypt(5876, -23524);
        cache[609] = decrypt(5877, -11755);
        cache[610] = decrypt(5878, 11539);
        cache[611] = decrypt(5879, 9381);
        cache[612] = decrypt(5872, 13276);
        cache[613] = decrypt(5873, -17982);
        cache[614] = decrypt(5874, 1970);
        cache[615] = decrypt(5875, -8416);
        cache[616] = decrypt(5884, 25602);
        cache[617] = decrypt(5885, 12891);
        cache[618] = decrypt(5886, -8934);
        cache[619] = decrypt(5887, -25147);
        cache[620] = decrypt(5880, 11751);
        cache[621] = decrypt(5881, 1161);
        cache[622] = decrypt(5882, 24567);
        cache[623] = decrypt(5883, 18031);
        cache[624] = decrypt(5860, -14143);
        cache[625] = decrypt(5861, -13238);
        cache[626] = decrypt(5862, 23220);
        cache[627] = decrypt(5863, 29618);
        cache[628] = decrypt(5856, 9929);
        cache[629] = decrypt(5857, -14290);
        cache[630] = decrypt(5858, 24499);
        cache[631] = decrypt(5859, 19429);
        cache[632] = decrypt(5868, -25553);
        cache[633] = decrypt(5869, 20326);
        cache[634] = decrypt(5870, -3206);
        cache[635] = decrypt(5871, 13277);
        cache[636] = decrypt(5864, -28562);
        cache[637] = decrypt(5865, -4384);
        cache[638] = decrypt(5866, 27683);
        cache[639] = decrypt(5867, -21118);
        // Here 640 ^ 5268 = 5652, which is 5268 + 512 - 128.
        cache[640] = decrypt(5652, -21586);
        cache[641] = decrypt(5653, -32181);
        cache[642] = decrypt(5654, 1603);
        cache[643] = decrypt(5655, 11574);
        cache[644] = decrypt(5648, 13927);
        cache[645] = decrypt(5649, 20572);
        cache[646] = decrypt(5650, 23183);
        cache[647] = decrypt(5651, -8698);
        cache[648] = decrypt(5660, 13593);
        cache[649] = decrypt(5661, -22630);
        cache[650] = decrypt(5662, 209);
        cache[651] = decrypt(5663, 9249);
        cache[652] = decrypt(5656, -6969);
        cache[653] = decrypt(5657, -13909);
        cache[654] = decrypt(5658, 8357);
        cache[655] = decrypt(5659, 10967);
        cache[656] = decrypt(5636, -7429);
        cache[657] = decrypt(5637, 19615);
        cache[658] = decrypt(5638, 22704);
        cache[659] = decrypt(5639, 21353);
        cache[660] = decrypt(5632, -25078);
        cache[661] = decrypt(5633, 518);
        cache[662] = decrypt(5634, -13835);
        cache[663] = decrypt(5635, -11473);
        cache[664] = decrypt(5644, -23610);
        cache[665] = decrypt(5645, 25388);
        cache[666] = decrypt(5646, 12430);
        cache[667] = decrypt(5647, -21121);
        cache[668] = decrypt(5640, 2586);
        cache[669] = decrypt(5641, 7563);
        cache[670] = decrypt(5642, 19797);
        cache[671] = decrypt(5643, 8460);
        cache[672] = decrypt(5684, -6972);
        cache[673] = decrypt(5685, 20599);
        cache[674] = decrypt(5686, -14657);
        cache[675] = decrypt(5687, 19436);
        cache[676] = decrypt(5680, 21960);
        cache[677] = decrypt(5681, 967);
        cache[678] = decrypt(5682, -30661);
        cache[679] = decrypt(5683, -12285);
        cache[680] = decrypt(5692, 19480);
        cache[681] = decrypt(5693, -25236);
        cache[682] = decrypt(5694, -4729);
        cache[683] = decrypt(5695, -30042);
        cache[684] = decrypt(5688, -17550);
        cache[685] = decrypt(5689, -2243);
        cache[686] = decrypt(5690, -23897);
        cache[687] = decrypt(5691, -14173);
        cache[688] = decrypt(5668, 19082);
        cache[689] = decrypt(5669, -4617);
        cache[690] = decrypt(5670, -688);
        cache[691] = decrypt(5671, 22780);
        cache[692] = decrypt(5664, 12606);
        cache[693] = decrypt(5665, 15628);
        cache[694] = decrypt(5666, 18348);
        cache[695] = decrypt(5667, 24582);
        cache[696] = decrypt(5676, 5321);
        cache[697] = decrypt(5677, -5907);
        cache[698] = decrypt(5678, 26446);
        cache[699] = decrypt(5679, -23778);
        cache[700] = decrypt(5672, 6267);
        cache[701] = decrypt(5673, -25899);
        cache[702] = decrypt(5674, 14196);
        cache[703] = decrypt(5675, -19439);
        cache[704] = decrypt(5716, 28676);
        cache[705] = decrypt(5717, -25893);
        cache[706] = decrypt(5718, 3919);
        cache[707] = decrypt(5719, 16579);
        cache[708] = decrypt(5712, 7711);
        cache[709] = decrypt(5713, -25779);
        cache[710] = decrypt(5714, -17891);
        cache[711] = decrypt(5715, -9076);
        cache[712] = decrypt(5724, -14503);
        cache[713] = decrypt(5725, 4502);
        cache[714] = decrypt(5726, -17779);
        cache[715] = decrypt(5727, -5979);
        cache[716] = decrypt(5720, 3029);
        cache[717] = decrypt(5721, -23619);
        cache[718] = decrypt(5722, -25310);
        cache[719] = decrypt(5723, -29327);
        cache[720] = decrypt(5700, -11038);
        cache[721] = decrypt(5701, 14904);
        cache[722] = decrypt(5702, 13975);
        cache[723] = decrypt(5703, 15871);
        cache[724] = decrypt(5696, -27493);
        cache[725] = decrypt(5697, 18303);
        cache[726] = decrypt(5698, -18850);
        cache[727] = decrypt(5699, 15123);
        cache[728] = decrypt(5708, -5232);
        cache[729] = decrypt(5709, 4018);
        cache[730] = decrypt(5710, -9848);
        cache[731] = decrypt(5711, -24608);
        cache[732] = decrypt(5704, 3416);
        cache[733] = decrypt(5705, 7909);
        cache[734] = decrypt(5706, -17543);
        cache[735] = decrypt(5707, -19528);
        cache[736] = decrypt(5748, 5446);
        cache[737] = decrypt(5749, 8387);
        cache[738] = decrypt(5750, -22441);
        cache[739] = decrypt(5751, -4955);
        cache[740] = decrypt(5744, 2931);
        cache[741] = decrypt(5745, -20320);
        cache[742] = decrypt(5746, 28068);
        cache[743] = decrypt(5747, -24876);
        cache[744] = decrypt(5756, -31719);
        cache[745] = decrypt(5757, -22417);
        cache[746] = decrypt(5758, 20189);
        cache[747] = decrypt(5759, -31738);
        cache[748] = decrypt(5752, -9481);
        cache[749] = decrypt(5753, -22200);
        cache[750] = decrypt(5754, 32585);
        cache[751] = decrypt(5755, -25322);
        cache[752] = decrypt(5732, 10660);
        cache[753] = decrypt(5733, -9836);
        cache[754] = decrypt(5734, 11664);
        cache[755] = decrypt(5735, 26561);
        cache[756] = decrypt(5728, 18821);
        cache[757] = decrypt(5729, 25420);
        cache[758] = decrypt(5730, -15879);
        cache[759] = decrypt(5731, 16711);
        cache[760] = decrypt(5740, 24256);
        cache[761] = decrypt(5741, -5899);
        cache[762] = decrypt(5742, -27079);
        cache[763] = decrypt(5743, -11680);
        cache[764] = decrypt(5736, -30292);
        cache[765] = decrypt(5737, 21101);
        cache[766] = decrypt(5738, -30509);
        cache[767] = decrypt(5739, -14981);
        // Here 768 ^ 5268 = 6036, because bits 8 and 9 are both clear in 5268: 5268 + 768.
        cache[768] = decrypt(6036, 44);
        cache[769] = decrypt(6037, 9967);
        cache[770] = decrypt(6038, -18687);
        cache[771] = decrypt(6039, 21308);
        cache[772] = decrypt(6032, -26921);
        cache[773] = decrypt(6033, -10100);
        cache[774] = decrypt(6034, 21567);
        cache[775] = decrypt(6035, -24753);
        cache[776] = decrypt(6044, -11695);
        cache[777] = decrypt(6045, -1879);
        cache[778] = decrypt(6046, -25197);
        cache[779] = decrypt(6047, -30187);
        cache[780] = decrypt(6040, 14997);
        cache[781] = decrypt(6041, 9688);
        cache[782] = decrypt(6042, -14821);
        cache[783] = decrypt(6043, -16456);
        cache[784] = decrypt(6020, 23182);
        cache[785] = decrypt(6021, 24355);
        cache[786] = decrypt(6022, -16838);
        cache[787] = decrypt(6023, 30781);
        cache[788] = decrypt(6016, -13507);
        cache[789] = decrypt(6017, 31788);
        cache[790] = decrypt(6018, -6285);
        cache[791] = decrypt(6019, 10902);
        cache[792] = decrypt(6028, 22380);
        cache[793] = decrypt(6029, 20613);
        cache[794] = decrypt(6030, -32213);
        cache[795] = decrypt(6031, 23187);
        cache[796] = decrypt(6024, 18752);
        cache[797] = decrypt(6025, -32371);
        cache[798] = decrypt(6026, -3869);
        cache[799] = decrypt(6027, -17240);
        cache[800] = decrypt(6068, -24608);
        cache[801] = decrypt(6069, 1141);
        cache[802] = decrypt(6070, 26584);
        cache[803] = decrypt(6071, 30377);
        cache[804] = decrypt(6064, -9476);
        cache[805] = decrypt(6065, 2471);
        cache[806] = decrypt(6066, 26748);
        cache[807] = decrypt(6067, -5320);
        cache[808] = decrypt(6076, 2665);
        cache[809] = decrypt(6077, -1457);
        cache[810] = decrypt(6078, -13005);
        cache[811] = decrypt(6079, 20440);
        cache[812] = decrypt(6072, -31071);
        cache[813] = decrypt(6073, -18916);
        cache[814] = decrypt(6074, -27071);
        cache[815] = decrypt(6075, 20222);
        cache[816] = decrypt(6052, 29549);
        cache[817] = decrypt(6053, 28623);
        cache[818] = decrypt(6054, 11185);
        cache[819] = decrypt(6055, -3051);
        cache[820] = decrypt(6048, 2527);
        cache[821] = decrypt(6049, -23284);
        cache[822] = decrypt(6050, -22136);
        cache[823] = decrypt(6051, -21870);
        cache[824] = decrypt(6060, 20105);
        cache[825] = decrypt(6061, 20221);
        cache[826] = decrypt(6062, 4212);
        cache[827] = decrypt(6063, -9995);
        cache[828] = decrypt(6056, -5592);
        cache[829] = decrypt(6057, -9170);
        cache[830] = decrypt(6058, -8794);
        cache[831] = decrypt(6059, 19931);
        // This primitive slot pairs byte.class with names[832]. Its name call uses 832 ^ 5268 =
        // 6100.
        cache[832] = byte.class;
        names[832] = decrypt(6100, 31436);
        cache[833] = decrypt(6101, 9209);
        cache[834] = decrypt(6102, -14184);
        cache[835] = decrypt(6103, -1279);
        cache[836] = decrypt(6096, 5311);
        cache[837] = decrypt(6097, -11253);
        cache[838] = decrypt(6098, 29094);
        cache[839] = decrypt(6099, -18644);
        cache[840] = decrypt(6108, 9714);
        cache[841] = decrypt(6109, 21657);
        cache[842] = decrypt(6110, -12933);
        cache[843] = decrypt(6111, 3571);
        cache[844] = decrypt(6104, 18028);
        cache[845] = decrypt(6105, 31526);
        cache[846] = decrypt(6106, 18155);
        cache[847] = decrypt(6107, 2843);
        cache[848] = decrypt(6084, 28281);
        cache[849] = decrypt(6085, 31696);
        cache[850] = decrypt(6086, 17593);
        cache[851] = decrypt(6087, -18850);
        cache[852] = decrypt(6080, 8601);
        cache[853] = decrypt(6081, -15460);
        cache[854] = decrypt(6082, 24344);
        cache[855] = decrypt(6083, 32498);
        cache[856] = decrypt(6092, 30916);
        cache[857] = decrypt(6093, 17909);
        cache[858] = decrypt(6094, 11532);
        cache[859] = decrypt(6095, -14214);
        cache[860] = decrypt(6088, -27599);
        cache[861] = decrypt(6089, 21788);
        cache[862] = decrypt(6090, 27180);
        cache[863] = decrypt(6091, -3170);
        cache[864] = decrypt(6132, 4191);
        cache[865] = decrypt(6133, -18755);
        cache[866] = decrypt(6134, -26402);
        cache[867] = decrypt(6135, -3343);
        cache[868] = decrypt(6128, 11179);
        cache[869] = decrypt(6129, -15857);
        cache[870] = decrypt(6130, -5972);
        cache[871] = decrypt(6131, -31913);
        cache[872] = decrypt(6140, 30843);
        cache[873] = decrypt(6141, 2341);
        cache[874] = decrypt(6142, -26667);
        cache[875] = decrypt(6143, 17683);
        cache[876] = decrypt(6136, 7630);
        cache[877] = decrypt(6137, -13104);
        cache[878] = decrypt(6138, 12281);
        cache[879] = decrypt(6139, 30817);
        cache[880] = decrypt(6116, 18113);
        cache[881] = decrypt(6117, -24213);
        cache[882] = decrypt(6118, 2528);
        cache[883] = decrypt(6119, -9753);
        cache[884] = decrypt(6112, 2011);
        cache[885] = decrypt(6113, 19966);
        cache[886] = decrypt(6114, -2429);
        cache[887] = decrypt(6115, -26824);
        cache[888] = decrypt(6124, -1455);
        cache[889] = decrypt(6125, 32148);
        cache[890] = decrypt(6126, -16904);
        cache[891] = decrypt(6127, -16028);
        cache[892] = decrypt(6120, -29385);
        cache[893] = decrypt(6121, -6813);
        cache[894] = decrypt(6122, 16321);
        cache[895] = decrypt(6123, 6973);
        // Here 896 ^ 5268 = 5908, which is 5268 + 768 - 128.
        cache[896] = decrypt(5908, 19798);
        cache[897] = decrypt(5909, -23604);
        cache[898] = decrypt(5910, -25);
        cache[899] = decrypt(5911, 31804);
        cache[900] = decrypt(5904, 20127);
        cache[901] = decrypt(5905, 25283);
        cache[902] = decrypt(5906, -19198);
        cache[903] = decrypt(5907, -24355);
        cache[904] = decrypt(5916, -19519);
        cache[905] = decrypt(5917, 14141);
        cache[906] = decrypt(5918, -25875);
        cache[907] = decrypt(5919, -25617);
        cache[908] = decrypt(5912, -22712);
        cache[909] = decrypt(5913, -8962);
        cache[910] = decrypt(5914, -12703);
        cache[911] = decrypt(5915, 7361);
        cache[912] = decrypt(5892, -21693);
        cache[913] = decrypt(5893, -6948);
        cache[914] = decrypt(5894, 23192);
        cache[915] = decrypt(5895, 31825);
        cache[916] = decrypt(5888, -6350);
        cache[917] = decrypt(5889, 18087);
        cache[918] = decrypt(5890, 13939);
        cache[919] = decrypt(5891, -30830);
        cache[920] = decrypt(5900, -2914);
        cache[921] = decrypt(5901, -12723);
        cache[922] = decrypt(5902, 7806);
        cache[923] = decrypt(5903, -7858);
        cache[924] = decrypt(5896, 31393);
        cache[925] = decrypt(5897, -16176);
        cache[926] = decrypt(5898, 8064);
        cache[927] = decrypt(5899, -25004);
        cache[928] = decrypt(5940, 950);
        cache[929] = decrypt(5941, 20240);
        cache[930] = decrypt(5942, -11931);
        cache[931] = decrypt(5943, 23502);
        cache[932] = decrypt(5936, -30114);
        cache[933] = decrypt(5937, -11619);
        cache[934] = decrypt(5938, -25758);
        cache[935] = decrypt(5939, -11310);
        cache[936] = decrypt(5948, 29430);
        cache[937] = decrypt(5949, -31551);
        cache[938] = decrypt(5950, -197);
        cache[939] = decrypt(5951, -6716);
        cache[940] = decrypt(5944, -10669);
        cache[941] = decrypt(5945, 10986);
        cache[942] = decrypt(5946, 1656);
        cache[943] = decrypt(5947, -184);
        cache[944] = decrypt(5924, 27323);
        cache[945] = decrypt(5925, 8250);
        cache[946] = decrypt(5926, -19547);
        cache[947] = decrypt(5927, -31696);
        cache[948] = decrypt(5920, 21410);
        cache[949] = decrypt(5921, -7135);
        cache[950] = decrypt(5922, 6161);
        cache[951] = decrypt(5923, -23559);
        cache[952] = decrypt(5932, -20926);
        cache[953] = decrypt(5933, 20545);
        cache[954] = decrypt(5934, 9955);
        cache[955] = decrypt(5935, -20197);
        cache[956] = decrypt(5928, -3825);
        cache[957] = decrypt(5929, -18374);
        cache[958] = decrypt(5930, -17190);
        cache[959] = decrypt(5931, 2119);
        cache[960] = decrypt(5972, -27657);
        cache[961] = decrypt(5973, -6153);
        cache[962] = decrypt(5974, 11424);
        cache[963] = decrypt(5975, -6747);
        cache[964] = decrypt(5968, 23597);
        cache[965] = decrypt(5969, 6917);
        cache[966] = decrypt(5970, 10129);
        cache[967] = decrypt(5971, 32282);
        cache[968] = decrypt(5980, 23237);
        cache[969] = decrypt(5981, -7927);
        cache[970] = decrypt(5982, -21391);
        cache[971] = decrypt(5983, 4558);
        cache[972] = decrypt(5976, 1513);
        cache[973] = decrypt(5977, -11284);
        cache[974] = decrypt(5978, 25154);
        cache[975] = decrypt(5979, -25963);
        cache[976] = decrypt(5956, 6079);
        cache[977] = decrypt(5957, -16246);
        cache[978] = decrypt(5958, -13497);
        cache[979] = decrypt(5959, 6155);
        cache[980] = decrypt(5952, 19446);
        cache[981] = decrypt(5953, -24133);
        cache[982] = decrypt(5954, -16552);
        cache[983] = decrypt(5955, 16352);
        cache[984] = decrypt(5964, -15902);
        cache[985] = decrypt(5965, 27492);
        cache[986] = decrypt(5966, -31957);
        cache[987] = decrypt(5967, -10647);
        cache[988] = decrypt(5960, 24666);
        cache[989] = decrypt(5961, -29585);
        cache[990] = decrypt(5962, -28755);
        cache[991] = decrypt(5963, 19901);
        cache[992] = decrypt(6004, -31986);
        cache[993] = decrypt(6005, -8777);
        cache[994] = decrypt(6006, -9588);
        cache[995] = decrypt(6007, 19053);
        cache[996] = decrypt(6000, 8377);
        cache[997] = decrypt(6001, 16725);
        cache[998] = decrypt(6002, 9350);
        cache[999] = decrypt(6003, 23132);
        cache[1000] = decrypt(6012, 27767);
        cache[1001] = decrypt(6013, 26959);
        cache[1002] = decrypt(6014, -4921);
        cache[1003] = decrypt(6015, -2516);
        cache[1004] = decrypt(6008, 7795);
        cache[1005] = decrypt(6009, -6519);
        cache[1006] = decrypt(6010, -6920);
        cache[1007] = decrypt(6011, -23165);
        cache[1008] = decrypt(5988, -7158);
        cache[1009] = decrypt(5989, 30007);
        cache[1010] = decrypt(5990, 26833);
        cache[1011] = decrypt(5991, 3240);
        cache[1012] = decrypt(5984, 29041);
        cache[1013] = decrypt(5985, -738);
        cache[1014] = decrypt(5986, 20628);
        cache[1015] = decrypt(5987, -8550);
        cache[1016] = decrypt(5996, -52);
        cache[1017] = decrypt(5997, 13587);
        cache[1018] = decrypt(5998, -11337);
        cache[1019] = decrypt(5999, -10416);
        cache[1020] = decrypt(5992, -2010);
        cache[1021] = decrypt(5993, 26547);
        cache[1022] = decrypt(5994, 14651);
        cache[1023] = decrypt(5995, 22829);
        // Bit 10 of 5268 is set, so index 1024 subtracts: 1024 ^ 5268 = 4244.
        cache[1024] = decrypt(4244, 15124);
        cache[1025] = decrypt(4245, 1841);
        cache[1026] = decrypt(4246, 930);
        cache[1027] = decrypt(4247, 17420);
        cache[1028] = decrypt(4240, 3372);
        cache[1029] = decrypt(4241, 12511);
        cache[1030] = decrypt(4242, 15403);
        cache[1031] = decrypt(4243, 25731);
        cache[1032] = decrypt(4252, -18039);
        cache[1033] = decrypt(4253, -26988);
        cache[1034] = decrypt(4254, 13102);
        cache[1035] = decrypt(4255, 9658);
        cache[1036] = decrypt(4248, -28416);
        cache[1037] = decrypt(4249, -10303);
        cache[1038] = decrypt(4250, 13754);
        cache[1039] = decrypt(4251, -14506);
        cache[1040] = decrypt(4228, -15374);
        cache[1041] = decrypt(4229, 28407);
        cache[1042] = decrypt(4230, -14475);
        cache[1043] = decrypt(4231, -19618);
        cache[1044] = decrypt(4224, -16139);
        cache[1045] = decrypt(4225, 18117);
        cache[1046] = decrypt(4226, 8461);
        cache[1047] = decrypt(4227, 7736);
        cache[1048] = decrypt(4236, -7655);
        cache[1049] = decrypt(4237, -22408);
        cache[1050] = decrypt(4238, 27585);
        cache[1051] = decrypt(4239, -31918);
        cache[1052] = decrypt(4232, 19540);
        cache[1053] = decrypt(4233, -28368);
        cache[1054] = decrypt(4234, 28314);
        cache[1055] = decrypt(4235, 10194);
        cache[1056] = decrypt(4276, -943);
        cache[1057] = decrypt(4277, -23506);
        cache[1058] = decrypt(4278, -28594);
        cache[1059] = decrypt(4279, 5979);
        cache[1060] = decrypt(4272, 32014);
        cache[1061] = decrypt(4273, 12829);
        cache[1062] = decrypt(4274, 28678);
        cache[1063] = decrypt(4275, 7663);
        cache[1064] = decrypt(4284, -7132);
        cache[1065] = decrypt(4285, -26438);
        cache[1066] = decrypt(4286, 21638);
        cache[1067] = decrypt(4287, -26738);
        cache[1068] = decrypt(4280, 12405);
        cache[1069] = decrypt(4281, 31781);
        cache[1070] = decrypt(4282, 10333);
        cache[1071] = decrypt(4283, 5440);
        cache[1072] = decrypt(4260, 26703);
        cache[1073] = decrypt(4261, 28231);
        cache[1074] = decrypt(4262, 19775);
        cache[1075] = decrypt(4263, -26042);
        cache[1076] = decrypt(4256, -5226);
        cache[1077] = decrypt(4257, -28726);
        cache[1078] = decrypt(4258, -27459);
        cache[1079] = decrypt(4259, -14508);
        cache[1080] = decrypt(4268, -29780);
        cache[1081] = decrypt(4269, 5775);
        cache[1082] = decrypt(4270, -2678);
        cache[1083] = decrypt(4271, -832);
        cache[1084] = decrypt(4264, 4905);
        cache[1085] = decrypt(4265, -2948);
        cache[1086] = decrypt(4266, -21187);
        cache[1087] = decrypt(4267, -14451);
        cache[1088] = decrypt(4308, 19112);
        cache[1089] = decrypt(4309, -10627);
        cache[1090] = decrypt(4310, -17953);
        cache[1091] = decrypt(4311, -20800);
        cache[1092] = decrypt(4304, -27998);
        cache[1093] = decrypt(4305, 24684);
        cache[1094] = decrypt(4306, 12627);
        cache[1095] = decrypt(4307, 2567);
        cache[1096] = decrypt(4316, -1719);
        cache[1097] = decrypt(4317, 20062);
        cache[1098] = decrypt(4318, -8039);
        cache[1099] = decrypt(4319, -6694);
        cache[1100] = decrypt(4312, -8925);
        cache[1101] = decrypt(4313, -27189);
        cache[1102] = decrypt(4314, -26987);
        cache[1103] = decrypt(4315, -25540);
        cache[1104] = decrypt(4292, 32310);
        cache[1105] = decrypt(4293, 25111);
        cache[1106] = decrypt(4294, 12220);
        cache[1107] = decrypt(4295, -13986);
        cache[1108] = decrypt(4288, 32744);
        cache[1109] = decrypt(4289, -10316);
        cache[1110] = decrypt(4290, -5208);
        cache[1111] = decrypt(4291, -22666);
        cache[1112] = decrypt(4300, 8295);
        cache[1113] = decrypt(4301, -15057);
        cache[1114] = decrypt(4302, 20348);
        cache[1115] = decrypt(4303, 8810);
        cache[1116] = decrypt(4296, 3512);
        cache[1117] = decrypt(4297, 9364);
        cache[1118] = decrypt(4298, -8360);
        cache[1119] = decrypt(4299, -192);
        cache[1120] = decrypt(4340, -19583);
        cache[1121] = decrypt(4341, 28248);
        cache[1122] = decrypt(4342, 20271);
        cache[1123] = decrypt(4343, -4137);
        cache[1124] = decrypt(4336, -15331);
        cache[1125] = decrypt(4337, 14032);
        cache[1126] = decrypt(4338, 6858);
        cache[1127] = decrypt(4339, -27608);
        cache[1128] = decrypt(4348, -31682);
        cache[1129] = decrypt(4349, 13486);
        cache[1130] = decrypt(4350, 22274);
        cache[1131] = decrypt(4351, 4196);
        cache[1132] = decrypt(4344, 7775);
        cache[1133] = decrypt(4345, -6154);
        cache[1134] = decrypt(4346, 14336);
        cache[1135] = decrypt(4347, 7183);
        cache[1136] = decrypt(4324, 3841);
        cache[1137] = decrypt(4325, 18131);
        cache[1138] = decrypt(4326, -8907);
        cache[1139] = decrypt(4327, -22164);
        cache[1140] = decrypt(4320, -21243);
        cache[1141] = decrypt(4321, 15739);
        cache[1142] = decrypt(4322, 1570);
        cache[1143] = decrypt(4323, 12606);
        cache[1144] = decrypt(4332, -17164);
        cache[1145] = decrypt(4333, 10896);
        cache[1146] = decrypt(4334, -8568);
        cache[1147] = decrypt(4335, -7415);
        cache[1148] = decrypt(4328, 22947);
        cache[1149] = decrypt(4329, 18377);
        cache[1150] = decrypt(4330, 17033);
        cache[1151] = decrypt(4331, -8386);
        // Here 1152 ^ 5268 = 4116, which is 5268 - 1024 - 128.
        cache[1152] = decrypt(4116, -1524);
        cache[1153] = decrypt(4117, 18261);
        cache[1154] = decrypt(4118, 8046);
        cache[1155] = decrypt(4119, -22301);
        cache[1156] = decrypt(4112, 14012);
        cache[1157] = decrypt(4113, 13011);
        cache[1158] = decrypt(4114, -20133);
        cache[1159] = decrypt(4115, -9597);
        cache[1160] = decrypt(4124, -17394);
        cache[1161] = decrypt(4125, 32593);
        cache[1162] = decrypt(4126, 23026);
        cache[1163] = decrypt(4127, -21663);
        cache[1164] = decrypt(4120, 19095);
        cache[1165] = decrypt(4121, -8917);
        cache[1166] = decrypt(4122, -11086);
        cache[1167] = decrypt(4123, 14797);
        cache[1168] = decrypt(4100, 4969);
        cache[1169] = decrypt(4101, 9343);
        cache[1170] = decrypt(4102, 12235);
        cache[1171] = decrypt(4103, -21110);
        cache[1172] = decrypt(4096, -10171);
        cache[1173] = decrypt(4097, 23444);
        cache[1174] = decrypt(4098, -3619);
        cache[1175] = decrypt(4099, 10663);
        cache[1176] = decrypt(4108, -17189);
        cache[1177] = decrypt(4109, 6111);
        cache[1178] = decrypt(4110, 4320);
        cache[1179] = decrypt(4111, -17936);
        cache[1180] = decrypt(4104, 10568);
        cache[1181] = decrypt(4105, 29980);
        cache[1182] = decrypt(4106, 15990);
        cache[1183] = decrypt(4107, -28704);
        cache[1184] = decrypt(4148, 18803);
        cache[1185] = decrypt(4149, 17683);
        cache[1186] = decrypt(4150, -11666);
        cache[1187] = decrypt(4151, 18152);
        cache[1188] = decrypt(4144, 30001);
        cache[1189] = decrypt(4145, 23382);
        cache[1190] = decrypt(4146, 29258);
        cache[1191] = decrypt(4147, -20958);
        cache[1192] = decrypt(4156, 20900);
        cache[1193] = decrypt(4157, -18712);
        cache[1194] = decrypt(4158, -31043);
        cache[1195] = decrypt(4159, 7254);
        cache[1196] = decrypt(4152, 6626);
        cache[1197] = decrypt(4153, 20852);
        cache[1198] = decrypt(4154, -3816);
        cache[1199] = decrypt(4155, 17131);
        cache[1200] = decrypt(4132, 17659);
        cache[1201] = decrypt(4133, -28597);
        cache[1202] = decrypt(4134, -32646);
        cache[1203] = decrypt(4135, 15610);
        cache[1204] = decrypt(4128, 26195);
        cache[1205] = decrypt(4129, 22463);
        cache[1206] = decrypt(4130, 17362);
        cache[1207] = decrypt(4131, 8967);
        cache[1208] = decrypt(4140, -9856);
        cache[1209] = decrypt(4141, 24898);
        cache[1210] = decrypt(4142, -14220);
        cache[1211] = decrypt(4143, -1133);
        cache[1212] = decrypt(4136, -32267);
        cache[1213] = decrypt(4137, -5786);
        cache[1214] = decrypt(4138, 19324);
        cache[1215] = decrypt(4139, -26470);
        cache[1216] = decrypt(4180, -23686);
        cache[1217] = decrypt(4181, 5769);
        cache[1218] = decrypt(4182, 18011);
        cache[1219] = decrypt(4183, 8541);
        cache[1220] = decrypt(4176, -29067);
        cache[1221] = decrypt(4177, -20435);
        cache[1222] = decrypt(4178, -31529);
        cache[1223] = decrypt(4179, 24262);
        cache[1224] = decrypt(4188, 31297);
        cache[1225] = decrypt(4189, 21389);
        cache[1226] = decrypt(4190, -1284);
        cache[1227] = decrypt(4191, -7649);
        cache[1228] = decrypt(4184, -14322);
        cache[1229] = decrypt(4185, 17829);
        cache[1230] = decrypt(4186, -28932);
        cache[1231] = decrypt(4187, 16022);
        cache[1232] = decrypt(4164, -11950);
        cache[1233] = decrypt(4165, -16184);
        cache[1234] = decrypt(4166, 13687);
        // This is the last primitive slot, pairing float.class with names[1235]. Its name call
        // uses 1235 ^ 5268 = 4167. It is the highest names index written, which is why names needs
        // 1236 slots. No slot in this table holds short.class or double.class.
        cache[1235] = float.class;
        names[1235] = decrypt(4167, 8849);
        cache[1236] = decrypt(4160, -7048);
        cache[1237] = decrypt(4161, -20586);
        cache[1238] = decrypt(4162, -8831);
        cache[1239] = decrypt(4163, -11277);
        cache[1240] = decrypt(4172, -11629);
        cache[1241] = decrypt(4173, -6855);
        cache[1242] = decrypt(4174, 207);
        cache[1243] = decrypt(4175, -1088);
        cache[1244] = decrypt(4168, -3047);
        cache[1245] = decrypt(4169, -30490);
        cache[1246] = decrypt(4170, 16313);
        cache[1247] = decrypt(4171, 18480);
        cache[1248] = decrypt(4212, -8837);
        cache[1249] = decrypt(4213, 7313);
        cache[1250] = decrypt(4214, -10394);
        cache[1251] = decrypt(4215, -4322);
        cache[1252] = decrypt(4208, 20146);
        cache[1253] = decrypt(4209, -29248);
        cache[1254] = decrypt(4210, -11147);
        cache[1255] = decrypt(4211, 6740);
        cache[1256] = decrypt(4220, 13306);
        cache[1257] = decrypt(4221, 32609);
        cache[1258] = decrypt(4222, 26953);
        cache[1259] = decrypt(4223, 16689);
        cache[1260] = decrypt(4216, -30450);
        cache[1261] = decrypt(4217, -30869);
        cache[1262] = decrypt(4218, 31529);
        cache[1263] = decrypt(4219, -25162);
        cache[1264] = decrypt(4196, -25352);
        cache[1265] = decrypt(4197, -1926);
        cache[1266] = decrypt(4198, -31765);
        cache[1267] = decrypt(4199, 29300);
        cache[1268] = decrypt(4192, 3807);
        cache[1269] = decrypt(4193, 16207);
        cache[1270] = decrypt(4194, -883);
        cache[1271] = decrypt(4195, -835);
        cache[1272] = decrypt(4204, 9900);
        cache[1273] = decrypt(4205, -14540);
        cache[1274] = decrypt(4206, 1898);
        cache[1275] = decrypt(4207, -22912);
        cache[1276] = decrypt(4200, 28033);
        cache[1277] = decrypt(4201, 7794);
        cache[1278] = decrypt(4202, -5257);
        cache[1279] = decrypt(4203, -2879);
        // Here 1280 ^ 5268 = 4500, which is 5268 - 1024 + 256.
        cache[1280] = decrypt(4500, -21611);
        cache[1281] = decrypt(4501, 3369);
        cache[1282] = decrypt(4502, 16400);
        cache[1283] = decrypt(4503, -4883);
        cache[1284] = decrypt(4496, 23582);
        cache[1285] = decrypt(4497, -6249);
        cache[1286] = decrypt(4498, 9934);
        cache[1287] = decrypt(4499, -5159);
        cache[1288] = decrypt(4508, 221);
        cache[1289] = decrypt(4509, 13208);
        cache[1290] = decrypt(4510, -24727);
        cache[1291] = decrypt(4511, 16473);
        cache[1292] = decrypt(4504, 19380);
        cache[1293] = decrypt(4505, -32092);
        cache[1294] = decrypt(4506, -27934);
        cache[1295] = decrypt(4507, 5395);
        cache[1296] = decrypt(4484, -29116);
        cache[1297] = decrypt(4485, 1381);
        cache[1298] = decrypt(4486, 8321);
        cache[1299] = decrypt(4487, 5546);
        cache[1300] = decrypt(4480, 6163);
        cache[1301] = decrypt(4481, 20612);
        cache[1302] = decrypt(4482, 27240);
        cache[1303] = decrypt(4483, 7336);
        cache[1304] = decrypt(4492, -14385);
        cache[1305] = decrypt(4493, -28647);
        cache[1306] = decrypt(4494, 16020);
        cache[1307] = decrypt(4495, -32467);
        cache[1308] = decrypt(4488, -5239);
        cache[1309] = decrypt(4489, -1003);
        cache[1310] = decrypt(4490, -15730);
        cache[1311] = decrypt(4491, 27405);
        cache[1312] = decrypt(4532, 25207);
        cache[1313] = decrypt(4533, 14418);
        cache[1314] = decrypt(4534, -5410);
        cache[1315] = decrypt(4535, -21057);
        cache[1316] = decrypt(4528, -14281);
        cache[1317] = decrypt(4529, -18707);
        cache[1318] = decrypt(4530, -6496);
        cache[1319] = decrypt(4531, 5633);
        cache[1320] = decrypt(4540, -19706);
        cache[1321] = decrypt(4541, -21826);
        cache[1322] = decrypt(4542, 22724);
        cache[1323] = decrypt(4543, -16525);
        cache[1324] = decrypt(4536, 26448);
        cache[1325] = decrypt(4537, -13720);
        cache[1326] = decrypt(4538, 10134);
        cache[1327] = decrypt(4539, -23643);
        cache[1328] = decrypt(4516, -15841);
        cache[1329] = decrypt(4517, -22372);
        cache[1330] = decrypt(4518, 26993);
        cache[1331] = decrypt(4519, -5101);
        cache[1332] = decrypt(4512, -27620);
        cache[1333] = decrypt(4513, -24326);
        cache[1334] = decrypt(4514, 4474);
        cache[1335] = decrypt(4515, 776);
        cache[1336] = decrypt(4524, -21042);
        cache[1337] = decrypt(4525, 3698);
        cache[1338] = decrypt(4526, 3471);
        cache[1339] = decrypt(4527, -31859);
        cache[1340] = decrypt(4520, -30305);
        cache[1341] = decrypt(4521, 4393);
        cache[1342] = decrypt(4522, -20461);
        cache[1343] = decrypt(4523, 29878);
        cache[1344] = decrypt(4564, -10920);
        cache[1345] = decrypt(4565, 25480);
        cache[1346] = decrypt(4566, -21122);
        cache[1347] = decrypt(4567, -31089);
        cache[1348] = decrypt(4560, 17842);
        cache[1349] = decrypt(4561, -30585);
        cache[1350] = decrypt(4562, 23800);
        cache[1351] = decrypt(4563, 1028);
        cache[1352] = decrypt(4572, -5004);
        cache[1353] = decrypt(4573, 5196);
        cache[1354] = decrypt(4574, -23177);
        cache[1355] = decrypt(4575, 8905);
        cache[1356] = decrypt(4568, 31109);
        cache[1357] = decrypt(4569, -20974);
        cache[1358] = decrypt(4570, 6197);
        cache[1359] = decrypt(4571, 18079);
        cache[1360] = decrypt(4548, 15955);
        cache[1361] = decrypt(4549, 3533);
        cache[1362] = decrypt(4550, -26210);
        cache[1363] = decrypt(4551, -31459);
        cache[1364] = decrypt(4544, 7509);
        cache[1365] = decrypt(4545, -3602);
        cache[1366] = decrypt(4546, -98);
        cache[1367] = decrypt(4547, -19782);
        cache[1368] = decrypt(4556, 22950);
        cache[1369] = decrypt(4557, 19668);
        cache[1370] = decrypt(4558, -25245);
        cache[1371] = decrypt(4559, -25738);
        cache[1372] = decrypt(4552, 1847);
        cache[1373] = decrypt(4553, 28625);
        cache[1374] = decrypt(4554, 29528);
        cache[1375] = decrypt(4555, 25515);
        cache[1376] = decrypt(4596, 6356);
        cache[1377] = decrypt(4597, 31248);
        cache[1378] = decrypt(4598, 13965);
        cache[1379] = decrypt(4599, 16246);
        cache[1380] = decrypt(4592, -1784);
        cache[1381] = decrypt(4593, -30979);
        cache[1382] = decrypt(4594, -20172);
        cache[1383] = decrypt(4595, -21984);
        cache[1384] = decrypt(4604, 19356);
        cache[1385] = decrypt(4605, -14155);
        cache[1386] = decrypt(4606, -7708);
        cache[1387] = decrypt(4607, 20919);
        cache[1388] = decrypt(4600, -29856);
        cache[1389] = decrypt(4601, 15559);
        cache[1390] = decrypt(4602, 24082);
        cache[1391] = decrypt(4603, 7377);
        cache[1392] = decrypt(4580, -26944);
        cache[1393] = decrypt(4581, -25538);
        cache[1394] = decrypt(4582, -11905);
        cache[1395] = decrypt(4583, 16074);
        cache[1396] = decrypt(4576, 10878);
        cache[1397] = decrypt(4577, 30013);
        cache[1398] = decrypt(4578, 18312);
        cache[1399] = decrypt(4579, 26806);
        cache[1400] = decrypt(4588, -25829);
        cache[1401] = decrypt(4589, 29454);
        cache[1402] = decrypt(4590, -5080);
        cache[1403] = decrypt(4591, -9429);
        cache[1404] = decrypt(4584, -901);
        cache[1405] = decrypt(4585, -17813);
        cache[1406] = decrypt(4586, -22050);
        cache[1407] = decrypt(4587, -19576);
        cache[1408] = decrypt(4372, -28664);
        cache[1409] = decrypt(4373, 787);
        cache[1410] = decrypt(4374, 32640);
        cache[1411] = decrypt(4375, 13121);
        cache[1412] = decrypt(4368, -13970);
        cache[1413] = decrypt(4369, 12971);
        cache[1414] = decrypt(4370, -18727);
        cache[1415] = decrypt(4371, -25423);
        cache[1416] = decrypt(4380, -23851);
        cache[1417] = decrypt(4381, 3852);
        cache[1418] = decrypt(4382, 24588);
        cache[1419] = decrypt(4383, -10883);
        cache[1420] = decrypt(4376, -32577);
        cache[1421] = decrypt(4377, -32717);
        cache[1422] = decrypt(4378, -29036);
        cache[1423] = decrypt(4379, -16290);
        cache[1424] = decrypt(4356, 4631);
        cache[1425] = decrypt(4357, -19052);
        cache[1426] = decrypt(4358, -10035);
        cache[1427] = decrypt(4359, -15067);
        cache[1428] = decrypt(4352, -1571);
        cache[1429] = decrypt(4353, 14474);
        cache[1430] = decrypt(4354, 24498);
        cache[1431] = decrypt(4355, -28535);
        cache[1432] = decrypt(4364, 29292);
        cache[1433] = decrypt(4365, 22558);
        cache[1434] = decrypt(4366, -2488);
        cache[1435] = decrypt(4367, -29538);
        cache[1436] = decrypt(4360, -22646);
        cache[1437] = decrypt(4361, 25545);
        cache[1438] = decrypt(4362, 9558);
        cache[1439] = decrypt(4363, -7349);
        cache[1440] = decrypt(4404, 10723);
        cache[1441] = decrypt(4405, -19522);
        cache[1442] = decrypt(4406, -5353);
        cache[1443] = decrypt(4407, 28663);
        cache[1444] = decrypt(4400, -976);
        cache[1445] = decrypt(4401, 2961);
        cache[1446] = decrypt(4402, 15080);
        cache[1447] = decrypt(4403, -4561);
        cache[1448] = decrypt(4412, 478);
        cache[1449] = decrypt(4413, -22424);
        cache[1450] = decrypt(4414, -17276);
        cache[1451] = decrypt(4415, -15655);
        cache[1452] = decrypt(4408, 13669);
        cache[1453] = decrypt(4409, -31232);
        cache[1454] = decrypt(4410, -72);
        cache[1455] = decrypt(4411, -10351);
        cache[1456] = decrypt(4388, -12651);
        cache[1457] = decrypt(4389, 11642);
        cache[1458] = decrypt(4390, -20496);
        cache[1459] = decrypt(4391, 29306);
        cache[1460] = decrypt(4384, 9212);
        cache[1461] = decrypt(4385, 20014);
        cache[1462] = decrypt(4386, 13034);
        cache[1463] = decrypt(4387, -12298);
        cache[1464] = decrypt(4396, -230);
        cache[1465] = decrypt(4397, 25455);
        cache[1466] = decrypt(4398, -30343);
        cache[1467] = decrypt(4399, -12226);
        cache[1468] = decrypt(4392, -2825);
        cache[1469] = decrypt(4393, 16834);
        cache[1470] = decrypt(4394, 17356);
        cache[1471] = decrypt(4395, -1899);
        cache[1472] = decrypt(4436, -21623);
        cache[1473] = decrypt(4437, 24540);
        cache[1474] = decrypt(4438, 5274);
        cache[1475] = decrypt(4439, 14294);
        cache[1476] = decrypt(4432, 8266);
        cache[1477] = decrypt(4433, 9012);
        cache[1478] = decrypt(4434, -2097);
        cache[1479] = decrypt(4435, -16718);
        cache[1480] = decrypt(4444, -4795);
        cache[1481] = decrypt(4445, -28272);
        cache[1482] = decrypt(4446, -12536);
        cache[1483] = decrypt(4447, -14924);
        cache[1484] = decrypt(4440, 26068);
        cache[1485] = decrypt(4441, -31868);
        cache[1486] = decrypt(4442, -15817);
        cache[1487] = decrypt(4443, -7436);
        cache[1488] = decrypt(4420, -4159);
        cache[1489] = decrypt(4421, -10686);
        cache[1490] = decrypt(4422, -2476);
        cache[1491] = decrypt(4423, 23915);
        cache[1492] = decrypt(4416, 31176);
        cache[1493] = decrypt(4417, 27011);
        cache[1494] = decrypt(4418, -12668);
        cache[1495] = decrypt(4419, -28149);
        cache[1496] = decrypt(4428, -30528);
        cache[1497] = decrypt(4429, -25536);
        cache[1498] = decrypt(4430, 22011);
        cache[1499] = decrypt(4431, -5268);
        cache[1500] = decrypt(4424, -32704);
        cache[1501] = decrypt(4425, -25797);
        cache[1502] = decrypt(4426, -26346);
        cache[1503] = decrypt(4427, 7457);
        cache[1504] = decrypt(4468, 16888);
        cache[1505] = decrypt(4469, 13223);
        cache[1506] = decrypt(4470, 367);
        cache[1507] = decrypt(4471, -13458);
        cache[1508] = decrypt(4464, -18736);
        cache[1509] = decrypt(4465, 1715);
        cache[1510] = decrypt(4466, -15452);
        cache[1511] = decrypt(4467, -4667);
        cache[1512] = decrypt(4476, -15044);
        cache[1513] = decrypt(4477, 23324);
        cache[1514] = decrypt(4478, 14003);
        cache[1515] = decrypt(4479, 1727);
        cache[1516] = decrypt(4472, -14503);
        cache[1517] = decrypt(4473, 6267);
        cache[1518] = decrypt(4474, 18052);
        cache[1519] = decrypt(4475, -23534);
        cache[1520] = decrypt(4452, 6790);
        cache[1521] = decrypt(4453, 18631);
        cache[1522] = decrypt(4454, -22783);
        cache[1523] = decrypt(4455, -21210);
        cache[1524] = decrypt(4448, -29886);
        cache[1525] = decrypt(4449, 2774);
        cache[1526] = decrypt(4450, 25836);
        cache[1527] = decrypt(4451, 27151);
        cache[1528] = decrypt(4460, -28414);
        cache[1529] = decrypt(4461, -26884);
        cache[1530] = decrypt(4462, 18697);
        cache[1531] = decrypt(4463, -26366);
        cache[1532] = decrypt(4456, -27327);
        cache[1533] = decrypt(4457, -32642);
        cache[1534] = decrypt(4458, -17317);
        cache[1535] = decrypt(4459, 11287);
        // Here 1536 ^ 5268 = 4756, which is 5268 - 1024 + 512.
        cache[1536] = decrypt(4756, -16545);
        cache[1537] = decrypt(4757, 27938);
        cache[1538] = decrypt(4758, -11731);
        cache[1539] = decrypt(4759, 14326);
        cache[1540] = decrypt(4752, 28116);
        cache[1541] = decrypt(4753, -14056);
        cache[1542] = decrypt(4754, -6789);
        cache[1543] = decrypt(4755, 80);
        cache[1544] = decrypt(4764, -21300);
        cache[1545] = decrypt(4765, 11873);
        cache[1546] = decrypt(4766, 32707);
        cache[1547] = decrypt(4767, 7182);
        cache[1548] = decrypt(4760, -10283);
        cache[1549] = decrypt(4761, -10222);
        cache[1550] = decrypt(4762, 4540);
        cache[1551] = decrypt(4763, -7051);
        cache[1552] = decrypt(4740, 12410);
        cache[1553] = decrypt(4741, -22184);
        cache[1554] = decrypt(4742, -1432);
        cache[1555] = decrypt(4743, -599);
        cache[1556] = decrypt(4736, -27220);
        cache[1557] = decrypt(4737, -9084);
        cache[1558] = decrypt(4738, -12384);
        cache[1559] = decrypt(4739, -11056);
        cache[1560] = decrypt(4748, 18895);
        cache[1561] = decrypt(4749, -27740);
        cache[1562] = decrypt(4750, -3984);
        cache[1563] = decrypt(4751, -29960);
        cache[1564] = decrypt(4744, 28646);
        cache[1565] = decrypt(4745, -8370);
        cache[1566] = decrypt(4746, -11923);
        cache[1567] = decrypt(4747, -7927);
        cache[1568] = decrypt(4788, -6537);
        cache[1569] = decrypt(4789, -2744);
        cache[1570] = decrypt(4790, 8549);
        cache[1571] = decrypt(4791, 18597);
        cache[1572] = decrypt(4784, -4369);
        cache[1573] = decrypt(4785, -14762);
        cache[1574] = decrypt(4786, -13020);
        cache[1575] = decrypt(4787, -25052);
        cache[1576] = decrypt(4796, -31196);
        cache[1577] = decrypt(4797, -24534);
        cache[1578] = decrypt(4798, 15195);
        cache[1579] = decrypt(4799, -30143);
        cache[1580] = decrypt(4792, -25999);
        cache[1581] = decrypt(4793, -1781);
        cache[1582] = decrypt(4794, -13319);
        cache[1583] = decrypt(4795, -25542);
        cache[1584] = decrypt(4772, 1326);
        cache[1585] = decrypt(4773, -25148);
        cache[1586] = decrypt(4774, -13137);
        cache[1587] = decrypt(4775, 16301);
        cache[1588] = decrypt(4768, -7918);
        cache[1589] = decrypt(4769, 22866);
        cache[1590] = decrypt(4770, -11004);
        cache[1591] = decrypt(4771, -20817);
        cache[1592] = decrypt(4780, 3769);
        cache[1593] = decrypt(4781, -1612);
        cache[1594] = decrypt(4782, 31406);
        cache[1595] = decrypt(4783, -21539);
        cache[1596] = decrypt(4776, -9909);
        cache[1597] = decrypt(4777, 5743);
        cache[1598] = decrypt(4778, -20045);
        cache[1599] = decrypt(4779, -9016);
        cache[1600] = decrypt(4820, 30373);
        cache[1601] = decrypt(4821, 16534);
        cache[1602] = decrypt(4822, 8221);
        cache[1603] = decrypt(4823, -27615);
        cache[1604] = decrypt(4816, -19261);
        cache[1605] = decrypt(4817, -543);
        cache[1606] = decrypt(4818, 32670);
        cache[1607] = decrypt(4819, -18647);
        cache[1608] = decrypt(4828, -19786);
        cache[1609] = decrypt(4829, 16658);
        cache[1610] = decrypt(4830, 25739);
        cache[1611] = decrypt(4831, -25325);
        cache[1612] = decrypt(4824, -21861);
        cache[1613] = decrypt(4825, -29061);
        cache[1614] = decrypt(4826, 18342);
        cache[1615] = decrypt(4827, 31422);
        cache[1616] = decrypt(4804, 28370);
        cache[1617] = decrypt(4805, -17174);
        cache[1618] = decrypt(4806, 31342);
        cache[1619] = decrypt(4807, 16378);
        cache[1620] = decrypt(4800, -15735);
        cache[1621] = decrypt(4801, 15783);
        cache[1622] = decrypt(4802, 12261);
        cache[1623] = decrypt(4803, 12831);
        cache[1624] = decrypt(4812, -1965);
        cache[1625] = decrypt(4813, -6904);
        cache[1626] = decrypt(4814, 24765);
        cache[1627] = decrypt(4815, 30281);
        cache[1628] = decrypt(4808, 3846);
        cache[1629] = decrypt(4809, -4699);
        cache[1630] = decrypt(4810, -25445);
        cache[1631] = decrypt(4811, -6286);
        cache[1632] = decrypt(4852, 10003);
        cache[1633] = decrypt(4853, 20122);
        cache[1634] = decrypt(4854, -21169);
        cache[1635] = decrypt(4855, -19923);
        cache[1636] = decrypt(4848, 6605);
        cache[1637] = decrypt(4849, 11778);
        cache[1638] = decrypt(4850, 27886);
        cache[1639] = decrypt(4851, -10551);
        cache[1640] = decrypt(4860, -8623);
        cache[1641] = decrypt(4861, -10065);
        cache[1642] = decrypt(4862, 11451);
        cache[1643] = decrypt(4863, 24050);
        cache[1644] = decrypt(4856, 13565);
        cache[1645] = decrypt(4857, -21142);
        cache[1646] = decrypt(4858, -14082);
        cache[1647] = decrypt(4859, -3553);
        cache[1648] = decrypt(4836, 10667);
        cache[1649] = decrypt(4837, -18952);
        cache[1650] = decrypt(4838, -26287);
        cache[1651] = decrypt(4839, -11112);
        cache[1652] = decrypt(4832, -9830);
        cache[1653] = decrypt(4833, -26285);
        cache[1654] = decrypt(4834, -4499);
        cache[1655] = decrypt(4835, 5718);
        cache[1656] = decrypt(4844, -11766);
        cache[1657] = decrypt(4845, -5630);
        cache[1658] = decrypt(4846, -31651);
        cache[1659] = decrypt(4847, -8435);
        cache[1660] = decrypt(4840, 17191);
        cache[1661] = decrypt(4841, -18484);
        cache[1662] = decrypt(4842, 15464);
        cache[1663] = decrypt(4843, 17808);
        cache[1664] = decrypt(4628, -11034);
        cache[1665] = decrypt(4629, -25205);
        cache[1666] = decrypt(4630, 20297);
        cache[1667] = decrypt(4631, 28744);
        cache[1668] = decrypt(4624, 30252);
        cache[1669] = decrypt(4625, -1730);
        cache[1670] = decrypt(4626, -331);
        cache[1671] = decrypt(4627, -22921);
        cache[1672] = decrypt(4636, -24556);
        cache[1673] = decrypt(4637, 12071);
        cache[1674] = decrypt(4638, 12955);
        cache[1675] = decrypt(4639, 11089);
        cache[1676] = decrypt(4632, 17347);
        cache[1677] = decrypt(4633, 20791);
        cache[1678] = decrypt(4634, 21170);
        cache[1679] = decrypt(4635, 1079);
        cache[1680] = decrypt(4612, 21290);
        cache[1681] = decrypt(4613, -1734);
        cache[1682] = decrypt(4614, -22102);
        cache[1683] = decrypt(4615, -16747);
        cache[1684] = decrypt(4608, -10162);
        cache[1685] = decrypt(4609, -12210);
        cache[1686] = decrypt(4610, 2090);
        cache[1687] = decrypt(4611, 22181);
        cache[1688] = decrypt(4620, -19071);
        cache[1689] = decrypt(4621, -23959);
        cache[1690] = decrypt(4622, -3850);
        cache[1691] = decrypt(4623, 2044);
        cache[1692] = decrypt(4616, 8756);
        cache[1693] = decrypt(4617, -2176);
        cache[1694] = decrypt(4618, 24239);
        cache[1695] = decrypt(4619, 11614);
        cache[1696] = decrypt(4660, -10315);
        cache[1697] = decrypt(4661, -31934);
        cache[1698] = decrypt(4662, -9031);
        cache[1699] = decrypt(4663, -16894);
        cache[1700] = decrypt(4656, 19335);
        cache[1701] = decrypt(4657, -81);
        cache[1702] = decrypt(4658, -4722);
        cache[1703] = decrypt(4659, -13159);
        cache[1704] = decrypt(4668, -15595);
        cache[1705] = decrypt(4669, -25427);
        cache[1706] = decrypt(4670, 8780);
        cache[1707] = decrypt(4671, 5028);
        cache[1708] = decrypt(4664, -3919);
        cache[1709] = decrypt(4665, -31947);
        cache[1710] = decrypt(4666, -13508);
        cache[1711] = decrypt(4667, -10354);
        cache[1712] = decrypt(4644, -16951);
        cache[1713] = decrypt(4645, -5794);
        cache[1714] = decrypt(4646, 11636);
        cache[1715] = decrypt(4647, 3156);
        cache[1716] = decrypt(4640, -21388);
        cache[1717] = decrypt(4641, -3787);
        cache[1718] = decrypt(4642, -23681);
        cache[1719] = decrypt(4643, -27352);
        cache[1720] = decrypt(4652, -24674);
        cache[1721] = decrypt(4653, -17770);
        cache[1722] = decrypt(4654, 13677);
        cache[1723] = decrypt(4655, 3494);
        cache[1724] = decrypt(4648, 17956);
        cache[1725] = decrypt(4649, 30451);
        cache[1726] = decrypt(4650, -7370);
        cache[1727] = decrypt(4651, 20080);
        cache[1728] = decrypt(4692, -7180);
        cache[1729] = decrypt(4693, 760);
        cache[1730] = decrypt(4694, 12718);
        cache[1731] = decrypt(4695, 10191);
        cache[1732] = decrypt(4688, 10176);
        cache[1733] = decrypt(4689, -9603);
        cache[1734] = decrypt(4690, -28242);
        cache[1735] = decrypt(4691, -3422);
        cache[1736] = decrypt(4700, 8904);
        cache[1737] = decrypt(4701, 601);
        cache[1738] = decrypt(4702, 11507);
        cache[1739] = decrypt(4703, -15518);
        cache[1740] = decrypt(4696, -28062);
        cache[1741] = decrypt(4697, -15727);
        cache[1742] = decrypt(4698, -29548);
        cache[1743] = decrypt(4699, -7543);
        cache[1744] = decrypt(4676, -22317);
        cache[1745] = decrypt(4677, 27683);
        cache[1746] = decrypt(4678, -14065);
        cache[1747] = decrypt(4679, 12831);
        cache[1748] = decrypt(4672, 15519);
        cache[1749] = decrypt(4673, -27790);
        cache[1750] = decrypt(4674, 5570);
        cache[1751] = decrypt(4675, -29776);
        cache[1752] = decrypt(4684, -2043);
        cache[1753] = decrypt(4685, -18739);
        cache[1754] = decrypt(4686, 2098);
        cache[1755] = decrypt(4687, 21392);
        cache[1756] = decrypt(4680, 10811);
        cache[1757] = decrypt(4681, -29599);
        cache[1758] = decrypt(4682, 14488);
        cache[1759] = decrypt(4683, 28771);
        cache[1760] = decrypt(4724, 27380);
        cache[1761] = decrypt(4725, 23893);
        cache[1762] = decrypt(4726, 15581);
        cache[1763] = decrypt(4727, 32364);
        cache[1764] = decrypt(4720, -19759);
        cache[1765] = decrypt(4721, 8182);
        cache[1766] = decrypt(4722, 15208);
        cache[1767] = decrypt(4723, 4472);
        cache[1768] = decrypt(4732, 15091);
        cache[1769] = decrypt(4733, -13037);
        cache[1770] = decrypt(4734, 18416);
        cache[1771] = decrypt(4735, 8859);
        cache[1772] = decrypt(4728, 21429);
        cache[1773] = decrypt(4729, -5585);
        cache[1774] = decrypt(4730, -4479);
        cache[1775] = decrypt(4731, -17292);
        cache[1776] = decrypt(4708, -3555);
        cache[1777] = decrypt(4709, -5947);
        cache[1778] = decrypt(4710, 29825);
        cache[1779] = decrypt(4711, -26691);
        cache[1780] = decrypt(4704, 22656);
        cache[1781] = decrypt(4705, 29816);
        cache[1782] = decrypt(4706, 11068);
        cache[1783] = decrypt(4707, 15011);
        cache[1784] = decrypt(4716, 19278);
        cache[1785] = decrypt(4717, 13938);
        cache[1786] = decrypt(4718, 10525);
        cache[1787] = decrypt(4719, 26142);
        cache[1788] = decrypt(4712, -27834);
        cache[1789] = decrypt(4713, -19184);
        cache[1790] = decrypt(4714, 21930);
        cache[1791] = decrypt(4715, -4089);
        // Here 1792 ^ 5268 = 5012, which is 5268 - 1024 + 768.
        cache[1792] = decrypt(5012, 5408);
        cache[1793] = decrypt(5013, 6235);
        cache[1794] = decrypt(5014, 30424);
        cache[1795] = decrypt(5015, -15856);
        cache[1796] = decrypt(5008, 7188);
        cache[1797] = decrypt(5009, -28888);
        cache[1798] = decrypt(5010, -4128);
        cache[1799] = decrypt(5011, -9923);
        cache[1800] = decrypt(5020, 12719);
        cache[1801] = decrypt(5021, -25214);
        cache[1802] = decrypt(5022, 6960);
        cache[1803] = decrypt(5023, 20673);
        cache[1804] = decrypt(5016, 17261);
        cache[1805] = decrypt(5017, 8680);
        cache[1806] = decrypt(5018, -6057);
        cache[1807] = decrypt(5019, -5817);
        cache[1808] = decrypt(4996, 13873);
        cache[1809] = decrypt(4997, 22154);
        cache[1810] = decrypt(4998, 28552);
        cache[1811] = decrypt(4999, 10853);
        cache[1812] = decrypt(4992, -29611);
        cache[1813] = decrypt(4993, 31285);
        cache[1814] = decrypt(4994, 21015);
        cache[1815] = decrypt(4995, -28790);
        cache[1816] = decrypt(5004, 28941);
        cache[1817] = decrypt(5005, -5155);
        cache[1818] = decrypt(5006, 23013);
        cache[1819] = decrypt(5007, 11757);
        cache[1820] = decrypt(5000, -25496);
        cache[1821] = decrypt(5001, 28966);
        cache[1822] = decrypt(5002, -4120);
        cache[1823] = decrypt(5003, 8771);
        cache[1824] = decrypt(5044, -13783);
        cache[1825] = decrypt(5045, -9479);
        cache[1826] = decrypt(5046, 15123);
        cache[1827] = decrypt(5047, -12691);
        cache[1828] = decrypt(5040, 421);
        cache[1829] = decrypt(5041, -7220);
        cache[1830] = decrypt(5042, -10075);
        cache[1831] = decrypt(5043, 20763);
        cache[1832] = decrypt(5052, -19760);
        cache[1833] = decrypt(5053, 26598);
        cache[1834] = decrypt(5054, -7756);
        cache[1835] = decrypt(5055, 3296);
        cache[1836] = decrypt(5048, -8597);
        cache[1837] = decrypt(5049, 15950);
        cache[1838] = decrypt(5050, -9900);
        cache[1839] = decrypt(5051, -15238);
        cache[1840] = decrypt(5028, -21593);
        cache[1841] = decrypt(5029, 9927);
        cache[1842] = decrypt(5030, 2124);
        cache[1843] = decrypt(5031, -32717);
        cache[1844] = decrypt(5024, 8230);
        cache[1845] = decrypt(5025, -3986);
        cache[1846] = decrypt(5026, 4948);
        cache[1847] = decrypt(5027, -30503);
        cache[1848] = decrypt(5036, 15090);
        cache[1849] = decrypt(5037, 25306);
        cache[1850] = decrypt(5038, 22097);
        cache[1851] = decrypt(5039, 29110);
        cache[1852] = decrypt(5032, -25460);
        cache[1853] = decrypt(5033, 15110);
        cache[1854] = decrypt(5034, 31795);
        cache[1855] = decrypt(5035, 3622);
        cache[1856] = decrypt(5076, 7140);
        cache[1857] = decrypt(5077, 32116);
        cache[1858] = decrypt(5078, 9533);
        cache[1859] = decrypt(5079, -12660);
        cache[1860] = decrypt(5072, -12077);
        cache[1861] = decrypt(5073, 17838);
        cache[1862] = decrypt(5074, 19477);
        cache[1863] = decrypt(5075, 589);
        cache[1864] = decrypt(5084, -7818);
        cache[1865] = decrypt(5085, 12506);
        cache[1866] = decrypt(5086, 8146);
        cache[1867] = decrypt(5087, 11144);
        cache[1868] = decrypt(5080, 18816);
        cache[1869] = decrypt(5081, 25813);
        cache[1870] = decrypt(5082, 28081);
        cache[1871] = decrypt(5083, -24120);
        cache[1872] = decrypt(5060, 28726);
        cache[1873] = decrypt(5061, -28510);
        cache[1874] = decrypt(5062, -19666);
        cache[1875] = decrypt(5063, 10414);
        cache[1876] = decrypt(5056, 22069);
        cache[1877] = decrypt(5057, -20071);
        cache[1878] = decrypt(5058, 15863);
        cache[1879] = decrypt(5059, 24256);
        cache[1880] = decrypt(5068, 8986);
        cache[1881] = decrypt(5069, -25613);
        cache[1882] = decrypt(5070, -28402);
        cache[1883] = decrypt(5071, 16493);
        cache[1884] = decrypt(5064, 2558);
        cache[1885] = decrypt(5065, -29892);
        cache[1886] = decrypt(5066, 5886);
        cache[1887] = decrypt(5067, 14223);
        cache[1888] = decrypt(5108, -14697);
        cache[1889] = decrypt(5109, 23732);
        cache[1890] = decrypt(5110, 1190);
        cache[1891] = decrypt(5111, 16610);
        cache[1892] = decrypt(5104, -28967);
        cache[1893] = decrypt(5105, -16824);
        cache[1894] = decrypt(5106, 6959);
        cache[1895] = decrypt(5107, 22186);
        cache[1896] = decrypt(5116, -14962);
        cache[1897] = decrypt(5117, -15015);
        cache[1898] = decrypt(5118, -14090);
        cache[1899] = decrypt(5119, -6015);
        cache[1900] = decrypt(5112, -30247);
        cache[1901] = decrypt(5113, 18046);
        cache[1902] = decrypt(5114, 23580);
        cache[1903] = decrypt(5115, -15485);
        cache[1904] = decrypt(5092, 14272);
        cache[1905] = decrypt(5093, 22097);
        cache[1906] = decrypt(5094, 13534);
        cache[1907] = decrypt(5095, 30759);
        cache[1908] = decrypt(5088, -30067);
        cache[1909] = decrypt(5089, -10984);
        cache[1910] = decrypt(5090, 13165);
        cache[1911] = decrypt(5091, 9609);
        cache[1912] = decrypt(5100, -5324);
        cache[1913] = decrypt(5101, -14866);
        cache[1914] = decrypt(5102, 10453);
        cache[1915] = decrypt(5103, 25499);
        cache[1916] = decrypt(5096, -1889);
        cache[1917] = decrypt(5097, -31735);
        cache[1918] = decrypt(5098, -23359);
        cache[1919] = decrypt(5099, 27635);
        // Here 1920 ^ 5268 = 4884, which is 5268 - 1024 + 768 - 128.
        cache[1920] = decrypt(4884, 39);
        cache[1921] = decrypt(4885, -13110);
        cache[1922] = decrypt(4886, 23586);
        cache[1923] = decrypt(4887, -5029);
        cache[1924] = decrypt(4880, 8);
        cache[1925] = decrypt(4881, 679);
        cache[1926] = decrypt(4882, -633);
        cache[1927] = decrypt(4883, -28968);
        cache[1928] = decrypt(4892, 23291);
        cache[1929] = decrypt(4893, -24621);
        cache[1930] = decrypt(4894, -21066);
        cache[1931] = decrypt(4895, 4665);
        cache[1932] = decrypt(4888, 963);
        cache[1933] = decrypt(4889, -25435);
        cache[1934] = decrypt(4890, 10321);
        cache[1935] = decrypt(4891, -24738);
        cache[1936] = decrypt(4868, -11717);
        cache[1937] = decrypt(4869, 17180);
        cache[1938] = decrypt(4870, 28690);
        cache[1939] = decrypt(4871, 20756);
        cache[1940] = decrypt(4864, 17043);
        cache[1941] = decrypt(4865, 11883);
        cache[1942] = decrypt(4866, 19684);
        cache[1943] = decrypt(4867, 27352);
        cache[1944] = decrypt(4876, 27646);
        cache[1945] = decrypt(4877, -26129);
        cache[1946] = decrypt(4878, -9074);
        cache[1947] = decrypt(4879, 31284);
        cache[1948] = decrypt(4872, 28150);
        cache[1949] = decrypt(4873, 17552);
        cache[1950] = decrypt(4874, 1899);
        cache[1951] = decrypt(4875, -3453);
        cache[1952] = decrypt(4916, -6309);
        cache[1953] = decrypt(4917, -12392);
        cache[1954] = decrypt(4918, -25684);
        cache[1955] = decrypt(4919, -13996);
        cache[1956] = decrypt(4912, 13630);
        cache[1957] = decrypt(4913, -18476);
        cache[1958] = decrypt(4914, 7010);
        cache[1959] = decrypt(4915, -4972);
        cache[1960] = decrypt(4924, 15708);
        cache[1961] = decrypt(4925, -5507);
        cache[1962] = decrypt(4926, -25681);
        cache[1963] = decrypt(4927, 15180);
        cache[1964] = decrypt(4920, -9680);
        cache[1965] = decrypt(4921, 32452);
        cache[1966] = decrypt(4922, 22547);
        cache[1967] = decrypt(4923, 25684);
        cache[1968] = decrypt(4900, -28579);
        cache[1969] = decrypt(4901, -20379);
        cache[1970] = decrypt(4902, -9508);
        cache[1971] = decrypt(4903, -16074);
        cache[1972] = decrypt(4896, 26292);
        cache[1973] = decrypt(4897, -29174);
        cache[1974] = decrypt(4898, -21700);
        cache[1975] = decrypt(4899, -16135);
        cache[1976] = decrypt(4908, -11763);
        cache[1977] = decrypt(4909, -12378);
        cache[1978] = decrypt(4910, 20402);
        cache[1979] = decrypt(4911, 14011);
        cache[1980] = decrypt(4904, -7311);
        cache[1981] = decrypt(4905, 31832);
        cache[1982] = decrypt(4906, 27136);
        cache[1983] = decrypt(4907, -7573);
        cache[1984] = decrypt(4948, 12653);
        cache[1985] = decrypt(4949, -1345);
        cache[1986] = decrypt(4950, -17813);
        cache[1987] = decrypt(4951, 26375);
        cache[1988] = decrypt(4944, -25597);
        cache[1989] = decrypt(4945, 23515);
        cache[1990] = decrypt(4946, 10319);
        cache[1991] = decrypt(4947, -4298);
        cache[1992] = decrypt(4956, 4235);
        cache[1993] = decrypt(4957, -13349);
        cache[1994] = decrypt(4958, -18573);
        cache[1995] = decrypt(4959, 283);
        cache[1996] = decrypt(4952, -21065);
        cache[1997] = decrypt(4953, -6826);
        cache[1998] = decrypt(4954, -24802);
        cache[1999] = decrypt(4955, 7244);
        cache[2000] = decrypt(4932, -5972);
        cache[2001] = decrypt(4933, -31454);
        cache[2002] = decrypt(4934, -21552);
        cache[2003] = decrypt(4935, -12283);
        cache[2004] = decrypt(4928, 670);
        cache[2005] = decrypt(4929, -1223);
        cache[2006] = decrypt(4930, 454);
        cache[2007] = decrypt(4931, -4948);
        cache[2008] = decrypt(4940, -7504);
        cache[2009] = decrypt(4941, 21842);
        cache[2010] = decrypt(4942, -32011);
        cache[2011] = decrypt(4943, 20731);
        cache[2012] = decrypt(4936, -20101);
        cache[2013] = decrypt(4937, -12156);
        cache[2014] = decrypt(4938, -19883);
        cache[2015] = decrypt(4939, 24580);
        cache[2016] = decrypt(4980, -20389);
        cache[2017] = decrypt(4981, 20088);
        cache[2018] = decrypt(4982, -19301);
        cache[2019] = decrypt(4983, -28071);
        cache[2020] = decrypt(4976, -10678);
        cache[2021] = decrypt(4977, -18070);
        cache[2022] = decrypt(4978, -29987);
        cache[2023] = decrypt(4979, 31481);
        cache[2024] = decrypt(4988, 28838);
        cache[2025] = decrypt(4989, -6787);
        cache[2026] = decrypt(4990, -20113);
        cache[2027] = decrypt(4991, 281);
        cache[2028] = decrypt(4984, -2504);
        cache[2029] = decrypt(4985, -6555);
        cache[2030] = decrypt(4986, 30602);
        cache[2031] = decrypt(4987, -3141);
        cache[2032] = decrypt(4964, 21680);
        cache[2033] = decrypt(4965, 13411);
        cache[2034] = decrypt(4966, 6945);
        cache[2035] = decrypt(4967, 31543);
        cache[2036] = decrypt(4960, -12722);
        cache[2037] = decrypt(4961, 31102);
        cache[2038] = decrypt(4962, -10083);
        cache[2039] = decrypt(4963, 19792);
        cache[2040] = decrypt(4972, -3713);
        cache[2041] = decrypt(4973, -22835);
        cache[2042] = decrypt(4974, -20670);
        cache[2043] = decrypt(4975, 14211);
        cache[2044] = decrypt(4968, 17009);
        cache[2045] = decrypt(4969, -32669);
        cache[2046] = decrypt(4970, -5709);
        cache[2047] = decrypt(4971, -16669);
        // Bit 11 of 5268 is clear, so 2048 ^ 5268 = 7316.
        cache[2048] = decrypt(7316, 32506);
        cache[2049] = decrypt(7317, -6335);
        cache[2050] = decrypt(7318, -30743);
        cache[2051] = decrypt(7319, -32261);
        cache[2052] = decrypt(7312, 1208);
        cache[2053] = decrypt(7313, 20031);
        cache[2054] = decrypt(7314, -15220);
        cache[2055] = decrypt(7315, -23295);
        cache[2056] = decrypt(7324, -27696);
        cache[2057] = decrypt(7325, -11325);
        cache[2058] = decrypt(7326, -27546);
        cache[2059] = decrypt(7327, 26522);
        cache[2060] = decrypt(7320, -22377);
        cache[2061] = decrypt(7321, 5732);
        cache[2062] = decrypt(7322, 10396);
        cache[2063] = decrypt(7323, -6698);
        cache[2064] = decrypt(7300, 24137);
        cache[2065] = decrypt(7301, -8463);
        cache[2066] = decrypt(7302, -22832);
        cache[2067] = decrypt(7303, 8887);
        cache[2068] = decrypt(7296, 27051);
        cache[2069] = decrypt(7297, -15114);
        cache[2070] = decrypt(7298, 803);
        cache[2071] = decrypt(7299, 21757);
        cache[2072] = decrypt(7308, -5382);
        cache[2073] = decrypt(7309, 8366);
        cache[2074] = decrypt(7310, -24758);
        cache[2075] = decrypt(7311, -32263);
        cache[2076] = decrypt(7304, 3931);
        cache[2077] = decrypt(7305, 7170);
        cache[2078] = decrypt(7306, -24936);
        cache[2079] = decrypt(7307, 18332);
        cache[2080] = decrypt(7348, -17531);
        cache[2081] = decrypt(7349, -22133);
        cache[2082] = decrypt(7350, -26291);
        cache[2083] = decrypt(7351, -581);
        cache[2084] = decrypt(7344, 8192);
        cache[2085] = decrypt(7345, -16929);
        cache[2086] = decrypt(7346, -14165);
        cache[2087] = decrypt(7347, 7406);
        cache[2088] = decrypt(7356, -3352);
        cache[2089] = decrypt(7357, 8206);
        cache[2090] = decrypt(7358, 3422);
        cache[2091] = decrypt(7359, -28455);
        cache[2092] = decrypt(7352, -2857);
        cache[2093] = decrypt(7353, -19545);
        cache[2094] = decrypt(7354, -7249);
        cache[2095] = decrypt(7355, 14710);
        cache[2096] = decrypt(7332, 4498);
        cache[2097] = decrypt(7333, 9122);
        cache[2098] = decrypt(7334, 3736);
        cache[2099] = decrypt(7335, -25256);
        cache[2100] = decrypt(7328, 21521);
        cache[2101] = decrypt(7329, 11721);
        cache[2102] = decrypt(7330, 31452);
        cache[2103] = decrypt(7331, 20493);
        cache[2104] = decrypt(7340, -30109);
        cache[2105] = decrypt(7341, -16201);
        cache[2106] = decrypt(7342, 17717);
        cache[2107] = decrypt(7343, 9486);
        cache[2108] = decrypt(7336, -3601);
        cache[2109] = decrypt(7337, -28647);
        cache[2110] = decrypt(7338, -22355);
        cache[2111] = decrypt(7339, -24308);
        cache[2112] = decrypt(7380, -8253);
        cache[2113] = decrypt(7381, 2442);
        cache[2114] = decrypt(7382, -18317);
        cache[2115] = decrypt(7383, -15126);
        cache[2116] = decrypt(7376, 3038);
        cache[2117] = decrypt(7377, -23699);
        cache[2118] = decrypt(7378, -3368);
        cache[2119] = decrypt(7379, -26498);
        cache[2120] = decrypt(7388, -669);
        cache[2121] = decrypt(7389, -17538);
        cache[2122] = decrypt(7390, -26763);
        cache[2123] = decrypt(7391, 28835);
        cache[2124] = decrypt(7384, 3076);
        cache[2125] = decrypt(7385, 5182);
        cache[2126] = decrypt(7386, 8017);
        cache[2127] = decrypt(7387, -26979);
        cache[2128] = decrypt(7364, -28227);
        cache[2129] = decrypt(7365, -30143);
        cache[2130] = decrypt(7366, 8603);
        cache[2131] = decrypt(7367, -29009);
        cache[2132] = decrypt(7360, -22665);
        cache[2133] = decrypt(7361, 17031);
        cache[2134] = decrypt(7362, 26509);
        cache[2135] = decrypt(7363, -15852);
        cache[2136] = decrypt(7372, 10005);
        cache[2137] = decrypt(7373, 23783);
        cache[2138] = decrypt(7374, -232);
        cache[2139] = decrypt(7375, 21825);
        cache[2140] = decrypt(7368, -6126);
        cache[2141] = decrypt(7369, 9194);
        cache[2142] = decrypt(7370, -11829);
        cache[2143] = decrypt(7371, -383);
        cache[2144] = decrypt(7412, 22662);
        cache[2145] = decrypt(7413, -24125);
        cache[2146] = decrypt(7414, 12590);
        cache[2147] = decrypt(7415, -27523);
        cache[2148] = decrypt(7408, 15812);
        cache[2149] = decrypt(7409, -16897);
        cache[2150] = decrypt(7410, -32505);
        cache[2151] = decrypt(7411, -10304);
        cache[2152] = decrypt(7420, -28467);
        cache[2153] = decrypt(7421, 9303);
        cache[2154] = decrypt(7422, 6436);
        cache[2155] = decrypt(7423, 10561);
        cache[2156] = decrypt(7416, -8400);
        cache[2157] = decrypt(7417, -86);
        cache[2158] = decrypt(7418, -2449);
        cache[2159] = decrypt(7419, 5628);
        cache[2160] = decrypt(7396, 5493);
        cache[2161] = decrypt(7397, -12191);
        cache[2162] = decrypt(7398, 14285);
        cache[2163] = decrypt(7399, -440);
        cache[2164] = decrypt(7392, 27711);
        cache[2165] = decrypt(7393, 15142);
        cache[2166] = decrypt(7394, 31895);
        cache[2167] = decrypt(7395, 22676);
        cache[2168] = decrypt(7404, -8109);
        cache[2169] = decrypt(7405, 26085);
        cache[2170] = decrypt(7406, -26595);
        cache[2171] = decrypt(7407, -29015);
        cache[2172] = decrypt(7400, -14009);
        cache[2173] = decrypt(7401, 435);
        cache[2174] = decrypt(7402, -23030);
        cache[2175] = decrypt(7403, 1682);
        // Here 2176 ^ 5268 = 7188, which is 5268 + 2048 - 128.
        cache[2176] = decrypt(7188, 7711);
        cache[2177] = decrypt(7189, -2602);
        cache[2178] = decrypt(7190, -30806);
        cache[2179] = decrypt(7191, -19801);
        cache[2180] = decrypt(7184, -21827);
        cache[2181] = decrypt(7185, 12553);
        cache[2182] = decrypt(7186, -32273);
        cache[2183] = decrypt(7187, 23551);
        cache[2184] = decrypt(7196, -3608);
        cache[2185] = decrypt(7197, 4335);
        cache[2186] = decrypt(7198, -19520);
        cache[2187] = decrypt(7199, 13305);
        cache[2188] = decrypt(7192, 3995);
        cache[2189] = decrypt(7193, -30950);
        cache[2190] = decrypt(7194, 16695);
        cache[2191] = decrypt(7195, 31389);
        cache[2192] = decrypt(7172, -24350);
        cache[2193] = decrypt(7173, -2590);
        cache[2194] = decrypt(7174, 11735);
        cache[2195] = decrypt(7175, -4420);
        cache[2196] = decrypt(7168, 11332);
        cache[2197] = decrypt(7169, -26293);
        cache[2198] = decrypt(7170, -2559);
        cache[2199] = decrypt(7171, 11508);
        cache[2200] = decrypt(7180, 31939);
        cache[2201] = decrypt(7181, -15876);
        cache[2202] = decrypt(7182, 22208);
        cache[2203] = decrypt(7183, 26549);
        cache[2204] = decrypt(7176, 23196);
        cache[2205] = decrypt(7177, 14121);
        cache[2206] = decrypt(7178, 5212);
        cache[2207] = decrypt(7179, 19582);
        cache[2208] = decrypt(7220, 10069);
        cache[2209] = decrypt(7221, 22402);
        cache[2210] = decrypt(7222, -19671);
        cache[2211] = decrypt(7223, 18844);
        cache[2212] = decrypt(7216, 4705);
        cache[2213] = decrypt(7217, 20541);
        cache[2214] = decrypt(7218, -14889);
        cache[2215] = decrypt(7219, -28439);
        cache[2216] = decrypt(7228, -25861);
        cache[2217] = decrypt(7229, -17836);
        cache[2218] = decrypt(7230, -20296);
        cache[2219] = decrypt(7231, -24033);
        cache[2220] = decrypt(7224, 4343);
        cache[2221] = decrypt(7225, 24025);
        cache[2222] = decrypt(7226, 6825);
        cache[2223] = decrypt(7227, 14264);
        cache[2224] = decrypt(7204, 15221);
        cache[2225] = decrypt(7205, -15033);
        cache[2226] = decrypt(7206, -31644);
        cache[2227] = decrypt(7207, -1540);
        cache[2228] = decrypt(7200, 5794);
        cache[2229] = decrypt(7201, -2850);
        cache[2230] = decrypt(7202, 26908);
        cache[2231] = decrypt(7203, 32446);
        cache[2232] = decrypt(7212, -11430);
        cache[2233] = decrypt(7213, 5343);
        cache[2234] = decrypt(7214, -16777);
        cache[2235] = decrypt(7215, 18090);
        cache[2236] = decrypt(7208, -32507);
        cache[2237] = decrypt(7209, -14541);
        cache[2238] = decrypt(7210, 11708);
        cache[2239] = decrypt(7211, 13926);
        cache[2240] = decrypt(7252, -19641);
        cache[2241] = decrypt(7253, 11522);
        cache[2242] = decrypt(7254, 2897);
        cache[2243] = decrypt(7255, 9586);
        cache[2244] = decrypt(7248, 9276);
        cache[2245] = decrypt(7249, -7092);
        cache[2246] = decrypt(7250, -14594);
        cache[2247] = decrypt(7251, 24777);
        cache[2248] = decrypt(7260, -10068);
        cache[2249] = decrypt(7261, 1697);
        cache[2250] = decrypt(7262, 9248);
        cache[2251] = decrypt(7263, 27245);
        cache[2252] = decrypt(7256, -32223);
        cache[2253] = decrypt(7257, 28561);
        cache[2254] = decrypt(7258, 16428);
        cache[2255] = decrypt(7259, -11851);
        cache[2256] = decrypt(7236, -15217);
        cache[2257] = decrypt(7237, -15402);
        cache[2258] = decrypt(7238, 22358);
        cache[2259] = decrypt(7239, -16379);
        cache[2260] = decrypt(7232, 9323);
        cache[2261] = decrypt(7233, -8274);
        // This is the last slot filled, and 2262 ^ 5268 = 7234. Slots past 2262 are never written
        // by this method.
        cache[2262] = decrypt(7234, -28572);
    }

  // Fills a range of the shared constant table with decoded strings, using
  //   private static String decrypt(int first, int second)
  // which is declared in another part of this class.

  /**
   * The table is typed Object[], but every store in fillCache is a result of decrypt, so code
   * reading these slots gets an Object and must cast it to String. Because the field is final, the
   * array reference cannot be replaced, but its slots stay writable. fillCache writes into the
   * same array that every other reader of $cache sees. The array must already hold at least 4518
   * elements before fillCache runs, because the highest slot written here is 4517. If the array is
   * shorter, the store that runs past its end throws ArrayIndexOutOfBoundsException, and every
   * earlier slot in the range has already been written by then. If the reference is null, the very
   * first store, at slot 2263, throws NullPointerException.
   */
  private static final Object[] $cache;
  /**
   * fillCache never reads or writes $names, so nothing in this method depends on its contents or
   * its length.
   */
  private static final String[] $names;

  /**
   * Writes the contiguous slots 2263 through 4517 inclusive, which is 4517 - 2263 + 1 = 2255
   * entries. Each slot is written exactly once, in ascending order. Slots below 2263 and above
   * 4517 are never touched, so they keep whatever they held before the call. The method takes no
   * arguments and returns nothing; its only effects come from the decrypt calls and these stores.
   * Calling it a second time repeats every decrypt call and overwrites each slot in the range with
   * the new result. No lock is taken, so a thread reading $cache while this runs may find some
   * slots in the range filled and later ones still holding their earlier value.
   */
  private static void fillCache() {
    // Each line binds one slot to one fixed pair of int constants, and the slot number is the only
    // key a reader has. Changing either constant, or moving a pair to a different line, changes
    // which string that slot holds, and the compiler reports nothing. If decrypt throws on this
    // line or any later one, the exception leaves fillCache immediately. Every slot from the
    // failing one onward then keeps its earlier value, which is null for a freshly allocated
    // array.
    $cache[2263] = decrypt(7235, -21839);
    // Within a run of eight slots, the first arguments come as two groups of four consecutive
    // values: 7244 to 7247, then 7240 to 7243. A mistyped first argument usually shows up as a
    // break in this pattern.
    $cache[2264] = decrypt(7244, 20673);
    $cache[2265] = decrypt(7245, -19401);
    $cache[2266] = decrypt(7246, 18290);
    $cache[2267] = decrypt(7247, -21477);
    $cache[2268] = decrypt(7240, -14242);
    $cache[2269] = decrypt(7241, 4399);
    $cache[2270] = decrypt(7242, -23015);
    $cache[2271] = decrypt(7243, 16145);
    $cache[2272] = decrypt(7284, -1851);
    $cache[2273] = decrypt(7285, 9011);
    $cache[2274] = decrypt(7286, -2635);
    $cache[2275] = decrypt(7287, -7798);
    $cache[2276] = decrypt(7280, -13985);
    $cache[2277] = decrypt(7281, 10118);
    $cache[2278] = decrypt(7282, -19016);
    $cache[2279] = decrypt(7283, -564);
    $cache[2280] = decrypt(7292, 17977);
    $cache[2281] = decrypt(7293, 15788);
    $cache[2282] = decrypt(7294, 25052);
    $cache[2283] = decrypt(7295, -22096);
    $cache[2284] = decrypt(7288, 5544);
    $cache[2285] = decrypt(7289, -21519);
    $cache[2286] = decrypt(7290, -7720);
    $cache[2287] = decrypt(7291, 20898);
    $cache[2288] = decrypt(7268, 31107);
    $cache[2289] = decrypt(7269, 19806);
    $cache[2290] = decrypt(7270, -20088);
    $cache[2291] = decrypt(7271, 23748);
    $cache[2292] = decrypt(7264, 12208);
    $cache[2293] = decrypt(7265, 30187);
    $cache[2294] = decrypt(7266, 3045);
    $cache[2295] = decrypt(7267, 26507);
    $cache[2296] = decrypt(7276, -21150);
    $cache[2297] = decrypt(7277, -26608);
    $cache[2298] = decrypt(7278, -23634);
    $cache[2299] = decrypt(7279, -27798);
    $cache[2300] = decrypt(7272, -26779);
    $cache[2301] = decrypt(7273, -7784);
    $cache[2302] = decrypt(7274, -1628);
    $cache[2303] = decrypt(7275, -8193);
    // At slot 2304 the first argument jumps from 7275 to 7572, while the slot number rises by only
    // one. The first argument is therefore not the slot number plus a fixed offset. At slot 2263
    // the difference is 7235 - 2263 = 4972, but at slot 2304 it is 7572 - 2304 = 5268, so a slot's
    // pair cannot be recomputed from its index.
    $cache[2304] = decrypt(7572, 1381);
    $cache[2305] = decrypt(7573, 11628);
    $cache[2306] = decrypt(7574, 11971);
    $cache[2307] = decrypt(7575, -25597);
    $cache[2308] = decrypt(7568, -24996);
    $cache[2309] = decrypt(7569, 31429);
    $cache[2310] = decrypt(7570, -8475);
    $cache[2311] = decrypt(7571, -8755);
    $cache[2312] = decrypt(7580, -16224);
    $cache[2313] = decrypt(7581, 30709);
    $cache[2314] = decrypt(7582, -18496);
    $cache[2315] = decrypt(7583, 19327);
    $cache[2316] = decrypt(7576, -5094);
    $cache[2317] = decrypt(7577, -2842);
    $cache[2318] = decrypt(7578, 23432);
    $cache[2319] = decrypt(7579, -12508);
    $cache[2320] = decrypt(7556, 1503);
    $cache[2321] = decrypt(7557, -24161);
    $cache[2322] = decrypt(7558, 12257);
    $cache[2323] = decrypt(7559, 22225);
    $cache[2324] = decrypt(7552, 1218);
    $cache[2325] = decrypt(7553, 2359);
    $cache[2326] = decrypt(7554, 25259);
    $cache[2327] = decrypt(7555, 18567);
    $cache[2328] = decrypt(7564, -3244);
    $cache[2329] = decrypt(7565, -25991);
    $cache[2330] = decrypt(7566, -15693);
    $cache[2331] = decrypt(7567, -32238);
    $cache[2332] = decrypt(7560, -24868);
    $cache[2333] = decrypt(7561, -18629);
    $cache[2334] = decrypt(7562, -21075);
    $cache[2335] = decrypt(7563, -25935);
    $cache[2336] = decrypt(7604, 27315);
    $cache[2337] = decrypt(7605, 2652);
    $cache[2338] = decrypt(7606, 19747);
    $cache[2339] = decrypt(7607, 16334);
    $cache[2340] = decrypt(7600, -21968);
    $cache[2341] = decrypt(7601, -20034);
    $cache[2342] = decrypt(7602, 22762);
    $cache[2343] = decrypt(7603, -28908);
    $cache[2344] = decrypt(7612, -28882);
    $cache[2345] = decrypt(7613, 23623);
    $cache[2346] = decrypt(7614, -9810);
    $cache[2347] = decrypt(7615, -31223);
    $cache[2348] = decrypt(7608, -9662);
    $cache[2349] = decrypt(7609, 20091);
    $cache[2350] = decrypt(7610, 29748);
    $cache[2351] = decrypt(7611, -20052);
    $cache[2352] = decrypt(7588, 26129);
    $cache[2353] = decrypt(7589, -13850);
    $cache[2354] = decrypt(7590, -24112);
    $cache[2355] = decrypt(7591, -4624);
    $cache[2356] = decrypt(7584, 17965);
    $cache[2357] = decrypt(7585, -28607);
    $cache[2358] = decrypt(7586, 20475);
    $cache[2359] = decrypt(7587, -24016);
    $cache[2360] = decrypt(7596, -15657);
    $cache[2361] = decrypt(7597, -19149);
    $cache[2362] = decrypt(7598, 26413);
    $cache[2363] = decrypt(7599, -26231);
    $cache[2364] = decrypt(7592, 27901);
    $cache[2365] = decrypt(7593, -3233);
    $cache[2366] = decrypt(7594, 6896);
    $cache[2367] = decrypt(7595, 27262);
    $cache[2368] = decrypt(7636, 23236);
    $cache[2369] = decrypt(7637, 21951);
    $cache[2370] = decrypt(7638, 6971);
    $cache[2371] = decrypt(7639, -6877);
    $cache[2372] = decrypt(7632, 32622);
    $cache[2373] = decrypt(7633, 10333);
    $cache[2374] = decrypt(7634, 20692);
    $cache[2375] = decrypt(7635, 12144);
    $cache[2376] = decrypt(7644, 15604);
    $cache[2377] = decrypt(7645, -28665);
    $cache[2378] = decrypt(7646, -15100);
    $cache[2379] = decrypt(7647, -9114);
    $cache[2380] = decrypt(7640, -10787);
    $cache[2381] = decrypt(7641, 16849);
    $cache[2382] = decrypt(7642, -7781);
    $cache[2383] = decrypt(7643, -21907);
    $cache[2384] = decrypt(7620, 16811);
    $cache[2385] = decrypt(7621, -28629);
    $cache[2386] = decrypt(7622, 22357);
    $cache[2387] = decrypt(7623, 19134);
    $cache[2388] = decrypt(7616, -31911);
    $cache[2389] = decrypt(7617, 9516);
    $cache[2390] = decrypt(7618, 27488);
    $cache[2391] = decrypt(7619, -29573);
    $cache[2392] = decrypt(7628, 26002);
    $cache[2393] = decrypt(7629, -3305);
    $cache[2394] = decrypt(7630, -4698);
    $cache[2395] = decrypt(7631, -25861);
    $cache[2396] = decrypt(7624, -7771);
    $cache[2397] = decrypt(7625, 12115);
    $cache[2398] = decrypt(7626, -21879);
    $cache[2399] = decrypt(7627, 6468);
    $cache[2400] = decrypt(7668, 30057);
    $cache[2401] = decrypt(7669, 3488);
    $cache[2402] = decrypt(7670, 23874);
    $cache[2403] = decrypt(7671, 23808);
    $cache[2404] = decrypt(7664, 6956);
    $cache[2405] = decrypt(7665, -28687);
    $cache[2406] = decrypt(7666, -32071);
    $cache[2407] = decrypt(7667, 2434);
    $cache[2408] = decrypt(7676, 23103);
    $cache[2409] = decrypt(7677, 9918);
    $cache[2410] = decrypt(7678, -12520);
    $cache[2411] = decrypt(7679, 9186);
    $cache[2412] = decrypt(7672, 24670);
    $cache[2413] = decrypt(7673, -3366);
    $cache[2414] = decrypt(7674, -20537);
    $cache[2415] = decrypt(7675, 25816);
    $cache[2416] = decrypt(7652, -22768);
    $cache[2417] = decrypt(7653, -48);
    $cache[2418] = decrypt(7654, 7099);
    $cache[2419] = decrypt(7655, -5724);
    $cache[2420] = decrypt(7648, -28041);
    $cache[2421] = decrypt(7649, 15995);
    $cache[2422] = decrypt(7650, -21887);
    // The second argument alone does not identify a slot. The value -1264 appears here with 7651
    // and again at slot 3017 with 8029.
    $cache[2423] = decrypt(7651, -1264);
    $cache[2424] = decrypt(7660, -4385);
    $cache[2425] = decrypt(7661, -23369);
    $cache[2426] = decrypt(7662, -22546);
    $cache[2427] = decrypt(7663, 31914);
    $cache[2428] = decrypt(7656, 11061);
    $cache[2429] = decrypt(7657, 20604);
    $cache[2430] = decrypt(7658, 32039);
    $cache[2431] = decrypt(7659, -11412);
    $cache[2432] = decrypt(7444, -27286);
    $cache[2433] = decrypt(7445, 24286);
    $cache[2434] = decrypt(7446, 22269);
    $cache[2435] = decrypt(7447, 18510);
    $cache[2436] = decrypt(7440, 25741);
    $cache[2437] = decrypt(7441, 152);
    $cache[2438] = decrypt(7442, -22796);
    $cache[2439] = decrypt(7443, 23074);
    $cache[2440] = decrypt(7452, -15223);
    $cache[2441] = decrypt(7453, 15489);
    $cache[2442] = decrypt(7454, 27533);
    $cache[2443] = decrypt(7455, 18171);
    $cache[2444] = decrypt(7448, 27925);
    $cache[2445] = decrypt(7449, 22795);
    $cache[2446] = decrypt(7450, -24958);
    $cache[2447] = decrypt(7451, -27998);
    $cache[2448] = decrypt(7428, -7378);
    $cache[2449] = decrypt(7429, -19158);
    $cache[2450] = decrypt(7430, -13840);
    $cache[2451] = decrypt(7431, -14202);
    $cache[2452] = decrypt(7424, -29177);
    $cache[2453] = decrypt(7425, 31443);
    $cache[2454] = decrypt(7426, 7744);
    $cache[2455] = decrypt(7427, 31779);
    $cache[2456] = decrypt(7436, -5466);
    $cache[2457] = decrypt(7437, -5008);
    $cache[2458] = decrypt(7438, -21545);
    $cache[2459] = decrypt(7439, -10977);
    $cache[2460] = decrypt(7432, 20434);
    $cache[2461] = decrypt(7433, -22892);
    $cache[2462] = decrypt(7434, -27687);
    $cache[2463] = decrypt(7435, 31896);
    $cache[2464] = decrypt(7476, 17511);
    $cache[2465] = decrypt(7477, 22664);
    $cache[2466] = decrypt(7478, 28831);
    $cache[2467] = decrypt(7479, 18460);
    $cache[2468] = decrypt(7472, -7546);
    $cache[2469] = decrypt(7473, 24556);
    $cache[2470] = decrypt(7474, 1189);
    $cache[2471] = decrypt(7475, 13796);
    $cache[2472] = decrypt(7484, 25057);
    $cache[2473] = decrypt(7485, -13608);
    $cache[2474] = decrypt(7486, 25336);
    $cache[2475] = decrypt(7487, -32270);
    $cache[2476] = decrypt(7480, 15967);
    $cache[2477] = decrypt(7481, -8536);
    $cache[2478] = decrypt(7482, 22441);
    $cache[2479] = decrypt(7483, -70);
    $cache[2480] = decrypt(7460, 6931);
    $cache[2481] = decrypt(7461, 31291);
    $cache[2482] = decrypt(7462, 10514);
    $cache[2483] = decrypt(7463, 12828);
    $cache[2484] = decrypt(7456, -1402);
    $cache[2485] = decrypt(7457, -1001);
    $cache[2486] = decrypt(7458, -12042);
    $cache[2487] = decrypt(7459, -7086);
    $cache[2488] = decrypt(7468, -13829);
    $cache[2489] = decrypt(7469, -5890);
    $cache[2490] = decrypt(7470, -29454);
    $cache[2491] = decrypt(7471, 8760);
    $cache[2492] = decrypt(7464, 21866);
    $cache[2493] = decrypt(7465, 23343);
    $cache[2494] = decrypt(7466, 14097);
    $cache[2495] = decrypt(7467, -28936);
    $cache[2496] = decrypt(7508, 2199);
    $cache[2497] = decrypt(7509, -18585);
    $cache[2498] = decrypt(7510, 27458);
    $cache[2499] = decrypt(7511, 26105);
    $cache[2500] = decrypt(7504, 27550);
    $cache[2501] = decrypt(7505, 5138);
    $cache[2502] = decrypt(7506, -1791);
    $cache[2503] = decrypt(7507, 583);
    $cache[2504] = decrypt(7516, -15038);
    $cache[2505] = decrypt(7517, 3335);
    $cache[2506] = decrypt(7518, -21697);
    $cache[2507] = decrypt(7519, -15006);
    $cache[2508] = decrypt(7512, 9395);
    $cache[2509] = decrypt(7513, 18229);
    $cache[2510] = decrypt(7514, 20022);
    $cache[2511] = decrypt(7515, -11682);
    $cache[2512] = decrypt(7492, -31994);
    $cache[2513] = decrypt(7493, 197);
    $cache[2514] = decrypt(7494, -32571);
    $cache[2515] = decrypt(7495, 19194);
    $cache[2516] = decrypt(7488, -29746);
    $cache[2517] = decrypt(7489, 20522);
    $cache[2518] = decrypt(7490, -16701);
    $cache[2519] = decrypt(7491, 25041);
    $cache[2520] = decrypt(7500, -30738);
    $cache[2521] = decrypt(7501, 6485);
    $cache[2522] = decrypt(7502, 24465);
    $cache[2523] = decrypt(7503, -6397);
    $cache[2524] = decrypt(7496, 8796);
    $cache[2525] = decrypt(7497, 2662);
    $cache[2526] = decrypt(7498, 13948);
    $cache[2527] = decrypt(7499, -26597);
    $cache[2528] = decrypt(7540, -21381);
    $cache[2529] = decrypt(7541, 3552);
    $cache[2530] = decrypt(7542, -20893);
    $cache[2531] = decrypt(7543, 11056);
    $cache[2532] = decrypt(7536, -2362);
    $cache[2533] = decrypt(7537, 17237);
    $cache[2534] = decrypt(7538, -23310);
    $cache[2535] = decrypt(7539, -28840);
    $cache[2536] = decrypt(7548, 16711);
    $cache[2537] = decrypt(7549, -22732);
    $cache[2538] = decrypt(7550, -28614);
    $cache[2539] = decrypt(7551, 25145);
    $cache[2540] = decrypt(7544, 26587);
    $cache[2541] = decrypt(7545, -19698);
    $cache[2542] = decrypt(7546, -31985);
    $cache[2543] = decrypt(7547, -14512);
    $cache[2544] = decrypt(7524, 27272);
    $cache[2545] = decrypt(7525, -21723);
    $cache[2546] = decrypt(7526, 11922);
    $cache[2547] = decrypt(7527, 24685);
    $cache[2548] = decrypt(7520, 30956);
    $cache[2549] = decrypt(7521, 2657);
    $cache[2550] = decrypt(7522, 7484);
    $cache[2551] = decrypt(7523, 286);
    $cache[2552] = decrypt(7532, 6946);
    $cache[2553] = decrypt(7533, 30002);
    $cache[2554] = decrypt(7534, -28517);
    $cache[2555] = decrypt(7535, 26441);
    $cache[2556] = decrypt(7528, -6481);
    $cache[2557] = decrypt(7529, 24195);
    $cache[2558] = decrypt(7530, 23840);
    $cache[2559] = decrypt(7531, 11603);
    $cache[2560] = decrypt(7828, 263);
    $cache[2561] = decrypt(7829, -16748);
    $cache[2562] = decrypt(7830, -22383);
    $cache[2563] = decrypt(7831, 20050);
    $cache[2564] = decrypt(7824, -19071);
    $cache[2565] = decrypt(7825, -30939);
    $cache[2566] = decrypt(7826, 27492);
    $cache[2567] = decrypt(7827, 27078);
    $cache[2568] = decrypt(7836, 13361);
    $cache[2569] = decrypt(7837, 20476);
    $cache[2570] = decrypt(7838, -27378);
    $cache[2571] = decrypt(7839, 22867);
    $cache[2572] = decrypt(7832, 22849);
    $cache[2573] = decrypt(7833, 2666);
    $cache[2574] = decrypt(7834, -16537);
    $cache[2575] = decrypt(7835, -16326);
    $cache[2576] = decrypt(7812, 13362);
    $cache[2577] = decrypt(7813, -15143);
    $cache[2578] = decrypt(7814, -17757);
    $cache[2579] = decrypt(7815, 25201);
    $cache[2580] = decrypt(7808, -17942);
    $cache[2581] = decrypt(7809, 5800);
    $cache[2582] = decrypt(7810, 15517);
    $cache[2583] = decrypt(7811, 16298);
    $cache[2584] = decrypt(7820, 3488);
    $cache[2585] = decrypt(7821, -32091);
    $cache[2586] = decrypt(7822, -17057);
    $cache[2587] = decrypt(7823, -9861);
    $cache[2588] = decrypt(7816, -15229);
    $cache[2589] = decrypt(7817, 6959);
    $cache[2590] = decrypt(7818, 28646);
    $cache[2591] = decrypt(7819, -23349);
    $cache[2592] = decrypt(7860, -21274);
    $cache[2593] = decrypt(7861, -16670);
    $cache[2594] = decrypt(7862, 2778);
    $cache[2595] = decrypt(7863, -8564);
    $cache[2596] = decrypt(7856, 21814);
    $cache[2597] = decrypt(7857, -5013);
    $cache[2598] = decrypt(7858, -29759);
    $cache[2599] = decrypt(7859, 16864);
    $cache[2600] = decrypt(7868, -1666);
    $cache[2601] = decrypt(7869, 31260);
    $cache[2602] = decrypt(7870, 1355);
    $cache[2603] = decrypt(7871, -26127);
    $cache[2604] = decrypt(7864, -25695);
    $cache[2605] = decrypt(7865, 16440);
    $cache[2606] = decrypt(7866, 24232);
    $cache[2607] = decrypt(7867, 485);
    $cache[2608] = decrypt(7844, 29120);
    $cache[2609] = decrypt(7845, 811);
    $cache[2610] = decrypt(7846, 22799);
    $cache[2611] = decrypt(7847, 31957);
    $cache[2612] = decrypt(7840, 28106);
    $cache[2613] = decrypt(7841, -25023);
    $cache[2614] = decrypt(7842, -28616);
    $cache[2615] = decrypt(7843, -26467);
    $cache[2616] = decrypt(7852, -21721);
    $cache[2617] = decrypt(7853, 19838);
    $cache[2618] = decrypt(7854, -20595);
    $cache[2619] = decrypt(7855, 18272);
    $cache[2620] = decrypt(7848, -5890);
    $cache[2621] = decrypt(7849, -23303);
    $cache[2622] = decrypt(7850, 16474);
    $cache[2623] = decrypt(7851, -24447);
    $cache[2624] = decrypt(7892, -18062);
    $cache[2625] = decrypt(7893, 20826);
    $cache[2626] = decrypt(7894, 14457);
    $cache[2627] = decrypt(7895, -22278);
    $cache[2628] = decrypt(7888, -16133);
    $cache[2629] = decrypt(7889, 23383);
    $cache[2630] = decrypt(7890, 4800);
    $cache[2631] = decrypt(7891, -31023);
    $cache[2632] = decrypt(7900, -28351);
    $cache[2633] = decrypt(7901, 16458);
    $cache[2634] = decrypt(7902, 31699);
    $cache[2635] = decrypt(7903, -3335);
    $cache[2636] = decrypt(7896, -27216);
    $cache[2637] = decrypt(7897, 28347);
    $cache[2638] = decrypt(7898, -6620);
    $cache[2639] = decrypt(7899, 5602);
    $cache[2640] = decrypt(7876, -21299);
    $cache[2641] = decrypt(7877, 17957);
    $cache[2642] = decrypt(7878, -1626);
    $cache[2643] = decrypt(7879, -13707);
    $cache[2644] = decrypt(7872, -26164);
    $cache[2645] = decrypt(7873, 20185);
    $cache[2646] = decrypt(7874, 32159);
    $cache[2647] = decrypt(7875, -16602);
    $cache[2648] = decrypt(7884, -24836);
    $cache[2649] = decrypt(7885, 22704);
    $cache[2650] = decrypt(7886, 17178);
    $cache[2651] = decrypt(7887, -10465);
    $cache[2652] = decrypt(7880, 14532);
    $cache[2653] = decrypt(7881, 16841);
    $cache[2654] = decrypt(7882, 19931);
    // The second argument 9141 appears here with 7883 and again at slot 2735 with 7739. Matching
    // on the second constant alone would therefore find two different lines.
    $cache[2655] = decrypt(7883, 9141);
    $cache[2656] = decrypt(7924, -2944);
    $cache[2657] = decrypt(7925, 353);
    $cache[2658] = decrypt(7926, -7497);
    $cache[2659] = decrypt(7927, 26084);
    $cache[2660] = decrypt(7920, 8103);
    $cache[2661] = decrypt(7921, 18766);
    $cache[2662] = decrypt(7922, -29710);
    $cache[2663] = decrypt(7923, 31847);
    $cache[2664] = decrypt(7932, -3045);
    $cache[2665] = decrypt(7933, -2371);
    $cache[2666] = decrypt(7934, 20968);
    $cache[2667] = decrypt(7935, -2795);
    $cache[2668] = decrypt(7928, -10276);
    $cache[2669] = decrypt(7929, 14241);
    $cache[2670] = decrypt(7930, -20785);
    $cache[2671] = decrypt(7931, -19849);
    $cache[2672] = decrypt(7908, -10201);
    $cache[2673] = decrypt(7909, 18815);
    $cache[2674] = decrypt(7910, 24260);
    $cache[2675] = decrypt(7911, 18087);
    $cache[2676] = decrypt(7904, -3904);
    $cache[2677] = decrypt(7905, -18758);
    $cache[2678] = decrypt(7906, 23810);
    $cache[2679] = decrypt(7907, -13865);
    $cache[2680] = decrypt(7916, -29519);
    $cache[2681] = decrypt(7917, 29083);
    $cache[2682] = decrypt(7918, -10064);
    $cache[2683] = decrypt(7919, 11105);
    $cache[2684] = decrypt(7912, 16301);
    $cache[2685] = decrypt(7913, 2243);
    $cache[2686] = decrypt(7914, -22743);
    $cache[2687] = decrypt(7915, 31556);
    $cache[2688] = decrypt(7700, -36);
    $cache[2689] = decrypt(7701, -2747);
    $cache[2690] = decrypt(7702, 30086);
    $cache[2691] = decrypt(7703, 27756);
    $cache[2692] = decrypt(7696, 9766);
    $cache[2693] = decrypt(7697, -25805);
    $cache[2694] = decrypt(7698, 31253);
    $cache[2695] = decrypt(7699, -12118);
    $cache[2696] = decrypt(7708, 518);
    $cache[2697] = decrypt(7709, -1559);
    $cache[2698] = decrypt(7710, -21901);
    $cache[2699] = decrypt(7711, -19168);
    $cache[2700] = decrypt(7704, -9312);
    $cache[2701] = decrypt(7705, 7183);
    $cache[2702] = decrypt(7706, -25798);
    $cache[2703] = decrypt(7707, -20272);
    $cache[2704] = decrypt(7684, -7284);
    $cache[2705] = decrypt(7685, -28575);
    $cache[2706] = decrypt(7686, -14339);
    $cache[2707] = decrypt(7687, 6491);
    $cache[2708] = decrypt(7680, -5037);
    $cache[2709] = decrypt(7681, -9589);
    $cache[2710] = decrypt(7682, -27955);
    $cache[2711] = decrypt(7683, -20549);
    $cache[2712] = decrypt(7692, 28402);
    $cache[2713] = decrypt(7693, -28319);
    $cache[2714] = decrypt(7694, -31670);
    $cache[2715] = decrypt(7695, -26678);
    $cache[2716] = decrypt(7688, -31582);
    $cache[2717] = decrypt(7689, 18122);
    $cache[2718] = decrypt(7690, -24085);
    $cache[2719] = decrypt(7691, 25124);
    $cache[2720] = decrypt(7732, -27331);
    $cache[2721] = decrypt(7733, -25925);
    // The second argument 6956 is also used at slot 2404, paired there with 7664 rather than 7734.
    $cache[2722] = decrypt(7734, 6956);
    $cache[2723] = decrypt(7735, 8309);
    $cache[2724] = decrypt(7728, -15151);
    $cache[2725] = decrypt(7729, 27150);
    $cache[2726] = decrypt(7730, 19951);
    $cache[2727] = decrypt(7731, -18072);
    $cache[2728] = decrypt(7740, 1722);
    $cache[2729] = decrypt(7741, 21286);
    $cache[2730] = decrypt(7742, -17506);
    $cache[2731] = decrypt(7743, 16280);
    $cache[2732] = decrypt(7736, -26842);
    $cache[2733] = decrypt(7737, 27673);
    $cache[2734] = decrypt(7738, -28192);
    $cache[2735] = decrypt(7739, 9141);
    $cache[2736] = decrypt(7716, 29486);
    $cache[2737] = decrypt(7717, -18199);
    $cache[2738] = decrypt(7718, 23411);
    $cache[2739] = decrypt(7719, 4516);
    $cache[2740] = decrypt(7712, -8774);
    $cache[2741] = decrypt(7713, -28340);
    $cache[2742] = decrypt(7714, 26671);
    $cache[2743] = decrypt(7715, -29304);
    $cache[2744] = decrypt(7724, 3933);
    $cache[2745] = decrypt(7725, 25631);
    $cache[2746] = decrypt(7726, 5630);
    $cache[2747] = decrypt(7727, -30969);
    $cache[2748] = decrypt(7720, 25974);
    $cache[2749] = decrypt(7721, 2632);
    $cache[2750] = decrypt(7722, 29575);
    $cache[2751] = decrypt(7723, -3701);
    $cache[2752] = decrypt(7764, -11211);
    $cache[2753] = decrypt(7765, -12061);
    $cache[2754] = decrypt(7766, 10515);
    $cache[2755] = decrypt(7767, 23587);
    $cache[2756] = decrypt(7760, -17446);
    $cache[2757] = decrypt(7761, 24307);
    $cache[2758] = decrypt(7762, 11748);
    $cache[2759] = decrypt(7763, 10227);
    $cache[2760] = decrypt(7772, -16605);
    $cache[2761] = decrypt(7773, -15485);
    $cache[2762] = decrypt(7774, 26456);
    $cache[2763] = decrypt(7775, 13975);
    $cache[2764] = decrypt(7768, -16926);
    $cache[2765] = decrypt(7769, -13489);
    $cache[2766] = decrypt(7770, 21311);
    $cache[2767] = decrypt(7771, 1738);
    $cache[2768] = decrypt(7748, -28731);
    $cache[2769] = decrypt(7749, -5334);
    $cache[2770] = decrypt(7750, -3544);
    $cache[2771] = decrypt(7751, -29272);
    $cache[2772] = decrypt(7744, -1628);
    $cache[2773] = decrypt(7745, 22318);
    $cache[2774] = decrypt(7746, -19998);
    $cache[2775] = decrypt(7747, -17037);
    $cache[2776] = decrypt(7756, 26564);
    $cache[2777] = decrypt(7757, 26500);
    $cache[2778] = decrypt(7758, -20066);
    $cache[2779] = decrypt(7759, -27238);
    $cache[2780] = decrypt(7752, 101);
    $cache[2781] = decrypt(7753, 26743);
    $cache[2782] = decrypt(7754, 16900);
    $cache[2783] = decrypt(7755, -10695);
    $cache[2784] = decrypt(7796, 21881);
    $cache[2785] = decrypt(7797, 3515);
    $cache[2786] = decrypt(7798, 28934);
    $cache[2787] = decrypt(7799, -30598);
    $cache[2788] = decrypt(7792, 12808);
    $cache[2789] = decrypt(7793, -10383);
    $cache[2790] = decrypt(7794, 25395);
    $cache[2791] = decrypt(7795, -7089);
    $cache[2792] = decrypt(7804, -31639);
    $cache[2793] = decrypt(7805, -16424);
    $cache[2794] = decrypt(7806, -30503);
    $cache[2795] = decrypt(7807, 9965);
    $cache[2796] = decrypt(7800, -27123);
    $cache[2797] = decrypt(7801, -29717);
    $cache[2798] = decrypt(7802, -181);
    $cache[2799] = decrypt(7803, -20331);
    $cache[2800] = decrypt(7780, 30189);
    $cache[2801] = decrypt(7781, -7883);
    $cache[2802] = decrypt(7782, 14775);
    $cache[2803] = decrypt(7783, 9904);
    $cache[2804] = decrypt(7776, 12041);
    $cache[2805] = decrypt(7777, -6945);
    $cache[2806] = decrypt(7778, -19055);
    $cache[2807] = decrypt(7779, 31445);
    $cache[2808] = decrypt(7788, -22448);
    $cache[2809] = decrypt(7789, -22977);
    $cache[2810] = decrypt(7790, -30883);
    $cache[2811] = decrypt(7791, -26963);
    $cache[2812] = decrypt(7784, -21507);
    $cache[2813] = decrypt(7785, 23573);
    $cache[2814] = decrypt(7786, 22609);
    $cache[2815] = decrypt(7787, 29533);
    $cache[2816] = decrypt(8084, 1254);
    $cache[2817] = decrypt(8085, 9828);
    $cache[2818] = decrypt(8086, -14557);
    $cache[2819] = decrypt(8087, -20977);
    $cache[2820] = decrypt(8080, -23750);
    $cache[2821] = decrypt(8081, 26091);
    $cache[2822] = decrypt(8082, -29107);
    $cache[2823] = decrypt(8083, -29147);
    $cache[2824] = decrypt(8092, 19535);
    $cache[2825] = decrypt(8093, -21281);
    $cache[2826] = decrypt(8094, -928);
    $cache[2827] = decrypt(8095, 4375);
    $cache[2828] = decrypt(8088, -11310);
    $cache[2829] = decrypt(8089, 9722);
    $cache[2830] = decrypt(8090, 28891);
    $cache[2831] = decrypt(8091, -17349);
    $cache[2832] = decrypt(8068, -20994);
    $cache[2833] = decrypt(8069, 28057);
    $cache[2834] = decrypt(8070, 27971);
    $cache[2835] = decrypt(8071, -9159);
    $cache[2836] = decrypt(8064, -13435);
    $cache[2837] = decrypt(8065, 6887);
    $cache[2838] = decrypt(8066, 25983);
    $cache[2839] = decrypt(8067, -1020);
    $cache[2840] = decrypt(8076, 5554);
    $cache[2841] = decrypt(8077, 12279);
    $cache[2842] = decrypt(8078, 558);
    $cache[2843] = decrypt(8079, -16822);
    $cache[2844] = decrypt(8072, -7799);
    $cache[2845] = decrypt(8073, 26398);
    $cache[2846] = decrypt(8074, 27673);
    $cache[2847] = decrypt(8075, -22433);
    $cache[2848] = decrypt(8116, -17559);
    $cache[2849] = decrypt(8117, -28887);
    $cache[2850] = decrypt(8118, 21373);
    $cache[2851] = decrypt(8119, 5599);
    $cache[2852] = decrypt(8112, 22171);
    $cache[2853] = decrypt(8113, -16718);
    $cache[2854] = decrypt(8114, 31229);
    $cache[2855] = decrypt(8115, -21122);
    $cache[2856] = decrypt(8124, 4061);
    $cache[2857] = decrypt(8125, -30438);
    $cache[2858] = decrypt(8126, 13837);
    $cache[2859] = decrypt(8127, 17632);
    $cache[2860] = decrypt(8120, 25992);
    $cache[2861] = decrypt(8121, 26080);
    $cache[2862] = decrypt(8122, 28768);
    $cache[2863] = decrypt(8123, -2976);
    $cache[2864] = decrypt(8100, -22982);
    $cache[2865] = decrypt(8101, 24266);
    $cache[2866] = decrypt(8102, 27174);
    $cache[2867] = decrypt(8103, 22602);
    $cache[2868] = decrypt(8096, -17079);
    $cache[2869] = decrypt(8097, 21382);
    $cache[2870] = decrypt(8098, 4088);
    $cache[2871] = decrypt(8099, 30082);
    $cache[2872] = decrypt(8108, 7196);
    $cache[2873] = decrypt(8109, 22580);
    $cache[2874] = decrypt(8110, 5365);
    $cache[2875] = decrypt(8111, 11043);
    $cache[2876] = decrypt(8104, -6487);
    $cache[2877] = decrypt(8105, -27218);
    $cache[2878] = decrypt(8106, -25942);
    $cache[2879] = decrypt(8107, -29448);
    $cache[2880] = decrypt(8148, -20363);
    $cache[2881] = decrypt(8149, -4870);
    $cache[2882] = decrypt(8150, 8918);
    $cache[2883] = decrypt(8151, -1117);
    $cache[2884] = decrypt(8144, 32239);
    $cache[2885] = decrypt(8145, 3975);
    $cache[2886] = decrypt(8146, 10678);
    $cache[2887] = decrypt(8147, -17029);
    $cache[2888] = decrypt(8156, -4393);
    $cache[2889] = decrypt(8157, 15186);
    $cache[2890] = decrypt(8158, 5932);
    $cache[2891] = decrypt(8159, -29095);
    $cache[2892] = decrypt(8152, 19964);
    $cache[2893] = decrypt(8153, 4700);
    $cache[2894] = decrypt(8154, -12946);
    $cache[2895] = decrypt(8155, -29368);
    $cache[2896] = decrypt(8132, 18670);
    $cache[2897] = decrypt(8133, -6662);
    $cache[2898] = decrypt(8134, -24190);
    $cache[2899] = decrypt(8135, -31484);
    $cache[2900] = decrypt(8128, 24474);
    $cache[2901] = decrypt(8129, 11293);
    $cache[2902] = decrypt(8130, 10975);
    $cache[2903] = decrypt(8131, -28514);
    $cache[2904] = decrypt(8140, 6340);
    $cache[2905] = decrypt(8141, 19913);
    $cache[2906] = decrypt(8142, -20770);
    $cache[2907] = decrypt(8143, -15676);
    $cache[2908] = decrypt(8136, 17084);
    $cache[2909] = decrypt(8137, 21159);
    $cache[2910] = decrypt(8138, 11213);
    $cache[2911] = decrypt(8139, -32322);
    $cache[2912] = decrypt(8180, 3750);
    $cache[2913] = decrypt(8181, -9919);
    $cache[2914] = decrypt(8182, 9661);
    $cache[2915] = decrypt(8183, -21654);
    $cache[2916] = decrypt(8176, 9138);
    $cache[2917] = decrypt(8177, 23819);
    $cache[2918] = decrypt(8178, 17462);
    $cache[2919] = decrypt(8179, -3652);
    $cache[2920] = decrypt(8188, -19564);
    $cache[2921] = decrypt(8189, -9949);
    $cache[2922] = decrypt(8190, 11729);
    $cache[2923] = decrypt(8191, 20927);
    $cache[2924] = decrypt(8184, -10986);
    $cache[2925] = decrypt(8185, 2299);
    $cache[2926] = decrypt(8186, -32404);
    $cache[2927] = decrypt(8187, 24565);
    $cache[2928] = decrypt(8164, 13900);
    $cache[2929] = decrypt(8165, -30080);
    $cache[2930] = decrypt(8166, 21291);
    $cache[2931] = decrypt(8167, -28477);
    $cache[2932] = decrypt(8160, 15690);
    $cache[2933] = decrypt(8161, -20499);
    $cache[2934] = decrypt(8162, -5631);
    $cache[2935] = decrypt(8163, 28573);
    $cache[2936] = decrypt(8172, 15022);
    $cache[2937] = decrypt(8173, -20719);
    $cache[2938] = decrypt(8174, 127);
    $cache[2939] = decrypt(8175, -10628);
    $cache[2940] = decrypt(8168, 31368);
    $cache[2941] = decrypt(8169, 22657);
    $cache[2942] = decrypt(8170, 2348);
    $cache[2943] = decrypt(8171, -9950);
    $cache[2944] = decrypt(7956, 14626);
    $cache[2945] = decrypt(7957, 4851);
    $cache[2946] = decrypt(7958, -902);
    $cache[2947] = decrypt(7959, -19626);
    $cache[2948] = decrypt(7952, 12108);
    $cache[2949] = decrypt(7953, 30665);
    $cache[2950] = decrypt(7954, -27562);
    $cache[2951] = decrypt(7955, -25479);
    $cache[2952] = decrypt(7964, -2188);
    $cache[2953] = decrypt(7965, 26605);
    $cache[2954] = decrypt(7966, 12204);
    $cache[2955] = decrypt(7967, 10718);
    $cache[2956] = decrypt(7960, -18832);
    $cache[2957] = decrypt(7961, -3546);
    $cache[2958] = decrypt(7962, -922);
    $cache[2959] = decrypt(7963, -6122);
    $cache[2960] = decrypt(7940, -24645);
    $cache[2961] = decrypt(7941, -10743);
    $cache[2962] = decrypt(7942, 1197);
    $cache[2963] = decrypt(7943, -18462);
    $cache[2964] = decrypt(7936, 4959);
    $cache[2965] = decrypt(7937, -9410);
    $cache[2966] = decrypt(7938, 26632);
    $cache[2967] = decrypt(7939, 7514);
    $cache[2968] = decrypt(7948, 19506);
    $cache[2969] = decrypt(7949, 5930);
    $cache[2970] = decrypt(7950, -10993);
    $cache[2971] = decrypt(7951, 5527);
    $cache[2972] = decrypt(7944, 26762);
    $cache[2973] = decrypt(7945, -10172);
    $cache[2974] = decrypt(7946, 1962);
    $cache[2975] = decrypt(7947, 4382);
    $cache[2976] = decrypt(7988, 20524);
    $cache[2977] = decrypt(7989, -5625);
    $cache[2978] = decrypt(7990, 21387);
    $cache[2979] = decrypt(7991, -2249);
    $cache[2980] = decrypt(7984, 31064);
    $cache[2981] = decrypt(7985, 21681);
    $cache[2982] = decrypt(7986, 3143);
    $cache[2983] = decrypt(7987, 2306);
    $cache[2984] = decrypt(7996, 19287);
    $cache[2985] = decrypt(7997, 9565);
    $cache[2986] = decrypt(7998, -10925);
    $cache[2987] = decrypt(7999, 5650);
    $cache[2988] = decrypt(7992, 29740);
    $cache[2989] = decrypt(7993, -30273);
    $cache[2990] = decrypt(7994, -27661);
    $cache[2991] = decrypt(7995, -10374);
    $cache[2992] = decrypt(7972, 23194);
    $cache[2993] = decrypt(7973, 18939);
    $cache[2994] = decrypt(7974, -19157);
    $cache[2995] = decrypt(7975, 30717);
    $cache[2996] = decrypt(7968, 5138);
    $cache[2997] = decrypt(7969, 5221);
    $cache[2998] = decrypt(7970, 32007);
    $cache[2999] = decrypt(7971, 8185);
    $cache[3000] = decrypt(7980, 3894);
    $cache[3001] = decrypt(7981, 16882);
    $cache[3002] = decrypt(7982, 14838);
    $cache[3003] = decrypt(7983, -3061);
    $cache[3004] = decrypt(7976, -98);
    $cache[3005] = decrypt(7977, -21349);
    $cache[3006] = decrypt(7978, -8877);
    $cache[3007] = decrypt(7979, -21645);
    $cache[3008] = decrypt(8020, 24409);
    $cache[3009] = decrypt(8021, -29003);
    $cache[3010] = decrypt(8022, -4140);
    $cache[3011] = decrypt(8023, -7094);
    $cache[3012] = decrypt(8016, 528);
    $cache[3013] = decrypt(8017, 6969);
    $cache[3014] = decrypt(8018, -15412);
    $cache[3015] = decrypt(8019, -25987);
    $cache[3016] = decrypt(8028, 2752);
    $cache[3017] = decrypt(8029, -1264);
    $cache[3018] = decrypt(8030, -20376);
    $cache[3019] = decrypt(8031, 12981);
    $cache[3020] = decrypt(8024, 29547);
    $cache[3021] = decrypt(8025, 24646);
    $cache[3022] = decrypt(8026, 11876);
    $cache[3023] = decrypt(8027, 12834);
    $cache[3024] = decrypt(8004, 13586);
    $cache[3025] = decrypt(8005, -10125);
    $cache[3026] = decrypt(8006, 37);
    $cache[3027] = decrypt(8007, 18096);
    $cache[3028] = decrypt(8000, -6790);
    $cache[3029] = decrypt(8001, 24982);
    $cache[3030] = decrypt(8002, -18623);
    $cache[3031] = decrypt(8003, -16804);
    $cache[3032] = decrypt(8012, -16776);
    $cache[3033] = decrypt(8013, 8891);
    $cache[3034] = decrypt(8014, 8529);
    $cache[3035] = decrypt(8015, -20785);
    $cache[3036] = decrypt(8008, -32711);
    $cache[3037] = decrypt(8009, 21155);
    $cache[3038] = decrypt(8010, 5462);
    $cache[3039] = decrypt(8011, -22642);
    $cache[3040] = decrypt(8052, -13538);
    $cache[3041] = decrypt(8053, -28173);
    $cache[3042] = decrypt(8054, -15917);
    $cache[3043] = decrypt(8055, 25014);
    $cache[3044] = decrypt(8048, -15810);
    $cache[3045] = decrypt(8049, -28968);
    $cache[3046] = decrypt(8050, 20964);
    $cache[3047] = decrypt(8051, -28575);
    $cache[3048] = decrypt(8060, 3554);
    $cache[3049] = decrypt(8061, 88);
    $cache[3050] = decrypt(8062, 1764);
    $cache[3051] = decrypt(8063, 21660);
    $cache[3052] = decrypt(8056, -20092);
    $cache[3053] = decrypt(8057, 13440);
    $cache[3054] = decrypt(8058, -1279);
    $cache[3055] = decrypt(8059, -17524);
    $cache[3056] = decrypt(8036, -7015);
    $cache[3057] = decrypt(8037, -20096);
    $cache[3058] = decrypt(8038, 21574);
    $cache[3059] = decrypt(8039, -501);
    $cache[3060] = decrypt(8032, 14036);
    $cache[3061] = decrypt(8033, 3110);
    $cache[3062] = decrypt(8034, 16575);
    $cache[3063] = decrypt(8035, 6497);
    $cache[3064] = decrypt(8044, 23992);
    $cache[3065] = decrypt(8045, 8520);
    $cache[3066] = decrypt(8046, 4218);
    $cache[3067] = decrypt(8047, -20867);
    $cache[3068] = decrypt(8040, 4314);
    $cache[3069] = decrypt(8041, -16233);
    $cache[3070] = decrypt(8042, 29794);
    $cache[3071] = decrypt(8043, 10133);
    // Here the first argument falls from 8043 at slot 3071 to 6292 at slot 3072. Ascending slot
    // order does not mean ascending first arguments, so these lines must not be sorted by their
    // constants.
    $cache[3072] = decrypt(6292, 31742);
    $cache[3073] = decrypt(6293, 9386);
    $cache[3074] = decrypt(6294, 23604);
    $cache[3075] = decrypt(6295, 26017);
    $cache[3076] = decrypt(6288, 990);
    $cache[3077] = decrypt(6289, -17181);
    $cache[3078] = decrypt(6290, 6468);
    $cache[3079] = decrypt(6291, 10557);
    $cache[3080] = decrypt(6300, -13563);
    $cache[3081] = decrypt(6301, -4386);
    $cache[3082] = decrypt(6302, 5557);
    $cache[3083] = decrypt(6303, -31671);
    $cache[3084] = decrypt(6296, -1118);
    $cache[3085] = decrypt(6297, 19244);
    $cache[3086] = decrypt(6298, -7435);
    $cache[3087] = decrypt(6299, 683);
    $cache[3088] = decrypt(6276, -8090);
    $cache[3089] = decrypt(6277, -13017);
    $cache[3090] = decrypt(6278, 18016);
    $cache[3091] = decrypt(6279, 12268);
    $cache[3092] = decrypt(6272, -19928);
    $cache[3093] = decrypt(6273, -902);
    $cache[3094] = decrypt(6274, 25772);
    $cache[3095] = decrypt(6275, 23873);
    $cache[3096] = decrypt(6284, 1487);
    $cache[3097] = decrypt(6285, -25325);
    $cache[3098] = decrypt(6286, 5084);
    $cache[3099] = decrypt(6287, -15141);
    $cache[3100] = decrypt(6280, 8819);
    $cache[3101] = decrypt(6281, 6753);
    $cache[3102] = decrypt(6282, -9839);
    $cache[3103] = decrypt(6283, -19437);
    $cache[3104] = decrypt(6324, 2260);
    $cache[3105] = decrypt(6325, -24259);
    $cache[3106] = decrypt(6326, -5913);
    $cache[3107] = decrypt(6327, 21793);
    $cache[3108] = decrypt(6320, 30037);
    $cache[3109] = decrypt(6321, 27382);
    $cache[3110] = decrypt(6322, 9863);
    $cache[3111] = decrypt(6323, -18830);
    $cache[3112] = decrypt(6332, 4501);
    $cache[3113] = decrypt(6333, 24871);
    $cache[3114] = decrypt(6334, 22888);
    $cache[3115] = decrypt(6335, -14457);
    $cache[3116] = decrypt(6328, -18681);
    $cache[3117] = decrypt(6329, 24397);
    $cache[3118] = decrypt(6330, 31173);
    $cache[3119] = decrypt(6331, 29926);
    $cache[3120] = decrypt(6308, 13514);
    $cache[3121] = decrypt(6309, -18252);
    $cache[3122] = decrypt(6310, -9901);
    $cache[3123] = decrypt(6311, 3581);
    $cache[3124] = decrypt(6304, 8722);
    $cache[3125] = decrypt(6305, 19251);
    $cache[3126] = decrypt(6306, -21219);
    $cache[3127] = decrypt(6307, -22636);
    $cache[3128] = decrypt(6316, 18402);
    $cache[3129] = decrypt(6317, 11832);
    $cache[3130] = decrypt(6318, 5948);
    $cache[3131] = decrypt(6319, 15158);
    $cache[3132] = decrypt(6312, 18988);
    $cache[3133] = decrypt(6313, 27698);
    $cache[3134] = decrypt(6314, 5951);
    $cache[3135] = decrypt(6315, -21296);
    $cache[3136] = decrypt(6356, 11079);
    $cache[3137] = decrypt(6357, 13862);
    $cache[3138] = decrypt(6358, 24703);
    $cache[3139] = decrypt(6359, 28460);
    $cache[3140] = decrypt(6352, 4997);
    $cache[3141] = decrypt(6353, -20534);
    $cache[3142] = decrypt(6354, 5448);
    $cache[3143] = decrypt(6355, 6233);
    $cache[3144] = decrypt(6364, 20160);
    $cache[3145] = decrypt(6365, -789);
    $cache[3146] = decrypt(6366, -22621);
    $cache[3147] = decrypt(6367, 6947);
    $cache[3148] = decrypt(6360, -3967);
    $cache[3149] = decrypt(6361, 22589);
    $cache[3150] = decrypt(6362, 32596);
    $cache[3151] = decrypt(6363, 16097);
    $cache[3152] = decrypt(6340, 2896);
    $cache[3153] = decrypt(6341, 6572);
    $cache[3154] = decrypt(6342, -2009);
    $cache[3155] = decrypt(6343, 32192);
    $cache[3156] = decrypt(6336, 13130);
    $cache[3157] = decrypt(6337, 9899);
    $cache[3158] = decrypt(6338, 4109);
    $cache[3159] = decrypt(6339, -1923);
    $cache[3160] = decrypt(6348, 6946);
    $cache[3161] = decrypt(6349, 10428);
    $cache[3162] = decrypt(6350, -1123);
    $cache[3163] = decrypt(6351, -16750);
    $cache[3164] = decrypt(6344, -6152);
    $cache[3165] = decrypt(6345, -25280);
    $cache[3166] = decrypt(6346, 535);
    $cache[3167] = decrypt(6347, 11298);
    $cache[3168] = decrypt(6388, 30112);
    $cache[3169] = decrypt(6389, 16210);
    $cache[3170] = decrypt(6390, 31810);
    $cache[3171] = decrypt(6391, 16019);
    $cache[3172] = decrypt(6384, 4852);
    $cache[3173] = decrypt(6385, 31406);
    $cache[3174] = decrypt(6386, -23554);
    $cache[3175] = decrypt(6387, 15474);
    $cache[3176] = decrypt(6396, 1848);
    $cache[3177] = decrypt(6397, 14112);
    $cache[3178] = decrypt(6398, 18588);
    $cache[3179] = decrypt(6399, 10102);
    $cache[3180] = decrypt(6392, -2941);
    $cache[3181] = decrypt(6393, -16011);
    $cache[3182] = decrypt(6394, 5519);
    $cache[3183] = decrypt(6395, 26748);
    $cache[3184] = decrypt(6372, -8579);
    $cache[3185] = decrypt(6373, -26573);
    $cache[3186] = decrypt(6374, -5342);
    $cache[3187] = decrypt(6375, 20952);
    $cache[3188] = decrypt(6368, -14953);
    $cache[3189] = decrypt(6369, 10471);
    $cache[3190] = decrypt(6370, -22059);
    $cache[3191] = decrypt(6371, -3963);
    $cache[3192] = decrypt(6380, -3398);
    $cache[3193] = decrypt(6381, -4458);
    $cache[3194] = decrypt(6382, 28165);
    $cache[3195] = decrypt(6383, -20921);
    $cache[3196] = decrypt(6376, -27397);
    $cache[3197] = decrypt(6377, 10602);
    $cache[3198] = decrypt(6378, -26819);
    $cache[3199] = decrypt(6379, -2751);
    $cache[3200] = decrypt(6164, 21716);
    $cache[3201] = decrypt(6165, 2259);
    $cache[3202] = decrypt(6166, 16587);
    $cache[3203] = decrypt(6167, -13376);
    $cache[3204] = decrypt(6160, 17759);
    $cache[3205] = decrypt(6161, 7243);
    $cache[3206] = decrypt(6162, -6287);
    $cache[3207] = decrypt(6163, 11792);
    $cache[3208] = decrypt(6172, 7118);
    $cache[3209] = decrypt(6173, -19842);
    $cache[3210] = decrypt(6174, 24043);
    $cache[3211] = decrypt(6175, -11847);
    $cache[3212] = decrypt(6168, -28991);
    $cache[3213] = decrypt(6169, -27469);
    $cache[3214] = decrypt(6170, -11251);
    $cache[3215] = decrypt(6171, -6698);
    $cache[3216] = decrypt(6148, -29827);
    $cache[3217] = decrypt(6149, 16100);
    $cache[3218] = decrypt(6150, -28766);
    $cache[3219] = decrypt(6151, -19069);
    $cache[3220] = decrypt(6144, 12233);
    $cache[3221] = decrypt(6145, -18287);
    $cache[3222] = decrypt(6146, 9817);
    $cache[3223] = decrypt(6147, -21090);
    $cache[3224] = decrypt(6156, 22321);
    $cache[3225] = decrypt(6157, 7341);
    $cache[3226] = decrypt(6158, 23143);
    $cache[3227] = decrypt(6159, 9386);
    $cache[3228] = decrypt(6152, -17041);
    $cache[3229] = decrypt(6153, -30812);
    $cache[3230] = decrypt(6154, 25470);
    $cache[3231] = decrypt(6155, -3913);
    $cache[3232] = decrypt(6196, -5784);
    $cache[3233] = decrypt(6197, 23580);
    $cache[3234] = decrypt(6198, 25339);
    $cache[3235] = decrypt(6199, 25736);
    $cache[3236] = decrypt(6192, 10777);
    $cache[3237] = decrypt(6193, 21592);
    $cache[3238] = decrypt(6194, 29425);
    $cache[3239] = decrypt(6195, -14943);
    $cache[3240] = decrypt(6204, 8670);
    $cache[3241] = decrypt(6205, 5901);
    $cache[3242] = decrypt(6206, 26231);
    $cache[3243] = decrypt(6207, -13663);
    $cache[3244] = decrypt(6200, 9763);
    $cache[3245] = decrypt(6201, -26931);
    $cache[3246] = decrypt(6202, -3879);
    $cache[3247] = decrypt(6203, -28617);
    $cache[3248] = decrypt(6180, -6887);
    $cache[3249] = decrypt(6181, 12864);
    $cache[3250] = decrypt(6182, -7436);
    $cache[3251] = decrypt(6183, -3379);
    $cache[3252] = decrypt(6176, -25047);
    $cache[3253] = decrypt(6177, -2126);
    $cache[3254] = decrypt(6178, -15886);
    $cache[3255] = decrypt(6179, -27590);
    $cache[3256] = decrypt(6188, -3057);
    $cache[3257] = decrypt(6189, 29950);
    $cache[3258] = decrypt(6190, 4267);
    $cache[3259] = decrypt(6191, -7872);
    $cache[3260] = decrypt(6184, -1449);
    $cache[3261] = decrypt(6185, 3720);
    $cache[3262] = decrypt(6186, -26765);
    $cache[3263] = decrypt(6187, 21081);
    $cache[3264] = decrypt(6228, 13831);
    $cache[3265] = decrypt(6229, 17323);
    $cache[3266] = decrypt(6230, -4291);
    $cache[3267] = decrypt(6231, -15025);
    $cache[3268] = decrypt(6224, 24196);
    $cache[3269] = decrypt(6225, -2410);
    $cache[3270] = decrypt(6226, 808);
    $cache[3271] = decrypt(6227, 18630);
    $cache[3272] = decrypt(6236, 22797);
    $cache[3273] = decrypt(6237, -1059);
    $cache[3274] = decrypt(6238, 6158);
    $cache[3275] = decrypt(6239, -6722);
    $cache[3276] = decrypt(6232, -13793);
    $cache[3277] = decrypt(6233, -27465);
    $cache[3278] = decrypt(6234, -30755);
    $cache[3279] = decrypt(6235, 11930);
    $cache[3280] = decrypt(6212, 21196);
    $cache[3281] = decrypt(6213, -21370);
    $cache[3282] = decrypt(6214, 5283);
    $cache[3283] = decrypt(6215, -13115);
    $cache[3284] = decrypt(6208, 22118);
    $cache[3285] = decrypt(6209, 22066);
    $cache[3286] = decrypt(6210, -4136);
    $cache[3287] = decrypt(6211, -5130);
    $cache[3288] = decrypt(6220, 8121);
    $cache[3289] = decrypt(6221, 12850);
    $cache[3290] = decrypt(6222, 10971);
    $cache[3291] = decrypt(6223, 28885);
    $cache[3292] = decrypt(6216, -10604);
    $cache[3293] = decrypt(6217, 28713);
    $cache[3294] = decrypt(6218, -7686);
    $cache[3295] = decrypt(6219, -11767);
    $cache[3296] = decrypt(6260, 6177);
    $cache[3297] = decrypt(6261, -9591);
    $cache[3298] = decrypt(6262, -16288);
    $cache[3299] = decrypt(6263, -27517);
    $cache[3300] = decrypt(6256, -2466);
    $cache[3301] = decrypt(6257, 4992);
    $cache[3302] = decrypt(6258, -24571);
    $cache[3303] = decrypt(6259, -30901);
    $cache[3304] = decrypt(6268, 13277);
    $cache[3305] = decrypt(6269, -16115);
    $cache[3306] = decrypt(6270, 25692);
    $cache[3307] = decrypt(6271, -674);
    $cache[3308] = decrypt(6264, 3177);
    $cache[3309] = decrypt(6265, 19814);
    $cache[3310] = decrypt(6266, -13951);
    $cache[3311] = decrypt(6267, 4326);
    $cache[3312] = decrypt(6244, -24263);
    $cache[3313] = decrypt(6245, 19099);
    $cache[3314] = decrypt(6246, -17969);
    $cache[3315] = decrypt(6247, -2685);
    $cache[3316] = decrypt(6240, 14974);
    $cache[3317] = decrypt(6241, -24574);
    $cache[3318] = decrypt(6242, -27607);
    $cache[3319] = decrypt(6243, -14128);
    $cache[3320] = decrypt(6252, -16453);
    $cache[3321] = decrypt(6253, -11868);
    $cache[3322] = decrypt(6254, -31278);
    $cache[3323] = decrypt(6255, 23075);
    $cache[3324] = decrypt(6248, -24636);
    $cache[3325] = decrypt(6249, -9409);
    $cache[3326] = decrypt(6250, 1821);
    $cache[3327] = decrypt(6251, 11100);
    $cache[3328] = decrypt(6548, -3278);
    $cache[3329] = decrypt(6549, 10660);
    $cache[3330] = decrypt(6550, 7712);
    $cache[3331] = decrypt(6551, -28977);
    $cache[3332] = decrypt(6544, -18622);
    $cache[3333] = decrypt(6545, -11316);
    $cache[3334] = decrypt(6546, -25655);
    $cache[3335] = decrypt(6547, -3534);
    $cache[3336] = decrypt(6556, -18634);
    $cache[3337] = decrypt(6557, 32628);
    $cache[3338] = decrypt(6558, 16639);
    $cache[3339] = decrypt(6559, -15371);
    $cache[3340] = decrypt(6552, 22923);
    $cache[3341] = decrypt(6553, -1341);
    $cache[3342] = decrypt(6554, 2505);
    $cache[3343] = decrypt(6555, -24388);
    $cache[3344] = decrypt(6532, 16205);
    $cache[3345] = decrypt(6533, -15231);
    $cache[3346] = decrypt(6534, -5084);
    $cache[3347] = decrypt(6535, 17289);
    $cache[3348] = decrypt(6528, 6566);
    $cache[3349] = decrypt(6529, -19649);
    $cache[3350] = decrypt(6530, -3792);
    $cache[3351] = decrypt(6531, 2080);
    $cache[3352] = decrypt(6540, 12282);
    $cache[3353] = decrypt(6541, -961);
    $cache[3354] = decrypt(6542, 22001);
    $cache[3355] = decrypt(6543, -26122);
    $cache[3356] = decrypt(6536, -17618);
    $cache[3357] = decrypt(6537, 5156);
    $cache[3358] = decrypt(6538, 27564);
    $cache[3359] = decrypt(6539, 21789);
    $cache[3360] = decrypt(6580, -28219);
    $cache[3361] = decrypt(6581, -14308);
    $cache[3362] = decrypt(6582, 21814);
    $cache[3363] = decrypt(6583, 29755);
    $cache[3364] = decrypt(6576, -6349);
    $cache[3365] = decrypt(6577, -3267);
    $cache[3366] = decrypt(6578, -12143);
    $cache[3367] = decrypt(6579, -18551);
    $cache[3368] = decrypt(6588, -3063);
    $cache[3369] = decrypt(6589, -11618);
    $cache[3370] = decrypt(6590, -2177);
    $cache[3371] = decrypt(6591, 10887);
    $cache[3372] = decrypt(6584, -7437);
    $cache[3373] = decrypt(6585, -3840);
    $cache[3374] = decrypt(6586, -16067);
    $cache[3375] = decrypt(6587, 22990);
    $cache[3376] = decrypt(6564, -21230);
    $cache[3377] = decrypt(6565, -7352);
    $cache[3378] = decrypt(6566, -10129);
    $cache[3379] = decrypt(6567, 7320);
    $cache[3380] = decrypt(6560, 11426);
    $cache[3381] = decrypt(6561, -31659);
    $cache[3382] = decrypt(6562, 17507);
    $cache[3383] = decrypt(6563, 15581);
    $cache[3384] = decrypt(6572, -2953);
    $cache[3385] = decrypt(6573, 22289);
    $cache[3386] = decrypt(6574, 2850);
    $cache[3387] = decrypt(6575, 3663);
    $cache[3388] = decrypt(6568, 6042);
    $cache[3389] = decrypt(6569, 11016);
    $cache[3390] = decrypt(6570, -22915);
    $cache[3391] = decrypt(6571, -13102);
    $cache[3392] = decrypt(6612, -21752);
    $cache[3393] = decrypt(6613, 4990);
    $cache[3394] = decrypt(6614, -18765);
    $cache[3395] = decrypt(6615, 21586);
    $cache[3396] = decrypt(6608, -17976);
    $cache[3397] = decrypt(6609, -30184);
    $cache[3398] = decrypt(6610, 23821);
    $cache[3399] = decrypt(6611, -2535);
    $cache[3400] = decrypt(6620, -3731);
    $cache[3401] = decrypt(6621, -26420);
    $cache[3402] = decrypt(6622, -13417);
    $cache[3403] = decrypt(6623, 24780);
    $cache[3404] = decrypt(6616, 28094);
    $cache[3405] = decrypt(6617, 18991);
    $cache[3406] = decrypt(6618, -24279);
    $cache[3407] = decrypt(6619, -1595);
    $cache[3408] = decrypt(6596, -1616);
    $cache[3409] = decrypt(6597, 7743);
    $cache[3410] = decrypt(6598, -2648);
    $cache[3411] = decrypt(6599, -1148);
    $cache[3412] = decrypt(6592, -27534);
    $cache[3413] = decrypt(6593, -1800);
    $cache[3414] = decrypt(6594, 1826);
    $cache[3415] = decrypt(6595, 24912);
    $cache[3416] = decrypt(6604, 4465);
    $cache[3417] = decrypt(6605, 1709);
    $cache[3418] = decrypt(6606, 4778);
    $cache[3419] = decrypt(6607, 19391);
    $cache[3420] = decrypt(6600, 21991);
    $cache[3421] = decrypt(6601, -7499);
    $cache[3422] = decrypt(6602, -2920);
    $cache[3423] = decrypt(6603, -9415);
    $cache[3424] = decrypt(6644, -29334);
    $cache[3425] = decrypt(6645, 11730);
    $cache[3426] = decrypt(6646, -23696);
    $cache[3427] = decrypt(6647, -654);
    $cache[3428] = decrypt(6640, -29694);
    $cache[3429] = decrypt(6641, 16900);
    $cache[3430] = decrypt(6642, 29243);
    $cache[3431] = decrypt(6643, 17776);
    $cache[3432] = decrypt(6652, -8149);
    $cache[3433] = decrypt(6653, -31528);
    $cache[3434] = decrypt(6654, 14592);
    $cache[3435] = decrypt(6655, 29943);
    $cache[3436] = decrypt(6648, 26256);
    $cache[3437] = decrypt(6649, 22431);
    $cache[3438] = decrypt(6650, 22950);
    $cache[3439] = decrypt(6651, -10161);
    $cache[3440] = decrypt(6628, 32182);
    $cache[3441] = decrypt(6629, -15179);
    $cache[3442] = decrypt(6630, -12657);
    $cache[3443] = decrypt(6631, 7239);
    $cache[3444] = decrypt(6624, 13125);
    $cache[3445] = decrypt(6625, 15021);
    $cache[3446] = decrypt(6626, -5353);
    $cache[3447] = decrypt(6627, -19726);
    $cache[3448] = decrypt(6636, -13843);
    $cache[3449] = decrypt(6637, 8285);
    $cache[3450] = decrypt(6638, -31508);
    $cache[3451] = decrypt(6639, -18385);
    $cache[3452] = decrypt(6632, -4210);
    $cache[3453] = decrypt(6633, -9411);
    $cache[3454] = decrypt(6634, -8814);
    $cache[3455] = decrypt(6635, 10788);
    $cache[3456] = decrypt(6420, 31505);
    $cache[3457] = decrypt(6421, -24491);
    $cache[3458] = decrypt(6422, -32704);
    $cache[3459] = decrypt(6423, 4546);
    $cache[3460] = decrypt(6416, 28787);
    $cache[3461] = decrypt(6417, 3703);
    $cache[3462] = decrypt(6418, 24693);
    $cache[3463] = decrypt(6419, 22777);
    $cache[3464] = decrypt(6428, -17004);
    $cache[3465] = decrypt(6429, 30168);
    $cache[3466] = decrypt(6430, 14678);
    $cache[3467] = decrypt(6431, 22209);
    $cache[3468] = decrypt(6424, 14062);
    $cache[3469] = decrypt(6425, -30799);
    $cache[3470] = decrypt(6426, -26947);
    $cache[3471] = decrypt(6427, 28265);
    $cache[3472] = decrypt(6404, 8926);
    $cache[3473] = decrypt(6405, -25323);
    $cache[3474] = decrypt(6406, 31229);
    $cache[3475] = decrypt(6407, 23609);
    $cache[3476] = decrypt(6400, -32136);
    $cache[3477] = decrypt(6401, 7001);
    $cache[3478] = decrypt(6402, 30810);
    $cache[3479] = decrypt(6403, 18160);
    $cache[3480] = decrypt(6412, -30380);
    $cache[3481] = decrypt(6413, 15496);
    $cache[3482] = decrypt(6414, -28431);
    $cache[3483] = decrypt(6415, 30308);
    $cache[3484] = decrypt(6408, 25392);
    $cache[3485] = decrypt(6409, -4694);
    $cache[3486] = decrypt(6410, -1278);
    $cache[3487] = decrypt(6411, 492);
    $cache[3488] = decrypt(6452, 29086);
    $cache[3489] = decrypt(6453, -23624);
    $cache[3490] = decrypt(6454, 6840);
    $cache[3491] = decrypt(6455, 8738);
    $cache[3492] = decrypt(6448, -11880);
    $cache[3493] = decrypt(6449, 23951);
    $cache[3494] = decrypt(6450, -7003);
    $cache[3495] = decrypt(6451, 28918);
    $cache[3496] = decrypt(6460, 22742);
    $cache[3497] = decrypt(6461, -11576);
    $cache[3498] = decrypt(6462, 31186);
    $cache[3499] = decrypt(6463, 1477);
    $cache[3500] = decrypt(6456, -1859);
    $cache[3501] = decrypt(6457, 2664);
    $cache[3502] = decrypt(6458, -6768);
    $cache[3503] = decrypt(6459, -11879);
    $cache[3504] = decrypt(6436, -6119);
    $cache[3505] = decrypt(6437, 15821);
    $cache[3506] = decrypt(6438, -22327);
    $cache[3507] = decrypt(6439, -31042);
    $cache[3508] = decrypt(6432, 2871);
    $cache[3509] = decrypt(6433, 28874);
    $cache[3510] = decrypt(6434, 5859);
    $cache[3511] = decrypt(6435, 22406);
    $cache[3512] = decrypt(6444, 7810);
    $cache[3513] = decrypt(6445, 32640);
    $cache[3514] = decrypt(6446, -11066);
    $cache[3515] = decrypt(6447, 14698);
    $cache[3516] = decrypt(6440, 26168);
    $cache[3517] = decrypt(6441, 84);
    $cache[3518] = decrypt(6442, -8665);
    $cache[3519] = decrypt(6443, 16559);
    $cache[3520] = decrypt(6484, -768);
    $cache[3521] = decrypt(6485, -8695);
    $cache[3522] = decrypt(6486, 18724);
    $cache[3523] = decrypt(6487, -5054);
    $cache[3524] = decrypt(6480, 7195);
    $cache[3525] = decrypt(6481, 3508);
    $cache[3526] = decrypt(6482, 8259);
    $cache[3527] = decrypt(6483, 1946);
    $cache[3528] = decrypt(6492, -18522);
    $cache[3529] = decrypt(6493, 10097);
    $cache[3530] = decrypt(6494, 9401);
    $cache[3531] = decrypt(6495, -11559);
    $cache[3532] = decrypt(6488, 22562);
    $cache[3533] = decrypt(6489, 11702);
    $cache[3534] = decrypt(6490, 11250);
    $cache[3535] = decrypt(6491, -21342);
    $cache[3536] = decrypt(6468, -3034);
    $cache[3537] = decrypt(6469, 16158);
    $cache[3538] = decrypt(6470, 15916);
    $cache[3539] = decrypt(6471, -22027);
    $cache[3540] = decrypt(6464, 21389);
    $cache[3541] = decrypt(6465, -26528);
    $cache[3542] = decrypt(6466, 20037);
    $cache[3543] = decrypt(6467, 14819);
    $cache[3544] = decrypt(6476, 13830);
    $cache[3545] = decrypt(6477, 16894);
    $cache[3546] = decrypt(6478, 21137);
    $cache[3547] = decrypt(6479, 9759);
    $cache[3548] = decrypt(6472, 27585);
    $cache[3549] = decrypt(6473, 20349);
    $cache[3550] = decrypt(6474, -8092);
    $cache[3551] = decrypt(6475, -5102);
    $cache[3552] = decrypt(6516, -25888);
    $cache[3553] = decrypt(6517, -23845);
    $cache[3554] = decrypt(6518, -10559);
    $cache[3555] = decrypt(6519, 26013);
    $cache[3556] = decrypt(6512, 8667);
    $cache[3557] = decrypt(6513, 17691);
    $cache[3558] = decrypt(6514, -8841);
    $cache[3559] = decrypt(6515, 7137);
    $cache[3560] = decrypt(6524, -27909);
    $cache[3561] = decrypt(6525, 28934);
    $cache[3562] = decrypt(6526, 29823);
    $cache[3563] = decrypt(6527, -25756);
    $cache[3564] = decrypt(6520, 29483);
    $cache[3565] = decrypt(6521, -24929);
    $cache[3566] = decrypt(6522, 12351);
    $cache[3567] = decrypt(6523, 20046);
    $cache[3568] = decrypt(6500, -17602);
    $cache[3569] = decrypt(6501, 607);
    $cache[3570] = decrypt(6502, -22279);
    $cache[3571] = decrypt(6503, 19276);
    $cache[3572] = decrypt(6496, 28691);
    $cache[3573] = decrypt(6497, 32339);
    $cache[3574] = decrypt(6498, 29651);
    $cache[3575] = decrypt(6499, -9811);
    $cache[3576] = decrypt(6508, -13497);
    $cache[3577] = decrypt(6509, 27208);
    $cache[3578] = decrypt(6510, 25757);
    $cache[3579] = decrypt(6511, 1517);
    $cache[3580] = decrypt(6504, 3428);
    $cache[3581] = decrypt(6505, 20680);
    $cache[3582] = decrypt(6506, -10576);
    $cache[3583] = decrypt(6507, -27157);
    $cache[3584] = decrypt(6804, -13);
    $cache[3585] = decrypt(6805, 6820);
    $cache[3586] = decrypt(6806, 17625);
    $cache[3587] = decrypt(6807, -19652);
    $cache[3588] = decrypt(6800, -7063);
    $cache[3589] = decrypt(6801, 22881);
    $cache[3590] = decrypt(6802, 21998);
    $cache[3591] = decrypt(6803, -30888);
    $cache[3592] = decrypt(6812, -31609);
    $cache[3593] = decrypt(6813, 29124);
    $cache[3594] = decrypt(6814, -866);
    $cache[3595] = decrypt(6815, -7531);
    $cache[3596] = decrypt(6808, -22373);
    $cache[3597] = decrypt(6809, 17166);
    $cache[3598] = decrypt(6810, -12372);
    $cache[3599] = decrypt(6811, 16831);
    $cache[3600] = decrypt(6788, -27602);
    $cache[3601] = decrypt(6789, -12373);
    $cache[3602] = decrypt(6790, 21727);
    $cache[3603] = decrypt(6791, 7307);
    $cache[3604] = decrypt(6784, -24124);
    $cache[3605] = decrypt(6785, 7496);
    $cache[3606] = decrypt(6786, 12951);
    $cache[3607] = decrypt(6787, 21904);
    $cache[3608] = decrypt(6796, -1998);
    $cache[3609] = decrypt(6797, 30724);
    $cache[3610] = decrypt(6798, -5745);
    $cache[3611] = decrypt(6799, 26275);
    $cache[3612] = decrypt(6792, 1431);
    $cache[3613] = decrypt(6793, -23440);
    $cache[3614] = decrypt(6794, -27709);
    $cache[3615] = decrypt(6795, -16162);
    $cache[3616] = decrypt(6836, -9288);
    $cache[3617] = decrypt(6837, 30941);
    $cache[3618] = decrypt(6838, -3008);
    $cache[3619] = decrypt(6839, -23021);
    $cache[3620] = decrypt(6832, -22866);
    $cache[3621] = decrypt(6833, 356);
    $cache[3622] = decrypt(6834, -30701);
    $cache[3623] = decrypt(6835, -23997);
    $cache[3624] = decrypt(6844, -8757);
    $cache[3625] = decrypt(6845, 16074);
    $cache[3626] = decrypt(6846, 1165);
    $cache[3627] = decrypt(6847, -8299);
    $cache[3628] = decrypt(6840, -2532);
    $cache[3629] = decrypt(6841, -15545);
    $cache[3630] = decrypt(6842, 27647);
    $cache[3631] = decrypt(6843, -24688);
    $cache[3632] = decrypt(6820, -223);
    $cache[3633] = decrypt(6821, -20144);
    $cache[3634] = decrypt(6822, 918);
    $cache[3635] = decrypt(6823, -14586);
    $cache[3636] = decrypt(6816, -8039);
    $cache[3637] = decrypt(6817, 16727);
    $cache[3638] = decrypt(6818, -30266);
    $cache[3639] = decrypt(6819, -24604);
    $cache[3640] = decrypt(6828, -10809);
    $cache[3641] = decrypt(6829, -1402);
    $cache[3642] = decrypt(6830, -15352);
    $cache[3643] = decrypt(6831, 7548);
    $cache[3644] = decrypt(6824, -7227);
    $cache[3645] = decrypt(6825, 11749);
    $cache[3646] = decrypt(6826, 6667);
    $cache[3647] = decrypt(6827, 11759);
    $cache[3648] = decrypt(6868, -17565);
    $cache[3649] = decrypt(6869, 14688);
    $cache[3650] = decrypt(6870, -3467);
    $cache[3651] = decrypt(6871, 20345);
    $cache[3652] = decrypt(6864, -31182);
    $cache[3653] = decrypt(6865, 17373);
    $cache[3654] = decrypt(6866, 24367);
    $cache[3655] = decrypt(6867, -22406);
    $cache[3656] = decrypt(6876, -15997);
    $cache[3657] = decrypt(6877, -3294);
    $cache[3658] = decrypt(6878, -4419);
    $cache[3659] = decrypt(6879, -14109);
    $cache[3660] = decrypt(6872, 19333);
    $cache[3661] = decrypt(6873, 12401);
    $cache[3662] = decrypt(6874, 20253);
    $cache[3663] = decrypt(6875, -32533);
    $cache[3664] = decrypt(6852, 16836);
    $cache[3665] = decrypt(6853, 4078);
    $cache[3666] = decrypt(6854, -31632);
    $cache[3667] = decrypt(6855, 23397);
    $cache[3668] = decrypt(6848, 6395);
    $cache[3669] = decrypt(6849, 3507);
    $cache[3670] = decrypt(6850, 10137);
    $cache[3671] = decrypt(6851, -11268);
    $cache[3672] = decrypt(6860, -2197);
    $cache[3673] = decrypt(6861, 19275);
    $cache[3674] = decrypt(6862, 26429);
    $cache[3675] = decrypt(6863, 10156);
    $cache[3676] = decrypt(6856, 14049);
    $cache[3677] = decrypt(6857, 8516);
    $cache[3678] = decrypt(6858, -2388);
    $cache[3679] = decrypt(6859, -10057);
    $cache[3680] = decrypt(6900, -30364);
    $cache[3681] = decrypt(6901, -1209);
    $cache[3682] = decrypt(6902, -3344);
    $cache[3683] = decrypt(6903, 28526);
    $cache[3684] = decrypt(6896, -21006);
    $cache[3685] = decrypt(6897, -5747);
    $cache[3686] = decrypt(6898, -24489);
    $cache[3687] = decrypt(6899, 24986);
    $cache[3688] = decrypt(6908, 7896);
    $cache[3689] = decrypt(6909, -17916);
    $cache[3690] = decrypt(6910, -5927);
    $cache[3691] = decrypt(6911, -23471);
    $cache[3692] = decrypt(6904, 8005);
    $cache[3693] = decrypt(6905, 22759);
    $cache[3694] = decrypt(6906, -22725);
    $cache[3695] = decrypt(6907, -29980);
    $cache[3696] = decrypt(6884, -7102);
    $cache[3697] = decrypt(6885, 30165);
    $cache[3698] = decrypt(6886, -8366);
    $cache[3699] = decrypt(6887, 10709);
    $cache[3700] = decrypt(6880, 4291);
    $cache[3701] = decrypt(6881, -19830);
    $cache[3702] = decrypt(6882, -21002);
    $cache[3703] = decrypt(6883, -19548);
    $cache[3704] = decrypt(6892, -8425);
    $cache[3705] = decrypt(6893, 17282);
    $cache[3706] = decrypt(6894, -4567);
    $cache[3707] = decrypt(6895, -1976);
    $cache[3708] = decrypt(6888, -17161);
    $cache[3709] = decrypt(6889, 16369);
    $cache[3710] = decrypt(6890, 1287);
    $cache[3711] = decrypt(6891, -10121);
    $cache[3712] = decrypt(6676, -32419);
    $cache[3713] = decrypt(6677, 31997);
    $cache[3714] = decrypt(6678, 22659);
    $cache[3715] = decrypt(6679, -26726);
    $cache[3716] = decrypt(6672, -1874);
    $cache[3717] = decrypt(6673, 1372);
    $cache[3718] = decrypt(6674, 15262);
    $cache[3719] = decrypt(6675, -6087);
    $cache[3720] = decrypt(6684, 30322);
    $cache[3721] = decrypt(6685, 16559);
    $cache[3722] = decrypt(6686, 31468);
    $cache[3723] = decrypt(6687, -26272);
    $cache[3724] = decrypt(6680, 27733);
    $cache[3725] = decrypt(6681, 20900);
    $cache[3726] = decrypt(6682, 27642);
    $cache[3727] = decrypt(6683, 30906);
    $cache[3728] = decrypt(6660, 22649);
    $cache[3729] = decrypt(6661, 8473);
    $cache[3730] = decrypt(6662, -8162);
    $cache[3731] = decrypt(6663, -30666);
    $cache[3732] = decrypt(6656, -20304);
    $cache[3733] = decrypt(6657, -2880);
    $cache[3734] = decrypt(6658, 8300);
    $cache[3735] = decrypt(6659, -21990);
    $cache[3736] = decrypt(6668, -12556);
    $cache[3737] = decrypt(6669, 1447);
    $cache[3738] = decrypt(6670, -23775);
    $cache[3739] = decrypt(6671, -13008);
    $cache[3740] = decrypt(6664, 15985);
    $cache[3741] = decrypt(6665, 7522);
    $cache[3742] = decrypt(6666, 19007);
    $cache[3743] = decrypt(6667, 15945);
    $cache[3744] = decrypt(6708, -3859);
    $cache[3745] = decrypt(6709, -8315);
    $cache[3746] = decrypt(6710, -15556);
    $cache[3747] = decrypt(6711, -25698);
    $cache[3748] = decrypt(6704, 23273);
    $cache[3749] = decrypt(6705, -22324);
    $cache[3750] = decrypt(6706, 5604);
    $cache[3751] = decrypt(6707, 21267);
    $cache[3752] = decrypt(6716, -12373);
    $cache[3753] = decrypt(6717, -23403);
    $cache[3754] = decrypt(6718, 15534);
    $cache[3755] = decrypt(6719, 30964);
    $cache[3756] = decrypt(6712, 24253);
    $cache[3757] = decrypt(6713, 19717);
    $cache[3758] = decrypt(6714, 4693);
    $cache[3759] = decrypt(6715, 23505);
    $cache[3760] = decrypt(6692, 7324);
    $cache[3761] = decrypt(6693, 18787);
    $cache[3762] = decrypt(6694, -23544);
    $cache[3763] = decrypt(6695, 411);
    $cache[3764] = decrypt(6688, -31739);
    $cache[3765] = decrypt(6689, 26970);
    $cache[3766] = decrypt(6690, 4276);
    $cache[3767] = decrypt(6691, -1990);
    $cache[3768] = decrypt(6700, -25359);
    $cache[3769] = decrypt(6701, -26400);
    $cache[3770] = decrypt(6702, 20038);
    $cache[3771] = decrypt(6703, -9505);
    $cache[3772] = decrypt(6696, 30559);
    $cache[3773] = decrypt(6697, -5567);
    $cache[3774] = decrypt(6698, 30328);
    $cache[3775] = decrypt(6699, 25498);
    $cache[3776] = decrypt(6740, 22990);
    $cache[3777] = decrypt(6741, -28551);
    $cache[3778] = decrypt(6742, 1450);
    $cache[3779] = decrypt(6743, -6842);
    $cache[3780] = decrypt(6736, -11128);
    $cache[3781] = decrypt(6737, 25119);
    $cache[3782] = decrypt(6738, 23576);
    $cache[3783] = decrypt(6739, 13843);
    $cache[3784] = decrypt(6748, 28631);
    $cache[3785] = decrypt(6749, -14446);
    $cache[3786] = decrypt(6750, -10677);
    $cache[3787] = decrypt(6751, -5367);
    $cache[3788] = decrypt(6744, 24446);
    $cache[3789] = decrypt(6745, -11559);
    $cache[3790] = decrypt(6746, 18027);
    $cache[3791] = decrypt(6747, 12772);
    $cache[3792] = decrypt(6724, 17330);
    $cache[3793] = decrypt(6725, -19192);
    $cache[3794] = decrypt(6726, -2473);
    $cache[3795] = decrypt(6727, -17431);
    $cache[3796] = decrypt(6720, 7446);
    $cache[3797] = decrypt(6721, 18691);
    $cache[3798] = decrypt(6722, 11309);
    $cache[3799] = decrypt(6723, -30675);
    $cache[3800] = decrypt(6732, -19488);
    $cache[3801] = decrypt(6733, 4677);
    $cache[3802] = decrypt(6734, -20515);
    $cache[3803] = decrypt(6735, -14780);
    $cache[3804] = decrypt(6728, 32353);
    $cache[3805] = decrypt(6729, -1904);
    $cache[3806] = decrypt(6730, -31911);
    $cache[3807] = decrypt(6731, 9536);
    $cache[3808] = decrypt(6772, -6729);
    $cache[3809] = decrypt(6773, 25749);
    $cache[3810] = decrypt(6774, 19316);
    $cache[3811] = decrypt(6775, -23755);
    $cache[3812] = decrypt(6768, 29484);
    $cache[3813] = decrypt(6769, -9271);
    $cache[3814] = decrypt(6770, 32564);
    $cache[3815] = decrypt(6771, -761);
    $cache[3816] = decrypt(6780, -21279);
    $cache[3817] = decrypt(6781, 17750);
    $cache[3818] = decrypt(6782, -26690);
    $cache[3819] = decrypt(6783, -19665);
    $cache[3820] = decrypt(6776, 3179);
    $cache[3821] = decrypt(6777, 9811);
    $cache[3822] = decrypt(6778, -14458);
    $cache[3823] = decrypt(6779, -4282);
    $cache[3824] = decrypt(6756, 14254);
    $cache[3825] = decrypt(6757, -30960);
    $cache[3826] = decrypt(6758, -12145);
    $cache[3827] = decrypt(6759, 7745);
    $cache[3828] = decrypt(6752, 9348);
    $cache[3829] = decrypt(6753, 19592);
    $cache[3830] = decrypt(6754, 7390);
    $cache[3831] = decrypt(6755, -1478);
    $cache[3832] = decrypt(6764, 17006);
    $cache[3833] = decrypt(6765, -2140);
    $cache[3834] = decrypt(6766, 91);
    $cache[3835] = decrypt(6767, -25804);
    $cache[3836] = decrypt(6760, 17596);
    $cache[3837] = decrypt(6761, -26498);
    $cache[3838] = decrypt(6762, -28791);
    $cache[3839] = decrypt(6763, -12448);
    $cache[3840] = decrypt(7060, 3911);
    $cache[3841] = decrypt(7061, -30743);
    $cache[3842] = decrypt(7062, -17185);
    $cache[3843] = decrypt(7063, 27310);
    $cache[3844] = decrypt(7056, -1143);
    $cache[3845] = decrypt(7057, -29190);
    $cache[3846] = decrypt(7058, -7794);
    $cache[3847] = decrypt(7059, 31852);
    $cache[3848] = decrypt(7068, -3879);
    $cache[3849] = decrypt(7069, 9586);
    $cache[3850] = decrypt(7070, 24921);
    $cache[3851] = decrypt(7071, 1686);
    $cache[3852] = decrypt(7064, -6087);
    $cache[3853] = decrypt(7065, 11897);
    $cache[3854] = decrypt(7066, 12153);
    $cache[3855] = decrypt(7067, -1689);
    $cache[3856] = decrypt(7044, -25836);
    $cache[3857] = decrypt(7045, -2585);
    $cache[3858] = decrypt(7046, 11716);
    $cache[3859] = decrypt(7047, 17230);
    $cache[3860] = decrypt(7040, -1274);
    $cache[3861] = decrypt(7041, 11607);
    $cache[3862] = decrypt(7042, -18075);
    $cache[3863] = decrypt(7043, -20101);
    $cache[3864] = decrypt(7052, 5592);
    $cache[3865] = decrypt(7053, -29501);
    $cache[3866] = decrypt(7054, -3308);
    $cache[3867] = decrypt(7055, -22746);
    $cache[3868] = decrypt(7048, 2029);
    $cache[3869] = decrypt(7049, -21586);
    $cache[3870] = decrypt(7050, -12048);
    $cache[3871] = decrypt(7051, -1430);
    $cache[3872] = decrypt(7092, -21074);
    $cache[3873] = decrypt(7093, -25147);
    $cache[3874] = decrypt(7094, -27999);
    $cache[3875] = decrypt(7095, 21341);
    $cache[3876] = decrypt(7088, -9978);
    $cache[3877] = decrypt(7089, 124);
    $cache[3878] = decrypt(7090, -11611);
    $cache[3879] = decrypt(7091, -4957);
    $cache[3880] = decrypt(7100, 412);
    $cache[3881] = decrypt(7101, -5086);
    $cache[3882] = decrypt(7102, 15357);
    $cache[3883] = decrypt(7103, -2900);
    $cache[3884] = decrypt(7096, -308);
    $cache[3885] = decrypt(7097, 26342);
    $cache[3886] = decrypt(7098, -32051);
    $cache[3887] = decrypt(7099, 23506);
    $cache[3888] = decrypt(7076, -7782);
    $cache[3889] = decrypt(7077, -9091);
    $cache[3890] = decrypt(7078, -27029);
    $cache[3891] = decrypt(7079, -30159);
    $cache[3892] = decrypt(7072, -22213);
    $cache[3893] = decrypt(7073, -31845);
    $cache[3894] = decrypt(7074, -20909);
    $cache[3895] = decrypt(7075, 4683);
    $cache[3896] = decrypt(7084, -7272);
    $cache[3897] = decrypt(7085, -9893);
    $cache[3898] = decrypt(7086, -29980);
    $cache[3899] = decrypt(7087, -31820);
    $cache[3900] = decrypt(7080, 26055);
    $cache[3901] = decrypt(7081, -28392);
    $cache[3902] = decrypt(7082, -8726);
    $cache[3903] = decrypt(7083, 6545);
    $cache[3904] = decrypt(7124, 3883);
    $cache[3905] = decrypt(7125, -25967);
    $cache[3906] = decrypt(7126, 14153);
    $cache[3907] = decrypt(7127, -25407);
    $cache[3908] = decrypt(7120, 13383);
    $cache[3909] = decrypt(7121, 16101);
    $cache[3910] = decrypt(7122, -21775);
    $cache[3911] = decrypt(7123, 25670);
    $cache[3912] = decrypt(7132, -24084);
    $cache[3913] = decrypt(7133, 12590);
    $cache[3914] = decrypt(7134, -30365);
    $cache[3915] = decrypt(7135, -26574);
    $cache[3916] = decrypt(7128, 31874);
    $cache[3917] = decrypt(7129, -21172);
    $cache[3918] = decrypt(7130, 13562);
    $cache[3919] = decrypt(7131, -963);
    $cache[3920] = decrypt(7108, 19648);
    $cache[3921] = decrypt(7109, -29695);
    $cache[3922] = decrypt(7110, -29454);
    $cache[3923] = decrypt(7111, -8152);
    $cache[3924] = decrypt(7104, 32643);
    $cache[3925] = decrypt(7105, 23608);
    $cache[3926] = decrypt(7106, -9487);
    $cache[3927] = decrypt(7107, 26199);
    $cache[3928] = decrypt(7116, -9523);
    $cache[3929] = decrypt(7117, 11018);
    $cache[3930] = decrypt(7118, -2459);
    $cache[3931] = decrypt(7119, -750);
    $cache[3932] = decrypt(7112, -22667);
    $cache[3933] = decrypt(7113, 20148);
    $cache[3934] = decrypt(7114, -3825);
    $cache[3935] = decrypt(7115, -32266);
    $cache[3936] = decrypt(7156, -10059);
    $cache[3937] = decrypt(7157, 30645);
    $cache[3938] = decrypt(7158, -21461);
    $cache[3939] = decrypt(7159, 29463);
    $cache[3940] = decrypt(7152, 7881);
    $cache[3941] = decrypt(7153, -32766);
    $cache[3942] = decrypt(7154, 231);
    $cache[3943] = decrypt(7155, -30545);
    $cache[3944] = decrypt(7164, -20898);
    $cache[3945] = decrypt(7165, -9565);
    $cache[3946] = decrypt(7166, 3194);
    $cache[3947] = decrypt(7167, 4526);
    $cache[3948] = decrypt(7160, -10954);
    $cache[3949] = decrypt(7161, 12013);
    $cache[3950] = decrypt(7162, 21247);
    $cache[3951] = decrypt(7163, 23543);
    $cache[3952] = decrypt(7140, 31863);
    $cache[3953] = decrypt(7141, 12017);
    $cache[3954] = decrypt(7142, -3915);
    $cache[3955] = decrypt(7143, 15303);
    $cache[3956] = decrypt(7136, -18750);
    $cache[3957] = decrypt(7137, -18414);
    $cache[3958] = decrypt(7138, -19625);
    $cache[3959] = decrypt(7139, -9865);
    $cache[3960] = decrypt(7148, 11027);
    $cache[3961] = decrypt(7149, -4839);
    $cache[3962] = decrypt(7150, 813);
    $cache[3963] = decrypt(7151, 3851);
    $cache[3964] = decrypt(7144, 7737);
    $cache[3965] = decrypt(7145, -30331);
    $cache[3966] = decrypt(7146, -25640);
    $cache[3967] = decrypt(7147, -11725);
    $cache[3968] = decrypt(6932, -16563);
    $cache[3969] = decrypt(6933, 31004);
    $cache[3970] = decrypt(6934, -19296);
    $cache[3971] = decrypt(6935, -23992);
    $cache[3972] = decrypt(6928, 1265);
    $cache[3973] = decrypt(6929, -26485);
    $cache[3974] = decrypt(6930, 10420);
    $cache[3975] = decrypt(6931, -23933);
    $cache[3976] = decrypt(6940, -8747);
    $cache[3977] = decrypt(6941, -18981);
    $cache[3978] = decrypt(6942, -8003);
    $cache[3979] = decrypt(6943, 30443);
    $cache[3980] = decrypt(6936, 16820);
    $cache[3981] = decrypt(6937, -8276);
    $cache[3982] = decrypt(6938, -1439);
    $cache[3983] = decrypt(6939, -26486);
    $cache[3984] = decrypt(6916, 30502);
    $cache[3985] = decrypt(6917, -27495);
    $cache[3986] = decrypt(6918, -17828);
    $cache[3987] = decrypt(6919, 3375);
    $cache[3988] = decrypt(6912, -15904);
    $cache[3989] = decrypt(6913, 31440);
    $cache[3990] = decrypt(6914, 11279);
    $cache[3991] = decrypt(6915, 15700);
    $cache[3992] = decrypt(6924, 14320);
    $cache[3993] = decrypt(6925, -15487);
    $cache[3994] = decrypt(6926, 27901);
    $cache[3995] = decrypt(6927, 15190);
    $cache[3996] = decrypt(6920, 19196);
    $cache[3997] = decrypt(6921, -7670);
    $cache[3998] = decrypt(6922, -24188);
    $cache[3999] = decrypt(6923, 31478);
    $cache[4000] = decrypt(6964, 18485);
    $cache[4001] = decrypt(6965, -16921);
    $cache[4002] = decrypt(6966, 1608);
    $cache[4003] = decrypt(6967, -18863);
    $cache[4004] = decrypt(6960, 12869);
    $cache[4005] = decrypt(6961, -8331);
    $cache[4006] = decrypt(6962, 29099);
    $cache[4007] = decrypt(6963, -22012);
    $cache[4008] = decrypt(6972, 2464);
    $cache[4009] = decrypt(6973, -16328);
    $cache[4010] = decrypt(6974, 4895);
    $cache[4011] = decrypt(6975, 1704);
    $cache[4012] = decrypt(6968, 19238);
    $cache[4013] = decrypt(6969, 22640);
    $cache[4014] = decrypt(6970, 13936);
    $cache[4015] = decrypt(6971, 1257);
    $cache[4016] = decrypt(6948, 24691);
    $cache[4017] = decrypt(6949, -16045);
    $cache[4018] = decrypt(6950, 10396);
    $cache[4019] = decrypt(6951, -5514);
    $cache[4020] = decrypt(6944, -7798);
    $cache[4021] = decrypt(6945, 30400);
    $cache[4022] = decrypt(6946, 20586);
    $cache[4023] = decrypt(6947, -14078);
    $cache[4024] = decrypt(6956, 11974);
    $cache[4025] = decrypt(6957, 7548);
    $cache[4026] = decrypt(6958, 15873);
    $cache[4027] = decrypt(6959, 6958);
    $cache[4028] = decrypt(6952, 16935);
    $cache[4029] = decrypt(6953, 18847);
    $cache[4030] = decrypt(6954, 11061);
    $cache[4031] = decrypt(6955, -17098);
    $cache[4032] = decrypt(6996, -10599);
    $cache[4033] = decrypt(6997, -10692);
    $cache[4034] = decrypt(6998, -25723);
    $cache[4035] = decrypt(6999, -4749);
    $cache[4036] = decrypt(6992, 22681);
    $cache[4037] = decrypt(6993, -17746);
    $cache[4038] = decrypt(6994, 354);
    $cache[4039] = decrypt(6995, 24225);
    $cache[4040] = decrypt(7004, -32371);
    $cache[4041] = decrypt(7005, 24773);
    $cache[4042] = decrypt(7006, -9053);
    $cache[4043] = decrypt(7007, -3107);
    $cache[4044] = decrypt(7000, -28477);
    $cache[4045] = decrypt(7001, -7989);
    $cache[4046] = decrypt(7002, 16656);
    $cache[4047] = decrypt(7003, 13096);
    $cache[4048] = decrypt(6980, -15213);
    $cache[4049] = decrypt(6981, -15598);
    $cache[4050] = decrypt(6982, 21603);
    $cache[4051] = decrypt(6983, -12625);
    $cache[4052] = decrypt(6976, 27794);
    $cache[4053] = decrypt(6977, 17267);
    $cache[4054] = decrypt(6978, 14636);
    $cache[4055] = decrypt(6979, -20602);
    $cache[4056] = decrypt(6988, -32373);
    $cache[4057] = decrypt(6989, -26932);
    $cache[4058] = decrypt(6990, -12133);
    $cache[4059] = decrypt(6991, -12861);
    $cache[4060] = decrypt(6984, 3681);
    $cache[4061] = decrypt(6985, 20190);
    $cache[4062] = decrypt(6986, 23427);
    $cache[4063] = decrypt(6987, -889);
    $cache[4064] = decrypt(7028, -2218);
    $cache[4065] = decrypt(7029, 20485);
    $cache[4066] = decrypt(7030, 6116);
    $cache[4067] = decrypt(7031, 9311);
    $cache[4068] = decrypt(7024, 5170);
    $cache[4069] = decrypt(7025, 26191);
    $cache[4070] = decrypt(7026, -27993);
    $cache[4071] = decrypt(7027, -21844);
    $cache[4072] = decrypt(7036, 1719);
    $cache[4073] = decrypt(7037, -10967);
    $cache[4074] = decrypt(7038, 18);
    $cache[4075] = decrypt(7039, -28306);
    $cache[4076] = decrypt(7032, 18498);
    $cache[4077] = decrypt(7033, 10301);
    $cache[4078] = decrypt(7034, -21162);
    $cache[4079] = decrypt(7035, 5945);
    $cache[4080] = decrypt(7012, -29874);
    $cache[4081] = decrypt(7013, 8058);
    $cache[4082] = decrypt(7014, 26280);
    $cache[4083] = decrypt(7015, -5266);
    $cache[4084] = decrypt(7008, 22968);
    $cache[4085] = decrypt(7009, -21501);
    $cache[4086] = decrypt(7010, 7248);
    $cache[4087] = decrypt(7011, 13503);
    $cache[4088] = decrypt(7020, -10237);
    $cache[4089] = decrypt(7021, 20232);
    $cache[4090] = decrypt(7022, -5272);
    $cache[4091] = decrypt(7023, 13679);
    $cache[4092] = decrypt(7016, -24597);
    $cache[4093] = decrypt(7017, 28155);
    $cache[4094] = decrypt(7018, -24889);
    $cache[4095] = decrypt(7019, -4466);
    // The first argument drops again, from 7019 at slot 4095 to 1172 at slot 4096. The slot index
    // still climbs by exactly one per line.
    $cache[4096] = decrypt(1172, 13148);
    $cache[4097] = decrypt(1173, 32740);
    $cache[4098] = decrypt(1174, 9645);
    $cache[4099] = decrypt(1175, -31701);
    $cache[4100] = decrypt(1168, 10176);
    $cache[4101] = decrypt(1169, -14410);
    $cache[4102] = decrypt(1170, 322);
    $cache[4103] = decrypt(1171, 1316);
    $cache[4104] = decrypt(1180, -24292);
    $cache[4105] = decrypt(1181, 11251);
    $cache[4106] = decrypt(1182, 20694);
    $cache[4107] = decrypt(1183, 1377);
    $cache[4108] = decrypt(1176, 21442);
    $cache[4109] = decrypt(1177, -26859);
    $cache[4110] = decrypt(1178, -16549);
    $cache[4111] = decrypt(1179, 5273);
    $cache[4112] = decrypt(1156, -20050);
    $cache[4113] = decrypt(1157, 9186);
    $cache[4114] = decrypt(1158, -11965);
    $cache[4115] = decrypt(1159, 31854);
    $cache[4116] = decrypt(1152, -31479);
    $cache[4117] = decrypt(1153, 16500);
    $cache[4118] = decrypt(1154, 5011);
    $cache[4119] = decrypt(1155, 9926);
    $cache[4120] = decrypt(1164, 770);
    $cache[4121] = decrypt(1165, -9861);
    $cache[4122] = decrypt(1166, -15855);
    $cache[4123] = decrypt(1167, -7002);
    $cache[4124] = decrypt(1160, -1985);
    $cache[4125] = decrypt(1161, -18039);
    $cache[4126] = decrypt(1162, 28115);
    $cache[4127] = decrypt(1163, 4994);
    $cache[4128] = decrypt(1204, 21365);
    $cache[4129] = decrypt(1205, -27008);
    $cache[4130] = decrypt(1206, 32233);
    $cache[4131] = decrypt(1207, -30321);
    $cache[4132] = decrypt(1200, -20184);
    $cache[4133] = decrypt(1201, 19381);
    $cache[4134] = decrypt(1202, -25981);
    $cache[4135] = decrypt(1203, 159);
    $cache[4136] = decrypt(1212, -10593);
    $cache[4137] = decrypt(1213, 10512);
    $cache[4138] = decrypt(1214, 32556);
    $cache[4139] = decrypt(1215, 24178);
    $cache[4140] = decrypt(1208, -21957);
    $cache[4141] = decrypt(1209, 9698);
    $cache[4142] = decrypt(1210, 23454);
    $cache[4143] = decrypt(1211, -12856);
    $cache[4144] = decrypt(1188, 26943);
    $cache[4145] = decrypt(1189, -7673);
    $cache[4146] = decrypt(1190, 18807);
    $cache[4147] = decrypt(1191, -24804);
    $cache[4148] = decrypt(1184, 9350);
    $cache[4149] = decrypt(1185, 7758);
    $cache[4150] = decrypt(1186, -13358);
    $cache[4151] = decrypt(1187, -15178);
    $cache[4152] = decrypt(1196, -19352);
    $cache[4153] = decrypt(1197, 11528);
    $cache[4154] = decrypt(1198, -10230);
    $cache[4155] = decrypt(1199, -8511);
    $cache[4156] = decrypt(1192, 9051);
    $cache[4157] = decrypt(1193, -4466);
    $cache[4158] = decrypt(1194, -4981);
    $cache[4159] = decrypt(1195, 24061);
    $cache[4160] = decrypt(1236, 633);
    $cache[4161] = decrypt(1237, -7184);
    $cache[4162] = decrypt(1238, -1631);
    $cache[4163] = decrypt(1239, 31142);
    $cache[4164] = decrypt(1232, -11043);
    $cache[4165] = decrypt(1233, -25447);
    $cache[4166] = decrypt(1234, 29902);
    $cache[4167] = decrypt(1235, -10427);
    $cache[4168] = decrypt(1244, -28225);
    $cache[4169] = decrypt(1245, -17766);
    $cache[4170] = decrypt(1246, -21765);
    $cache[4171] = decrypt(1247, -12082);
    $cache[4172] = decrypt(1240, 17717);
    $cache[4173] = decrypt(1241, -21431);
    $cache[4174] = decrypt(1242, 7840);
    $cache[4175] = decrypt(1243, 23581);
    $cache[4176] = decrypt(1220, -17492);
    $cache[4177] = decrypt(1221, -5520);
    $cache[4178] = decrypt(1222, 26414);
    $cache[4179] = decrypt(1223, -22088);
    $cache[4180] = decrypt(1216, -17352);
    $cache[4181] = decrypt(1217, -8098);
    $cache[4182] = decrypt(1218, -28462);
    $cache[4183] = decrypt(1219, -18300);
    $cache[4184] = decrypt(1228, -15699);
    $cache[4185] = decrypt(1229, 32237);
    $cache[4186] = decrypt(1230, -32025);
    $cache[4187] = decrypt(1231, -15066);
    $cache[4188] = decrypt(1224, 12351);
    $cache[4189] = decrypt(1225, -27190);
    $cache[4190] = decrypt(1226, -19029);
    $cache[4191] = decrypt(1227, -1824);
    $cache[4192] = decrypt(1268, 31102);
    $cache[4193] = decrypt(1269, -15129);
    $cache[4194] = decrypt(1270, -7363);
    $cache[4195] = decrypt(1271, -55);
    $cache[4196] = decrypt(1264, -18031);
    $cache[4197] = decrypt(1265, 991);
    $cache[4198] = decrypt(1266, 10901);
    $cache[4199] = decrypt(1267, 14054);
    $cache[4200] = decrypt(1276, -32590);
    $cache[4201] = decrypt(1277, -28949);
    $cache[4202] = decrypt(1278, 1767);
    $cache[4203] = decrypt(1279, -27272);
    $cache[4204] = decrypt(1272, 24589);
    $cache[4205] = decrypt(1273, -5212);
    $cache[4206] = decrypt(1274, -26997);
    $cache[4207] = decrypt(1275, -12316);
    $cache[4208] = decrypt(1252, -22807);
    $cache[4209] = decrypt(1253, 18980);
    $cache[4210] = decrypt(1254, 4863);
    $cache[4211] = decrypt(1255, -4652);
    $cache[4212] = decrypt(1248, 580);
    $cache[4213] = decrypt(1249, -541);
    $cache[4214] = decrypt(1250, 9175);
    $cache[4215] = decrypt(1251, -3394);
    $cache[4216] = decrypt(1260, -26973);
    $cache[4217] = decrypt(1261, 31999);
    $cache[4218] = decrypt(1262, 9855);
    $cache[4219] = decrypt(1263, 622);
    $cache[4220] = decrypt(1256, 17491);
    $cache[4221] = decrypt(1257, 4033);
    $cache[4222] = decrypt(1258, -10053);
    $cache[4223] = decrypt(1259, -13821);
    // From slot 4224 the first arguments run in the 1040s, below the 1150s to 1270s used in the
    // slots just before. The order of lines follows the slot number, not the value passed to
    // decrypt.
    $cache[4224] = decrypt(1044, -19567);
    $cache[4225] = decrypt(1045, 25753);
    $cache[4226] = decrypt(1046, -3167);
    $cache[4227] = decrypt(1047, 24832);
    $cache[4228] = decrypt(1040, -32573);
    $cache[4229] = decrypt(1041, -26446);
    $cache[4230] = decrypt(1042, 26392);
    $cache[4231] = decrypt(1043, -32592);
    $cache[4232] = decrypt(1052, -31574);
    $cache[4233] = decrypt(1053, 32622);
    $cache[4234] = decrypt(1054, 30263);
    $cache[4235] = decrypt(1055, -2862);
    $cache[4236] = decrypt(1048, -3264);
    $cache[4237] = decrypt(1049, -17209);
    $cache[4238] = decrypt(1050, 29668);
    $cache[4239] = decrypt(1051, -21630);
    $cache[4240] = decrypt(1028, 13400);
    $cache[4241] = decrypt(1029, 8943);
    $cache[4242] = decrypt(1030, -19973);
    $cache[4243] = decrypt(1031, -1452);
    $cache[4244] = decrypt(1024, -28987);
    $cache[4245] = decrypt(1025, -6011);
    $cache[4246] = decrypt(1026, 31760);
    $cache[4247] = decrypt(1027, -2121);
    $cache[4248] = decrypt(1036, -14006);
    $cache[4249] = decrypt(1037, 4692);
    $cache[4250] = decrypt(1038, 4753);
    $cache[4251] = decrypt(1039, 17384);
    $cache[4252] = decrypt(1032, 19083);
    $cache[4253] = decrypt(1033, 17544);
    $cache[4254] = decrypt(1034, 24206);
    $cache[4255] = decrypt(1035, -19846);
    $cache[4256] = decrypt(1076, -22912);
    $cache[4257] = decrypt(1077, 24729);
    $cache[4258] = decrypt(1078, -7474);
    $cache[4259] = decrypt(1079, -13161);
    $cache[4260] = decrypt(1072, -10742);
    $cache[4261] = decrypt(1073, 27500);
    $cache[4262] = decrypt(1074, -16778);
    $cache[4263] = decrypt(1075, -1353);
    $cache[4264] = decrypt(1084, 16420);
    $cache[4265] = decrypt(1085, 31759);
    $cache[4266] = decrypt(1086, 4537);
    $cache[4267] = decrypt(1087, -9544);
    $cache[4268] = decrypt(1080, 15599);
    $cache[4269] = decrypt(1081, -18645);
    $cache[4270] = decrypt(1082, -26094);
    $cache[4271] = decrypt(1083, -6129);
    $cache[4272] = decrypt(1060, -15089);
    $cache[4273] = decrypt(1061, 26575);
    $cache[4274] = decrypt(1062, 22637);
    $cache[4275] = decrypt(1063, 161);
    $cache[4276] = decrypt(1056, -9751);
    $cache[4277] = decrypt(1057, -3841);
    $cache[4278] = decrypt(1058, 11966);
    $cache[4279] = decrypt(1059, 17358);
    $cache[4280] = decrypt(1068, -249);
    $cache[4281] = decrypt(1069, -321);
    $cache[4282] = decrypt(1070, -5100);
    $cache[4283] = decrypt(1071, 8775);
    $cache[4284] = decrypt(1064, 5100);
    $cache[4285] = decrypt(1065, -21029);
    $cache[4286] = decrypt(1066, 2304);
    $cache[4287] = decrypt(1067, 5733);
    $cache[4288] = decrypt(1108, 9537);
    $cache[4289] = decrypt(1109, -4820);
    $cache[4290] = decrypt(1110, -8836);
    $cache[4291] = decrypt(1111, 31871);
    $cache[4292] = decrypt(1104, 5073);
    $cache[4293] = decrypt(1105, -4284);
    $cache[4294] = decrypt(1106, -12017);
    $cache[4295] = decrypt(1107, -2690);
    $cache[4296] = decrypt(1116, -6530);
    $cache[4297] = decrypt(1117, 28535);
    $cache[4298] = decrypt(1118, -21338);
    $cache[4299] = decrypt(1119, -10255);
    $cache[4300] = decrypt(1112, 12080);
    $cache[4301] = decrypt(1113, 602);
    $cache[4302] = decrypt(1114, -14470);
    $cache[4303] = decrypt(1115, -11549);
    $cache[4304] = decrypt(1092, 8452);
    $cache[4305] = decrypt(1093, 30528);
    $cache[4306] = decrypt(1094, -6510);
    $cache[4307] = decrypt(1095, 29687);
    $cache[4308] = decrypt(1088, 8716);
    $cache[4309] = decrypt(1089, 11487);
    $cache[4310] = decrypt(1090, -15030);
    $cache[4311] = decrypt(1091, -21324);
    $cache[4312] = decrypt(1100, 21318);
    $cache[4313] = decrypt(1101, 20573);
    $cache[4314] = decrypt(1102, 6005);
    $cache[4315] = decrypt(1103, -18905);
    $cache[4316] = decrypt(1096, -16304);
    $cache[4317] = decrypt(1097, 8701);
    $cache[4318] = decrypt(1098, 9092);
    $cache[4319] = decrypt(1099, -29344);
    $cache[4320] = decrypt(1140, 28766);
    $cache[4321] = decrypt(1141, 25595);
    $cache[4322] = decrypt(1142, -10393);
    $cache[4323] = decrypt(1143, 14003);
    $cache[4324] = decrypt(1136, 20389);
    $cache[4325] = decrypt(1137, 10874);
    $cache[4326] = decrypt(1138, -5719);
    $cache[4327] = decrypt(1139, 23728);
    $cache[4328] = decrypt(1148, -10108);
    $cache[4329] = decrypt(1149, -25424);
    $cache[4330] = decrypt(1150, 10537);
    $cache[4331] = decrypt(1151, -23780);
    $cache[4332] = decrypt(1144, 22678);
    $cache[4333] = decrypt(1145, 23255);
    $cache[4334] = decrypt(1146, 30152);
    $cache[4335] = decrypt(1147, 12319);
    $cache[4336] = decrypt(1124, 7212);
    $cache[4337] = decrypt(1125, -14410);
    $cache[4338] = decrypt(1126, -29987);
    $cache[4339] = decrypt(1127, 17928);
    $cache[4340] = decrypt(1120, 13399);
    $cache[4341] = decrypt(1121, 4618);
    $cache[4342] = decrypt(1122, -26571);
    $cache[4343] = decrypt(1123, 20246);
    $cache[4344] = decrypt(1132, -23491);
    $cache[4345] = decrypt(1133, -19362);
    $cache[4346] = decrypt(1134, 19563);
    $cache[4347] = decrypt(1135, -9191);
    $cache[4348] = decrypt(1128, -9775);
    $cache[4349] = decrypt(1129, -10331);
    $cache[4350] = decrypt(1130, 647);
    $cache[4351] = decrypt(1131, -28843);
    $cache[4352] = decrypt(1428, -20342);
    $cache[4353] = decrypt(1429, 25444);
    $cache[4354] = decrypt(1430, -15655);
    $cache[4355] = decrypt(1431, -17215);
    $cache[4356] = decrypt(1424, -3889);
    $cache[4357] = decrypt(1425, -17619);
    $cache[4358] = decrypt(1426, -19457);
    $cache[4359] = decrypt(1427, 31993);
    $cache[4360] = decrypt(1436, 25141);
    $cache[4361] = decrypt(1437, -12082);
    $cache[4362] = decrypt(1438, 17652);
    $cache[4363] = decrypt(1439, 27099);
    $cache[4364] = decrypt(1432, -6903);
    $cache[4365] = decrypt(1433, -10903);
    $cache[4366] = decrypt(1434, -13842);
    $cache[4367] = decrypt(1435, -13055);
    $cache[4368] = decrypt(1412, 27894);
    $cache[4369] = decrypt(1413, -29068);
    $cache[4370] = decrypt(1414, -30809);
    $cache[4371] = decrypt(1415, 7340);
    $cache[4372] = decrypt(1408, -13906);
    $cache[4373] = decrypt(1409, -16721);
    $cache[4374] = decrypt(1410, -279);
    $cache[4375] = decrypt(1411, -26474);
    $cache[4376] = decrypt(1420, 13325);
    $cache[4377] = decrypt(1421, 5473);
    $cache[4378] = decrypt(1422, 30318);
    $cache[4379] = decrypt(1423, -9330);
    $cache[4380] = decrypt(1416, -22611);
    $cache[4381] = decrypt(1417, 31812);
    $cache[4382] = decrypt(1418, 25493);
    $cache[4383] = decrypt(1419, 19291);
    $cache[4384] = decrypt(1460, 4621);
    $cache[4385] = decrypt(1461, 6343);
    $cache[4386] = decrypt(1462, 7430);
    $cache[4387] = decrypt(1463, -10923);
    $cache[4388] = decrypt(1456, 28566);
    $cache[4389] = decrypt(1457, -19566);
    $cache[4390] = decrypt(1458, 28186);
    $cache[4391] = decrypt(1459, 5737);
    $cache[4392] = decrypt(1468, 8394);
    $cache[4393] = decrypt(1469, 14605);
    $cache[4394] = decrypt(1470, 21877);
    $cache[4395] = decrypt(1471, 19875);
    $cache[4396] = decrypt(1464, -31512);
    $cache[4397] = decrypt(1465, -25982);
    $cache[4398] = decrypt(1466, -103);
    $cache[4399] = decrypt(1467, 7024);
    $cache[4400] = decrypt(1444, 17825);
    $cache[4401] = decrypt(1445, -21232);
    $cache[4402] = decrypt(1446, -20387);
    $cache[4403] = decrypt(1447, 7530);
    $cache[4404] = decrypt(1440, 29422);
    $cache[4405] = decrypt(1441, 25459);
    $cache[4406] = decrypt(1442, 25053);
    $cache[4407] = decrypt(1443, -8062);
    $cache[4408] = decrypt(1452, -4747);
    $cache[4409] = decrypt(1453, 3314);
    $cache[4410] = decrypt(1454, 2936);
    $cache[4411] = decrypt(1455, -7539);
    $cache[4412] = decrypt(1448, -22323);
    $cache[4413] = decrypt(1449, 26616);
    $cache[4414] = decrypt(1450, -16756);
    $cache[4415] = decrypt(1451, -31959);
    $cache[4416] = decrypt(1492, -21738);
    $cache[4417] = decrypt(1493, -16789);
    $cache[4418] = decrypt(1494, -11348);
    $cache[4419] = decrypt(1495, -8672);
    $cache[4420] = decrypt(1488, -14610);
    $cache[4421] = decrypt(1489, 3388);
    $cache[4422] = decrypt(1490, 13842);
    $cache[4423] = decrypt(1491, 4150);
    $cache[4424] = decrypt(1500, -17159);
    $cache[4425] = decrypt(1501, -20118);
    $cache[4426] = decrypt(1502, -26387);
    $cache[4427] = decrypt(1503, -8947);
    $cache[4428] = decrypt(1496, 15449);
    $cache[4429] = decrypt(1497, 15998);
    $cache[4430] = decrypt(1498, -21449);
    $cache[4431] = decrypt(1499, 14220);
    $cache[4432] = decrypt(1476, -3781);
    $cache[4433] = decrypt(1477, -22557);
    $cache[4434] = decrypt(1478, 7002);
    $cache[4435] = decrypt(1479, -22);
    $cache[4436] = decrypt(1472, -23557);
    $cache[4437] = decrypt(1473, 13459);
    $cache[4438] = decrypt(1474, 19574);
    $cache[4439] = decrypt(1475, -18064);
    $cache[4440] = decrypt(1484, 15155);
    $cache[4441] = decrypt(1485, -29341);
    $cache[4442] = decrypt(1486, -16603);
    $cache[4443] = decrypt(1487, -6760);
    $cache[4444] = decrypt(1480, -9038);
    $cache[4445] = decrypt(1481, 30917);
    $cache[4446] = decrypt(1482, -20032);
    $cache[4447] = decrypt(1483, -20867);
    $cache[4448] = decrypt(1524, 11550);
    $cache[4449] = decrypt(1525, -20588);
    $cache[4450] = decrypt(1526, -12808);
    $cache[4451] = decrypt(1527, 15545);
    $cache[4452] = decrypt(1520, -8538);
    $cache[4453] = decrypt(1521, -30821);
    $cache[4454] = decrypt(1522, 570);
    $cache[4455] = decrypt(1523, 7628);
    $cache[4456] = decrypt(1532, -19333);
    $cache[4457] = decrypt(1533, -18410);
    $cache[4458] = decrypt(1534, 19783);
    $cache[4459] = decrypt(1535, -19929);
    $cache[4460] = decrypt(1528, 27369);
    $cache[4461] = decrypt(1529, -20279);
    $cache[4462] = decrypt(1530, -28894);
    $cache[4463] = decrypt(1531, -18107);
    $cache[4464] = decrypt(1508, 32413);
    $cache[4465] = decrypt(1509, -13527);
    $cache[4466] = decrypt(1510, 12662);
    $cache[4467] = decrypt(1511, 30101);
    $cache[4468] = decrypt(1504, 24269);
    $cache[4469] = decrypt(1505, 22371);
    $cache[4470] = decrypt(1506, 16496);
    $cache[4471] = decrypt(1507, -27417);
    $cache[4472] = decrypt(1516, -19891);
    $cache[4473] = decrypt(1517, -22137);
    $cache[4474] = decrypt(1518, 17164);
    $cache[4475] = decrypt(1519, 23183);
    $cache[4476] = decrypt(1512, 22590);
    $cache[4477] = decrypt(1513, 31466);
    $cache[4478] = decrypt(1514, -30818);
    $cache[4479] = decrypt(1515, -21996);
    $cache[4480] = decrypt(1300, 14116);
    $cache[4481] = decrypt(1301, -20358);
    $cache[4482] = decrypt(1302, 15490);
    $cache[4483] = decrypt(1303, -27949);
    $cache[4484] = decrypt(1296, -15344);
    $cache[4485] = decrypt(1297, 31775);
    $cache[4486] = decrypt(1298, -21635);
    $cache[4487] = decrypt(1299, -9601);
    $cache[4488] = decrypt(1308, 12818);
    $cache[4489] = decrypt(1309, -28545);
    $cache[4490] = decrypt(1310, -26652);
    $cache[4491] = decrypt(1311, 26008);
    $cache[4492] = decrypt(1304, -30449);
    $cache[4493] = decrypt(1305, -21808);
    $cache[4494] = decrypt(1306, 32019);
    $cache[4495] = decrypt(1307, -21977);
    $cache[4496] = decrypt(1284, -31615);
    $cache[4497] = decrypt(1285, -3367);
    $cache[4498] = decrypt(1286, 15040);
    $cache[4499] = decrypt(1287, -19072);
    $cache[4500] = decrypt(1280, 22931);
    $cache[4501] = decrypt(1281, -18721);
    $cache[4502] = decrypt(1282, 27503);
    $cache[4503] = decrypt(1283, 24850);
    $cache[4504] = decrypt(1292, -32726);
    $cache[4505] = decrypt(1293, -637);
    $cache[4506] = decrypt(1294, -1048);
    $cache[4507] = decrypt(1295, -7151);
    $cache[4508] = decrypt(1288, -26556);
    $cache[4509] = decrypt(1289, -16490);
    $cache[4510] = decrypt(1290, 7568);
    $cache[4511] = decrypt(1291, 29638);
    $cache[4512] = decrypt(1332, -15125);
    $cache[4513] = decrypt(1333, 23377);
    $cache[4514] = decrypt(1334, -9674);
    $cache[4515] = decrypt(1335, 2667);
    $cache[4516] = decrypt(1328, -11339);
    // This is the highest slot written by fillCache, so the table's length must be greater than
    // 4517. Anything stored above this slot was put there by some other assignment, not by this
    // method.
    $cache[4517] = decrypt(1329, 6322);
  }

    /*
     * StringPool keeps three static arrays. The method shown here only writes into cache, and only at
     * slots 4518 through 5838 inclusive, which is 1321 slots. Each slot gets the result of
     * decrypt(int, int) for a fixed pair of arguments. Code that reads cache by slot number depends on
     * each slot keeping exactly the argument pair written here, so a value must never be moved to
     * another slot.
     */
    // Fills cache slots 4518 to 5838 with decoded strings.
    private static void fillValues() {
      // The range starts at slot 4518, which is not a multiple of 32. So the first block of 32
      // slots, 4512 to 4543, is only partly filled here: slots 4512 to 4517 are not written by
      // this method. XOR with 5268 maps the block 4512 to 4543 onto the first arguments 1312 to
      // 1343. Slots 4518 and 4519 take 1330 and 1331.
      cache[4518] = decrypt(1330, 25627);
      cache[4519] = decrypt(1331, -19964);
      // The low two bits of 5268 are zero. As a result, every group of four slots that starts at a
      // multiple of four maps to four consecutive first arguments in rising order. Here 4520 to
      // 4523 map to 1340 to 1343. Bit 2 of 5268 is set, so neighbouring groups of four swap
      // places. That is why the next group, 4524 to 4527, maps to 1336 to 1339, which is lower
      // than the group before it.
      cache[4520] = decrypt(1340, -11178);
      cache[4521] = decrypt(1341, 753);
      cache[4522] = decrypt(1342, -32625);
      cache[4523] = decrypt(1343, -12011);
      cache[4524] = decrypt(1336, -18578);
      cache[4525] = decrypt(1337, 29529);
      cache[4526] = decrypt(1338, -4028);
      cache[4527] = decrypt(1339, 16621);
      // Bit 4 of 5268 is also set, so the two halves of each 32-slot block swap as well. Slot 4528
      // is 0x11B0, and 0x11B0 XOR 0x1494 is 0x0524, which is 1316. The first arguments therefore
      // fall back from 1339 to 1316 instead of continuing to 1340.
      cache[4528] = decrypt(1316, 23590);
      cache[4529] = decrypt(1317, -18419);
      cache[4530] = decrypt(1318, -2235);
      cache[4531] = decrypt(1319, 28133);
      cache[4532] = decrypt(1312, -22175);
      cache[4533] = decrypt(1313, -13253);
      cache[4534] = decrypt(1314, 18792);
      cache[4535] = decrypt(1315, 5737);
      cache[4536] = decrypt(1324, 28959);
      cache[4537] = decrypt(1325, -16054);
      cache[4538] = decrypt(1326, -26997);
      cache[4539] = decrypt(1327, 12051);
      cache[4540] = decrypt(1320, -17651);
      cache[4541] = decrypt(1321, 14320);
      cache[4542] = decrypt(1322, 1595);
      cache[4543] = decrypt(1323, 22791);
      // A new 32-slot block starts at 4544. 0x11C0 XOR 0x1494 is 0x0554, which is 1364. The blocks
      // at 4512, 4544 and 4576 use the consecutive argument ranges 1312, 1344 and 1376 upward.
      // This is because the block number 141, 142 or 143 XOR 164 gives 41, 42 or 43, and each is
      // multiplied by 32.
      cache[4544] = decrypt(1364, 10970);
      cache[4545] = decrypt(1365, 7919);
      cache[4546] = decrypt(1366, -31328);
      cache[4547] = decrypt(1367, 23762);
      cache[4548] = decrypt(1360, -17711);
      cache[4549] = decrypt(1361, 24586);
      cache[4550] = decrypt(1362, -31293);
      cache[4551] = decrypt(1363, -29000);
      cache[4552] = decrypt(1372, 5189);
      cache[4553] = decrypt(1373, 26507);
      cache[4554] = decrypt(1374, 6276);
      cache[4555] = decrypt(1375, 19930);
      cache[4556] = decrypt(1368, -14424);
      cache[4557] = decrypt(1369, 24180);
      cache[4558] = decrypt(1370, -788);
      cache[4559] = decrypt(1371, 25051);
      cache[4560] = decrypt(1348, -15548);
      cache[4561] = decrypt(1349, -16539);
      cache[4562] = decrypt(1350, 24565);
      cache[4563] = decrypt(1351, -27817);
      cache[4564] = decrypt(1344, 12178);
      cache[4565] = decrypt(1345, -24400);
      cache[4566] = decrypt(1346, -24471);
      cache[4567] = decrypt(1347, -17730);
      cache[4568] = decrypt(1356, 14697);
      cache[4569] = decrypt(1357, -27966);
      cache[4570] = decrypt(1358, 9590);
      cache[4571] = decrypt(1359, -30932);
      cache[4572] = decrypt(1352, 3331);
      cache[4573] = decrypt(1353, -30904);
      cache[4574] = decrypt(1354, -12860);
      cache[4575] = decrypt(1355, 30394);
      cache[4576] = decrypt(1396, 9965);
      cache[4577] = decrypt(1397, 21130);
      cache[4578] = decrypt(1398, -23299);
      cache[4579] = decrypt(1399, -24983);
      cache[4580] = decrypt(1392, -2233);
      cache[4581] = decrypt(1393, -21157);
      cache[4582] = decrypt(1394, -27416);
      cache[4583] = decrypt(1395, -31006);
      cache[4584] = decrypt(1404, 24959);
      cache[4585] = decrypt(1405, 11685);
      cache[4586] = decrypt(1406, 4866);
      cache[4587] = decrypt(1407, -16664);
      cache[4588] = decrypt(1400, -30628);
      cache[4589] = decrypt(1401, 28853);
      cache[4590] = decrypt(1402, -19405);
      cache[4591] = decrypt(1403, -3370);
      cache[4592] = decrypt(1380, -17843);
      cache[4593] = decrypt(1381, 2183);
      cache[4594] = decrypt(1382, 19079);
      cache[4595] = decrypt(1383, 15906);
      cache[4596] = decrypt(1376, 32431);
      cache[4597] = decrypt(1377, 23238);
      cache[4598] = decrypt(1378, 24392);
      cache[4599] = decrypt(1379, -22108);
      cache[4600] = decrypt(1388, 25517);
      cache[4601] = decrypt(1389, -16773);
      cache[4602] = decrypt(1390, -19499);
      cache[4603] = decrypt(1391, -14800);
      cache[4604] = decrypt(1384, 18257);
      cache[4605] = decrypt(1385, -26730);
      cache[4606] = decrypt(1386, -12101);
      cache[4607] = decrypt(1387, 23848);
      // At slot 4608 the first argument jumps from the 1387 just before it to 1684. Block number
      // 144 XOR 164 is 52, and 52 times 32 is 1664. The in-block offset 0 XOR 20 adds 20, giving
      // 1684. A jump like this comes from the slot-to-argument rule, not from a skipped or
      // reordered line.
      cache[4608] = decrypt(1684, 22269);
      cache[4609] = decrypt(1685, 22652);
      cache[4610] = decrypt(1686, 10215);
      cache[4611] = decrypt(1687, -18679);
      cache[4612] = decrypt(1680, 29897);
      cache[4613] = decrypt(1681, 22355);
      cache[4614] = decrypt(1682, -15985);
      cache[4615] = decrypt(1683, -23021);
      cache[4616] = decrypt(1692, 569);
      cache[4617] = decrypt(1693, 6648);
      cache[4618] = decrypt(1694, -26627);
      cache[4619] = decrypt(1695, -29650);
      cache[4620] = decrypt(1688, -11016);
      cache[4621] = decrypt(1689, 25007);
      cache[4622] = decrypt(1690, -17836);
      cache[4623] = decrypt(1691, 32495);
      cache[4624] = decrypt(1668, 24998);
      cache[4625] = decrypt(1669, 17558);
      cache[4626] = decrypt(1670, -14099);
      cache[4627] = decrypt(1671, -4614);
      cache[4628] = decrypt(1664, 22244);
      cache[4629] = decrypt(1665, 2794);
      cache[4630] = decrypt(1666, 22569);
      cache[4631] = decrypt(1667, -3360);
      cache[4632] = decrypt(1676, -32050);
      cache[4633] = decrypt(1677, -24978);
      cache[4634] = decrypt(1678, -3950);
      cache[4635] = decrypt(1679, -29915);
      cache[4636] = decrypt(1672, -22243);
      cache[4637] = decrypt(1673, -2831);
      cache[4638] = decrypt(1674, 13351);
      cache[4639] = decrypt(1675, 14203);
      cache[4640] = decrypt(1716, -2712);
      cache[4641] = decrypt(1717, -20234);
      cache[4642] = decrypt(1718, -9642);
      cache[4643] = decrypt(1719, -13207);
      cache[4644] = decrypt(1712, -22942);
      cache[4645] = decrypt(1713, -23216);
      cache[4646] = decrypt(1714, -9331);
      cache[4647] = decrypt(1715, -19849);
      cache[4648] = decrypt(1724, -15343);
      cache[4649] = decrypt(1725, 29612);
      cache[4650] = decrypt(1726, -31652);
      cache[4651] = decrypt(1727, 23429);
      cache[4652] = decrypt(1720, -27017);
      cache[4653] = decrypt(1721, -25213);
      cache[4654] = decrypt(1722, 32352);
      cache[4655] = decrypt(1723, 12845);
      cache[4656] = decrypt(1700, -16442);
      cache[4657] = decrypt(1701, 384);
      cache[4658] = decrypt(1702, 1907);
      cache[4659] = decrypt(1703, -17500);
      cache[4660] = decrypt(1696, 10380);
      cache[4661] = decrypt(1697, -4748);
      cache[4662] = decrypt(1698, 7979);
      cache[4663] = decrypt(1699, 31898);
      cache[4664] = decrypt(1708, 4960);
      cache[4665] = decrypt(1709, 16137);
      cache[4666] = decrypt(1710, 8892);
      cache[4667] = decrypt(1711, 1217);
      cache[4668] = decrypt(1704, -18025);
      cache[4669] = decrypt(1705, -24741);
      cache[4670] = decrypt(1706, -5761);
      cache[4671] = decrypt(1707, 19109);
      cache[4672] = decrypt(1748, -14896);
      cache[4673] = decrypt(1749, -6502);
      cache[4674] = decrypt(1750, -32151);
      cache[4675] = decrypt(1751, -27027);
      cache[4676] = decrypt(1744, 888);
      cache[4677] = decrypt(1745, -27293);
      cache[4678] = decrypt(1746, -22748);
      cache[4679] = decrypt(1747, -8663);
      cache[4680] = decrypt(1756, 13671);
      cache[4681] = decrypt(1757, -27178);
      cache[4682] = decrypt(1758, 4988);
      cache[4683] = decrypt(1759, 3796);
      cache[4684] = decrypt(1752, -5306);
      cache[4685] = decrypt(1753, -23364);
      cache[4686] = decrypt(1754, -23499);
      cache[4687] = decrypt(1755, 29945);
      cache[4688] = decrypt(1732, 14101);
      cache[4689] = decrypt(1733, -19670);
      cache[4690] = decrypt(1734, -12700);
      cache[4691] = decrypt(1735, -17454);
      cache[4692] = decrypt(1728, 15169);
      cache[4693] = decrypt(1729, -4886);
      cache[4694] = decrypt(1730, 1578);
      cache[4695] = decrypt(1731, -10414);
      cache[4696] = decrypt(1740, -21114);
      cache[4697] = decrypt(1741, 31147);
      cache[4698] = decrypt(1742, 13055);
      cache[4699] = decrypt(1743, 15717);
      cache[4700] = decrypt(1736, 14879);
      cache[4701] = decrypt(1737, -9071);
      cache[4702] = decrypt(1738, 3373);
      cache[4703] = decrypt(1739, 28687);
      cache[4704] = decrypt(1780, 6396);
      cache[4705] = decrypt(1781, -31983);
      cache[4706] = decrypt(1782, 28325);
      cache[4707] = decrypt(1783, -12676);
      cache[4708] = decrypt(1776, 3401);
      cache[4709] = decrypt(1777, 13810);
      cache[4710] = decrypt(1778, -12468);
      cache[4711] = decrypt(1779, 20290);
      cache[4712] = decrypt(1788, 18709);
      cache[4713] = decrypt(1789, -9663);
      cache[4714] = decrypt(1790, -17906);
      cache[4715] = decrypt(1791, 17617);
      cache[4716] = decrypt(1784, 16400);
      cache[4717] = decrypt(1785, 30282);
      cache[4718] = decrypt(1786, -13867);
      cache[4719] = decrypt(1787, -15151);
      cache[4720] = decrypt(1764, -8558);
      cache[4721] = decrypt(1765, 500);
      cache[4722] = decrypt(1766, -12922);
      cache[4723] = decrypt(1767, 24565);
      cache[4724] = decrypt(1760, 16762);
      cache[4725] = decrypt(1761, 22919);
      cache[4726] = decrypt(1762, 31738);
      cache[4727] = decrypt(1763, 4540);
      cache[4728] = decrypt(1772, -24285);
      cache[4729] = decrypt(1773, -3573);
      cache[4730] = decrypt(1774, -6071);
      cache[4731] = decrypt(1775, -26026);
      cache[4732] = decrypt(1768, 19119);
      cache[4733] = decrypt(1769, -6450);
      cache[4734] = decrypt(1770, -1622);
      cache[4735] = decrypt(1771, -12604);
      // Slot 4736 is 0x1280. 0x1280 XOR 0x1494 is 0x0614, which is 1556. From here the first
      // arguments drop below the run of 1664 to 1791 written just before.
      cache[4736] = decrypt(1556, -27256);
      cache[4737] = decrypt(1557, -25283);
      cache[4738] = decrypt(1558, -11265);
      cache[4739] = decrypt(1559, -21256);
      cache[4740] = decrypt(1552, 24961);
      cache[4741] = decrypt(1553, -18406);
      cache[4742] = decrypt(1554, 25984);
      cache[4743] = decrypt(1555, -6071);
      cache[4744] = decrypt(1564, 17025);
      cache[4745] = decrypt(1565, -20890);
      cache[4746] = decrypt(1566, -10594);
      cache[4747] = decrypt(1567, -30880);
      cache[4748] = decrypt(1560, 26790);
      cache[4749] = decrypt(1561, 2161);
      cache[4750] = decrypt(1562, -19686);
      cache[4751] = decrypt(1563, -9403);
      cache[4752] = decrypt(1540, -29372);
      cache[4753] = decrypt(1541, -5401);
      cache[4754] = decrypt(1542, 25607);
      cache[4755] = decrypt(1543, 18055);
      cache[4756] = decrypt(1536, -3290);
      cache[4757] = decrypt(1537, 20318);
      cache[4758] = decrypt(1538, -6147);
      cache[4759] = decrypt(1539, -11783);
      cache[4760] = decrypt(1548, 27111);
      cache[4761] = decrypt(1549, 11182);
      cache[4762] = decrypt(1550, -8404);
      cache[4763] = decrypt(1551, 4007);
      cache[4764] = decrypt(1544, -22964);
      cache[4765] = decrypt(1545, -12114);
      cache[4766] = decrypt(1546, 3655);
      cache[4767] = decrypt(1547, -31393);
      cache[4768] = decrypt(1588, -1927);
      cache[4769] = decrypt(1589, 3862);
      cache[4770] = decrypt(1590, 21776);
      cache[4771] = decrypt(1591, 30924);
      cache[4772] = decrypt(1584, 14898);
      cache[4773] = decrypt(1585, 27099);
      cache[4774] = decrypt(1586, 14682);
      cache[4775] = decrypt(1587, -25595);
      cache[4776] = decrypt(1596, -17481);
      cache[4777] = decrypt(1597, -11625);
      cache[4778] = decrypt(1598, 11534);
      cache[4779] = decrypt(1599, -31750);
      cache[4780] = decrypt(1592, -17973);
      cache[4781] = decrypt(1593, 3621);
      cache[4782] = decrypt(1594, -20568);
      cache[4783] = decrypt(1595, 5678);
      cache[4784] = decrypt(1572, -22937);
      cache[4785] = decrypt(1573, -32340);
      cache[4786] = decrypt(1574, -28502);
      cache[4787] = decrypt(1575, 5711);
      cache[4788] = decrypt(1568, -12197);
      cache[4789] = decrypt(1569, -29710);
      cache[4790] = decrypt(1570, 30157);
      cache[4791] = decrypt(1571, -15597);
      cache[4792] = decrypt(1580, -29226);
      cache[4793] = decrypt(1581, -18046);
      cache[4794] = decrypt(1582, 18706);
      cache[4795] = decrypt(1583, 8685);
      cache[4796] = decrypt(1576, 19184);
      cache[4797] = decrypt(1577, -17822);
      cache[4798] = decrypt(1578, 21483);
      cache[4799] = decrypt(1579, 16896);
      cache[4800] = decrypt(1620, 10541);
      cache[4801] = decrypt(1621, -12893);
      cache[4802] = decrypt(1622, 32568);
      cache[4803] = decrypt(1623, -28579);
      cache[4804] = decrypt(1616, -23673);
      cache[4805] = decrypt(1617, -10353);
      cache[4806] = decrypt(1618, -7186);
      cache[4807] = decrypt(1619, -11638);
      cache[4808] = decrypt(1628, 14119);
      cache[4809] = decrypt(1629, 26094);
      cache[4810] = decrypt(1630, -9623);
      cache[4811] = decrypt(1631, 27474);
      cache[4812] = decrypt(1624, 22844);
      cache[4813] = decrypt(1625, -27108);
      cache[4814] = decrypt(1626, 4343);
      cache[4815] = decrypt(1627, 2845);
      cache[4816] = decrypt(1604, 21238);
      cache[4817] = decrypt(1605, -4184);
      cache[4818] = decrypt(1606, -29053);
      cache[4819] = decrypt(1607, 1644);
      cache[4820] = decrypt(1600, -7123);
      cache[4821] = decrypt(1601, 22513);
      cache[4822] = decrypt(1602, 9227);
      cache[4823] = decrypt(1603, 6293);
      cache[4824] = decrypt(1612, -8163);
      cache[4825] = decrypt(1613, 21847);
      cache[4826] = decrypt(1614, -32192);
      cache[4827] = decrypt(1615, 28545);
      cache[4828] = decrypt(1608, -26908);
      cache[4829] = decrypt(1609, -19558);
      cache[4830] = decrypt(1610, -5757);
      cache[4831] = decrypt(1611, -21496);
      cache[4832] = decrypt(1652, -4358);
      cache[4833] = decrypt(1653, -10347);
      cache[4834] = decrypt(1654, 15303);
      cache[4835] = decrypt(1655, -29017);
      cache[4836] = decrypt(1648, -11622);
      cache[4837] = decrypt(1649, 1636);
      cache[4838] = decrypt(1650, 24503);
      cache[4839] = decrypt(1651, -31009);
      cache[4840] = decrypt(1660, 2452);
      cache[4841] = decrypt(1661, 7785);
      cache[4842] = decrypt(1662, 23007);
      cache[4843] = decrypt(1663, -17081);
      cache[4844] = decrypt(1656, -11504);
      cache[4845] = decrypt(1657, 10362);
      cache[4846] = decrypt(1658, 26133);
      cache[4847] = decrypt(1659, 425);
      cache[4848] = decrypt(1636, -29403);
      cache[4849] = decrypt(1637, -28089);
      cache[4850] = decrypt(1638, -22790);
      cache[4851] = decrypt(1639, 13855);
      cache[4852] = decrypt(1632, 12545);
      cache[4853] = decrypt(1633, 13206);
      cache[4854] = decrypt(1634, 14612);
      cache[4855] = decrypt(1635, -18421);
      cache[4856] = decrypt(1644, 15515);
      cache[4857] = decrypt(1645, 23185);
      cache[4858] = decrypt(1646, 15832);
      cache[4859] = decrypt(1647, -25285);
      cache[4860] = decrypt(1640, -13106);
      cache[4861] = decrypt(1641, -30398);
      cache[4862] = decrypt(1642, 5803);
      cache[4863] = decrypt(1643, 9219);
      // Slot 4864 is 0x1300. 0x1300 XOR 0x1494 is 0x0794, which is 1940. This block of 128 slots,
      // 4864 to 4991, covers the first arguments 1920 to 2047, which includes the highest one used
      // in this method.
      cache[4864] = decrypt(1940, 200);
      cache[4865] = decrypt(1941, 32446);
      cache[4866] = decrypt(1942, -29802);
      cache[4867] = decrypt(1943, -990);
      cache[4868] = decrypt(1936, 11138);
      cache[4869] = decrypt(1937, 30185);
      cache[4870] = decrypt(1938, -17158);
      cache[4871] = decrypt(1939, 24423);
      cache[4872] = decrypt(1948, -18222);
      cache[4873] = decrypt(1949, 19527);
      cache[4874] = decrypt(1950, 18676);
      cache[4875] = decrypt(1951, -9551);
      cache[4876] = decrypt(1944, -29669);
      cache[4877] = decrypt(1945, 27906);
      cache[4878] = decrypt(1946, 30764);
      cache[4879] = decrypt(1947, 17405);
      cache[4880] = decrypt(1924, 29131);
      cache[4881] = decrypt(1925, -24386);
      cache[4882] = decrypt(1926, -31091);
      cache[4883] = decrypt(1927, -6084);
      cache[4884] = decrypt(1920, -32454);
      cache[4885] = decrypt(1921, 23704);
      cache[4886] = decrypt(1922, 770);
      cache[4887] = decrypt(1923, 32507);
      cache[4888] = decrypt(1932, -5827);
      cache[4889] = decrypt(1933, -26711);
      cache[4890] = decrypt(1934, 6517);
      cache[4891] = decrypt(1935, 13411);
      cache[4892] = decrypt(1928, 770);
      cache[4893] = decrypt(1929, -23849);
      cache[4894] = decrypt(1930, 15358);
      cache[4895] = decrypt(1931, 4485);
      cache[4896] = decrypt(1972, -22387);
      cache[4897] = decrypt(1973, -13701);
      cache[4898] = decrypt(1974, -13945);
      cache[4899] = decrypt(1975, -1699);
      cache[4900] = decrypt(1968, -15908);
      cache[4901] = decrypt(1969, -17904);
      cache[4902] = decrypt(1970, -17632);
      cache[4903] = decrypt(1971, 8983);
      cache[4904] = decrypt(1980, 31086);
      cache[4905] = decrypt(1981, -30241);
      cache[4906] = decrypt(1982, 18881);
      cache[4907] = decrypt(1983, -24968);
      cache[4908] = decrypt(1976, 4684);
      cache[4909] = decrypt(1977, -14497);
      cache[4910] = decrypt(1978, 809);
      cache[4911] = decrypt(1979, 17446);
      cache[4912] = decrypt(1956, -4424);
      cache[4913] = decrypt(1957, 6321);
      cache[4914] = decrypt(1958, -12930);
      cache[4915] = decrypt(1959, -27853);
      cache[4916] = decrypt(1952, -11182);
      cache[4917] = decrypt(1953, 21597);
      cache[4918] = decrypt(1954, 15939);
      cache[4919] = decrypt(1955, -14409);
      cache[4920] = decrypt(1964, -12703);
      cache[4921] = decrypt(1965, -30290);
      cache[4922] = decrypt(1966, -29485);
      cache[4923] = decrypt(1967, 28644);
      cache[4924] = decrypt(1960, -17098);
      cache[4925] = decrypt(1961, -24316);
      cache[4926] = decrypt(1962, -29901);
      cache[4927] = decrypt(1963, 15654);
      cache[4928] = decrypt(2004, -9306);
      cache[4929] = decrypt(2005, 30331);
      cache[4930] = decrypt(2006, -12342);
      cache[4931] = decrypt(2007, 13453);
      cache[4932] = decrypt(2000, 22036);
      cache[4933] = decrypt(2001, 22907);
      cache[4934] = decrypt(2002, 15936);
      cache[4935] = decrypt(2003, -19509);
      cache[4936] = decrypt(2012, 2432);
      cache[4937] = decrypt(2013, -26272);
      cache[4938] = decrypt(2014, -17495);
      cache[4939] = decrypt(2015, -24758);
      cache[4940] = decrypt(2008, -30826);
      cache[4941] = decrypt(2009, 11592);
      cache[4942] = decrypt(2010, 17257);
      cache[4943] = decrypt(2011, 31892);
      cache[4944] = decrypt(1988, 2743);
      cache[4945] = decrypt(1989, -19038);
      cache[4946] = decrypt(1990, -25092);
      cache[4947] = decrypt(1991, 5034);
      cache[4948] = decrypt(1984, 15453);
      cache[4949] = decrypt(1985, 24246);
      cache[4950] = decrypt(1986, -25002);
      cache[4951] = decrypt(1987, 12082);
      cache[4952] = decrypt(1996, 8589);
      cache[4953] = decrypt(1997, 30326);
      cache[4954] = decrypt(1998, -30122);
      cache[4955] = decrypt(1999, -6843);
      cache[4956] = decrypt(1992, 18610);
      cache[4957] = decrypt(1993, 13148);
      cache[4958] = decrypt(1994, 13287);
      cache[4959] = decrypt(1995, 21401);
      cache[4960] = decrypt(2036, -10150);
      cache[4961] = decrypt(2037, -17579);
      cache[4962] = decrypt(2038, -24582);
      cache[4963] = decrypt(2039, -22554);
      cache[4964] = decrypt(2032, -26682);
      cache[4965] = decrypt(2033, -23285);
      cache[4966] = decrypt(2034, 13823);
      cache[4967] = decrypt(2035, -10248);
      cache[4968] = decrypt(2044, 32648);
      cache[4969] = decrypt(2045, -12088);
      cache[4970] = decrypt(2046, -22184);
      cache[4971] = decrypt(2047, 5495);
      cache[4972] = decrypt(2040, -5371);
      cache[4973] = decrypt(2041, -11676);
      cache[4974] = decrypt(2042, -20795);
      cache[4975] = decrypt(2043, -4590);
      // Slot 4971, written just above, uses first argument 2047 because 0x136B XOR 0x1494 is
      // 0x07FF. That is the largest first argument anywhere in this method. Any table that decrypt
      // reads by this argument would need at least 2048 entries.
      cache[4976] = decrypt(2020, 15323);
      cache[4977] = decrypt(2021, -17393);
      cache[4978] = decrypt(2022, 20569);
      cache[4979] = decrypt(2023, 28727);
      cache[4980] = decrypt(2016, -19388);
      cache[4981] = decrypt(2017, 14899);
      cache[4982] = decrypt(2018, -22217);
      cache[4983] = decrypt(2019, 25073);
      cache[4984] = decrypt(2028, 28975);
      cache[4985] = decrypt(2029, -160);
      cache[4986] = decrypt(2030, -20842);
      cache[4987] = decrypt(2031, 4513);
      cache[4988] = decrypt(2024, -10770);
      cache[4989] = decrypt(2025, -15287);
      cache[4990] = decrypt(2026, -24759);
      cache[4991] = decrypt(2027, -29571);
      // Slot 4992 is 0x1380. 0x1380 XOR 0x1494 is 0x0714, which is 1812. This finishes the 1792 to
      // 1919 range that the earlier blocks skipped.
      cache[4992] = decrypt(1812, -205);
      cache[4993] = decrypt(1813, -18631);
      cache[4994] = decrypt(1814, -19551);
      cache[4995] = decrypt(1815, -9407);
      cache[4996] = decrypt(1808, 10307);
      cache[4997] = decrypt(1809, -19712);
      cache[4998] = decrypt(1810, -26488);
      cache[4999] = decrypt(1811, -24409);
      cache[5000] = decrypt(1820, -30723);
      cache[5001] = decrypt(1821, 3818);
      cache[5002] = decrypt(1822, 5737);
      cache[5003] = decrypt(1823, 14810);
      cache[5004] = decrypt(1816, 4146);
      cache[5005] = decrypt(1817, 1192);
      cache[5006] = decrypt(1818, -25016);
      cache[5007] = decrypt(1819, -15914);
      cache[5008] = decrypt(1796, -7591);
      cache[5009] = decrypt(1797, -5422);
      cache[5010] = decrypt(1798, 17648);
      cache[5011] = decrypt(1799, -17268);
      cache[5012] = decrypt(1792, 27765);
      cache[5013] = decrypt(1793, 18924);
      cache[5014] = decrypt(1794, -103);
      cache[5015] = decrypt(1795, -15221);
      cache[5016] = decrypt(1804, 8714);
      cache[5017] = decrypt(1805, 8651);
      cache[5018] = decrypt(1806, -16911);
      cache[5019] = decrypt(1807, -17143);
      cache[5020] = decrypt(1800, 8795);
      cache[5021] = decrypt(1801, -27229);
      cache[5022] = decrypt(1802, -28828);
      cache[5023] = decrypt(1803, -5187);
      cache[5024] = decrypt(1844, -4228);
      cache[5025] = decrypt(1845, 21895);
      cache[5026] = decrypt(1846, -15533);
      cache[5027] = decrypt(1847, -4772);
      cache[5028] = decrypt(1840, 4184);
      cache[5029] = decrypt(1841, -23025);
      cache[5030] = decrypt(1842, -1383);
      cache[5031] = decrypt(1843, -11450);
      cache[5032] = decrypt(1852, 1663);
      cache[5033] = decrypt(1853, -31976);
      cache[5034] = decrypt(1854, -14140);
      cache[5035] = decrypt(1855, -12830);
      cache[5036] = decrypt(1848, 27831);
      cache[5037] = decrypt(1849, 30894);
      cache[5038] = decrypt(1850, -1149);
      cache[5039] = decrypt(1851, 11286);
      cache[5040] = decrypt(1828, -29304);
      cache[5041] = decrypt(1829, -12121);
      cache[5042] = decrypt(1830, -21571);
      cache[5043] = decrypt(1831, 31901);
      cache[5044] = decrypt(1824, 29288);
      cache[5045] = decrypt(1825, 28321);
      cache[5046] = decrypt(1826, -24037);
      cache[5047] = decrypt(1827, 27265);
      cache[5048] = decrypt(1836, -4410);
      cache[5049] = decrypt(1837, 31921);
      cache[5050] = decrypt(1838, 25436);
      cache[5051] = decrypt(1839, 3986);
      cache[5052] = decrypt(1832, 18509);
      cache[5053] = decrypt(1833, 1150);
      cache[5054] = decrypt(1834, 5180);
      cache[5055] = decrypt(1835, 32478);
      cache[5056] = decrypt(1876, 2274);
      cache[5057] = decrypt(1877, -24897);
      cache[5058] = decrypt(1878, -24111);
      cache[5059] = decrypt(1879, 8354);
      cache[5060] = decrypt(1872, 10276);
      cache[5061] = decrypt(1873, 1917);
      cache[5062] = decrypt(1874, 12443);
      cache[5063] = decrypt(1875, 6950);
      cache[5064] = decrypt(1884, 10072);
      cache[5065] = decrypt(1885, 3176);
      cache[5066] = decrypt(1886, 26952);
      cache[5067] = decrypt(1887, 3576);
      cache[5068] = decrypt(1880, 14058);
      cache[5069] = decrypt(1881, -30721);
      cache[5070] = decrypt(1882, 32126);
      cache[5071] = decrypt(1883, -740);
      cache[5072] = decrypt(1860, -12952);
      cache[5073] = decrypt(1861, -7824);
      cache[5074] = decrypt(1862, -23984);
      cache[5075] = decrypt(1863, 22792);
      cache[5076] = decrypt(1856, -13159);
      cache[5077] = decrypt(1857, 2563);
      cache[5078] = decrypt(1858, 16011);
      cache[5079] = decrypt(1859, -3347);
      cache[5080] = decrypt(1868, -12587);
      cache[5081] = decrypt(1869, -27030);
      cache[5082] = decrypt(1870, 15483);
      cache[5083] = decrypt(1871, 23832);
      cache[5084] = decrypt(1864, -28682);
      cache[5085] = decrypt(1865, -17170);
      cache[5086] = decrypt(1866, -20948);
      cache[5087] = decrypt(1867, 6361);
      cache[5088] = decrypt(1908, -27649);
      cache[5089] = decrypt(1909, -19415);
      cache[5090] = decrypt(1910, -24623);
      cache[5091] = decrypt(1911, 17363);
      cache[5092] = decrypt(1904, -2744);
      cache[5093] = decrypt(1905, -20009);
      cache[5094] = decrypt(1906, -6750);
      cache[5095] = decrypt(1907, 13832);
      cache[5096] = decrypt(1916, -21671);
      cache[5097] = decrypt(1917, -665);
      cache[5098] = decrypt(1918, 13838);
      cache[5099] = decrypt(1919, -15094);
      cache[5100] = decrypt(1912, 4395);
      cache[5101] = decrypt(1913, 27989);
      cache[5102] = decrypt(1914, 5854);
      cache[5103] = decrypt(1915, 27574);
      cache[5104] = decrypt(1892, 16779);
      cache[5105] = decrypt(1893, 29005);
      cache[5106] = decrypt(1894, 26310);
      cache[5107] = decrypt(1895, 20988);
      cache[5108] = decrypt(1888, -30342);
      cache[5109] = decrypt(1889, -5914);
      cache[5110] = decrypt(1890, -2660);
      cache[5111] = decrypt(1891, 21286);
      cache[5112] = decrypt(1900, -29178);
      cache[5113] = decrypt(1901, 28312);
      cache[5114] = decrypt(1902, -25482);
      cache[5115] = decrypt(1903, -14117);
      cache[5116] = decrypt(1896, 13130);
      cache[5117] = decrypt(1897, 4831);
      cache[5118] = decrypt(1898, 6884);
      cache[5119] = decrypt(1899, 7169);
      // Slot 5120 is 0x1400. 0x1400 XOR 0x1494 is 0x0094, which is 148. Bit 12 of the slot number
      // matches bit 12 of 5268, so from this slot on the high bits cancel and the first arguments
      // drop to small values.
      cache[5120] = decrypt(148, 13036);
      cache[5121] = decrypt(149, -14217);
      cache[5122] = decrypt(150, -24749);
      cache[5123] = decrypt(151, -10157);
      cache[5124] = decrypt(144, -16016);
      cache[5125] = decrypt(145, 16429);
      cache[5126] = decrypt(146, -8669);
      cache[5127] = decrypt(147, -5779);
      cache[5128] = decrypt(156, -28679);
      cache[5129] = decrypt(157, -25982);
      cache[5130] = decrypt(158, 31093);
      cache[5131] = decrypt(159, -329);
      cache[5132] = decrypt(152, 17595);
      cache[5133] = decrypt(153, 15256);
      cache[5134] = decrypt(154, -23748);
      cache[5135] = decrypt(155, -30403);
      cache[5136] = decrypt(132, -13846);
      cache[5137] = decrypt(133, -28244);
      cache[5138] = decrypt(134, -14306);
      cache[5139] = decrypt(135, -28722);
      cache[5140] = decrypt(128, 19166);
      cache[5141] = decrypt(129, -29477);
      cache[5142] = decrypt(130, -18386);
      cache[5143] = decrypt(131, -8027);
      cache[5144] = decrypt(140, 22546);
      cache[5145] = decrypt(141, 28293);
      cache[5146] = decrypt(142, -15028);
      cache[5147] = decrypt(143, -14341);
      cache[5148] = decrypt(136, -18315);
      cache[5149] = decrypt(137, -21427);
      cache[5150] = decrypt(138, 19082);
      cache[5151] = decrypt(139, 18651);
      cache[5152] = decrypt(180, 13806);
      cache[5153] = decrypt(181, 30146);
      cache[5154] = decrypt(182, -551);
      cache[5155] = decrypt(183, -32285);
      cache[5156] = decrypt(176, -244);
      cache[5157] = decrypt(177, 10479);
      cache[5158] = decrypt(178, 15538);
      cache[5159] = decrypt(179, -28304);
      cache[5160] = decrypt(188, -4680);
      cache[5161] = decrypt(189, -565);
      cache[5162] = decrypt(190, 18296);
      cache[5163] = decrypt(191, -29357);
      cache[5164] = decrypt(184, 26896);
      cache[5165] = decrypt(185, 18779);
      cache[5166] = decrypt(186, 3062);
      cache[5167] = decrypt(187, -8755);
      cache[5168] = decrypt(164, 25241);
      cache[5169] = decrypt(165, -13531);
      cache[5170] = decrypt(166, -22152);
      cache[5171] = decrypt(167, -27682);
      cache[5172] = decrypt(160, 19169);
      cache[5173] = decrypt(161, 3414);
      cache[5174] = decrypt(162, 10281);
      cache[5175] = decrypt(163, -17335);
      cache[5176] = decrypt(172, 11802);
      cache[5177] = decrypt(173, 31648);
      cache[5178] = decrypt(174, -16464);
      cache[5179] = decrypt(175, 30152);
      cache[5180] = decrypt(168, -23114);
      cache[5181] = decrypt(169, 10877);
      cache[5182] = decrypt(170, 28151);
      cache[5183] = decrypt(171, 28417);
      cache[5184] = decrypt(212, -6154);
      cache[5185] = decrypt(213, 4236);
      cache[5186] = decrypt(214, -4831);
      cache[5187] = decrypt(215, 6374);
      cache[5188] = decrypt(208, 17068);
      cache[5189] = decrypt(209, 14906);
      cache[5190] = decrypt(210, -29587);
      cache[5191] = decrypt(211, -6148);
      cache[5192] = decrypt(220, 31523);
      cache[5193] = decrypt(221, 465);
      cache[5194] = decrypt(222, -20130);
      cache[5195] = decrypt(223, -29477);
      cache[5196] = decrypt(216, -21070);
      cache[5197] = decrypt(217, 6343);
      cache[5198] = decrypt(218, 5313);
      cache[5199] = decrypt(219, 30446);
      cache[5200] = decrypt(196, 1373);
      cache[5201] = decrypt(197, -21450);
      cache[5202] = decrypt(198, 15403);
      cache[5203] = decrypt(199, 23914);
      cache[5204] = decrypt(192, -24564);
      cache[5205] = decrypt(193, -30362);
      cache[5206] = decrypt(194, -15215);
      cache[5207] = decrypt(195, 17055);
      cache[5208] = decrypt(204, -17029);
      cache[5209] = decrypt(205, 1528);
      cache[5210] = decrypt(206, -27556);
      cache[5211] = decrypt(207, -19497);
      cache[5212] = decrypt(200, 5902);
      cache[5213] = decrypt(201, 23983);
      cache[5214] = decrypt(202, -14395);
      cache[5215] = decrypt(203, 6349);
      cache[5216] = decrypt(244, 5489);
      cache[5217] = decrypt(245, -8297);
      cache[5218] = decrypt(246, 2561);
      cache[5219] = decrypt(247, -20066);
      cache[5220] = decrypt(240, 26253);
      cache[5221] = decrypt(241, 6681);
      cache[5222] = decrypt(242, -326);
      cache[5223] = decrypt(243, -27229);
      cache[5224] = decrypt(252, 5337);
      cache[5225] = decrypt(253, -29224);
      cache[5226] = decrypt(254, -11667);
      cache[5227] = decrypt(255, -5890);
      cache[5228] = decrypt(248, -28513);
      cache[5229] = decrypt(249, -12771);
      cache[5230] = decrypt(250, -5680);
      cache[5231] = decrypt(251, -12010);
      cache[5232] = decrypt(228, -20876);
      cache[5233] = decrypt(229, -2153);
      cache[5234] = decrypt(230, -9360);
      cache[5235] = decrypt(231, -17746);
      cache[5236] = decrypt(224, -14399);
      cache[5237] = decrypt(225, -22915);
      cache[5238] = decrypt(226, 663);
      cache[5239] = decrypt(227, 29217);
      cache[5240] = decrypt(236, -25080);
      cache[5241] = decrypt(237, -9876);
      cache[5242] = decrypt(238, 18969);
      cache[5243] = decrypt(239, 9715);
      cache[5244] = decrypt(232, 12250);
      cache[5245] = decrypt(233, -4269);
      cache[5246] = decrypt(234, -30898);
      cache[5247] = decrypt(235, -31361);
      // Slot 5248 is 0x1480. 0x1480 XOR 0x1494 is 0x0014, which is 20. Slots 5248 to 5279 cover
      // the first arguments 0 to 31.
      cache[5248] = decrypt(20, -12986);
      cache[5249] = decrypt(21, 26082);
      cache[5250] = decrypt(22, 20909);
      cache[5251] = decrypt(23, -821);
      cache[5252] = decrypt(16, -21746);
      cache[5253] = decrypt(17, 26743);
      cache[5254] = decrypt(18, 11378);
      cache[5255] = decrypt(19, 26935);
      cache[5256] = decrypt(28, -29726);
      cache[5257] = decrypt(29, -27972);
      cache[5258] = decrypt(30, -6782);
      cache[5259] = decrypt(31, 11100);
      cache[5260] = decrypt(24, 19020);
      cache[5261] = decrypt(25, 22752);
      cache[5262] = decrypt(26, -22759);
      cache[5263] = decrypt(27, -25347);
      cache[5264] = decrypt(4, -260);
      cache[5265] = decrypt(5, 24868);
      cache[5266] = decrypt(6, -32597);
      cache[5267] = decrypt(7, -31033);
      // Slot 5268 equals the XOR constant itself, so its first argument is 0. This is the only
      // slot in the range whose first argument is zero.
      cache[5268] = decrypt(0, -3223);
      cache[5269] = decrypt(1, 7247);
      cache[5270] = decrypt(2, 28844);
      cache[5271] = decrypt(3, -12043);
      cache[5272] = decrypt(12, 6873);
      cache[5273] = decrypt(13, 2313);
      cache[5274] = decrypt(14, -27005);
      cache[5275] = decrypt(15, -28028);
      cache[5276] = decrypt(8, -24195);
      cache[5277] = decrypt(9, 8790);
      cache[5278] = decrypt(10, -31586);
      cache[5279] = decrypt(11, 19956);
      cache[5280] = decrypt(52, -11643);
      cache[5281] = decrypt(53, 12314);
      cache[5282] = decrypt(54, -21090);
      cache[5283] = decrypt(55, -25802);
      cache[5284] = decrypt(48, -22770);
      cache[5285] = decrypt(49, 25225);
      cache[5286] = decrypt(50, -2766);
      cache[5287] = decrypt(51, 28987);
      cache[5288] = decrypt(60, 2448);
      cache[5289] = decrypt(61, -1595);
      cache[5290] = decrypt(62, -20204);
      cache[5291] = decrypt(63, -21201);
      cache[5292] = decrypt(56, -22744);
      cache[5293] = decrypt(57, 3206);
      cache[5294] = decrypt(58, 29728);
      cache[5295] = decrypt(59, 22498);
      cache[5296] = decrypt(36, -12219);
      cache[5297] = decrypt(37, -8615);
      cache[5298] = decrypt(38, -2453);
      cache[5299] = decrypt(39, 31302);
      cache[5300] = decrypt(32, -12517);
      cache[5301] = decrypt(33, 20646);
      cache[5302] = decrypt(34, 2495);
      cache[5303] = decrypt(35, 27592);
      cache[5304] = decrypt(44, 2856);
      cache[5305] = decrypt(45, -30973);
      cache[5306] = decrypt(46, 21141);
      cache[5307] = decrypt(47, 13258);
      cache[5308] = decrypt(40, 11251);
      cache[5309] = decrypt(41, -3123);
      cache[5310] = decrypt(42, 1134);
      cache[5311] = decrypt(43, 2656);
      cache[5312] = decrypt(84, 8244);
      cache[5313] = decrypt(85, 17070);
      cache[5314] = decrypt(86, -24961);
      cache[5315] = decrypt(87, 2004);
      cache[5316] = decrypt(80, -17227);
      cache[5317] = decrypt(81, -12415);
      cache[5318] = decrypt(82, -28193);
      cache[5319] = decrypt(83, -18184);
      cache[5320] = decrypt(92, -5933);
      cache[5321] = decrypt(93, -7723);
      cache[5322] = decrypt(94, 8034);
      cache[5323] = decrypt(95, -11255);
      cache[5324] = decrypt(88, -30530);
      cache[5325] = decrypt(89, -31395);
      cache[5326] = decrypt(90, 17511);
      cache[5327] = decrypt(91, 13565);
      cache[5328] = decrypt(68, -25613);
      cache[5329] = decrypt(69, 2766);
      cache[5330] = decrypt(70, -680);
      cache[5331] = decrypt(71, 11753);
      cache[5332] = decrypt(64, 4878);
      cache[5333] = decrypt(65, -6066);
      cache[5334] = decrypt(66, -31866);
      cache[5335] = decrypt(67, -18039);
      cache[5336] = decrypt(76, 1916);
      cache[5337] = decrypt(77, 4628);
      cache[5338] = decrypt(78, -13307);
      cache[5339] = decrypt(79, 10326);
      cache[5340] = decrypt(72, 8325);
      cache[5341] = decrypt(73, 1123);
      cache[5342] = decrypt(74, 18134);
      cache[5343] = decrypt(75, -25672);
      cache[5344] = decrypt(116, 29208);
      cache[5345] = decrypt(117, 31719);
      cache[5346] = decrypt(118, 28863);
      cache[5347] = decrypt(119, -1445);
      cache[5348] = decrypt(112, -20877);
      cache[5349] = decrypt(113, -20470);
      cache[5350] = decrypt(114, 32260);
      cache[5351] = decrypt(115, -21694);
      cache[5352] = decrypt(124, 8754);
      cache[5353] = decrypt(125, 5054);
      cache[5354] = decrypt(126, 11494);
      cache[5355] = decrypt(127, -30271);
      cache[5356] = decrypt(120, 12444);
      cache[5357] = decrypt(121, 15392);
      cache[5358] = decrypt(122, 28346);
      cache[5359] = decrypt(123, 26988);
      cache[5360] = decrypt(100, 86);
      cache[5361] = decrypt(101, 2396);
      cache[5362] = decrypt(102, -7252);
      cache[5363] = decrypt(103, 7514);
      cache[5364] = decrypt(96, 8985);
      cache[5365] = decrypt(97, -13491);
      cache[5366] = decrypt(98, -18482);
      cache[5367] = decrypt(99, -32737);
      cache[5368] = decrypt(108, -13798);
      cache[5369] = decrypt(109, -28100);
      cache[5370] = decrypt(110, 12475);
      cache[5371] = decrypt(111, 16830);
      cache[5372] = decrypt(104, 898);
      cache[5373] = decrypt(105, -9949);
      cache[5374] = decrypt(106, -17985);
      cache[5375] = decrypt(107, 7097);
      // Slot 5376 is 0x1500. 0x1500 XOR 0x1494 is 0x0194, which is 404. The 128 slots from 5376 to
      // 5503 cover the first arguments 384 to 511.
      cache[5376] = decrypt(404, -26047);
      cache[5377] = decrypt(405, 21050);
      cache[5378] = decrypt(406, -11150);
      cache[5379] = decrypt(407, -19500);
      cache[5380] = decrypt(400, 23585);
      cache[5381] = decrypt(401, -16236);
      cache[5382] = decrypt(402, 19467);
      cache[5383] = decrypt(403, 31526);
      cache[5384] = decrypt(412, 1535);
      cache[5385] = decrypt(413, 31917);
      cache[5386] = decrypt(414, 21342);
      cache[5387] = decrypt(415, 23306);
      cache[5388] = decrypt(408, -19610);
      cache[5389] = decrypt(409, 909);
      cache[5390] = decrypt(410, -32591);
      cache[5391] = decrypt(411, 7606);
      cache[5392] = decrypt(388, 7025);
      cache[5393] = decrypt(389, -17561);
      cache[5394] = decrypt(390, 8086);
      cache[5395] = decrypt(391, -2763);
      cache[5396] = decrypt(384, 23527);
      cache[5397] = decrypt(385, -15646);
      cache[5398] = decrypt(386, -8009);
      cache[5399] = decrypt(387, -25572);
      cache[5400] = decrypt(396, -13165);
      cache[5401] = decrypt(397, -27228);
      cache[5402] = decrypt(398, 1645);
      cache[5403] = decrypt(399, 6076);
      cache[5404] = decrypt(392, -4922);
      cache[5405] = decrypt(393, -25917);
      cache[5406] = decrypt(394, 23145);
      cache[5407] = decrypt(395, 27535);
      cache[5408] = decrypt(436, 10495);
      cache[5409] = decrypt(437, 8275);
      cache[5410] = decrypt(438, 11511);
      cache[5411] = decrypt(439, -9043);
      cache[5412] = decrypt(432, 8110);
      cache[5413] = decrypt(433, -9863);
      cache[5414] = decrypt(434, -12827);
      cache[5415] = decrypt(435, 9558);
      cache[5416] = decrypt(444, 32024);
      cache[5417] = decrypt(445, -4144);
      cache[5418] = decrypt(446, -27810);
      cache[5419] = decrypt(447, -30212);
      cache[5420] = decrypt(440, -7058);
      cache[5421] = decrypt(441, -32289);
      cache[5422] = decrypt(442, -29781);
      cache[5423] = decrypt(443, 30332);
      cache[5424] = decrypt(420, 1344);
      cache[5425] = decrypt(421, -14310);
      cache[5426] = decrypt(422, -27057);
      cache[5427] = decrypt(423, -1244);
      cache[5428] = decrypt(416, 28976);
      cache[5429] = decrypt(417, 3153);
      cache[5430] = decrypt(418, -30336);
      cache[5431] = decrypt(419, -10411);
      cache[5432] = decrypt(428, -631);
      cache[5433] = decrypt(429, 22553);
      cache[5434] = decrypt(430, 21180);
      cache[5435] = decrypt(431, -22595);
      cache[5436] = decrypt(424, -21510);
      cache[5437] = decrypt(425, 14021);
      cache[5438] = decrypt(426, 13234);
      cache[5439] = decrypt(427, -16118);
      cache[5440] = decrypt(468, 16897);
      cache[5441] = decrypt(469, 19118);
      cache[5442] = decrypt(470, -6207);
      cache[5443] = decrypt(471, -26733);
      cache[5444] = decrypt(464, -3850);
      cache[5445] = decrypt(465, 11452);
      cache[5446] = decrypt(466, 28019);
      cache[5447] = decrypt(467, -15157);
      cache[5448] = decrypt(476, -2627);
      cache[5449] = decrypt(477, -30672);
      cache[5450] = decrypt(478, -19809);
      cache[5451] = decrypt(479, 24850);
      cache[5452] = decrypt(472, -20836);
      cache[5453] = decrypt(473, -3535);
      cache[5454] = decrypt(474, 24599);
      cache[5455] = decrypt(475, -3892);
      cache[5456] = decrypt(452, 15006);
      cache[5457] = decrypt(453, -14573);
      cache[5458] = decrypt(454, 3043);
      cache[5459] = decrypt(455, 31494);
      cache[5460] = decrypt(448, 20084);
      cache[5461] = decrypt(449, -28507);
      cache[5462] = decrypt(450, 29622);
      cache[5463] = decrypt(451, -19736);
      cache[5464] = decrypt(460, 19329);
      cache[5465] = decrypt(461, -9439);
      cache[5466] = decrypt(462, 12092);
      cache[5467] = decrypt(463, -17944);
      cache[5468] = decrypt(456, 20216);
      cache[5469] = decrypt(457, -11842);
      cache[5470] = decrypt(458, -20126);
      cache[5471] = decrypt(459, 18328);
      cache[5472] = decrypt(500, -12911);
      cache[5473] = decrypt(501, 16117);
      cache[5474] = decrypt(502, 5862);
      cache[5475] = decrypt(503, -19494);
      cache[5476] = decrypt(496, 17858);
      cache[5477] = decrypt(497, 30277);
      cache[5478] = decrypt(498, 411);
      cache[5479] = decrypt(499, -14060);
      cache[5480] = decrypt(508, 1544);
      cache[5481] = decrypt(509, 14635);
      cache[5482] = decrypt(510, -13442);
      cache[5483] = decrypt(511, 11540);
      cache[5484] = decrypt(504, -11276);
      cache[5485] = decrypt(505, 17786);
      cache[5486] = decrypt(506, 10318);
      cache[5487] = decrypt(507, 25916);
      cache[5488] = decrypt(484, -26156);
      cache[5489] = decrypt(485, -29383);
      cache[5490] = decrypt(486, 10510);
      cache[5491] = decrypt(487, 17891);
      cache[5492] = decrypt(480, -3845);
      cache[5493] = decrypt(481, -9445);
      cache[5494] = decrypt(482, -30293);
      cache[5495] = decrypt(483, 27778);
      cache[5496] = decrypt(492, -31365);
      cache[5497] = decrypt(493, -25730);
      cache[5498] = decrypt(494, -11777);
      cache[5499] = decrypt(495, -6761);
      cache[5500] = decrypt(488, 27846);
      cache[5501] = decrypt(489, 6109);
      cache[5502] = decrypt(490, 27377);
      cache[5503] = decrypt(491, 25195);
      // Slot 5504 is 0x1580. 0x1580 XOR 0x1494 is 0x0114, which is 276. This block covers the
      // first arguments 256 to 383, which come below the block just before it.
      cache[5504] = decrypt(276, -26639);
      cache[5505] = decrypt(277, 13419);
      cache[5506] = decrypt(278, 28353);
      cache[5507] = decrypt(279, 32625);
      cache[5508] = decrypt(272, 15339);
      cache[5509] = decrypt(273, 31266);
      cache[5510] = decrypt(274, -7254);
      cache[5511] = decrypt(275, 20560);
      cache[5512] = decrypt(284, -24987);
      cache[5513] = decrypt(285, 16317);
      cache[5514] = decrypt(286, 15124);
      cache[5515] = decrypt(287, 8596);
      cache[5516] = decrypt(280, -21776);
      cache[5517] = decrypt(281, 20954);
      cache[5518] = decrypt(282, -18210);
      cache[5519] = decrypt(283, -3468);
      cache[5520] = decrypt(260, -14115);
      cache[5521] = decrypt(261, 5705);
      cache[5522] = decrypt(262, 8447);
      cache[5523] = decrypt(263, -13904);
      cache[5524] = decrypt(256, -29935);
      cache[5525] = decrypt(257, -30294);
      cache[5526] = decrypt(258, 24564);
      cache[5527] = decrypt(259, 2885);
      cache[5528] = decrypt(268, -23367);
      cache[5529] = decrypt(269, -4514);
      cache[5530] = decrypt(270, 26448);
      cache[5531] = decrypt(271, -18346);
      cache[5532] = decrypt(264, 3066);
      cache[5533] = decrypt(265, -21496);
      cache[5534] = decrypt(266, -17180);
      cache[5535] = decrypt(267, -20002);
      cache[5536] = decrypt(308, 20044);
      cache[5537] = decrypt(309, 11632);
      cache[5538] = decrypt(310, 19660);
      cache[5539] = decrypt(311, 8710);
      cache[5540] = decrypt(304, -29658);
      cache[5541] = decrypt(305, -20439);
      cache[5542] = decrypt(306, 13557);
      cache[5543] = decrypt(307, 8177);
      cache[5544] = decrypt(316, -19207);
      cache[5545] = decrypt(317, -31376);
      cache[5546] = decrypt(318, -22261);
      cache[5547] = decrypt(319, -21344);
      cache[5548] = decrypt(312, 4182);
      cache[5549] = decrypt(313, 4982);
      cache[5550] = decrypt(314, 27260);
      cache[5551] = decrypt(315, 13491);
      cache[5552] = decrypt(292, -8116);
      cache[5553] = decrypt(293, -14693);
      cache[5554] = decrypt(294, -31306);
      cache[5555] = decrypt(295, -25401);
      cache[5556] = decrypt(288, -19503);
      cache[5557] = decrypt(289, -8621);
      cache[5558] = decrypt(290, -9678);
      cache[5559] = decrypt(291, 11955);
      cache[5560] = decrypt(300, -6307);
      cache[5561] = decrypt(301, -786);
      cache[5562] = decrypt(302, 21930);
      cache[5563] = decrypt(303, -21150);
      cache[5564] = decrypt(296, 18052);
      cache[5565] = decrypt(297, 14358);
      cache[5566] = decrypt(298, 14433);
      cache[5567] = decrypt(299, -27105);
      cache[5568] = decrypt(340, -8599);
      cache[5569] = decrypt(341, -25392);
      cache[5570] = decrypt(342, 20564);
      cache[5571] = decrypt(343, -16855);
      cache[5572] = decrypt(336, -12065);
      cache[5573] = decrypt(337, 4830);
      cache[5574] = decrypt(338, 12503);
      cache[5575] = decrypt(339, -9898);
      cache[5576] = decrypt(348, -6096);
      cache[5577] = decrypt(349, -12405);
      cache[5578] = decrypt(350, 21130);
      cache[5579] = decrypt(351, -2042);
      cache[5580] = decrypt(344, 28394);
      cache[5581] = decrypt(345, -26558);
      cache[5582] = decrypt(346, 1899);
      cache[5583] = decrypt(347, -8288);
      cache[5584] = decrypt(324, -12473);
      cache[5585] = decrypt(325, 15596);
      cache[5586] = decrypt(326, -3250);
      cache[5587] = decrypt(327, 25086);
      cache[5588] = decrypt(320, -9690);
      cache[5589] = decrypt(321, -23493);
      cache[5590] = decrypt(322, 15252);
      cache[5591] = decrypt(323, 4825);
      cache[5592] = decrypt(332, -8316);
      cache[5593] = decrypt(333, 17248);
      cache[5594] = decrypt(334, 11964);
      cache[5595] = decrypt(335, -30097);
      cache[5596] = decrypt(328, 16029);
      cache[5597] = decrypt(329, 4947);
      cache[5598] = decrypt(330, -14086);
      cache[5599] = decrypt(331, 10469);
      cache[5600] = decrypt(372, 30633);
      cache[5601] = decrypt(373, 6392);
      cache[5602] = decrypt(374, 1637);
      cache[5603] = decrypt(375, -1749);
      cache[5604] = decrypt(368, 25494);
      cache[5605] = decrypt(369, -23532);
      cache[5606] = decrypt(370, 30149);
      cache[5607] = decrypt(371, -13182);
      cache[5608] = decrypt(380, 20171);
      cache[5609] = decrypt(381, -3316);
      cache[5610] = decrypt(382, 3514);
      cache[5611] = decrypt(383, -22882);
      cache[5612] = decrypt(376, -16305);
      cache[5613] = decrypt(377, 25276);
      cache[5614] = decrypt(378, -37);
      cache[5615] = decrypt(379, -21924);
      cache[5616] = decrypt(356, 24317);
      cache[5617] = decrypt(357, -10549);
      cache[5618] = decrypt(358, -16791);
      cache[5619] = decrypt(359, -3688);
      cache[5620] = decrypt(352, -8849);
      cache[5621] = decrypt(353, -25683);
      cache[5622] = decrypt(354, -14876);
      cache[5623] = decrypt(355, 23922);
      cache[5624] = decrypt(364, 11427);
      cache[5625] = decrypt(365, -8356);
      cache[5626] = decrypt(366, 29236);
      cache[5627] = decrypt(367, 28865);
      cache[5628] = decrypt(360, 22356);
      cache[5629] = decrypt(361, 16736);
      cache[5630] = decrypt(362, 8648);
      cache[5631] = decrypt(363, -18806);
      // Slot 5632 is 0x1600. 0x1600 XOR 0x1494 is 0x0294, which is 660. Slots 5632 to 5759 cover
      // the first arguments 640 to 767.
      cache[5632] = decrypt(660, 3964);
      cache[5633] = decrypt(661, -5113);
      cache[5634] = decrypt(662, 25479);
      cache[5635] = decrypt(663, -18410);
      cache[5636] = decrypt(656, -10756);
      cache[5637] = decrypt(657, 17630);
      cache[5638] = decrypt(658, 20120);
      cache[5639] = decrypt(659, -23619);
      cache[5640] = decrypt(668, -30687);
      cache[5641] = decrypt(669, -31470);
      cache[5642] = decrypt(670, 26733);
      cache[5643] = decrypt(671, 3351);
      cache[5644] = decrypt(664, 31684);
      cache[5645] = decrypt(665, 3828);
      cache[5646] = decrypt(666, 23554);
      cache[5647] = decrypt(667, 28384);
      cache[5648] = decrypt(644, 13860);
      cache[5649] = decrypt(645, -24940);
      cache[5650] = decrypt(646, -4355);
      cache[5651] = decrypt(647, 8937);
      cache[5652] = decrypt(640, 23782);
      cache[5653] = decrypt(641, -30510);
      cache[5654] = decrypt(642, -17175);
      cache[5655] = decrypt(643, -21001);
      cache[5656] = decrypt(652, 26684);
      cache[5657] = decrypt(653, 30268);
      cache[5658] = decrypt(654, -23602);
      cache[5659] = decrypt(655, 16036);
      cache[5660] = decrypt(648, 25360);
      cache[5661] = decrypt(649, 13510);
      cache[5662] = decrypt(650, -26148);
      cache[5663] = decrypt(651, 21846);
      cache[5664] = decrypt(692, 23887);
      cache[5665] = decrypt(693, -21544);
      cache[5666] = decrypt(694, 4186);
      cache[5667] = decrypt(695, 240);
      cache[5668] = decrypt(688, 11189);
      cache[5669] = decrypt(689, -3090);
      cache[5670] = decrypt(690, 21241);
      cache[5671] = decrypt(691, -11541);
      cache[5672] = decrypt(700, 12491);
      cache[5673] = decrypt(701, 6871);
      cache[5674] = decrypt(702, 6678);
      cache[5675] = decrypt(703, 6751);
      cache[5676] = decrypt(696, -9160);
      cache[5677] = decrypt(697, 13497);
      cache[5678] = decrypt(698, 2181);
      cache[5679] = decrypt(699, -32144);
      cache[5680] = decrypt(676, -9374);
      cache[5681] = decrypt(677, -4095);
      cache[5682] = decrypt(678, -30632);
      cache[5683] = decrypt(679, -14568);
      cache[5684] = decrypt(672, 18251);
      cache[5685] = decrypt(673, 15429);
      cache[5686] = decrypt(674, 17575);
      cache[5687] = decrypt(675, 6534);
      cache[5688] = decrypt(684, 12171);
      cache[5689] = decrypt(685, -8219);
      cache[5690] = decrypt(686, 4664);
      cache[5691] = decrypt(687, 15388);
      cache[5692] = decrypt(680, 12662);
      cache[5693] = decrypt(681, -5378);
      cache[5694] = decrypt(682, -9047);
      cache[5695] = decrypt(683, -15354);
      cache[5696] = decrypt(724, -18842);
      cache[5697] = decrypt(725, -16108);
      cache[5698] = decrypt(726, 15776);
      cache[5699] = decrypt(727, -21844);
      cache[5700] = decrypt(720, -12561);
      cache[5701] = decrypt(721, -29069);
      cache[5702] = decrypt(722, 32111);
      cache[5703] = decrypt(723, -31120);
      cache[5704] = decrypt(732, 31604);
      cache[5705] = decrypt(733, -25396);
      cache[5706] = decrypt(734, 5726);
      cache[5707] = decrypt(735, 28502);
      cache[5708] = decrypt(728, 23985);
      cache[5709] = decrypt(729, -17307);
      cache[5710] = decrypt(730, 16147);
      cache[5711] = decrypt(731, -16675);
      cache[5712] = decrypt(708, -5882);
      cache[5713] = decrypt(709, -23710);
      cache[5714] = decrypt(710, -26119);
      cache[5715] = decrypt(711, 24986);
      cache[5716] = decrypt(704, 3878);
      cache[5717] = decrypt(705, 13411);
      cache[5718] = decrypt(706, -25585);
      cache[5719] = decrypt(707, -486);
      cache[5720] = decrypt(716, -12297);
      cache[5721] = decrypt(717, 3309);
      cache[5722] = decrypt(718, -19752);
      cache[5723] = decrypt(719, 29009);
      cache[5724] = decrypt(712, 20605);
      cache[5725] = decrypt(713, -2223);
      cache[5726] = decrypt(714, 19704);
      cache[5727] = decrypt(715, 23663);
      cache[5728] = decrypt(756, -27311);
      cache[5729] = decrypt(757, -20505);
      cache[5730] = decrypt(758, 30043);
      cache[5731] = decrypt(759, -744);
      cache[5732] = decrypt(752, 9598);
      cache[5733] = decrypt(753, -2724);
      cache[5734] = decrypt(754, 3874);
      cache[5735] = decrypt(755, 25039);
      cache[5736] = decrypt(764, 32082);
      cache[5737] = decrypt(765, -30586);
      cache[5738] = decrypt(766, 15705);
      cache[5739] = decrypt(767, 19003);
      cache[5740] = decrypt(760, -14826);
      cache[5741] = decrypt(761, -8930);
      cache[5742] = decrypt(762, -13373);
      cache[5743] = decrypt(763, 19838);
      cache[5744] = decrypt(740, -8381);
      cache[5745] = decrypt(741, 21976);
      cache[5746] = decrypt(742, -16688);
      cache[5747] = decrypt(743, -29837);
      cache[5748] = decrypt(736, 9048);
      cache[5749] = decrypt(737, -11761);
      cache[5750] = decrypt(738, -3039);
      cache[5751] = decrypt(739, -12345);
      cache[5752] = decrypt(748, 30697);
      cache[5753] = decrypt(749, -7492);
      cache[5754] = decrypt(750, -30136);
      cache[5755] = decrypt(751, -9272);
      cache[5756] = decrypt(744, 953);
      cache[5757] = decrypt(745, 26522);
      cache[5758] = decrypt(746, 29196);
      cache[5759] = decrypt(747, 5418);
      // Slot 5760 is 0x1680. 0x1680 XOR 0x1494 is 0x0214, which is 532. This block is the last one
      // in the method, and it stops partway through.
      cache[5760] = decrypt(532, 27058);
      cache[5761] = decrypt(533, 4230);
      cache[5762] = decrypt(534, -22490);
      cache[5763] = decrypt(535, 16312);
      cache[5764] = decrypt(528, -3621);
      cache[5765] = decrypt(529, 15261);
      cache[5766] = decrypt(530, 552);
      cache[5767] = decrypt(531, 20596);
      cache[5768] = decrypt(540, 17273);
      cache[5769] = decrypt(541, -29146);
      cache[5770] = decrypt(542, 434);
      cache[5771] = decrypt(543, -5210);
      cache[5772] = decrypt(536, 2543);
      cache[5773] = decrypt(537, -23341);
      cache[5774] = decrypt(538, 26521);
      cache[5775] = decrypt(539, -12424);
      cache[5776] = decrypt(516, -27876);
      cache[5777] = decrypt(517, -1045);
      cache[5778] = decrypt(518, 29280);
      cache[5779] = decrypt(519, -29807);
      cache[5780] = decrypt(512, 22421);
      cache[5781] = decrypt(513, -1803);
      cache[5782] = decrypt(514, -29819);
      cache[5783] = decrypt(515, 539);
      cache[5784] = decrypt(524, -1196);
      cache[5785] = decrypt(525, -4499);
      cache[5786] = decrypt(526, -21155);
      cache[5787] = decrypt(527, 24431);
      cache[5788] = decrypt(520, -12735);
      cache[5789] = decrypt(521, 15255);
      cache[5790] = decrypt(522, -12275);
      cache[5791] = decrypt(523, 8677);
      cache[5792] = decrypt(564, 21229);
      cache[5793] = decrypt(565, 1309);
      cache[5794] = decrypt(566, 11884);
      cache[5795] = decrypt(567, 27334);
      cache[5796] = decrypt(560, -1437);
      cache[5797] = decrypt(561, 4286);
      cache[5798] = decrypt(562, -32008);
      cache[5799] = decrypt(563, 18522);
      cache[5800] = decrypt(572, 12910);
      cache[5801] = decrypt(573, -4242);
      cache[5802] = decrypt(574, -22669);
      cache[5803] = decrypt(575, -3473);
      cache[5804] = decrypt(568, -9262);
      cache[5805] = decrypt(569, 29956);
      cache[5806] = decrypt(570, 4357);
      cache[5807] = decrypt(571, 21744);
      cache[5808] = decrypt(548, -26044);
      cache[5809] = decrypt(549, -26570);
      cache[5810] = decrypt(550, 9876);
      cache[5811] = decrypt(551, 7010);
      cache[5812] = decrypt(544, 9150);
      cache[5813] = decrypt(545, 13138);
      cache[5814] = decrypt(546, -23332);
      cache[5815] = decrypt(547, 9109);
      cache[5816] = decrypt(556, -23505);
      cache[5817] = decrypt(557, 3522);
      cache[5818] = decrypt(558, -15192);
      cache[5819] = decrypt(559, 3296);
      cache[5820] = decrypt(552, -9122);
      cache[5821] = decrypt(553, -5030);
      cache[5822] = decrypt(554, -30111);
      cache[5823] = decrypt(555, 32406);
      cache[5824] = decrypt(596, 14649);
      cache[5825] = decrypt(597, -5386);
      cache[5826] = decrypt(598, -3096);
      cache[5827] = decrypt(599, 26309);
      cache[5828] = decrypt(592, 28228);
      cache[5829] = decrypt(593, -10481);
      cache[5830] = decrypt(594, -24338);
      cache[5831] = decrypt(595, -1358);
      cache[5832] = decrypt(604, 12415);
      cache[5833] = decrypt(605, 32132);
      cache[5834] = decrypt(606, -13814);
      cache[5835] = decrypt(607, -10062);
      cache[5836] = decrypt(600, 11434);
      cache[5837] = decrypt(601, 11857);
      // Slot 5838 is the last slot written. 0x16CE XOR 0x1494 is 0x025A, which is 602. Slot 5839
      // would take first argument 603, but it is not written by this method. If the range is
      // extended, each new line must keep the rule of slot XOR 5268 so that the slot-to-argument
      // pairing stays consistent.
      cache[5838] = decrypt(602, 31344);
    }

  private static Class resolveClass(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      String string = names[i];
      try {
        Class loaded = Class.forName(string);
        cache[i] = loaded;
        return loaded;
      } catch (Exception e) {
        throw new RuntimeException(e.toString());
      }
    }
    return (Class)object;
  }

  private static Field findDeclaredField(Class owner, String string, Class type) {
    Field[] fields = owner.getDeclaredFields();
    for (Field field : fields) {
      if (field.getName().equals(string) &&
          field.getType() == type) {
        return field;
      }
    }
    return null;
  }

  private static Field findField(Class owner, String string, Class type) {
    Field field = findDeclaredField(owner, string, type);
    if (field != null) {
      return field;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int i = 0; i < interfaces.length; i++) {
        field = findField(interfaces[i], string, type);
        if (field != null) {
          return field;
        }
      }
    }
    return null;
  }

  public static Field resolveField(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      // entry layout: owner class key, field name, field type key, separated by '\b' (keys in base 36)
      String string = names[i];
      int start = string.indexOf('\u0008');
      long classKey = Long.parseLong(string.substring(0, start), 36);
      Class ownerClass = resolveClass(classKey, 0L);
      start++;
      int end = string.indexOf('\u0008', start);
      String fieldName = string.substring(start, end);
      start = end + 1;
      classKey = Long.parseLong(string.substring(start), 36);
      Class fieldType = resolveClass(classKey, 0L);
      Class current = ownerClass;
      while (true) {
        Field field = findDeclaredField(current, fieldName, fieldType);
        if (field != null) {
          cache[i] = field;
          return field;
        }
        Class[] interfaces = current.getInterfaces();
        if (interfaces != null) {
          for (int j = 0; j < interfaces.length; j++) {
            field = findField(interfaces[j], fieldName, fieldType);
            if (field != null) {
              cache[i] = field;
              return field;
            }
          }
        }
        if (current.getName().equals("java.lang.Object"))
          throw new RuntimeException(
    "NoSuchFieldException in "
     + ownerClass.getName() + ' '
    + fieldType.getName() + ' '
    + fieldName);
        current = current.getSuperclass();
        if (current == null)
          current = resolveClass(74400995640730L, 0L);
      }
    }
    return (Field)object;
  }

  private static Method findDeclaredMethod(Class owner, String string, Class returnType, int i, Class[] parameterTypes) {
    Method[] methods = owner.getDeclaredMethods();
    for (Method method : methods) {
      if (method.getName().equals(string) &&
          method.getReturnType() == returnType) {
        Class[] actualTypes = method.getParameterTypes();
        if (actualTypes.length == i) {
          int matched;
          for (matched = 0; (matched < i
                           && actualTypes[matched] == parameterTypes[matched]); matched++) {
            // advance while the parameter types agree
          }
          if (matched == i)
            return method;
        }
      }
    }
    return null;
  }

  private static Method findMethod(Class owner, String string, Class returnType, int i, Class[] parameterTypes) {
    Method method = findDeclaredMethod(owner, string, returnType, i, parameterTypes);
    if (method != null) {
      return method;
    }
    Class[] interfaces = owner.getInterfaces();
    if (interfaces != null) {
      for (int j = 0; j < interfaces.length; j++) {
        method = findMethod(interfaces[j], string, returnType, i, parameterTypes);
        if (method != null) {
          return method;
        }
      }
    }
    return null;
  }

  public static Method resolveMethod(long key1, long key2) {
    int i = decodeString(key1, key2);
    Object object = cache[i];
    if (object instanceof String) {
      // entry layout: owner class key, method name, parameter type keys, return type key, separated by '\b'
      String string = names[i];
      int start = string.indexOf('\u0008');
      long classKey = Long.parseLong(string.substring(0, start), 36);
      Class ownerClass = resolveClass(classKey, 0L);
      start++;
      int end = string.indexOf('\u0008', start);
      String methodName = string.substring(start, end);
      int typeCount = -1;
      int index = end;
      do {
        typeCount++;
        index++;
        index = string.indexOf('\u0008', index);
      } while (index > -1);
      Class[] parameterTypes = new Class[typeCount - 1];
      Class returnType = null;
      start = end + 1;
      for (index = 0; index < typeCount; index++) {
        end = string.indexOf('\u0008', start);
        classKey = Long.parseLong(string.substring(start, end), 36);
        returnType = resolveClass(classKey, 0L);
        if (index < parameterTypes.length)
          parameterTypes[index] = returnType;
        start = end + 1;
      }
      Class current = ownerClass;
      while (true) {
        Method method = findDeclaredMethod(current, methodName,
                               returnType, parameterTypes.length,
                               parameterTypes);
        if (method != null) {
          cache[i] = method;
          return method;
        }
        if (current.getName().equals("java.lang.Object"))
          break;
        current = current.getSuperclass();
        if (current == null) {
          current = resolveClass(74400995640730L, 0L);
        }
      }
      current = ownerClass;
      while (true) {
        Class[] interfaces;
        if ((interfaces = current.getInterfaces()) != null) {
          for (int j = 0; j < interfaces.length; j++) {
            Method method
              = findMethod(interfaces[j], methodName,
                       returnType, parameterTypes.length, parameterTypes);
            if (method != null) {
              cache[i] = method;
              return method;
            }
          }
        }
        if (current.getName().equals("java.lang.Object"))
          break;
        if ((current = current.getSuperclass()) == null)
          current = resolveClass(74400995640730L, 0L);
      }
      StringBuffer message = new StringBuffer();
      message.append("NoSuchMethodException in ").append(ownerClass.getName()).append(' ')
          .append(returnType.getName()).append(' ').append(methodName).append('(');
      int j = 0;
      while (j < parameterTypes.length) {
        message.append(parameterTypes[j].getName());
        if (++j < parameterTypes.length) {
          message.append(", ");
        }
      }
      message.append(')');
      throw new RuntimeException(message.toString());
    }
    return (Method)object;
  }

  public static Object[] packArgs(Object object) {
    return new Object[] { object};
  }

  public static Object[] packArgs(long l) {
    return new Object[] { Long.valueOf(l) };
  }

  public static Object[] packArgs(long l, Object object) {
    return new Object[] { Long.valueOf(l), object};
  }

  public static Object[] packArgs() {
    return (new Object[] {

    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3
    });
  }

  public static Object[] packArgs(int i) {
    return new Object[] { Integer.valueOf(i) };
  }

  public static Object[] pack(char c, int i, char c2) {
    return new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2)
    };
  }

  public static Object[] packArgs
      (char c, Object object, int i, Object object2, char c2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), object2, Character.valueOf(c2), object3
    });
  }

  public static Object[] pack(Object object, char c, Object object2, int i, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), object2, Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] pack(Object object, Object object2, long l, boolean bool) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] pack(Object object, long l, Object object2) {
    return new Object[] {
      object, Long.valueOf(l), object2
    };
  }

  public static Object[] packArgs(Object object, long l) {
    return new Object[] { object, Long.valueOf(l) };
  }

  public static Object[] packArgs
      (Object object, long l, Object object2, Object object3) {
    return (new Object[] {
      object, Long.valueOf(l), object2, object3
    });
  }

  public static Object[] packArgs(long l, Object object, Object object2) {
    return (new Object[] {
      Long.valueOf(l), object, object2
    });
  }

  public static Object[] packArgs(char c, int i, Object object, char c2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(boolean bool, boolean bool2) {
    return (new Object[] {
      Boolean.valueOf(bool), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs(long l, boolean bool) {
    return (new Object[] {
      Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] packArgs
      (char c, Object object, int i, char c2, boolean bool) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2), Boolean.valueOf(bool)
    });
  }

  public static Object[] pack(Object object, char c, int i, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(char c, int i, char c2, Object object) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object
    });
  }

  public static Object[] pack(Object object, char c, int i, Object object2, char c2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), object2,
      Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, Object object2, char c, int i, Object object3,
       Object object4, char c2) {
    return (new Object[] {
      object, object2, Character.valueOf(c), Integer.valueOf(i),
      object3, object4, Character.valueOf(c2)
    });
  }

  public static Object[] pack(char c, boolean bool, int i, char c2) {
    return (new Object[] {
      Character.valueOf(c), Boolean.valueOf(bool), Integer.valueOf(i),
      Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(Object object, Object object2) {
    return new Object[] { object, object2 };
  }

  public static Object[] pack(Object object, Object object2, long l) {
    return new Object[] {
      object, object2, Long.valueOf(l)
    };
  }

  public static Object[] pack
      (Object object, Object object2, long l, Object object3,
       Object object4) {
    return (new Object[] {
      object, object2, Long.valueOf(l), object3, object4
    });
  }

  public static Object[] pack(char c, Object object, int i, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, long l,
       boolean bool, long l2) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), Boolean.valueOf(bool),
      Long.valueOf(l2)
    });
  }

  public static Object[] packArgs(boolean bool) {
    return new Object[] { Boolean.valueOf(bool) };
  }

  public static Object[] pack(Object object, Object object2, long l, Object object3) {
    return (new Object[] {
      object, object2, Long.valueOf(l), object3
    });
  }

  public static Object[] pack(Object object, Object object2, Object object3, long l, Object object4) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), object4
    });
  }

  public static Object[] packArgs(long l, boolean bool, boolean bool2) {
    return (new Object[] {
      Long.valueOf(l), Boolean.valueOf(bool), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (boolean bool, long l, boolean bool2) {
    return (new Object[] {
      Boolean.valueOf(bool), Long.valueOf(l), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (Object object, long l, boolean bool, Object object2) {
    return (new Object[] {
      object, Long.valueOf(l), Boolean.valueOf(bool), object2
    });
  }

  public static Object[] packArgs(long l, Object object, boolean bool) {
    return (new Object[] {
      Long.valueOf(l), object, Boolean.valueOf(bool)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, long l,
       Object object4, Object object5) {
    return (new Object[] {
      object, object2, object3, Long.valueOf(l), object4,
      object5
    });
  }

  public static Object[] pack
      (char c, Object object, Object object2, int i, char c2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), object, object2, Integer.valueOf(i),
      Character.valueOf(c2), object3
    });
  }

  public static Object[] packArgs(long l, long l2) {
    return new Object[] { Long.valueOf(l), Long.valueOf(l2) };
  }

  public static Object[] pack(Object object, char c, int i, char c2, Object object2) {
    return (new Object[] {
      object, Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object2
    });
  }

  public static Object[] packArgs(Object object, boolean bool) {
    return new Object[] { object, Boolean.valueOf(bool) };
  }

  public static Object[] pack(Object object, int i, Object object2) {
    return new Object[] {
      object, Integer.valueOf(i), object2
    };
  }

  public static Object[] pack
      (char c, int i, Object object, char c2, Object object2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2), object2
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3,
       Object object4, long l) {
    return (new Object[] {
      object, object2, object3, object4, Long.valueOf(l)
    });
  }

  public static Object[] pack(char c, int i, char c2, long l, Object object) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      Long.valueOf(l), object
    });
  }

  public static Object[] pack(char c, int i, char c2, Object object, Object object2) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object, object2
    });
  }

  public static Object[] pack(boolean bool, char c, int i, char c2) {
    return (new Object[] {
      Boolean.valueOf(bool), Character.valueOf(c), Integer.valueOf(i),
      Character.valueOf(c2)
    });
  }

  public static Object[] pack(Object object, boolean bool, long l, boolean bool2) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Long.valueOf(l), Boolean.valueOf(bool2)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4
    });
  }

  public static Object[] packArgs(boolean bool, long l) {
    return (new Object[] {
      Boolean.valueOf(bool), Long.valueOf(l)
    });
  }

  public static Object[] packArgs
      (char c, Object object, int i, boolean bool, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Boolean.valueOf(bool), Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(char c, Object object, int i, char c2, Object object2) {
    return (new Object[] {
      Character.valueOf(c), object, Integer.valueOf(i), Character.valueOf(c2),
      object2
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4, Object object5) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4,
      object5
    });
  }

  public static Object[] packArgs
      (char c, boolean bool, int i, Object object, char c2) {
    return (new Object[] {
      Character.valueOf(c), Boolean.valueOf(bool), Integer.valueOf(i), object, Character.valueOf(c2)
    });
  }

  public static Object[] pack
      (Object object, boolean bool, boolean bool2, long l) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Boolean.valueOf(bool2), Long.valueOf(l)
    });
  }

  public static Object[] packArgs(Object object, long l, boolean bool) {
    return (new Object[] {
      object, Long.valueOf(l), Boolean.valueOf(bool)
    });
  }

  public static Object[] packArgs
      (long l, Object object, int i, Object object2, long l2) {
    return (new Object[] {
      Long.valueOf(l), object, Integer.valueOf(i), object2, Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (char c, int i, Object object, char c2, Object object2,
       Object object3) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), object, Character.valueOf(c2), object2, object3
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, Object object3,
       Object object4, Object object5, Object object6,
       long l, boolean bool, long l2) {
    return (new Object[] {
      object, object2, object3, object4, object5,
      object6, Long.valueOf(l), Boolean.valueOf(bool),
      Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, int i, Object object3,
       long l, Object object4, long l2) {
    return (new Object[] {
      object, object2, Integer.valueOf(i), object3, Long.valueOf(l),
      object4, Long.valueOf(l2)
    });
  }

  public static Object[] packArgs
      (Object object, Object object2, long l, int i, Object object3,
       long l2, Object object4, Object object5) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Integer.valueOf(i),
      object3, Long.valueOf(l2), object4, object5
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3, int i) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, Integer.valueOf(i)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, boolean bool,
       Object object3) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Boolean.valueOf(bool), object3
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, Object object3,
       Object object4, Object object5, Object object6) {
    return (new Object[] {
      Long.valueOf(l), object, object2, object3, object4,
      object5, object6
    });
  }

  public static Object[] packArgs(long l, Object object, Object object2, int i) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i)
    });
  }

  public static Object[] pack
      (Object object, char c, Object object2, Object object3, int i,
       Object object4, char c2, int i2) {
    return (new Object[] {
      object, Character.valueOf(c), object2, object3,
      Integer.valueOf(i), object4, Character.valueOf(c2),
      Integer.valueOf(i2)
    });
  }

  public static Object[] packArgs(long l, Object object, int i) {
    return (new Object[] {
      Long.valueOf(l), object, Integer.valueOf(i)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, int i, Object object3,
       long l2, int i2) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i),
      object3, Long.valueOf(l2), Integer.valueOf(i2)
    });
  }

  public static Object[] packArgs
      (long l, Object object, Object object2, int i, Object object3,
       long l2, Object object4) {
    return (new Object[] {
      Long.valueOf(l), object, object2, Integer.valueOf(i),
      object3, Long.valueOf(l2), object4
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3,
       Object object4, long l, Object object5, Object object6) {
    return (new Object[] {
      object, object2, object3, object4, Long.valueOf(l),
      object5, object6
    });
  }

  public static Object[] pack
      (boolean bool, boolean bool2, boolean bool3, int i) {
    return (new Object[] {
      Boolean.valueOf(bool), Boolean.valueOf(bool2),
      Boolean.valueOf(bool3), Integer.valueOf(i)
    });
  }

  public static Object[] pack
      (Object object, Object object2, Object object3, Object object4) {
    return (new Object[] {
      object, object2, object3, object4
    });
  }

  public static Object[] pack(Object object, boolean bool, long l) {
    return (new Object[] {
      object, Boolean.valueOf(bool), Long.valueOf(l)
    });
  }

  public static Object[] pack(char c, int i, char c2, Object object, boolean bool) {
    return (new Object[] {
      Character.valueOf(c), Integer.valueOf(i), Character.valueOf(c2),
      object, Boolean.valueOf(bool)
    });
  }

  public static Object[] pack
      (Object object, long l, Object object2, long l2,
       Object object3, Object object4) {
    return (new Object[] {
      object, Long.valueOf(l), object2, Long.valueOf(l2),
      object3, object4
    });
  }

  public static Object[] pack
      (Object object, Object object2, long l, long l2,
       Object object3, Object object4, long l3,
       Object object5) {
    return (new Object[] {
      object, object2, Long.valueOf(l), Long.valueOf(l2),
      object3, object4, Long.valueOf(l3), object5
    });
  }

  public static Object[] packArgs
      (char c, Object object, long l, Object object2, int i,
       Object object3, int i2, Object object4, Object object5,
       Object object6, char c2) {
    return (new Object[] {
      Character.valueOf(c), object, Long.valueOf(l), object2,
      Integer.valueOf(i), object3, Integer.valueOf(i2),
      object4, object5, object6, Character.valueOf(c2)
    });
  }

  public static Object[] packArgs(Object object, int i) {
    return new Object[] { object, Integer.valueOf(i) };
  }

  public static Object[] pack(Object object, long l, long l2, Object object2) {
    return (new Object[] {
      object, Long.valueOf(l), Long.valueOf(l2), object2
    });
  }

  /**
   * Helpers that box their arguments, in order, into a new Object array.
   * */

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, char obj4) {
    // The array length always equals the parameter count, and element i is argument i. Every call
    // builds a new array, so a caller can modify the result without affecting other calls.
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, long obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2, Object obj3, long obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, char obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean obj0, long obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, long obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(long obj0, int obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, int obj2, boolean obj3, char obj4, int obj5,
                              boolean obj6, char obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(long obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * A primitive parameter cannot hold null. If the caller passes a null Integer and the compiler
   * picks this overload through unboxing, a NullPointerException is thrown before the array is
   * built. Object parameters store null unchanged.
   */
  public static Object[] pack(int obj0, Object obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, Object obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  /**
   * With two int arguments, pack(int, int) is chosen instead, so index 1 is an Integer there. This
   * overload is reached only when the second argument has type long.
   */
  public static Object[] pack(int obj0, long obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, Object obj3, boolean obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2) {
    // Object arguments are stored as references. A mutable argument changed after the call shows
    // the change through the array.
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, Object obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, Object obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, char obj1, Object obj2, Object obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, long obj3, boolean obj4, Object obj5,
                              boolean obj6, Object obj7, boolean obj8) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }

  public static Object[] pack(Object obj0, char obj1, boolean obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * Every element is a Long. Readers must cast to Long, not Integer: Integer 7 never equals the
   * boxed 7L.
   */
  public static Object[] pack(long obj0, long obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, Object obj3, Object obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, Object obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, Object obj4, Object obj5,
                              char obj6, int obj7, Object obj8, long obj9) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }

  public static Object[] pack(long obj0, Object obj1, boolean obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, boolean obj2, char obj3, int obj4, Object obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, Object obj3, boolean obj4, int obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, boolean obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, long obj3, boolean obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, boolean obj1, long obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2, Object obj3, long obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(boolean obj0, long obj1, boolean obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * Booleans box to the shared Boolean.TRUE or Boolean.FALSE, so these elements match by identity
   * as well as by equals.
   */
  public static Object[] pack(boolean obj0, boolean obj1, boolean obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, boolean obj1, Object obj2, int obj3, char obj4, Object obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(long obj0, Object obj1, Object obj2, Object obj3, Object obj4, boolean obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, int obj3, Object obj4, char obj5,
                              int obj6, char obj7, long obj8) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8};
  }

  public static Object[] pack(Object obj0, boolean obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, boolean obj5,
                              Object obj6, Object obj7, Object obj8, Object obj9, Object obj10) {
    // This is the widest overload, with indices 0 to 10. The long at index 4 becomes a Long and
    // the boolean at index 5 becomes a Boolean. Every other slot holds its argument as given.
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, long obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * The compiler chooses an overload by the static argument types, so a char passed here widens
   * and is stored as an Integer. For example, pack('A', 1) returns {Integer 65, Integer 1}, not a
   * Character. An int paired with a char, such as pack(3, 'c'), matches both this overload and
   * pack(long, char), and neither is more specific, so that call does not compile. Adding an
   * overload can likewise break an existing call or move it to another overload, which changes the
   * boxed type of its elements.
   */
  public static Object[] pack(int obj0, int obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, boolean obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, char obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, boolean obj1, Object obj2, int obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, Object obj3, Object obj4, int obj5,
                              char obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(char obj0, Object obj1, Object obj2, boolean obj3, int obj4, char obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, boolean obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, Object obj4, char obj5,
                              Object obj6, int obj7, char obj8, boolean obj9) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, char obj2, Object obj3, Object obj4, int obj5,
                              Object obj6, char obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, long obj4, boolean obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, Object obj1, long obj2, int obj3, int obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, Object obj1, Object obj2, Object obj3, int obj4, boolean obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, Object obj3, Object obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, Object obj1, char obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, Object obj4, Object obj5,
                              char obj6, Object obj7) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6, obj7};
  }

  public static Object[] pack(char obj0, int obj1, boolean obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, char obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(boolean obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, char obj1, int obj2, char obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, char obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, Object obj1, int obj2, int obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, Object obj2, int obj3, int obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  /**
   * Method invocation never narrows, so an int such as 5 cannot be passed here. The caller needs a
   * byte-typed value, and the element is stored as a Byte. A Byte never equals an Integer of the
   * same value.
   */
  public static Object[] pack(Object obj0, byte obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, byte obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, long obj1, int obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, int obj3, int obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(Object obj0, int obj1, long obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, char obj1, int obj2, char obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(long obj0, int obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, char obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, Object obj3, boolean obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, Object obj1, int obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, int obj2, char obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, Object obj1, long obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, int obj2, Object obj3, long obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, Object obj3, int obj4, long obj5,
                              Object obj6) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5, obj6};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, Object obj3, long obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, int obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, Object obj2, long obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, Object obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(long obj0, int obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, int obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, long obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(long obj0, int obj1, int obj2, int obj3, Object obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, char obj1, Object obj2, int obj3, Object obj4, char obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(int obj0, long obj1, Object obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, int obj1, long obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(char obj0, int obj1, char obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(int obj0, int obj1, int obj2, Object obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  /**
   * A long first argument and a char second argument select this overload, because char is more
   * specific than int. An int first argument makes the call ambiguous with pack(int, int).
   */
  public static Object[] pack(long obj0, char obj1) {
    return new Object[] {obj0, obj1};
  }

  public static Object[] pack(Object obj0, long obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(boolean obj0, int obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(boolean obj0, int obj1, char obj2, int obj3, char obj4, Object obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(char obj0, Object obj1, int obj2, char obj3, int obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(boolean obj0, Object obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(char obj0, int obj1, Object obj2, char obj3, int obj4, int obj5) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4, obj5};
  }

  public static Object[] pack(long obj0, int obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(int obj0, Object obj1, int obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  public static Object[] pack(Object obj0, long obj1, Object obj2, int obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }

  public static Object[] pack(Object obj0, boolean obj1, char obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(int obj0, Object obj1, long obj2) {
    return new Object[] {obj0, obj1, obj2};
  }

  /**
   * The byte at index 2 stays a Byte, but an int-typed argument cannot be passed to that position.
   */
  public static Object[] pack(char obj0, Object obj1, byte obj2, int obj3, char obj4) {
    return new Object[] {obj0, obj1, obj2, obj3, obj4};
  }

  public static Object[] pack(Object obj0, int obj1, int obj2, long obj3) {
    return new Object[] {obj0, obj1, obj2, obj3};
  }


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
