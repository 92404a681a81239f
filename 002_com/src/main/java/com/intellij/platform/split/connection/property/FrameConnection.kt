/*
 * Gives one session an ordered stream of data frames over a transport that can be replaced while
 * running. Outgoing data frames go from sendBytes or sendFrame into an unbounded channel. A
 * background coroutine numbers them, keeps them in sendQueue until the peer confirms them, and
 * writes them only while a transport is set and no resend is pending. Incoming data frames pass
 * through trySend, which drops our frames that the peer has confirmed and raises the received
 * number, which every later outgoing data frame and resend request carries back. After
 * setTransport, resend must run before queued and new frames are written again, while control and
 * heartbeat frames skip the queue.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.config.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.transport.channel.frame.AckFrame
import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame
import com.intellij.platform.split.connection.transport.channel.frame.DataFrame
import com.intellij.platform.split.connection.transport.channel.frame.Frame
import com.intellij.platform.split.connection.transport.channel.frame.FrameFactory
import com.intellij.platform.split.connection.transport.channel.frame.HeartbeatFrame
import com.intellij.platform.split.connection.socket.Connection
import com.intellij.platform.split.connection.socket.PingDelayControl
import com.intellij.platform.split.connection.creators.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/**
 * isClient only selects the trace value mixed into log messages. lifetime owns the sender
 * coroutine started in init.
 */
internal class FrameConnection(lifetime: Lifetime, sessionId: String, isClient: Boolean) : Connection {
    /**
     * Prefix of every log message from this instance, built once from sessionId.
     */
    override val name: String = decode(445900140 - 14957, 445900140 - 22740, 3770535387099L.toInt()) + sessionId + ""

    /**
     * Next number to give an outgoing data frame. It starts at 1, so the first frame is numbered 1
     * and a confirmation of 0 matches no queued frame.
     */
    private val sent = AtomicInteger(1)

    /**
     * Highest data frame number accepted from the peer. It is sent back as the receipt of each new
     * outgoing data frame and in resend requests.
     */
    private val received = AtomicInteger(0)

    /**
     * Numbered frames the peer has not yet confirmed, oldest first. Their numbers rise strictly,
     * and acknowledge relies on that to stop at the first larger number.
     */
    private val sendQueue = LinkedBlockingQueue<DataFrame>()

    /**
     * Sum of frame.size() over sendQueue. enqueue and dequeue keep it in step, and pendingSize
     * reads it.
     */
    private val sendQueueSize = AtomicLong(0)

    private val trace = if (isClient) "" else ""

    /**
     * Unbounded, so trySend in enqueueFrame can only fail once the channel is closed.
     */
    private val outgoing = Channel<DataFrame>(Channel.UNLIMITED)

    /**
     * Transport used for writing and receiving. It is null before setTransport and after reset,
     * and then any session access throws.
     */
    private val current: AtomicReference<TransportInfo?> = AtomicReference<TransportInfo?>(null)

    /**
     * Held while a frame is numbered and written and for all of a resend, so no new frame can be
     * written between or ahead of resent ones.
     */
    private val sendMutex = Mutex()

    /**
     * Transport that still waits for its resend. While it is set, the sender coroutine only queues
     * new frames. resend clears it when it finishes on the same transport, and reset also clears
     * it.
     */
    private val pending = AtomicReference<TransportInfo?>(null)

    init {
        // Sender coroutine on Dispatchers.IO, bound to lifetime. Closing outgoing ends the loop
        // below once the frames still buffered have been taken.
        lifetime.launchAndJoinOnTerminationWithSoftCancellation(
            decode(445900140 - 14958, -445900140 - 4442, 3770535387099L.toInt()),
            ConnectionTimeouts.terminationTimeout.value,
            { outgoing.close() },
            Dispatchers.IO
        ) {
            // Numbers outgoing data frames, keeps them until acknowledged and writes them while no resend is pending
            for (frame in outgoing) {
                sendMutex.withLock {
                    // getAndIncrement under the mutex keeps numbers in the same order as frames
                    // enter sendQueue.
                    frame.number = sent.getAndIncrement()
                    // The frame is queued before it is written, so a frame whose write fails or is
                    // held back stays available for resend.
                    enqueue(frame)
                    if (current.get() != null && pending.get() == null) {
                        transmit(frame)
                    }
                }
            }
        }
    }

