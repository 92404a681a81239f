/*
 * Runs one connection attempt: it asks a TransportCreator for a transport at an address, registers
 * the transport with a TransportCreatorHub, waits for it to become ready, and then tries to
 * complete a CompletableFuture with it. Every way out that does not win the future ends with
 * TransportCreatorHub.onCreatorCompleted. These are a missing transport, a transport that is not
 * ready, a future that is already completed, and a thrown error. That call receives this attempt's
 * nested lifetime, the counter, the future, the key and the attempt number. Log texts come from a
 * companion table that is unmasked at class load and decoded one entry at a time by decodeString
 * on first use.
 */
package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.property.ConnectionDiagnostics
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class ConnectionAttempt(
  private val lifetimeDefinition: LifetimeDefinition,
  private val endpoint: TransportCreator,
  private val address: String,
  private val attempt: Int,
  private val hub: TransportCreatorHub,
  private val future: CompletableFuture<TransportInfo>,
  private val attemptCounter: AtomicInteger,
  private val key: String
) {
    /**
     * Failures are reported through onCreatorCompleted rather than thrown. The catch below takes
     * any Throwable, so the method returns normally on every path.
     */
    suspend fun attemptConnection() {
        val stringKey = 3278488180490L
        LoggerHolder.logger.debug { address + decodeString(-1428138720 - -3431, 1428138720 + 5759, stringKey.toInt()) }

        // Made as a child of lifetimeDefinition, so ending the parent also ends it. It is handed
        // to createTransport and to every onCreatorCompleted call.
        val transportCreatorLifetime = lifetimeDefinition.createNested()

        // a missing transport logs its own closing message instead of the common one
        var transportMissing = false
        try {
            try {
                LoggerHolder.logger.debug {
                    address + decodeString(-1428138720 - -3430, 1428138720 - 4568, stringKey.toInt()) + endpoint.name
                }
                // A null result counts as a missing transport, not as an error.
                val transport = endpoint.createTransport(transportCreatorLifetime)

                LoggerHolder.logger.info(
                    address + decodeString(-1428138720 - -3429, -1428138720 - -10851, stringKey.toInt()) + transport?.name
                )

                if (transport == null) {
                    LoggerHolder.logger.debug { address + decodeString(-1428138720 - -3428, 1428138720 + 796, stringKey.toInt()) }
                    TransportCreatorHub.onCreatorCompleted(attemptCounter, hub, future, key, attempt, address, endpoint, transportCreatorLifetime)
                    // Set after onCreatorCompleted so that the finally block and the check below
                    // both take the missing-transport branch.
                    transportMissing = true
                } else {
                    // The transport is stamped with this attempt's number before the hub sees it.
                    transport.attempt = attempt
                    hub.registerTransport(address, transport)

                    // Suspends until the hub answers. A false result ends the attempt without
                    // touching the future.
                    val isTransportReady = hub.waitForReady(address, transport)

                    if (!isTransportReady) {
                        LoggerHolder.logger.info(
                            address + decodeString(-1428138720 - -3426, -1428138720 - 11061, stringKey.toInt()) + transport.name +
                            decodeString(-1428138720 - -3425, 1428138720 + 13804, stringKey.toInt())
                        )
                        TransportCreatorHub.onCreatorCompleted(attemptCounter, hub, future, key, attempt, address, endpoint, transportCreatorLifetime)
                        return
                    }

                    LoggerHolder.logger.info(
                        address + decodeString(-1428138720 - -3439, 1428138720 - 1070, stringKey.toInt()) + transport.name +
                        decodeString(-1428138720 - -3438, -1428138720 - -730, stringKey.toInt())
                    )
                    // complete returns false when the future was already completed by any earlier
                    // call.
                    val result = future.complete(transport)

                    LoggerHolder.logger.debug {
                        address + decodeString(-1428138720 - -3437, -1428138720 - 13046, stringKey.toInt()) + transport.name +
                        decodeString(-1428138720 - -3436, 1428138720 + 9763, stringKey.toInt()) + result
                    }

                    if (!result) {
                        LoggerHolder.logger.warn(
                            address + decodeString(-1428138720 - -3435, -1428138720 - -1369, stringKey.toInt()) + transport.name +
                            decodeString(-1428138720 - -3434, 1428138720 + 12314, stringKey.toInt())
                        )
                        // The transport that lost is ended through its own lifetime, since the
                        // future keeps the earlier value.
                        transport.lifetime.terminate()
                        TransportCreatorHub.onCreatorCompleted(attemptCounter, hub, future, key, attempt, address, endpoint, transportCreatorLifetime)
                        return
                    }


                    // Only this winning path skips onCreatorCompleted, so transportCreatorLifetime
                    // stays alive here.
                    LoggerHolder.logger.info(
                        address + decodeString(-1428138720 - -3433, 1428138720 + 13070, stringKey.toInt()) + transport.name
                    )
                }
            } catch (t: Throwable) {
                LoggerHolder.logger.debug(
                    address + decodeString(-1428138720 - -3432, -1428138720 - -3852, stringKey.toInt()) + endpoint.name +
                    decodeString(-1428138720 - -3447, 1428138720 - 325, stringKey.toInt()) + t.message,
                    t
                )
                // Exceptions from creation, registration, waiting or completion end up here and
                // are reported like the other failures. Control then continues to the diagnostics
                // check.
                TransportCreatorHub.onCreatorCompleted(attemptCounter, hub, future, key, attempt, address, endpoint, transportCreatorLifetime)
            }
        } finally {
            // Runs on every exit, including the early returns, except the missing-transport case,
            // which logs its own message below.
            if (!transportMissing) {
                LoggerHolder.logger.debug { address + decodeString(-1428138720 - -3424, 1428138720 + 670, stringKey.toInt()) }
            }
        }

        if (transportMissing) {
            LoggerHolder.logger.debug { address + decodeString(-1428138720 - -3427, 1428138720 + 16273, stringKey.toInt()) }
            return
        }

        // Reached only after success or a caught exception, since the early returns leave before
        // this point. Even then, it logs only when ConnectionDiagnostics.current is set.
        if (ConnectionDiagnostics.current != null) {
            TransportInfo.log("")
        }
    }

    companion object {
        /**
         * Seven masks cycled by character index while chunks are unmasked in init. For example,
         * the eighth character (j = 7) uses CHUNK_MASKS[0].
         */
        private val CHUNK_MASKS = intArrayOf(33, 105, 31, 48, 27, 92, 106)

        /**
         * Holds 256 entries, indexed by the low byte of an entry's first character. The chosen
         * value is subtracted from both starting keys in decodeString.
         */
        private val SEED_OFFSETS = intArrayOf(
            61, 159, 178, 148, 104, 199, 193, 35, 195, 28,
            77, 45, 68, 29, 180, 162, 165, 49, 196, 62,
            125, 213, 72, 184, 106, 209, 108, 201, 105, 138,
            208, 13, 23, 183, 161, 27, 79, 206, 117, 185,
            0, 139, 187, 181, 128, 15, 124, 109, 70, 57,
            254, 80, 217, 85, 31, 89, 46, 121, 93, 227,
            246, 1, 225, 253, 103, 170, 171, 16, 102, 126,
            249, 220, 2, 237, 251, 179, 47, 56, 218, 110,
            169, 175, 43, 84, 48, 234, 52, 99, 174, 153,
            198, 17, 252, 12, 223, 212, 58, 120, 226, 188,
            100, 176, 78, 211, 230, 90, 59, 154, 114, 88,
            5, 210, 207, 164, 64, 156, 141, 173, 146, 32,
            21, 113, 152, 228, 189, 10, 111, 172, 37, 22,
            73, 63, 177, 248, 205, 238, 81, 66, 87, 142,
            119, 167, 232, 216, 221, 116, 42, 133, 132, 130,
            190, 69, 44, 71, 241, 11, 82, 18, 39, 75,
            53, 229, 115, 192, 4, 96, 186, 143, 236, 155,
            197, 224, 149, 240, 92, 166, 202, 163, 233, 242,
            50, 38, 222, 123, 14, 7, 160, 6, 203, 26,
            235, 41, 137, 136, 140, 83, 118, 127, 91, 107,
            131, 150, 30, 194, 3, 145, 158, 243, 19, 245,
            122, 151, 20, 97, 36, 134, 40, 86, 239, 9,
            33, 219, 255, 98, 74, 250, 8, 231, 215, 214,
            60, 147, 76, 168, 95, 112, 204, 129, 25, 200,
            144, 182, 94, 34, 54, 24, 101, 65, 51, 67,
            55, 157, 191, 135, 244, 247
        )

        /**
         * Both arrays have 18 slots. encryptedStrings holds the unmasked entries, and
         * decryptedStrings caches decodeString results under the same slot.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // The string table is stored as two blobs of length-prefixed, XOR-masked chunks
        init {
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var dataLength = data.length
            // Length of the first chunk. Each later length is read from the character right after
            // the previous chunk.
            var chunkLength = '\u0015'.code
            // Starts at -1 because the increment at the top of the loop steps over a length
            // character, leaving position on the first data character of the chunk.
            var position = -1
            var blobKey = 85
            var secondBlob = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var j = 0
                do {
                    // Each character is XORed with blobKey combined with the mask chosen for its
                    // index.
                    chars[j] = (chars[j].code xor (blobKey xor CHUNK_MASKS[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                // A length character still inside the blob means another chunk follows.
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // Once the second blob is read, the loop stops. After the first blob, the state is
                // reset so the second blob is read with its own first length and blobKey.
                if (secondBlob) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = '\u0019'.code
                position = -1
                blobKey = 53
                secondBlob = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(18)
        }

        // Decrypts a table entry on first use and caches the result
        private fun decodeString(index: Int, seed: Int, mask: Int): String {
            // Combines index and mask with a constant and keeps the low 16 bits to pick the slot.
            val slot = (index xor mask xor 0xfffff58d.toInt()) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val offset = SEED_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor mask
                // For example, if the low byte of seed xor mask is 10 and offset is 20, evenKey
                // becomes -10 + 256 = 246. These additions keep both keys within 0..255.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                // oddKey takes the second byte of mixed and is adjusted the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // The key is rotated right by three bits within a byte and then XORed with
                        // the character just decoded, so every key depends on the text before it.
                        // For example, a key of 1 rotates to 32. Even and odd positions keep
                        // separate keys.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Interned and cached so that later calls for the same slot skip decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

}
