/*
 * Runs one simulated file transfer in either direction between the frontend and the backend for a
 * given transmission request. When front2Back is set, it creates a temporary file of fileSize
 * bytes, starts sending it, starts the simulation, waits for the send, and then deletes the file
 * whether the send succeeded or failed. Otherwise it starts the simulation first, waits for the
 * received file, and deletes that file. Each step runs under a background progress whose title
 * comes from a bundle message key, which decryptString decodes from the companion tables and
 * caches after its first use.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import java.io.File
import java.io.RandomAccessFile
import kotlin.io.path.createTempFile

/**
 * Implemented as a suspend function type so callers can launch it directly in a coroutine; the
 * body never reads the scope argument.
 */
internal class FrontendFileTransferSimulationLaunchTransfer1(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Only the low 32 bits reach decryptString, through toInt(), and every lookup below shares
    // that same key.
    val decryptionKey = 82342542254470L
    if (front2Back) {
      // The creation step is not cancellable, so the progress always runs to the end and yields a
      // file. setLength grows the new file to exactly fileSize bytes, giving the sender a payload
      // of the requested size.
      val file: File = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-397).toChar().code, -570678780 + -(-17627).toChar().code, decryptionKey.toInt())), false) {
        createTempFile().toFile().also { tempFile ->
          RandomAccessFile(tempFile, "rw").use { it.setLength(fileSize) }
        }
      }

      try {
        // The send is started first and the simulation second; the resulting future is awaited
        // only afterwards, inside the cancellable progress.
        val future = fileTransmissionService.sendFileAsync(file, request)

        // The first argument is true here and false on the receiving branch, which tells the
        // simulation the direction of the transfer.
        FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)

        // This progress is cancellable. Cancelling it, or a failed future, throws out of await
        // into the catch block below.
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-396).toChar().code, -570678780 + -(-14281).toChar().code, decryptionKey.toInt())), true) {
          future.await()
        }
      }
      catch (e: Throwable) {
        // Catching Throwable also catches cancellation, so the temporary file is removed on every
        // failure path before the original exception is rethrown unchanged.
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-398).toChar().code, 570678780 + (-2531).toChar().code, decryptionKey.toInt())), false) {
          file.delete()
        }
        throw e
      }

      // This runs only when the send completed normally; the catch block already covers every
      // other exit.
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-399).toChar().code, 570809850 - (-7488).toChar().code, decryptionKey.toInt())), false) {
        file.delete()
      }
    }
    else {
      // On the receiving branch the simulation starts before the receive request is made.
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-401).toChar().code, -570809850 - -(-3161).toChar().code, decryptionKey.toInt())), false) {
        FileTransferSimulationApi.getInstance().launchTransfer(false, fileName, fileSize)
      }

      // The wait is cancellable. A null result returns without a delete step, because there is no
      // file to remove.
      val file: File = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-400).toChar().code, 570678780 + (-5523).toChar().code, decryptionKey.toInt())), true) {
        fileTransmissionService.receiveFileAsync(request).await()
      } ?: return

      // The arguments match the delete step in the catch block, so both steps resolve to the same
      // message key.
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(-570678780 + -(-398).toChar().code, 570678780 + (-2531).toChar().code, decryptionKey.toInt())), false) {
        file.delete()
      }
    }
  }

  /**
   * encryptedStrings is filled once in init, and decryptedStrings is a lazily filled cache with
   * the same seven slots, indexed the same way.
   */
  private companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Fills the table of encoded string constants from two packed blobs of length-prefixed segments.
    init {
      // There is one slot per decoded segment; count moves forward once per segment across both
      // blobs.
      val strings = arrayOfNulls<String>(7)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first segment length is the code of the space character, 32.
      var segmentLength = ' '.code
      var key = 38
      // Starting at -1 lets the increment at the loop top land on the first character of the
      // segment. On later passes, the same increment steps past the length character read at the
      // end of the previous segment.
      var offset = -1
      var secondBlob = false
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + segmentLength).toCharArray()
        var j = 0
        do {
          // The mask cycles with period 7 over the character position and is combined with the
          // blob key before each character is XORed.
          val mask = when (j % 7) {
            0 -> 98
            1 -> 22
            2 -> 54
            3 -> 54
            4 -> 85
            5 -> 73
            else -> 24
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        // Example: the first segment covers offsets 0 to 31, so offset becomes 32; blob[32] holds
        // the next length, and the next pass starts the segment at 33.
        offset += segmentLength
        if (offset < blobLength) {
          segmentLength = blob[offset].code
          continue
        }
        // Each blob is processed once. The loop ends after the second blob runs out of segments.
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        // The second blob starts with the code of '#', 35, as its first segment length and uses 47
        // as its key.
        segmentLength = '#'.code
        offset = -1
        key = 47
        secondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(7)
    }

    // Decodes a string constant from the table on first use and caches it.
    fun decryptString(slot: Int, mask: Int, key: Int): String {
      // The three arguments are XORed with a constant and cut to 16 bits. The result must fall in
      // 0..6, or the array access fails.
      val index = (slot xor key xor 0x217) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The stored first character, before any decoding, picks a shift from a 256-entry table;
        // values above 254 fall to the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 127
          1 -> 246
          2 -> 192
          3 -> 10
          4 -> 30
          5 -> 251
          6 -> 16
          7 -> 219
          8 -> 217
          9 -> 229
          10 -> 216
          11 -> 227
          12 -> 64
          13 -> 248
          14 -> 66
          15 -> 121
          16 -> 19
          17 -> 24
          18 -> 222
          19 -> 143
          20 -> 102
          21 -> 36
          22 -> 28
          23 -> 100
          24 -> 173
          25 -> 18
          26 -> 52
          27 -> 38
          28 -> 237
          29 -> 241
          30 -> 115
          31 -> 165
          32 -> 176
          33 -> 147
          34 -> 5
          35 -> 137
          36 -> 146
          37 -> 32
          38 -> 123
          39 -> 153
          40 -> 184
          41 -> 114
          42 -> 67
          43 -> 73
          44 -> 254
          45 -> 209
          46 -> 90
          47 -> 168
          48 -> 205
          49 -> 72
          50 -> 243
          51 -> 193
          52 -> 106
          53 -> 150
          54 -> 136
          55 -> 86
          56 -> 181
          57 -> 236
          58 -> 139
          59 -> 206
          60 -> 71
          61 -> 231
          62 -> 118
          63 -> 15
          64 -> 111
          65 -> 82
          66 -> 74
          67 -> 129
          68 -> 29
          69 -> 88
          70 -> 33
          71 -> 8
          72 -> 214
          73 -> 225
          74 -> 249
          75 -> 179
          76 -> 22
          77 -> 235
          78 -> 23
          79 -> 37
          80 -> 228
          81 -> 177
          82 -> 201
          83 -> 60
          84 -> 245
          85 -> 94
          86 -> 191
          87 -> 41
          88 -> 34
          89 -> 190
          90 -> 124
          91 -> 194
          92 -> 119
          93 -> 65
          94 -> 35
          95 -> 26
          96 -> 81
          97 -> 1
          98 -> 250
          99 -> 142
          100 -> 101
          101 -> 238
          102 -> 113
          103 -> 203
          104 -> 178
          105 -> 166
          106 -> 6
          107 -> 164
          108 -> 252
          109 -> 155
          110 -> 134
          111 -> 54
          112 -> 234
          113 -> 20
          114 -> 2
          115 -> 112
          116 -> 171
          117 -> 40
          118 -> 197
          119 -> 104
          120 -> 185
          121 -> 210
          122 -> 92
          123 -> 39
          124 -> 62
          125 -> 57
          126 -> 211
          127 -> 172
          128 -> 138
          129 -> 156
          130 -> 77
          131 -> 7
          132 -> 125
          133 -> 199
          134 -> 212
          135 -> 149
          136 -> 202
          137 -> 43
          138 -> 109
          139 -> 108
          140 -> 3
          141 -> 11
          142 -> 14
          143 -> 85
          144 -> 17
          145 -> 180
          146 -> 105
          147 -> 89
          148 -> 162
          149 -> 255
          150 -> 187
          151 -> 221
          152 -> 182
          153 -> 215
          154 -> 45
          155 -> 96
          156 -> 151
          157 -> 93
          158 -> 55
          159 -> 195
          160 -> 226
          161 -> 145
          162 -> 157
          163 -> 58
          164 -> 141
          165 -> 253
          166 -> 207
          167 -> 103
          168 -> 126
          169 -> 160
          170 -> 198
          171 -> 21
          172 -> 233
          173 -> 53
          174 -> 132
          175 -> 158
          176 -> 208
          177 -> 218
          178 -> 170
          179 -> 61
          180 -> 69
          181 -> 70
          182 -> 186
          183 -> 167
          184 -> 76
          185 -> 117
          186 -> 9
          187 -> 224
          188 -> 46
          189 -> 183
          190 -> 242
          191 -> 47
          192 -> 75
          193 -> 223
          194 -> 220
          195 -> 59
          196 -> 107
          197 -> 68
          198 -> 169
          199 -> 161
          200 -> 122
          201 -> 4
          202 -> 244
          203 -> 99
          204 -> 133
          205 -> 42
          206 -> 163
          207 -> 63
          208 -> 189
          209 -> 51
          210 -> 116
          211 -> 78
          212 -> 87
          213 -> 91
          214 -> 44
          215 -> 79
          216 -> 239
          217 -> 240
          218 -> 232
          219 -> 56
          220 -> 135
          221 -> 120
          222 -> 213
          223 -> 159
          224 -> 12
          225 -> 130
          226 -> 247
          227 -> 110
          228 -> 48
          229 -> 200
          230 -> 131
          231 -> 50
          232 -> 140
          233 -> 144
          234 -> 97
          235 -> 175
          236 -> 84
          237 -> 152
          238 -> 154
          239 -> 98
          240 -> 95
          241 -> 27
          242 -> 148
          243 -> 174
          244 -> 128
          245 -> 13
          246 -> 188
          247 -> 204
          248 -> 230
          249 -> 0
          250 -> 49
          251 -> 31
          252 -> 83
          253 -> 80
          254 -> 196
          else -> 25
        }
        // The low byte of mask xor key seeds the key for even positions, and the second byte seeds
        // the key for odd positions; both are reduced by the shift.
        val mixed = mask xor key
        var evenKey = (mixed and 0xff) - shift
        // Wrapping keeps the key in 0..255. For example, a low byte of 10 with a shift of 30 gives
        // -20, which becomes 236.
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
            // The key is rotated right by 3 within 8 bits and then mixed with the decoded
            // character. Each character therefore depends on the earlier decoded characters of the
            // same parity, so decoding must run in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The interned result is cached, so later calls with the same index skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
