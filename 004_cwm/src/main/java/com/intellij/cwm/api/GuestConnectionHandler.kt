/*
 * Tracks a guest client's connection state and turns its terminal states into user-facing error
 * dialogs. handleState re-emits a Declined state as a Terminated one through emitState and passes
 * Terminated states to terminate. terminate switches to the EDT with any modality, calls
 * processExitCode, maps the exit code to a ConnectionStatusCode and hands it to
 * showConnectionError, which picks a dialog per code. The log prefix and several message texts
 * come from a small string table in the companion object, which is decoded on first use and then
 * cached.
 */
package com.intellij.cwm.api

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.platform.split.connection.state.ConnectionStateManager
import com.intellij.util.getApplication
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionStatusCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonFormatter
import com.jetbrains.thinclient.connection.processExitCode
import com.jetbrains.thinclient.connection.statusCodeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine scope is passed only to ConnectionStateManager; this class keeps no scope of its
 * own.
 */
class GuestConnectionHandler(scope: CoroutineScope) : ConnectionStateManager(scope) {
    /**
     * Built once, at construction, from a decoded constant followed by the current session's
     * client id. Later session changes do not affect it.
     */
    private val sessionKey = decodeString(
            252571890 - (-9768).toChar().code,
            252571890 - 32424,
            26078788904291L.toInt()
        ) + ClientSessionsUtil.getCurrentSession(getApplication()).clientId.value + ""

    /**
     * Returns the stored key, so every log line and the error thrown in showConnectionError carry
     * the same client id.
     */
    override val logPrefix: String get() = sessionKey

    /**
     * A Declined state is not shown directly; it is converted and emitted again as Terminated.
     * Every other state kind is ignored here.
     */
    override suspend fun handleState(state: ConnectionStateKind) {
        when (state) {
            is ConnectionStateKind.Declined -> emitState(state.toTerminatedState())
            is ConnectionStateKind.Terminated -> terminate(state.exitCode, state.message)
            else -> {}
        }
    }