    /**
     * Each access reads current again, so a swapped transport takes effect on the next call. It
     * throws IllegalStateException when no transport is set.
     */
    private val session: PingDelayControl
        get() = requireTransport().requireSession()

    /**
     * Bytes of data the peer has not yet confirmed, counted with frame.size().
     */
    val pendingSize: Long
        get() = sendQueueSize.get()

    private fun requireTransport(): TransportInfo = current.get()
        ?: throw IllegalStateException(name + decode(-2032371420 + 43065, 2032240350 + 64932, 62158799017087L.toInt()))

    /**
     * pending is set before current. So when the sender coroutine sees the new transport, it also
     * sees the pending resend and holds back new frames. Queued frames are written again only once
     * resend(transportInfo) completes.
     */
    fun setTransport(transportInfo: TransportInfo) {
        pending.set(transportInfo)
        current.set(transportInfo)
    }

    fun sendBytes(bytes: ByteArray) {
        // The number given here is replaced when the sender coroutine numbers the frame. receipt
        // carries the current received value as our confirmation to the peer.
        val frame = DataFrame(0, received.get(), bytes)
        sendFrame(frame)
    }

    /**
     * Data frames go through the channel and get numbers. Control and heartbeat frames are written
     * at once, unnumbered, and are not kept for resend. Any other Frame type is only logged as an
     * error and dropped.
     */
    fun sendFrame(frame: Frame) {
        val key = 77941513991722L.toInt()
        when (frame) {
            is ControlFrame -> sendControl(frame)
            is DataFrame -> acceptData(frame)
            is HeartbeatFrame -> sendHeartbeat(frame)
            else -> log.error(
                decode(-742511550 + 22210, 742511550 - 28774, key) + ControlFrame::class.simpleName +
                    decode(-742511550 + 22211, 742511550 - 22328, key) + DataFrame::class.simpleName +
                    decode(-742511550 + 22212, -742511550 + 37204, key) + frame +
                    decode(-742511550 + 22213, -742511550 + 49557, key)
            )
        }
    }

    /**
     * Skipped without error while the session reports not connected. It still throws when no
     * transport is set, because session is read first.
     */
    private fun sendHeartbeat(frame: HeartbeatFrame) {
        if (session.isConnected()) {
            transmit(frame)
        }
    }

    /**
     * Uses the same connection check as heartbeats, and traces the frame before writing it.
     */
    private fun sendControl(frame: ControlFrame) {
        val key = 50952481157041L.toInt()
        if (session.isConnected()) {
            log.trace {
                name + decode(-1284092790 - 45551, -1284092790 - 29974, key) + trace +
                    decode(-1284092790 - 45552, 1284092790 + 23972, key) + frame
            }
            transmit(frame)
        }
    }

    /**
     * Only hands the frame to the channel. Numbering and writing happen later on the sender
     * coroutine.
     */
    private fun acceptData(frame: DataFrame) {
        enqueueFrame(frame)
    }

    /**
     * Suspends until the current transport's session yields the next control frame. Failures other
     * than cancellation are logged as warnings, and every failure is rethrown to the caller.
     */
    suspend fun receive(): ControlFrame {
        val key = 3237845148853L.toInt()
        log.trace { name + decode(560193180 - 19711, 560193180 - 17486, key) + current.get()?.name }
        val frame = try {
            session.receive()
        } catch (e: Throwable) {
            if (e !is CancellationException) log.warn(e)
            log.trace { name + decode(560193180 - 19737, -560193180 + 21392, key) }
            throw e
        }
        log.trace { name + decode(560193180 - 19712, 560193180 - 22784, key) }
        return frame
    }

