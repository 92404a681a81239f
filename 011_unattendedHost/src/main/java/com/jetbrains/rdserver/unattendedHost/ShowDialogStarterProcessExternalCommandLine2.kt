/*
 * Handles a command-line request to open one IDE dialog by name and reports the outcome as a
 * CliResult. invokeSuspend compares the name against strings the companion decodes at run time. It
 * then passes an action id to ShowDialogStarter.invokeAction or calls one of two local methods
 * that open the plugins page or the full settings dialog against the default project. Any other
 * name, null included, shows an error dialog and returns exit code 1. The companion's init fills
 * the encoded table when the class loads, and decodeString decodes an entry on first request and
 * caches it by slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * Opens the dialog requested from the command line. Known dialogs are either shown through an action of
 * [ShowDialogStarter] or opened directly; anything else is reported as an error.
 */
internal class ShowDialogStarterProcessExternalCommandLine2(
  private val requestedDialog: String?,
  private val showDialogStarter: ShowDialogStarter
) {
  /**
   * Returns CliResult.OK once any of the five named branches finishes, and the else branch returns
   * its error result early. A null requestedDialog never equals a decoded non-null string, so null
   * always reaches the else branch.
   */
  suspend fun invokeSuspend(): CliResult {
    when (requestedDialog) {
      // Each decodeString call passes an id, a seed and the truncated STRING_KEY. The id and key
      // choose the table slot, and the seed and key choose the starting XOR keys, so both numbers
      // must stay paired with the slot they were written for.
      decodeString(1223014170 - 9979, 1223014170 + 13628, STRING_KEY.toInt()) ->
        showDialogStarter.invokeAction(decodeString(1223014170 - 9990, -1223014170 - -6817, STRING_KEY.toInt()))
      decodeString(1223014170 - 9980, -1223014170 - 13496, STRING_KEY.toInt()) ->
        showDialogStarter.invokeAction(decodeString(1223014170 - 9987, 1223014170 - 3344, STRING_KEY.toInt()))
      decodeString(1223014170 - 9982, -1223014170 - 10414, STRING_KEY.toInt()) ->
        showPluginsDialog()
      decodeString(1223014170 - 9985, -1223014170 - -393, STRING_KEY.toInt()) ->
        showDialogStarter.invokeAction(decodeString(1223014170 - 9988, 1223014170 - 8303, STRING_KEY.toInt()))
      decodeString(1223014170 - 9981, -1223014170 - 9073, STRING_KEY.toInt()) ->
        showConfigurationDialog()
      else ->
        return reportUnknownDialog()
    }
    // Reached only after a matched branch has completed without throwing. An exception from
    // invokeAction or a dialog method propagates instead of becoming a CliResult.
    return CliResult.OK
  }

  /**
   * Builds the message from the bundle, substituting a decoded fallback when requestedDialog is
   * null. It shows that message to the user and also returns it to the command-line caller.
   */
  private fun reportUnknownDialog(): CliResult {
    val errorMessage = CodeWithMeUnattendedHostBundle.message(
      decodeString(1223014170 - 9993, -1223014170 - -10339, STRING_KEY.toInt()),
      requestedDialog ?: decodeString(1223014170 - 9994, -1223014170 - -1999, STRING_KEY.toInt())
    )
    // The error dialog is shown before the result is returned, so the caller gets its CliResult
    // only after the dialog call returns.
    Messages.showErrorDialog(
      errorMessage,
      CommonBundle.message(decodeString(1223014170 - 9991, 1223014170 - 13197, STRING_KEY.toInt()))
    )
    // Exit code 1 marks failure to the caller, while the OK path carries code 0 through
    // CliResult.OK.
    return CliResult(1, errorMessage)
  }

  /**
   * Opens the plugin manager page alone rather than the whole settings tree.
   */
  private suspend fun showPluginsDialog() {
    // The default project is used, so this works even when no project is open. The ProjectManager
    // service is fetched through the suspending getServiceAsync.
    val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    val configurable = PluginManagerConfigurable()

    try {
      val util = ShowSettingsUtil.getInstance()
      util.editConfigurable(project, configurable)
    }
    finally {
      // Runs even when editConfigurable throws, so the configurable's UI resources are always
      // released after the dialog.
      configurable.disposeUIResources()
    }
  }

  private suspend fun showConfigurationDialog() {
    val project = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    // The resulting array is spread into the vararg of showSettingsDialog on the next line.
    val configurables = ShowSettingsUtilImpl.getConfigurableGroups(project, true)

    ShowSettingsUtil.getInstance().showSettingsDialog(project, *configurables)
  }

  companion object {
    /**
     * Only its low 32 bits are used, because every call site passes STRING_KEY.toInt().
     */
    private const val STRING_KEY = 81036219922702L

    // Strings are kept encoded and decoded once, on first use
    private val encryptedStrings: Array<String?>
    /**
     * Parallel to encryptedStrings by index. A null entry means that slot has not been decoded
     * yet.
     */
    private val decodedStrings: Array<String?>

    init {
      // Holds 17 slots. Both blobs together must yield exactly that many chunks, or the count++
      // store runs past the array.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      // The first pass reads the first blob with key 82, the second pass the second blob with key 43
      var blob = ""
      var length = blob.length
      // The first chunk's length is fixed here. Each later chunk's length is read from the
      // character that follows the previous chunk.
      var chunkLength = 8
      var index = -1
      var key = 82
      var secondPass = false
      while (true) {
        index++
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var position = 0
        do {
          // Each character is XORed with the pass key and a salt that repeats every 7 positions.
          // For example, position 8 with key 82 uses 82 xor chunkSalt(1), which is 82 xor 115 =
          // 33.
          chars[position] = (chars[position].code xor (key xor chunkSalt(position % 7))).toChar()
          position++
        } while (position < chars.size)
        // Strings are stored in the order their chunks appear, so the position of a chunk in the
        // blobs is its slot number.
        strings[count++] = String(chars).intern()
        index += chunkLength
        if (index < length) {
          // The loop continues at this index. Its increment at the top skips the length character,
          // and the next substring starts right after it.
          chunkLength = blob[index].code
          continue
        }
        // After the first blob is used up, the loop switches once to the second blob. Ending the
        // second blob stops the loop.
        if (secondPass) {
          break
        }
        blob = ""
        length = blob.length
        chunkLength = 2
        index = -1
        key = 43
        secondPass = true
      }
      // Assigned only after both passes have finished, so decodeString always sees the complete
      // table.
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    /**
     * Returns one of seven fixed salts for init, and any position of 6 or more gets 88. Callers
     * pass position % 7, so only 0 to 6 occur.
     */
    private fun chunkSalt(position: Int): Int {
      return when (position) {
        0 -> 4
        1 -> 115
        2 -> 38
        3 -> 75
        4 -> 47
        5 -> 119
        else -> 88
      }
    }

    /**
     * Decodes a slot once and caches the result, so repeated calls with the same id return the
     * same interned string.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The slot is masked to 16 bits, so id and key must combine to a value below 17 for the
      // array access to stay in range.
      val slot = (id xor key xor 0xffffa913.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character selects an offset from the 256-entry table.
        // That offset is subtracted from both starting keys.
        val offset = keyOffset(chars[0].code and 0xff)
        val mixed = seed xor key
        // Wraps below zero into 0 to 255. For example, a low byte of 10 with an offset of 30 gives
        // -20, which becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // Uses the second byte of the mixed value for odd positions, so even and odd characters
        // run two independent key streams.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and XORs it with the character just decoded, so
            // each key depends on the preceding output. For example, a key of 1 rotates to 32
            // before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning lets equal decoded names share one instance.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Maps every byte value 0 to 254 to a fixed offset, and 255 falls to the else branch. The
     * caller masks its argument with 0xff, so no other values arrive.
     */
    private fun keyOffset(value: Int): Int {
      return when (value) {
        0 -> 255
        1 -> 203
        2 -> 120
        3 -> 251
        4 -> 78
        5 -> 111
        6 -> 190
        7 -> 229
        8 -> 202
        9 -> 30
        10 -> 188
        11 -> 200
        12 -> 183
        13 -> 233
        14 -> 24
        15 -> 38
        16 -> 35
        17 -> 165
        18 -> 225
        19 -> 206
        20 -> 182
        21 -> 238
        22 -> 72
        23 -> 247
        24 -> 34
        25 -> 135
        26 -> 137
        27 -> 105
        28 -> 22
        29 -> 167
        30 -> 64
        31 -> 86
        32 -> 189
        33 -> 41
        34 -> 236
        35 -> 96
        36 -> 204
        37 -> 6
        38 -> 164
        39 -> 159
        40 -> 195
        41 -> 216
        42 -> 93
        43 -> 12
        44 -> 201
        45 -> 91
        46 -> 163
        47 -> 252
        48 -> 80
        49 -> 99
        50 -> 47
        51 -> 28
        52 -> 161
        53 -> 83
        54 -> 115
        55 -> 224
        56 -> 1
        57 -> 194
        58 -> 160
        59 -> 103
        60 -> 65
        61 -> 54
        62 -> 181
        63 -> 32
        64 -> 249
        65 -> 125
        66 -> 98
        67 -> 100
        68 -> 129
        69 -> 87
        70 -> 153
        71 -> 180
        72 -> 121
        73 -> 84
        74 -> 19
        75 -> 199
        76 -> 116
        77 -> 3
        78 -> 8
        79 -> 5
        80 -> 71
        81 -> 140
        82 -> 43
        83 -> 90
        84 -> 67
        85 -> 29
        86 -> 151
        87 -> 109
        88 -> 112
        89 -> 218
        90 -> 170
        91 -> 212
        92 -> 68
        93 -> 217
        94 -> 63
        95 -> 128
        96 -> 230
        97 -> 55
        98 -> 244
        99 -> 23
        100 -> 53
        101 -> 25
        102 -> 179
        103 -> 132
        104 -> 7
        105 -> 220
        106 -> 254
        107 -> 177
        108 -> 192
        109 -> 221
        110 -> 196
        111 -> 114
        112 -> 127
        113 -> 10
        114 -> 101
        115 -> 213
        116 -> 107
        117 -> 13
        118 -> 85
        119 -> 133
        120 -> 146
        121 -> 205
        122 -> 162
        123 -> 126
        124 -> 61
        125 -> 0
        126 -> 241
        127 -> 81
        128 -> 245
        129 -> 143
        130 -> 215
        131 -> 113
        132 -> 240
        133 -> 94
        134 -> 110
        135 -> 123
        136 -> 246
        137 -> 44
        138 -> 186
        139 -> 40
        140 -> 237
        141 -> 243
        142 -> 144
        143 -> 136
        144 -> 222
        145 -> 37
        146 -> 31
        147 -> 198
        148 -> 60
        149 -> 79
        150 -> 248
        151 -> 21
        152 -> 62
        153 -> 191
        154 -> 176
        155 -> 48
        156 -> 228
        157 -> 117
        158 -> 157
        159 -> 124
        160 -> 118
        161 -> 33
        162 -> 108
        163 -> 70
        164 -> 11
        165 -> 168
        166 -> 95
        167 -> 18
        168 -> 46
        169 -> 58
        170 -> 208
        171 -> 9
        172 -> 88
        173 -> 102
        174 -> 147
        175 -> 172
        176 -> 173
        177 -> 141
        178 -> 253
        179 -> 242
        180 -> 148
        181 -> 76
        182 -> 174
        183 -> 207
        184 -> 152
        185 -> 171
        186 -> 193
        187 -> 184
        188 -> 69
        189 -> 122
        190 -> 235
        191 -> 50
        192 -> 36
        193 -> 51
        194 -> 97
        195 -> 214
        196 -> 17
        197 -> 49
        198 -> 169
        199 -> 142
        200 -> 166
        201 -> 104
        202 -> 26
        203 -> 231
        204 -> 134
        205 -> 187
        206 -> 89
        207 -> 139
        208 -> 145
        209 -> 185
        210 -> 119
        211 -> 16
        212 -> 175
        213 -> 82
        214 -> 250
        215 -> 92
        216 -> 4
        217 -> 155
        218 -> 15
        219 -> 2
        220 -> 66
        221 -> 74
        222 -> 234
        223 -> 239
        224 -> 150
        225 -> 197
        226 -> 130
        227 -> 219
        228 -> 131
        229 -> 75
        230 -> 45
        231 -> 59
        232 -> 14
        233 -> 56
        234 -> 138
        235 -> 209
        236 -> 42
        237 -> 232
        238 -> 20
        239 -> 211
        240 -> 178
        241 -> 106
        242 -> 57
        243 -> 27
        244 -> 73
        245 -> 210
        246 -> 39
        247 -> 52
        248 -> 158
        249 -> 149
        250 -> 156
        251 -> 227
        252 -> 154
        253 -> 77
        254 -> 223
        else -> 226
      }
    }
  }
}