    override suspend fun terminate(exitCode: Int, message: String?) {
        // showConnectionError asserts the EDT, so this switch is required. ModalityState.any()
        // lets the dialogs run even while a modal dialog is open.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            // This runs before the status code is derived and any dialog is shown.
            processExitCode(exitCode)
            val connectionCode = statusCodeOf(exitCode)
            // No close callback is supplied, so the CONNECTING and RECONNECTING branches do
            // nothing on this path.
            showConnectionError(connectionCode, message, onClose = null)
        }
    }

    /**
     * Dispatches on the status code and shows at most one dialog. onClose is forwarded to most
     * dialogs; the unsupported-version dialog and the success codes ignore it.
     */
    private fun showConnectionError(connectionCode: ConnectionStatusCode, message: String?, onClose: (() -> Unit)? = null) {
        // Must be called on the event dispatch thread; this asserts it, because every branch below
        // may open UI.
        ThreadingAssertions.assertEventDispatchThread()
        when (connectionCode) {
            // These codes are not errors, so nothing is shown and onClose is not called.
            ConnectionStatusCode.SUCCESS, ConnectionStatusCode.CWM_DETECTED -> {
            }
            // No dialog is shown for these codes; only the callback, if one is given, is invoked.
            ConnectionStatusCode.CONNECTING, ConnectionStatusCode.RECONNECTING -> {
                onClose?.invoke()
            }
            ConnectionStatusCode.GUEST_LIMIT_REACHED -> {
                GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
            }
            ConnectionStatusCode.UNSUPPORTED_RD_VERSION -> {
                // Shows a fixed dialog and ignores both the message and onClose.
                showUnsupportedRdVersionError()
            }
            ConnectionStatusCode.SERVER_DISCONNECTED -> {
                GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
            }
            ConnectionStatusCode.CWM_SESSION_NOT_FOUND -> {
                // This branch needs a message. A null message throws IllegalArgumentException,
                // with the decoded text as the exception message, before any dialog is shown.
                requireNotNull(message, lazyMessage = {
                    decodeString(
                        -1683332010 - -(-21326).toChar().code,
                        -1683332010 - -(-13720).toChar().code,
                        29009892402037L.toInt()
                    )
                })
                GuestNotifications.showSessionNotFoundDialog(message, onClose)
            }
            ConnectionStatusCode.CONNECTION_DECLINED -> {
                // The message may be null here and is passed on as is, unlike the
                // session-not-found case.
                GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
            }
            ConnectionStatusCode.CWM_FREE_SESSION_ENDED -> {
                GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
            }
            ConnectionStatusCode.CWM_KICKED_BY_HOST -> {
                GuestNotifications.showKickedByHostDialog(onClose = onClose)
            }
            ConnectionStatusCode.CWM_SESSION_ENDED_BY_HOST -> {
                GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
            }
            ConnectionStatusCode.HOST_EXIT -> {
                GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
            }
            ConnectionStatusCode.CWM_INTERNAL, ConnectionStatusCode.OTHER_CONTROLLER_LAUNCHED -> {
                // If no message was given, a CodeWithMeCommonBundle entry is used instead, so the
                // error dialog always has text.
                GuestNotifications.showCwmErrorDialog(
                    message = message ?: CodeWithMeCommonBundle.message(
                        decodeString(
                            -1683332010 - -(-21323).toChar().code,
                            1683332010 - (-8084).toChar().code,
                            29009892402037L.toInt()
                        )
                    ),
                    onClose = onClose
                )
            }
            else -> {
                // Any status code not listed above throws IllegalStateException built from
                // logPrefix, a decoded text and the code. When called from terminate, this error
                // escapes the withContext block.
                error(
                    logPrefix + decodeString(
                        -1683332010 - -(-21324).toChar().code,
                        1683332010 - (-10896).toChar().code,
                        29009892402037L.toInt()
                    ) + connectionCode
                )
            }
        }
    }

    /**
     * Reads both the message and the title from PlatformFrontendSplitBundle under decoded keys,
     * then shows a modal error dialog.
     */
    private fun showUnsupportedRdVersionError() {
        val message = PlatformFrontendSplitBundle.message(
            decodeString(
                -1683332010 - -(-21320).toChar().code,
                1683332010 - (-146).toChar().code,
                29009892402037L.toInt()
            )
        )
        val title = PlatformFrontendSplitBundle.message(
            decodeString(
                -1683332010 - -(-21325).toChar().code,
                1683332010 - (-18555).toChar().code,
                29009892402037L.toInt()
            )
        )
        Messages.showErrorDialog(message, title)
    }

    /**
     * Maps four decline reasons to matching status codes and pairs each with text from
     * DeclineReasonFormatter. Any other reason throws IllegalStateException naming that reason.
     */
    private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
        val (status, message) = when (reason) {
            ConnectionDeclineReason.UserDeclined -> ConnectionStatusCode.CONNECTION_DECLINED to DeclineReasonFormatter(ConnectionDeclineReason.UserDeclined).format()
            ConnectionDeclineReason.GuestLimitReached -> ConnectionStatusCode.GUEST_LIMIT_REACHED to DeclineReasonFormatter(ConnectionDeclineReason.GuestLimitReached).format()
            ConnectionDeclineReason.OtherControllerLaunched -> ConnectionStatusCode.OTHER_CONTROLLER_LAUNCHED to DeclineReasonFormatter(ConnectionDeclineReason.OtherControllerLaunched).format()
            ConnectionDeclineReason.HostExit -> ConnectionStatusCode.HOST_EXIT to DeclineReasonFormatter(ConnectionDeclineReason.HostExit).format()
            else -> error(decodeString(-2045478420 - 20127, -2045478420 - 11871, 130238338816317L.toInt()) + reason)
        }

        // The Terminated state stores a numeric exit code, not the status itself. terminate later
        // turns it back into a status code through statusCodeOf.
        return ConnectionStateKind.Terminated(status.exitCode(), message)
    }

    companion object {
        /**
         * Holds the encoded entries built in init. An entry is read only when its cache slot is
         * still empty.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Parallel to encryptedStrings, with one slot per entry. A slot is filled the first time
         * decodeString asks for that index.
         */
        private val decryptedCache: Array<String?>

        // Builds the encoded string table from the packed data.
        init {
            // Fixed at 9 slots, so the packed data must not produce more chunks than that.
            val strings = arrayOfNulls<String>(9)
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first chunk of the first pass is 2 chars long. Later lengths are read from the
            // data itself.
            var chunkLength = 2
            // Starts at -1 because the loop increments it before each read, which skips the length
            // char in front of every chunk after the first.
            var position = -1
            // Key for the first pass. The second pass uses 48.
            var key = 104
            // Records which pass is running, so the loop stops after the second pass runs out of
            // data.
            var secondPart = false
            while (true) {
                // Steps past the length char. At the start, -1 becomes 0, so the first chunk is
                // read from offset 0.
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask cycles through seven values by position in the chunk. Each char is
                    // XORed with key xor mask, so the same char decodes differently at different
                    // positions.
                    val mask = when (index % 7) {
                        0 -> 97
                        1 -> 49
                        2 -> 87
                        3 -> 74
                        4 -> 76
                        5 -> 75
                        else -> 48
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Each chunk becomes the next table entry, in read order.
                strings[count++] = String(chars).intern()
                position += chunkLength
                // If data remains, the char at the current position gives the next chunk's length.
                // For example, after a 2-char first chunk, position is 2, and data[2] gives the
                // next length.
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // Once the second pass is exhausted, the table is complete.
                if (secondPart) {
                    break
                }
                // Resets the reader state for the second pass. Its first chunk is 30 chars long
                // and its key is 48.
                data = ""
                dataLength = data.length
                chunkLength = 30
                position = -1
                key = 48
                secondPart = true
            }
            encryptedStrings = strings
            decryptedCache = arrayOfNulls(9)
        }

        // Lazily decodes and caches one entry of the string table.
        private fun decodeString(i: Int, blockLen: Int, byteDiff: Int): String {
            // XORs the first and third arguments with 0xf278 and keeps the low 16 bits to get the
            // table index. This index must fall in 0..8, or the array access below fails.
            val idx = (i xor byteDiff xor 0xf278) and 65535
            // Decoding happens only on the first request for an index; later calls return the
            // cached string.
            if (decryptedCache[idx] == null) {
                val encrypted = encryptedStrings[idx]!!
                val buffer = encrypted.toCharArray()
                // The low byte of the entry's first char selects a value from toKeyCode, and that
                // value is used as the shift for both seeds.
                val keyCode = (buffer[0].code and 255).toKeyCode()
                val blockSize = keyCode
                // Both seeds come from blockLen xor byteDiff: byteA from its low byte and byteB
                // from its second byte, each reduced by blockSize modulo 256. For example, 0x1234
                // with blockSize 0x40 gives byteA = (0x34 − 0x40 + 256) % 256 = 244 and byteB =
                // (0x12 − 0x40 + 256) % 256 = 210.
                var byteA = (blockLen xor byteDiff) and 255
                byteA = (byteA - blockSize + 256) % 256
                var byteB = ((blockLen xor byteDiff) ushr 8) and 255
                byteB = (byteB - blockSize + 256) % 256
                for (pos in buffer.indices) {
                    // Even positions use byteA and odd positions use byteB. After each char, its
                    // seed is rotated right by 3 within 8 bits and XORed with the decoded char.
                    // For example, byteA = 0x01 rotates to 0x20, and after a decoded 'A' (0x41) it
                    // becomes 0x61. Each char therefore depends on every earlier char of the same
                    // parity.
                    if (pos % 2 == 0) {
                        buffer[pos] = (buffer[pos].code xor byteA).toChar()
                        byteA = ((byteA ushr 3 or (byteA shl 5)) xor buffer[pos].code) and 255
                    } else {
                        buffer[pos] = (buffer[pos].code xor byteB).toChar()
                        byteB = ((byteB ushr 3 or (byteB shl 5)) xor buffer[pos].code) and 255
                    }
                }
                // Interned before caching, so repeated lookups of the same index return the same
                // instance.
                decryptedCache[idx] = String(buffer).intern()
            }
            return decryptedCache[idx]!!
        }

        /**
         * A fixed lookup table for inputs 0 to 254. The caller masks its input to 0..255, so the
         * 208 fallback applies only to 255.
         */
        private fun Int.toKeyCode(): Int = when (this) {
            0 -> 102
            1 -> 236
            2 -> 82
            3 -> 165
            4 -> 33
            5 -> 53
            6 -> 73
            7 -> 59
            8 -> 91
            9 -> 177
            10 -> 105
            11 -> 96
            12 -> 194
            13 -> 64
            14 -> 155
            15 -> 146
            16 -> 106
            17 -> 200
            18 -> 245
            19 -> 137
            20 -> 186
            21 -> 211
            22 -> 218
            23 -> 89
            24 -> 60
            25 -> 223
            26 -> 198
            27 -> 136
            28 -> 246
            29 -> 237
            30 -> 112
            31 -> 57
            32 -> 227
            33 -> 117
            34 -> 222
            35 -> 113
            36 -> 243
            37 -> 45
            38 -> 110
            39 -> 242
            40 -> 190
            41 -> 175
            42 -> 233
            43 -> 166
            44 -> 55
            45 -> 88
            46 -> 139
            47 -> 93
            48 -> 86
            49 -> 168
            50 -> 231
            51 -> 47
            52 -> 228
            53 -> 75
            54 -> 202
            55 -> 251
            56 -> 123
            57 -> 39
            58 -> 121
            59 -> 35
            60 -> 178
            61 -> 22
            62 -> 50
            63 -> 32
            64 -> 104
            65 -> 182
            66 -> 28
            67 -> 189
            68 -> 84
            69 -> 19
            70 -> 235
            71 -> 234
            72 -> 255
            73 -> 132
            74 -> 54
            75 -> 8
            76 -> 114
            77 -> 124
            78 -> 250
            79 -> 130
            80 -> 103
            81 -> 173
            82 -> 171
            83 -> 94
            84 -> 92
            85 -> 49
            86 -> 216
            87 -> 143
            88 -> 225
            89 -> 152
            90 -> 224
            91 -> 129
            92 -> 181
            93 -> 11
            94 -> 116
            95 -> 95
            96 -> 138
            97 -> 52
            98 -> 99
            99 -> 203
            100 -> 134
            101 -> 43
            102 -> 10
            103 -> 201
            104 -> 101
            105 -> 125
            106 -> 61
            107 -> 68
            108 -> 184
            109 -> 118
            110 -> 141
            111 -> 74
            112 -> 69
            113 -> 31
            114 -> 187
            115 -> 107
            116 -> 142
            117 -> 140
            118 -> 191
            119 -> 12
            120 -> 4
            121 -> 157
            122 -> 42
            123 -> 232
            124 -> 154
            125 -> 34
            126 -> 127
            127 -> 1
            128 -> 161
            129 -> 51
            130 -> 85
            131 -> 220
            132 -> 169
            133 -> 5
            134 -> 36
            135 -> 79
            136 -> 72
            137 -> 76
            138 -> 230
            139 -> 247
            140 -> 2
            141 -> 158
            142 -> 172
            143 -> 98
            144 -> 195
            145 -> 0
            146 -> 159
            147 -> 18
            148 -> 204
            149 -> 87
            150 -> 207
            151 -> 221
            152 -> 77
            153 -> 180
            154 -> 63
            155 -> 27
            156 -> 188
            157 -> 66
            158 -> 240
            159 -> 80
            160 -> 214
            161 -> 48
            162 -> 128
            163 -> 40
            164 -> 115
            165 -> 3
            166 -> 206
            167 -> 179
            168 -> 164
            169 -> 24
            170 -> 249
            171 -> 46
            172 -> 145
            173 -> 209
            174 -> 41
            175 -> 226
            176 -> 150
            177 -> 149
            178 -> 197
            179 -> 9
            180 -> 122
            181 -> 170
            182 -> 26
            183 -> 212
            184 -> 192
            185 -> 252
            186 -> 126
            187 -> 67
            188 -> 241
            189 -> 14
            190 -> 174
            191 -> 254
            192 -> 229
            193 -> 90
            194 -> 119
            195 -> 176
            196 -> 183
            197 -> 30
            198 -> 244
            199 -> 239
            200 -> 111
            201 -> 153
            202 -> 78
            203 -> 15
            204 -> 108
            205 -> 97
            206 -> 248
            207 -> 131
            208 -> 16
            209 -> 151
            210 -> 205
            211 -> 38
            212 -> 23
            213 -> 160
            214 -> 17
            215 -> 29
            216 -> 135
            217 -> 65
            218 -> 37
            219 -> 185
            220 -> 13
            221 -> 144
            222 -> 81
            223 -> 199
            224 -> 210
            225 -> 147
            226 -> 238
            227 -> 70
            228 -> 167
            229 -> 120
            230 -> 148
            231 -> 163
            232 -> 6
            233 -> 83
            234 -> 21
            235 -> 44
            236 -> 62
            237 -> 215
            238 -> 196
            239 -> 20
            240 -> 25
            241 -> 217
            242 -> 253
            243 -> 7
            244 -> 58
            245 -> 109
            246 -> 156
            247 -> 133
            248 -> 162
            249 -> 219
            250 -> 213
            251 -> 193
            252 -> 100
            253 -> 71
            254 -> 56
            else -> 208
        }
    }
}
