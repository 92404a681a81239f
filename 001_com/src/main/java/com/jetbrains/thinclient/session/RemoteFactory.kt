/*
 * Keeps a client session's connection alive by trying to connect again and again until one attempt
 * succeeds or a failure is judged final. RemoteFactory reads the current ConnectionSettings from a
 * StateFlow before each attempt, hands them to the owning ClientSessionManager, and gives each
 * attempt its own nested lifetime. Failures are recorded for statistics and then retried after a
 * delay, retried at once, or rethrown, depending on the exception type and whether the address
 * changed. A companion object turns stored log texts into readable strings on demand.
 */
package com.jetbrains.thinclient.session

import com.intellij.platform.split.connection.client.errors.ConnectionFailedException
import com.intellij.platform.split.connection.client.errors.FatalConnectionException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.ClientSessionManager.Companion.logger
import com.jetbrains.thinclient.dispatch.ClientServices
import com.jetbrains.thinclient.session.errors.ConnectionError
import com.jetbrains.thinclient.session.options.reconnect.ReconnectOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * Used as a suspend function of a CoroutineScope that returns Nothing, so a call either throws or
 * suspends until the scope is cancelled.
 */
internal class RemoteFactory(
    private val stateFlow: StateFlow<ConnectionSettings>,
    private val owner: ClientSessionManager,
    private val pingTracker: ProtocolPingTracker,
) : suspend (CoroutineScope) -> Nothing {
    override suspend operator fun invoke(scope: CoroutineScope): Nothing {
        val initialSettings = stateFlow.value
        owner.logInfo(logger, decrypt(2003929230 - 5773, -2003929230 - -12005, KEY.toInt()) + initialSettings.uri)

        // Runs watchUri on the initial settings alongside the connection attempts; it is cancelled
        // only after a successful connect.
        val uriWatch = scope.launch(Dispatchers.Default) {
            initialSettings.watchUri(scope)
        }

        // One lifetime is taken for the whole reconnection, and every attempt below gets a nested
        // child of it.
        val lifetime = owner.connectionLifetimes.next()
        var settings = stateFlow.value

        // The mark is taken before the loop, so the reported time includes every failed attempt
        // and retry delay.
        val measureReconnectionDuration = TimeSource.Monotonic.markNow()

        while (true) {
            // Stops the loop at the start of each attempt if the scope was cancelled, for example
            // during a retry delay.
            scope.ensureActive()
            // Re-reading the flow lets a new address published between attempts be used by the
            // next try.
            settings = stateFlow.value
            ClientServices.connectionState.report(ConnectionStateKind.Connecting)
            // A fresh nested lifetime per attempt lets a failed attempt be torn down without
            // ending the outer lifetime; on success it stays open.
            val nestedLifetime = lifetime.createNested()
            try {
                owner.connect(nestedLifetime.lifetime, settings)
                break
            } catch (c: CancellationException) {
                nestedLifetime.terminate()
                throw c
            } catch (r: Throwable) {
                nestedLifetime.terminate()
                // Every non-cancellation failure is recorded with the current direct and UI-thread
                // ping values before it is classified.
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                    owner.session.connectionInfo.connectionKind(),
                    true,
                    owner.session.connectionInfo.connectionMode(),
                    pingTracker.pingDirect.value.toInt(),
                    pingTracker.pingUiThread.value.toInt(),
                )
                // Other failures are retried after a pause
                if (r !is FatalConnectionException && r !is ConnectionError) {
                    // The delay is read from ReconnectOptions on each failure, so a changed
                    // setting applies to the next pause.
                    val sleepTime = ReconnectOptions.getInstance().retryDelay()
                    owner.logInfo(
                        logger,
                        decrypt(2003929230 - 5765, -2003929230 - -32421, KEY.toInt()) + r.message +
                            decrypt(2003929230 - 5766, -2003929230 - -26311, KEY.toInt()) + sleepTime,
                        r
                    )
                    delay(sleepTime)
                    continue
                }
                // A changed target address is retried right away
                val currentUri = stateFlow.value.uri
                // Compares the address used by the failed attempt with the one now in the flow; if
                // they differ, even a fatal error leads to another attempt.
                if (settings.uri != currentUri) {
                    owner.logInfo(
                        logger,
                        decrypt(2003929230 - 5774, -2003929230 - -20017, KEY.toInt()) + currentUri +
                            decrypt(2003929230 - 5771, -2003929230 - -23088, KEY.toInt()) + settings.uri +
                            decrypt(2003929230 - 5772, -2003929230 - -21618, KEY.toInt())
                    )
                    continue
                }
                if (r is FatalConnectionException) {
                    owner.logInfo(
                        logger,
                        decrypt(2003929230 - 5769, 2003929230 - 32170, KEY.toInt()) + r.message +
                            decrypt(2003929230 - 5770, 2003929230 - 5174, KEY.toInt()),
                        r
                    )
                } else {
                    owner.logInfo(
                        logger,
                        decrypt(2003929230 - 5767, -2003929230 - -19182, KEY.toInt()) + (r as ConnectionFailedException).message +
                            decrypt(2003929230 - 5768, -2003929230 - -28960, KEY.toInt()),
                        r
                    )
                }
                // Only fatal or connection errors reach here, and only when the address did not
                // change during the attempt.
                throw r
            }
        }

        val reconnectionTime = measureReconnectionDuration.elapsedNow()
        uriWatch.cancel()
        // Checked again so that a cancellation arriving during the final connect is not reported
        // as a reconnection.
        scope.ensureActive()
        owner.reportReconnection(reconnectionTime)
        owner.logInfo(
            logger,
            decrypt(2003929230 - 5763, 2003929230 - 31183, KEY.toInt()) + settings.uri +
                decrypt(2003929230 - 5764, -2003929230 - -21436, KEY.toInt()) + reconnectionTime.inWholeMilliseconds +
                decrypt(2003929230 - 5761, -2003929230 - -8729, KEY.toInt())
        )
        // Holds the coroutine, and with it the successful attempt's nested lifetime, until the
        // scope is cancelled.
        awaitCancellation()
    }

    // Log texts are stored encoded and decoded on first use.
    private companion object {
        private const val KEY = 128498835457855L

        /**
         * Seven masks applied in turn by character position, so the mask repeats every seven
         * characters.
         */
        private val CHAR_MASKS = intArrayOf(30, 60, 20, 88, 81, 51, 5)

        private val SUBSTITUTION = intArrayOf(
            214, 156, 21, 31, 62, 155, 166, 196, 121, 217,
            80, 149, 222, 22, 108, 74, 11, 197, 42, 8,
            52, 36, 182, 41, 77, 40, 37, 7, 102, 83,
            73, 141, 89, 237, 6, 170, 134, 19, 229, 190,
            116, 228, 129, 192, 254, 124, 109, 240, 139, 70,
            202, 235, 151, 87, 242, 54, 245, 188, 15, 231,
            112, 94, 100, 32, 187, 45, 161, 4, 137, 133,
            30, 210, 110, 218, 186, 193, 241, 213, 23, 101,
            16, 205, 57, 118, 24, 128, 28, 131, 58, 64,
            178, 20, 93, 179, 79, 146, 167, 50, 59, 165,
            176, 234, 143, 140, 17, 200, 71, 103, 88, 224,
            162, 194, 233, 122, 181, 27, 43, 163, 55, 127,
            60, 150, 34, 56, 236, 158, 107, 66, 160, 144,
            1, 219, 63, 13, 111, 115, 204, 117, 95, 247,
            76, 208, 221, 177, 5, 180, 65, 168, 38, 120,
            114, 244, 51, 172, 211, 206, 84, 189, 18, 238,
            226, 12, 154, 106, 136, 97, 39, 230, 175, 152,
            225, 29, 201, 48, 195, 10, 232, 148, 227, 104,
            86, 105, 69, 212, 113, 239, 255, 53, 164, 85,
            216, 3, 75, 67, 91, 174, 72, 130, 61, 25,
            142, 126, 14, 92, 185, 26, 2, 250, 249, 99,
            132, 81, 199, 90, 35, 220, 203, 82, 246, 119,
            215, 183, 153, 96, 173, 207, 157, 159, 33, 125,
            252, 253, 243, 171, 251, 147, 49, 169, 98, 78,
            223, 135, 138, 9, 123, 191, 198, 145, 248, 0,
            68, 46, 184, 47, 44, 209,
        )

        /**
         * Both arrays have 14 slots, so every slot computed in decrypt must fall between 0 and 13.
         */
        private val encoded = arrayOfNulls<String>(14)
        private val decoded = arrayOfNulls<String>(14)

        init {
            // The second call starts at the count returned by the first, so the two runs fill
            // consecutive slots of encoded.
            val count = unpack("", '+'.code, 44, 0)
            unpack("", 3, 83, count)
        }

        // Each entry is a length character followed by that many masked characters.
        private fun unpack(data: String, firstLength: Int, key: Int, start: Int): Int {
            var count = start
            var length = firstLength
            var index = -1
            while (true) {
                index++
                val chars = data.substring(index, index + length).toCharArray()
                var position = 0
                do {
                    // Each character is XORed with the call's key combined with the position's
                    // mask.
                    chars[position] = (chars[position].code xor (key xor CHAR_MASKS[position % 7])).toChar()
                    position++
                } while (position < chars.size)
                encoded[count++] = String(chars).intern()
                index += length
                // The character after each entry gives the length of the next entry, and the read
                // stops at the end of the data.
                if (index >= data.length) return count
                length = data[index].code
            }
        }

        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // The slot is derived from id and key only, so the same pair always reads the same
            // entry and shares its cached result.
            val slot = (id xor key xor 0x753e) and 0xffff
            if (decoded[slot] == null) {
                val chars = encoded[slot]!!.toCharArray()
                // The first stored character chooses a value from the table that is subtracted
                // from both starting keys, wrapping into 0 to 255.
                val shift = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = seed xor key
                var even = (mixed and 0xff) - shift
                if (even < 0) even += 256
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) odd += 256
                // Even and odd positions use separate running keys, each updated from the
                // character just decoded.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor even).toChar()
                        // Rotates the key right by 3 within 8 bits and mixes in the decoded
                        // character; for example, key 0x81 and decoded 0x41 give 0x1030 xor 0x41 =
                        // 0x1071, masked to 0x71.
                        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Cached, so later calls for the same slot return the stored string without
                // repeating the work.
                decoded[slot] = String(chars).intern()
            }
            return decoded[slot]!!
        }
    }
}
