/*
 * Builds one module report for a language plugin split between a backend and a frontend. It
 * fetches the backend's module info over an RPC, collects the frontend's info locally, and merges
 * the two by module name. Each module is typed by which side reports it, and each extension's
 * validity is checked again against that type. Missing mandatory extensions are merged by
 * extension-point name. Error message text comes from a string table that is decoded on first use
 * and cached in two arrays shared by the whole object.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

internal object RdLanguageSplitFrontendHelper {
  /**
   * Filled once, when the object is first initialised; decryptString reads entries from it by
   * index.
   */
  private val encryptedStrings: Array<String?> = unpackStrings("")
  /**
   * Cache of decoded entries with the same three slots as the table, so any index reaching it must
   * be 0..2.
   */
  private val decryptedStrings = arrayOfNulls<String>(3)

  /**
   * The backend is queried first and the frontend second; both results are then handed to
   * mergeModulesInfos, which builds a new ModulesInfo.
   */
  suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor, backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
    val backendModulesInfos = RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
    val peerModulesInfos = RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)
    return mergeModulesInfos(backendModulesInfos, peerModulesInfos)
  }

  /**
   * Both inputs are only read; the result is built from new ModuleInfo and ExtensionInfo objects.
   */
  private fun mergeModulesInfos(backendModulesInfos: RdLanguageSplitHelper.Companion.ModulesInfo,
                                peerModulesInfos: RdLanguageSplitHelper.Companion.ModulesInfo): RdLanguageSplitHelper.Companion.ModulesInfo {
    val moduleInfos = mutableListOf<RdLanguageSplitHelper.Companion.ModuleInfo>()
    // associateBy keeps the last entry when a module name repeats on one side.
    val beModulesMap = backendModulesInfos.modules.associateBy { it.moduleName }
    val peerModulesMap = peerModulesInfos.modules.associateBy { it.moduleName }
    (beModulesMap.keys + peerModulesMap.keys).forEach { moduleName ->
      val type = when {
        // Backend {a, b} and frontend {b, c} give a as BE, b as COMMON and c as FE. The else
        // branch below is never taken, because each name comes from one of the two maps.
        beModulesMap.containsKey(moduleName) && peerModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
        beModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.BE
        peerModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.FE
        else -> throw IllegalStateException(decryptString(833605200 + 18334, -833605200 - 35577, 71769737153271L.toInt()) + moduleName +
                                            decryptString(833605200 + 18335, 833605200 + 33607, 71769737153271L.toInt()))
      }
      // For a COMMON module the backend entry wins, so its extension list is the one used; the
      // `!!` holds because the name came from one of the maps.
      val moduleInfoFromAnyModule = beModulesMap[moduleName] ?: peerModulesMap[moduleName]!!
      // An extension whose allowedTypes is only {BE} is marked invalid in a COMMON or FE module,
      // whatever validity it had before.
      val extensionHosts = moduleInfoFromAnyModule.extensions.map { ehi ->
        val isValid = ehi.whereItRuns.allowedTypes.contains(type)
        // Only the validity flag is replaced; the name, placement, severity and implementations
        // are copied as they are.
        RdLanguageSplitHelper.Companion.ExtensionInfo(ehi.epName, ehi.whereItRuns, isValid, ehi.severity, ehi.implementationList)
      }
      // Set union keeps insertion order, so backend names come first, then names found only on the
      // frontend.
      moduleInfos.add(RdLanguageSplitHelper.Companion.ModuleInfo(moduleName, type, extensionHosts))
    }

    val mergedMissingMandatoryExtensions = mutableListOf<RdLanguageSplitHelper.Companion.ExtensionInfo>()
    val beMissingMandatoryExtensionsMap = backendModulesInfos.missingMandatoryExtensions.associateBy { it.epName }
    val peerMissingMandatoryExtensionsMap = peerModulesInfos.missingMandatoryExtensions.associateBy { it.epName }
    (beMissingMandatoryExtensionsMap.keys + peerMissingMandatoryExtensionsMap.keys).forEach { epName ->
      val extensionInfo = beMissingMandatoryExtensionsMap[epName] ?: peerMissingMandatoryExtensionsMap[epName]!!
      /*
       * Extensions that run on both parts are only reported when they are missing on both sides.
       */
      if (extensionInfo.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON || (beMissingMandatoryExtensionsMap.containsKey(epName) && peerMissingMandatoryExtensionsMap.containsKey(epName))) {
        // An extension that does not run on both sides is kept when either side reports it
        // missing, and the backend's copy is preferred.
        mergedMissingMandatoryExtensions.add(extensionInfo)
      }
    }

    return RdLanguageSplitHelper.Companion.ModulesInfo(moduleInfos, mergedMissingMandatoryExtensions)
  }

  // Splits the packed table into its length-prefixed chunks and undoes the per-character XOR.
  private fun unpackStrings(packed: String): Array<String?> {
    val strings = arrayOfNulls<String>(3)
    var count = 0
    // The first chunk is 8 characters long; every later chunk is preceded by one character whose
    // code gives its length.
    var chunkLength = 8
    // Starting at -1 makes the first increment land on 0; later increments step past the length
    // character.
    var offset = -1
    while (true) {
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The key repeats every 7 positions within a chunk and is XORed with 113 before it is
        // applied.
        val key = when (j % 7) {
          0 -> 26; 1 -> 4; 2 -> 99; 3 -> 7; 4 -> 54; 5 -> 60
          else -> 19
        }
        chars[j] = (chars[j].code xor (113 xor key)).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      // Stops once the offset runs past the end, so the chunk count is set by the packed data.
      if (offset >= packed.length) break
      chunkLength = packed[offset].code
    }
    return strings
  }

  // Lazily decodes and caches an entry of the string table.
  private fun decryptString(id: Int, seed: Int, salt: Int): String {
    // Only the low 16 bits are kept, so the index depends on id and salt together.
    val index = (id xor salt xor 0x5f19) and 0xffff
    // Decoding happens at most once per slot; later calls return the cached string.
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored character picks a shift from a 256-entry table.
      val shift = when (chars[0].code and 0xff) {
        0 -> 84; 1 -> 8; 2 -> 25; 3 -> 223; 4 -> 121; 5 -> 98; 6 -> 204; 7 -> 51
        8 -> 137; 9 -> 99; 10 -> 14; 11 -> 198; 12 -> 40; 13 -> 38; 14 -> 192; 15 -> 102
        16 -> 60; 17 -> 226; 18 -> 247; 19 -> 120; 20 -> 47; 21 -> 59; 22 -> 234; 23 -> 88
        24 -> 67; 25 -> 94; 26 -> 213; 27 -> 250; 28 -> 153; 29 -> 189; 30 -> 190; 31 -> 97
        32 -> 191; 33 -> 43; 34 -> 0; 35 -> 62; 36 -> 142; 37 -> 13; 38 -> 207; 39 -> 118
        40 -> 215; 41 -> 105; 42 -> 19; 43 -> 17; 44 -> 146; 45 -> 224; 46 -> 170; 47 -> 210
        48 -> 80; 49 -> 228; 50 -> 182; 51 -> 23; 52 -> 41; 53 -> 135; 54 -> 176; 55 -> 111
        56 -> 48; 57 -> 237; 58 -> 68; 59 -> 18; 60 -> 236; 61 -> 152; 62 -> 123; 63 -> 89
        64 -> 33; 65 -> 52; 66 -> 145; 67 -> 157; 68 -> 82; 69 -> 133; 70 -> 188; 71 -> 149
        72 -> 187; 73 -> 248; 74 -> 79; 75 -> 241; 76 -> 103; 77 -> 244; 78 -> 194; 79 -> 74
        80 -> 212; 81 -> 11; 82 -> 141; 83 -> 29; 84 -> 253; 85 -> 233; 86 -> 148; 87 -> 147
        88 -> 106; 89 -> 155; 90 -> 208; 91 -> 180; 92 -> 150; 93 -> 35; 94 -> 163; 95 -> 199
        96 -> 129; 97 -> 227; 98 -> 158; 99 -> 128; 100 -> 174; 101 -> 131; 102 -> 230; 103 -> 39
        104 -> 159; 105 -> 162; 106 -> 116; 107 -> 195; 108 -> 36; 109 -> 71; 110 -> 100; 111 -> 206
        112 -> 45; 113 -> 63; 114 -> 90; 115 -> 16; 116 -> 28; 117 -> 132; 118 -> 75; 119 -> 85
        120 -> 3; 121 -> 130; 122 -> 222; 123 -> 165; 124 -> 134; 125 -> 139; 126 -> 20; 127 -> 24
        128 -> 229; 129 -> 119; 130 -> 251; 131 -> 177; 132 -> 15; 133 -> 172; 134 -> 61; 135 -> 2
        136 -> 46; 137 -> 164; 138 -> 30; 139 -> 126; 140 -> 26; 141 -> 160; 142 -> 168; 143 -> 83
        144 -> 66; 145 -> 44; 146 -> 9; 147 -> 203; 148 -> 6; 149 -> 239; 150 -> 225; 151 -> 209
        152 -> 171; 153 -> 201; 154 -> 169; 155 -> 242; 156 -> 69; 157 -> 167; 158 -> 245; 159 -> 27
        160 -> 114; 161 -> 156; 162 -> 104; 163 -> 78; 164 -> 115; 165 -> 93; 166 -> 193; 167 -> 200
        168 -> 216; 169 -> 254; 170 -> 144; 171 -> 243; 172 -> 154; 173 -> 173; 174 -> 220; 175 -> 161
        176 -> 143; 177 -> 202; 178 -> 186; 179 -> 72; 180 -> 217; 181 -> 238; 182 -> 21; 183 -> 87
        184 -> 54; 185 -> 183; 186 -> 221; 187 -> 184; 188 -> 166; 189 -> 4; 190 -> 76; 191 -> 218
        192 -> 108; 193 -> 86; 194 -> 117; 195 -> 95; 196 -> 122; 197 -> 70; 198 -> 64; 199 -> 5
        200 -> 32; 201 -> 101; 202 -> 42; 203 -> 240; 204 -> 235; 205 -> 219; 206 -> 31; 207 -> 231
        208 -> 138; 209 -> 246; 210 -> 249; 211 -> 109; 212 -> 252; 213 -> 50; 214 -> 91; 215 -> 175
        216 -> 112; 217 -> 185; 218 -> 77; 219 -> 255; 220 -> 37; 221 -> 1; 222 -> 197; 223 -> 211
        224 -> 196; 225 -> 127; 226 -> 96; 227 -> 107; 228 -> 92; 229 -> 81; 230 -> 205; 231 -> 181
        232 -> 10; 233 -> 232; 234 -> 110; 235 -> 124; 236 -> 34; 237 -> 140; 238 -> 178; 239 -> 12
        240 -> 65; 241 -> 113; 242 -> 125; 243 -> 136; 244 -> 179; 245 -> 56; 246 -> 53; 247 -> 151
        248 -> 22; 249 -> 7; 250 -> 55; 251 -> 58; 252 -> 214; 253 -> 73; 254 -> 49
        else -> 57
      }
      // The low byte of seed xor salt seeds the key for even positions, and the next byte seeds
      // the key for odd positions.
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      // Wraps into 0..255: a low byte of 10 with shift 40 gives -30, which becomes 226.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and mixes in the character just decoded, so
          // each key depends on every earlier character at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned so that repeated decodes of equal text share one instance.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