    /**
     * Handles a data frame that came from the peer. First its receipt releases our confirmed
     * frames, then its number is checked against received. Returns false when the number is not
     * above received.
     */
    fun trySend(frame: DataFrame): Boolean {
        val key = 71077619115601L.toInt()
        log.trace {
            name + decode(-205386690 + 34598, -205386690 + 58230, key) + trace +
                decode(-205386690 + 34597, 205386690 - 61482, key) + frame
        }
        // Runs before checkSequence, so the receipt is applied even when the frame itself is
        // rejected.
        deliverPayload(frame)
        val accepted = checkSequence(frame)
        log.trace { name + decode(-205386690 + 34596, 205386690 - 62274, key) + accepted }
        return accepted
    }

    /**
     * Drops both transports but keeps sendQueue. New data frames are still numbered and queued,
     * but none are written until a transport is set again.
     */
    fun reset() {
        log.info(name + decode(12058440 - 55815, 12058440 - 50652, 58042176016497L.toInt()))
        clearTransports()
    }

    /**
     * Asks the peer which data frames it has confirmed, drops those from the queue and writes the rest
     * over [originalTransport] as long as it stays the current transport.
     */
    suspend fun resend(originalTransport: TransportInfo) {
        val key = 118919157955923L.toInt()
        log.info(name + decode(-103414230 - 64986, 103414230 + 38857, key) + sendQueue.size)
        // The request carries received. Like any control frame, it is only written if the session
        // is connected.
        sendFrame(FrameFactory.resendRequest(received.get()))
        // The next control frame read must be the peer's confirmation. Any other frame fails the
        // check below with IllegalStateException.
        val response = receive()
        check(response is AckFrame) { decode(-103414230 - 64983, -103414230 - 39316, key) + response + "" }
        log.debug { name + decode(-103414230 - 64984, -103414230 - 62758, key) + response.confirmedNumber }
        // Example: with queue 3,4,5,6 and confirmedNumber 4, frames 5 and 6 are left to be written
        // again below.
        acknowledge(response.confirmedNumber)
        // Holding sendMutex keeps the sender coroutine from writing new frames in between, so the
        // rest of the queue reaches the peer in number order.
        sendMutex.withLock {
            sendQueue.forEachIndexed { index, frame ->
                log.debug {
                    name + decode(-103414230 - 64973, 103414230 + 40425, key) + (index + 1) +
                        decode(-103414230 - 64974, 103414230 + 62484, key) + trace +
                        decode(-103414230 - 64971, 103414230 + 64321, key) + frame
                }
                // Stops if another transport was set, reset ran or the coroutine was cancelled. In
                // that case pending is not cleared here.
                if (current.get() != originalTransport || !coroutineContext.isActive) return
                // A write error is only logged, so the loop goes on with the next frame.
                runCatching { transmit(frame) }.getOrLogException(log)
            }
            // Clears pending only if it still holds originalTransport, so a transport set in the
            // meantime keeps its own pending resend.
            pending.compareAndExchange(originalTransport, null)
        }
    }

    /**
     * Writes one frame to the current session. IOException and ClosedChannelException are logged
     * and swallowed, which leaves data frames in sendQueue for a later resend. Any other error is
     * logged and rethrown.
     */
    private fun transmit(frame: Frame) {
        val key = 82919035933286L.toInt()
        log.trace {
            name + decode(-397273170 - 61527, -397273170 - 62716, key) + trace +
                decode(-397273170 - 61526, -397404240 + 63007, key) + frame
        }
        try {
            session.writeFrame(frame)
        } catch (e: Throwable) {
            if (e is ClosedChannelException || e is IOException) {
                log.warn(name + decode(-397273170 - 61525, 397273170 + 51839, key) + e.message, e)
                log.warn(name + decode(-397273170 - 61524, -397404240 + 65109, key))
                return
            }
            log.error(name + decode(-397273170 - 61523, -397273170 - 61915, key) + e.message)
            throw e
        }
    }

    /**
     * Only applies the peer's receipt to our send queue. The payload bytes are not read here.
     */
    private fun deliverPayload(frame: DataFrame) {
        log.trace { decode(416278320 - 3302, 416278320 - 20345, 41944234356592L.toInt()) + frame }
        acknowledge(frame.receipt)
    }

    /**
     * Appends to the tail and adds the frame size to sendQueueSize. Its only caller is the sender
     * coroutine, which holds sendMutex.
     */
    private fun enqueue(frame: DataFrame) {
        log.trace { name + decode(-437249520 - 8474, 437249520 + 10517, 121462112407008L.toInt()) + frame }
        sendQueue.offer(frame)
        sendQueueSize.addAndGet(frame.size().toLong())
    }

