/*
 * Picks the ToolWindowExtractorMode a backend uses for a tool window id in a client project
 * session, and offers two small helpers that match ids against a fixed set or pick a bundle
 * message. getBackendToolWindowMode tries, in order, a registry override, a view-model extractor,
 * the ToolWindowExtractorEP extension point, the factory type and finally the id table in
 * getDefaultMode, and the first hit wins. Every id, registry key and message key compared here
 * comes from decodeString, which reads the table filled by the init block and caches each decoded
 * entry. Both arrays belong to the singleton object, and Kotlin finishes the init block before any
 * method can run.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {
  /**
   * Holds 25 encoded entries written once by init; decodeString only reads it, by slot.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Parallel cache of decoded entries, the same size as the table; a null slot means that entry
   * has not been decoded yet.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(25)

  // Builds the encoded string table from two packed parts, each split into length-prefixed chunks
  init {
    val strings = arrayOfNulls<String>(25)
    // count is the next table slot to fill, position sits just before the next chunk, and chunkKey
    // and lastPart describe the part being read.
    var count = 0
    var data = ""
    var length = data.length
    var chunkLength = 7
    var position = -1
    var chunkKey = 105
    var lastPart = false
    while (true) {
      // Steps past the length character, or from -1 to 0 at the start of a part, so the chunk
      // starts at its first payload character.
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      for (index in chars.indices) {
        // The mask repeats every seven characters, and each character is XORed with chunkKey xor
        // mask, so the same character decodes differently at different offsets.
        val mask = when (index % 7) {
          0 -> 34
          1 -> 28
          2 -> 15
          3 -> 22
          4 -> 47
          5 -> 95
          else -> 46
        }
        chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
      }
      strings[count++] = String(chars).intern()
      // After a chunk, the character at position holds the next chunk's length as its char code.
      position += chunkLength
      if (position < length) {
        chunkLength = data[position].code
        continue
      }
      // When the first part runs out, the loop switches to the second part with its own first
      // chunk length and key; when the second part runs out, it stops.
      if (lastPart) break
      data = ""
      length = data.length
      // The code of '1' is 49, so the second part's first chunk is 49 characters long.
      chunkLength = '1'.code
      position = -1
      chunkKey = 57
      lastPart = true
    }
    encryptedStrings = strings
  }

  /**
   * A null id is DISABLE right away, and a registry override beats every other source because it
   * is checked first.
   */
  fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
    val mode = run {
      if (id == null) return@run ToolWindowExtractorMode.DISABLE

      val forceMode = getForcedMode(id)
      if (forceMode != null) return@run forceMode

      // A non-null extractor found for this session decides the mode.
      val viewModelExtractor = findViewModelExtractor(id, session)
      if (viewModelExtractor != null) return@run viewModelExtractor.mode

      // Takes the first registered extension whose id equals the requested id.
      val extractor = ToolWindowExtractorEP.EP_NAME.findFirstSafe { it.id == id }
      if (extractor != null) return@run extractor.mode

      val factory = findToolWindowFactory(id)
      // Any ViewModelToolWindowFactory gets PER_CLIENT without consulting the defaults table.
      if (factory is ViewModelToolWindowFactory) {
        return@run ToolWindowExtractorMode.PER_CLIENT
      }

      getDefaultMode(id, session)
    }

    // Unsupported modes are disabled for controller sessions
    if (session.isController) {
      // Only controller sessions have unsupported modes turned into DISABLE; other sessions get
      // the mode unchanged.
      if (mode.isUnsupported) {
        return ToolWindowExtractorMode.DISABLE
      }
    }

    return mode
  }

  /**
   * The first six id checks apply to every session, and the rest depend on whether the app session
   * is the controller. The index arguments differ by one from call to call and stay within 65536
   * of each other, so after the XOR and mask in decodeString each comparison reads its own slot.
   */
  private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
    // toInt keeps only the low 32 bits of the Long, which become the key for every lookup in this
    // method.
    val stringKey = 23725574445155L.toInt()
    if (decodeString(175109520 - 29183, -175109520 - -25385, stringKey) == id) return ToolWindowExtractorMode.MIRROR
    if (decodeString(175109520 - 29182, 175109520 - 2833, stringKey) == id) return ToolWindowExtractorMode.MIRROR
    if (decodeString(175109520 - 29181, -175109520 - -16527, stringKey) == id) return ToolWindowExtractorMode.MIRROR
    if (decodeString(175109520 - 29180, 175109520 - 29953, stringKey) == id) return ToolWindowExtractorMode.MIRROR
    if (decodeString(175109520 - 29179, 175109520 - 13711, stringKey) == id) return ToolWindowExtractorMode.FALLBACK
    if (decodeString(175109520 - 29178, 175109520 - 22030, stringKey) == id) return ToolWindowExtractorMode.DISABLE

    val appSession = session.appSession
    // Every path in this branch returns, so UNSUPPORTED at the end is reached only for
    // non-controller app sessions with no matching id.
    if (appSession.isController) {
      if (decodeString(175109520 - 29177, 175109520 - 19839, stringKey) == id) {
        return when {
          Registry.`is`(decodeString(175109520 - 29176, -175109520 - -19668, stringKey)) -> ToolWindowExtractorMode.PROJECTOR_INSTANCING
          else -> ToolWindowExtractorMode.PER_CLIENT
        }
      }

      if (decodeString(175109520 - 29175, -175109520 - -1188, stringKey) == id) {
        // When this registry flag is on, the id is not forced to MIRROR and falls through to the
        // checks below.
        if (!Registry.`is`(decodeString(175109520 - 29174, -175109520 - -15110, stringKey))) {
          return ToolWindowExtractorMode.MIRROR
        }
      }

      // This id gets FALLBACK only when useLuxDebugger returns false for the app session;
      // otherwise it continues.
      if (decodeString(175109520 - 29173, 175109520 - 6943, stringKey) == id && !BackendDebuggerHost.useLuxDebugger(appSession)) {
        return ToolWindowExtractorMode.FALLBACK
      }

      // Any id other than this one becomes PROJECTOR_STEALING, so only this id reaches the
      // registry check below.
      if (decodeString(175109520 - 29172, -175109520 - -14099, stringKey) != id) {
        return ToolWindowExtractorMode.PROJECTOR_STEALING
      }

      val instancingEnabled = Registry.`is`(decodeString(175109520 - 29171, 175109520 - 15640, stringKey))
      return if (instancingEnabled) ToolWindowExtractorMode.PROJECTOR_INSTANCING else ToolWindowExtractorMode.FALLBACK
    }
    else {
      if (decodeString(175109520 - 29170, 175109520 - 9765, stringKey) == id && Registry.`is`(decodeString(175109520 - 29169, -175109520 - -19290, stringKey))) {
        return ToolWindowExtractorMode.MIRROR
      }
      if (decodeString(175109520 - 29200, -175109520 - -18079, stringKey) == id) return ToolWindowExtractorMode.MIRROR
      if (decodeString(175109520 - 29199, -175109520 - -21269, stringKey) == id) return ToolWindowExtractorMode.PER_CLIENT
      if (decodeString(175109520 - 29198, 175109520 - 8712, stringKey) == id) return ToolWindowExtractorMode.PER_CLIENT
    }
    return ToolWindowExtractorMode.UNSUPPORTED
  }

  /**
   * Returns true only when the id equals one of two table entries.
   */
  fun isSafeToolWindow(id: String): Boolean {
    val stringKey = 123067031232818L.toInt()
    return (decodeString(-961660590 - -16766, 961660590 - 8666, stringKey) == id) ||
           (decodeString(-961660590 - -16771, -961660590 - 5151, stringKey) == id)
  }

  // Reads "id=mode" pairs separated by ';' from the registry
  private fun getForcedMode(id: String): ToolWindowExtractorMode? {
    val stringKey = 877450006893L.toInt()
    // If the registry value is empty, there is no override.
    val mapping = Registry.stringValue(decodeString(1276752870 - 59739, -1276621800 + -59085, stringKey))
    if (mapping.isEmpty()) return null

    for (tok in mapping.split(';')) {
      // limit = 2 keeps any later '=' in the value; a token without '=' is skipped, so in "x =
      // PER_CLIENT ; y" the token " y" is ignored and "x" maps to PER_CLIENT after trimming.
      val parts = tok.split('=', limit = 2)
      if (parts.size != 2) continue

      val (modeId, modeValue) = parts.map { it.trim() }
      if (id == modeId) {
        try {
          // For "a=MIRROR;a=BAD" and id a, MIRROR is returned at once; for "a=BAD;a=MIRROR",
          // valueOf throws, the warning is logged, the loop goes on, and MIRROR still wins.
          return ToolWindowExtractorMode.valueOf(modeValue)
        } catch (e: IllegalArgumentException) {
          logger<BackendToolWindowModeProvider>().warn(e)
        }
      }
    }
    return null
  }

  fun getSupportedToolWindowsList(): String {
    val stringKey = 47079058805822L.toInt()
    // CLion and AppCode share one message key, and every other IDE gets the other one.
    val cLion = PlatformUtils.isCLion() || PlatformUtils.isAppCode()
    return if (cLion) {
      SplitBackendBundle.message(decodeString(1922272620 + 17006, -1922272620 - 1666, stringKey))
    }
    else {
      SplitBackendBundle.message(decodeString(1922272620 + 17001, -1922272620 - -2141, stringKey))
    }
  }

  // Decodes an entry of the string table once and caches the result
  private fun decodeString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, yet the table has 25 entries, so each index and key pair
    // passed in must land in 0..24 or the array access throws.
    val slot = (index xor key xor 0x5bf3) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character picks a shift from a fixed 256-case table, and
      // the else branch covers 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 124
        1 -> 39
        2 -> 127
        3 -> 164
        4 -> 215
        5 -> 151
        6 -> 13
        7 -> 223
        8 -> 185
        9 -> 115
        10 -> 173
        11 -> 122
        12 -> 71
        13 -> 143
        14 -> 230
        15 -> 17
        16 -> 85
        17 -> 217
        18 -> 152
        19 -> 200
        20 -> 238
        21 -> 29
        22 -> 250
        23 -> 171
        24 -> 134
        25 -> 102
        26 -> 52
        27 -> 74
        28 -> 45
        29 -> 166
        30 -> 138
        31 -> 108
        32 -> 144
        33 -> 54
        34 -> 70
        35 -> 189
        36 -> 150
        37 -> 188
        38 -> 37
        39 -> 220
        40 -> 210
        41 -> 89
        42 -> 149
        43 -> 170
        44 -> 146
        45 -> 182
        46 -> 128
        47 -> 247
        48 -> 233
        49 -> 158
        50 -> 219
        51 -> 193
        52 -> 221
        53 -> 114
        54 -> 88
        55 -> 184
        56 -> 168
        57 -> 231
        58 -> 12
        59 -> 97
        60 -> 153
        61 -> 32
        62 -> 36
        63 -> 10
        64 -> 58
        65 -> 213
        66 -> 86
        67 -> 246
        68 -> 163
        69 -> 113
        70 -> 79
        71 -> 82
        72 -> 197
        73 -> 162
        74 -> 137
        75 -> 160
        76 -> 129
        77 -> 174
        78 -> 249
        79 -> 111
        80 -> 237
        81 -> 23
        82 -> 252
        83 -> 186
        84 -> 228
        85 -> 11
        86 -> 130
        87 -> 203
        88 -> 133
        89 -> 136
        90 -> 49
        91 -> 214
        92 -> 105
        93 -> 181
        94 -> 59
        95 -> 142
        96 -> 239
        97 -> 190
        98 -> 139
        99 -> 46
        100 -> 216
        101 -> 69
        102 -> 165
        103 -> 40
        104 -> 192
        105 -> 19
        106 -> 226
        107 -> 161
        108 -> 3
        109 -> 132
        110 -> 106
        111 -> 232
        112 -> 245
        113 -> 180
        114 -> 123
        115 -> 248
        116 -> 198
        117 -> 236
        118 -> 116
        119 -> 141
        120 -> 26
        121 -> 34
        122 -> 103
        123 -> 195
        124 -> 125
        125 -> 167
        126 -> 31
        127 -> 80
        128 -> 154
        129 -> 242
        130 -> 65
        131 -> 178
        132 -> 196
        133 -> 204
        134 -> 73
        135 -> 21
        136 -> 7
        137 -> 126
        138 -> 112
        139 -> 18
        140 -> 159
        141 -> 60
        142 -> 187
        143 -> 244
        144 -> 62
        145 -> 53
        146 -> 63
        147 -> 72
        148 -> 91
        149 -> 207
        150 -> 107
        151 -> 38
        152 -> 175
        153 -> 43
        154 -> 209
        155 -> 179
        156 -> 8
        157 -> 90
        158 -> 118
        159 -> 222
        160 -> 15
        161 -> 67
        162 -> 87
        163 -> 0
        164 -> 57
        165 -> 84
        166 -> 1
        167 -> 9
        168 -> 16
        169 -> 50
        170 -> 255
        171 -> 253
        172 -> 194
        173 -> 41
        174 -> 227
        175 -> 96
        176 -> 33
        177 -> 156
        178 -> 121
        179 -> 109
        180 -> 119
        181 -> 25
        182 -> 140
        183 -> 20
        184 -> 117
        185 -> 83
        186 -> 225
        187 -> 4
        188 -> 205
        189 -> 172
        190 -> 101
        191 -> 148
        192 -> 5
        193 -> 131
        194 -> 77
        195 -> 35
        196 -> 92
        197 -> 206
        198 -> 241
        199 -> 145
        200 -> 155
        201 -> 78
        202 -> 135
        203 -> 183
        204 -> 14
        205 -> 240
        206 -> 169
        207 -> 254
        208 -> 208
        209 -> 98
        210 -> 56
        211 -> 176
        212 -> 75
        213 -> 110
        214 -> 251
        215 -> 99
        216 -> 76
        217 -> 229
        218 -> 224
        219 -> 51
        220 -> 42
        221 -> 104
        222 -> 68
        223 -> 212
        224 -> 27
        225 -> 66
        226 -> 218
        227 -> 157
        228 -> 177
        229 -> 95
        230 -> 191
        231 -> 47
        232 -> 81
        233 -> 64
        234 -> 6
        235 -> 61
        236 -> 93
        237 -> 243
        238 -> 235
        239 -> 55
        240 -> 100
        241 -> 201
        242 -> 94
        243 -> 48
        244 -> 199
        245 -> 28
        246 -> 30
        247 -> 120
        248 -> 24
        249 -> 2
        250 -> 22
        251 -> 211
        252 -> 202
        253 -> 147
        254 -> 44
        else -> 234
      }
      // evenKey comes from the low byte of seed xor key and oddKey from the next byte, each minus
      // shift and wrapped into 0..255; a byte of 10 with a shift of 20 gives -10 + 256 = 246.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by 3 within eight bits and XORed with the just-decoded character, so each output
      // depends on every earlier character of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interning makes repeated decodes of a slot yield one shared instance, and the cached value
      // is what every later call returns.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