    /**
     * Removes the head and subtracts its size. acknowledge checks that the queue is not empty
     * before calling it.
     */
    private fun dequeue(): DataFrame {
        val frame = sendQueue.poll()
        sendQueueSize.addAndGet(-frame.size().toLong())
        return frame!!
    }

    private fun peekFrame(): DataFrame = sendQueue.peek()

    /**
     * Drops every queued frame numbered below remoteFrameConfirmedNumber, plus the one equal to
     * it, and stops at the first larger number. Example: with queue 3,4,5, a confirmation of 4
     * drops 3 and 4, a confirmation of 2 drops nothing, and 7 empties the queue.
     */
    private fun acknowledge(remoteFrameConfirmedNumber: Int) {
        val key = 71315996305093L.toInt()
        while (sendQueue.isNotEmpty()) {
            val head = peekFrame()
            if (head.number == remoteFrameConfirmedNumber) {
                dequeue()
                return
            }
            // The head is above the confirmation, so every frame up to it is already gone and
            // nothing more is removed.
            if (head.number >= remoteFrameConfirmedNumber) {
                log.trace {
                    name + decode(1935641760 + 18270, 1935641760 - 3044, key) + trace +
                        decode(1935641760 + 18221, -1935641760 - 13801, key) + remoteFrameConfirmedNumber +
                        decode(1935641760 + 18220, 1935641760 - 804, key) + head.number +
                        decode(1935641760 + 18268, -1935641760 - 4373, key) + remoteFrameConfirmedNumber + ""
                }
                break
            }
            // The head is below the confirmation and has no exact match, so it is dropped and the
            // loop checks the next head.
            log.trace {
                name + decode(1935641760 + 18270, 1935641760 - 3044, key) + trace +
                    decode(1935641760 + 18223, 1935641760 + 23749, key) + remoteFrameConfirmedNumber +
                    decode(1935641760 + 18222, -1935641760 - 11456, key) + head.number +
                    decode(1935641760 + 18268, -1935641760 - 4373, key) + remoteFrameConfirmedNumber + ""
            }
            dequeue()
        }
    }

    /**
     * Accepts the frame only when its number is above received, and then raises received to that
     * number. A gap is logged but still accepted. Example: with received at 4, frame 6 warns about
     * expecting 5, is accepted and sets received to 6, while a later frame 5 warns and returns
     * false.
     */
    private fun checkSequence(frame: DataFrame): Boolean {
        val key = 125072937466902L.toInt()
        if (received.get() + 1 != frame.number) {
            log.warn(
                name + decode(805163010 - 18133, 805163010 + 2669, key) + trace +
                    decode(805163010 - 18132, 805163010 - 16765, key) + (received.get() + 1) +
                    decode(805163010 - 18131, -805163010 + 2202, key) + frame.number + ""
            )
        }
        if (received.get() < frame.number) {
            log.trace {
                name + decode(805163010 - 18162, 805163010 - 13953, key) + received.get() +
                    decode(805163010 - 18161, -805163010 + 5295, key) + frame.number + ""
            }
            received.set(frame.number)
            return true
        }
        log.warn(
            name + decode(805163010 - 18160, 805163010 - 4697, key) + received.get() +
                decode(805163010 - 18159, -805163010 - 8356, key) + frame.number +
                decode(805163010 - 18158, 805163010 - 7539, key)
        )
        return false
    }

    /**
     * current is cleared first, so the sender coroutine never sees a set transport with pending
     * already cleared. Seeing that would let it write new frames.
     */
    private fun clearTransports() {
        current.set(null)
        pending.set(null)
    }

    /**
     * trySend on the unbounded channel only fails after close. checkSendResult then rethrows the
     * close cause. A close without a cause returns quietly, and the frame is not sent.
     */
    private fun enqueueFrame(frame: DataFrame) {
        val result = outgoing.trySend(frame)
        checkSendResult(result)
    }

    private fun checkSendResult(result: ChannelResult<Unit>) {
        if (result.isSuccess) return
        result.exceptionOrNull()?.let { cause ->
            throw cause
        }
    }

    companion object {
        private val log = logger<FrameConnection>()
        /**
         * Encoded entries filled by the init block below and indexed by decode.
         */
        private val encoded: Array<String?>
        /**
         * Cache with one slot per encoded entry. Each slot is filled on first use.
         */
        private val decoded: Array<String?>

        // Fills the string table from two packed blobs of length-prefixed segments
        init {
            // Holds 51 entries, and count advances once per segment read from the two blobs.
            val table = arrayOfNulls<String>(51)
            var count = 0
            var blob = ""
            var length = blob.length
            var segmentLength = 8
            var position = -1
            var key = 58
            var secondBlob = false
            while (true) {
                position++
                val chars = blob.substring(position, position + segmentLength).toCharArray()
                // Each char is xored with key xor one of seven masks, chosen by the char's
                // position modulo 7.
                for (index in chars.indices) {
                    val mask = when (index % 7) {
                        0 -> 113
                        1 -> 85
                        2 -> 17
                        3 -> 90
                        4 -> 94
                        5 -> 121
                        else -> 35
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                }
                // intern lets equal strings share one instance.
                table[count++] = String(chars).intern()
                // After a segment, the char at position gives the next segment's length. The
                // position++ at the top of the loop then steps past that length char.
                position += segmentLength
                if (position < length) {
                    segmentLength = blob[position].code
                    continue
                }
                // The end of the first blob switches to the second, with its own first length and
                // key. The end of the second blob stops the loop.
                if (secondBlob) break
                blob = ""
                length = blob.length
                segmentLength = 9
                position = -1
                key = 24
                secondBlob = true
            }
            encoded = table
            decoded = arrayOfNulls(51)
        }

        // Decodes the table entry selected by the arguments and caches the result
        private fun decode(first: Int, second: Int, key: Int): String {
            // Only the low 16 bits of first xor key xor the constant select the slot. second plays
            // no part in the index.
            val index = (first xor key xor 0xffffb526.toInt()) and 0xffff
            // A cache hit returns without decoding again.
            decoded[index]?.let { return it }
            val chars = encoded[index]!!.toCharArray()
            // The low byte of the entry's first char selects a shift from a fixed 256-entry table.
            val shift = when (chars[0].code and 0xff) {
                0 -> 89
                1 -> 195
                2 -> 109
                3 -> 125
                4 -> 171
                5 -> 114
                6 -> 210
                7 -> 173
                8 -> 131
                9 -> 87
                10 -> 119
                11 -> 162
                12 -> 91
                13 -> 46
                14 -> 179
                15 -> 48
                16 -> 101
                17 -> 122
                18 -> 39
                19 -> 140
                20 -> 121
                21 -> 17
                22 -> 252
                23 -> 181
                24 -> 147
                25 -> 126
                26 -> 178
                27 -> 40
                28 -> 47
                29 -> 77
                30 -> 180
                31 -> 103
                32 -> 15
                33 -> 32
                34 -> 118
                35 -> 215
                36 -> 130
                37 -> 110
                38 -> 74
                39 -> 187
                40 -> 108
                41 -> 34
                42 -> 142
                43 -> 132
                44 -> 75
                45 -> 164
                46 -> 170
                47 -> 138
                48 -> 0
                49 -> 192
                50 -> 97
                51 -> 38
                52 -> 3
                53 -> 248
                54 -> 247
                55 -> 221
                56 -> 245
                57 -> 146
                58 -> 72
                59 -> 80
                60 -> 251
                61 -> 193
                62 -> 18
                63 -> 67
                64 -> 150
                65 -> 232
                66 -> 26
                67 -> 22
                68 -> 185
                69 -> 254
                70 -> 239
                71 -> 136
                72 -> 189
                73 -> 111
                74 -> 2
                75 -> 60
                76 -> 188
                77 -> 154
                78 -> 4
                79 -> 84
                80 -> 44
                81 -> 208
                82 -> 56
                83 -> 57
                84 -> 255
                85 -> 149
                86 -> 177
                87 -> 93
                88 -> 152
                89 -> 211
                90 -> 143
                91 -> 134
                92 -> 129
                93 -> 69
                94 -> 218
                95 -> 102
                96 -> 246
                97 -> 70
                98 -> 240
                99 -> 116
                100 -> 231
                101 -> 229
                102 -> 120
                103 -> 141
                104 -> 174
                105 -> 88
                106 -> 10
                107 -> 220
                108 -> 175
                109 -> 112
                110 -> 238
                111 -> 144
                112 -> 157
                113 -> 59
                114 -> 96
                115 -> 107
                116 -> 27
                117 -> 244
                118 -> 228
                119 -> 196
                120 -> 20
                121 -> 28
                122 -> 151
                123 -> 33
                124 -> 223
                125 -> 53
                126 -> 64
                127 -> 123
                128 -> 35
                129 -> 198
                130 -> 86
                131 -> 1
                132 -> 21
                133 -> 225
                134 -> 145
                135 -> 127
                136 -> 124
                137 -> 58
                138 -> 7
                139 -> 235
                140 -> 25
                141 -> 43
                142 -> 163
                143 -> 73
                144 -> 160
                145 -> 55
                146 -> 222
                147 -> 172
                148 -> 14
                149 -> 169
                150 -> 197
                151 -> 31
                152 -> 76
                153 -> 104
                154 -> 82
                155 -> 81
                156 -> 105
                157 -> 237
                158 -> 85
                159 -> 92
                160 -> 243
                161 -> 166
                162 -> 19
                163 -> 5
                164 -> 63
                165 -> 209
                166 -> 71
                167 -> 153
                168 -> 113
                169 -> 12
                170 -> 183
                171 -> 158
                172 -> 234
                173 -> 11
                174 -> 9
                175 -> 45
                176 -> 167
                177 -> 253
                178 -> 191
                179 -> 100
                180 -> 230
                181 -> 13
                182 -> 79
                183 -> 94
                184 -> 224
                185 -> 241
                186 -> 199
                187 -> 159
                188 -> 227
                189 -> 186
                190 -> 168
                191 -> 29
                192 -> 78
                193 -> 115
                194 -> 242
                195 -> 65
                196 -> 148
                197 -> 128
                198 -> 16
                199 -> 204
                200 -> 233
                201 -> 217
                202 -> 165
                203 -> 50
                204 -> 206
                205 -> 139
                206 -> 6
                207 -> 62
                208 -> 182
                209 -> 83
                210 -> 117
                211 -> 200
                212 -> 216
                213 -> 249
                214 -> 90
                215 -> 37
                216 -> 95
                217 -> 190
                218 -> 176
                219 -> 156
                220 -> 99
                221 -> 184
                222 -> 49
                223 -> 66
                224 -> 236
                225 -> 68
                226 -> 212
                227 -> 219
                228 -> 207
                229 -> 201
                230 -> 137
                231 -> 98
                232 -> 155
                233 -> 133
                234 -> 250
                235 -> 226
                236 -> 202
                237 -> 135
                238 -> 30
                239 -> 106
                240 -> 52
                241 -> 205
                242 -> 41
                243 -> 23
                244 -> 161
                245 -> 213
                246 -> 8
                247 -> 24
                248 -> 203
                249 -> 214
                250 -> 36
                251 -> 194
                252 -> 51
                253 -> 61
                254 -> 54
                else -> 42
            }
            // The low byte and the next byte of second xor key, each minus shift modulo 256, seed
            // separate running keys for even and odd positions. Example: a byte of 10 with shift
            // 87 gives 10 - 87 + 256 = 179.
            val mixed = second xor key
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            // Each char is xored with the running key for its parity. That key is then rotated
            // right by 3 within 8 bits and xored with the decoded char, so each char depends on
            // all earlier chars of the same parity. Example: key 0x01 rotates to 0x20.
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor even).toChar()
                    even = ((even ushr 3 or (even shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor odd).toChar()
                    odd = ((odd ushr 3 or (odd shl 5)) xor chars[position].code) and 0xff
                }
            }
            val value = String(chars).intern()
            // Stored so that later calls for the same index return the cached value.
            decoded[index] = value
            return value
        }
    }

}
