/*
 * Runs the connection handshake for one guest session. Wires passed to submitWire are collected,
 * and the first submission asks the confirmer for a decision, once. The state the confirmer
 * delivers through stateFuture becomes one shared result that pairs a chosen wire with a
 * ConnectionState. Each submitter gets a future that maps that result to its own decision:
 * DECLINED when another wire was chosen, otherwise the state's counterpart. Once a wire is chosen
 * its status is watched. The lifetime ends when that status leaves the tolerated values, when no
 * wire is chosen or when close is called, and ending it notifies the confirmer on the application
 * thread.
 */
package com.jetbrains.rdserver.handshake

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.v.E
import com.intellij.platform.split.connection.v.J
import com.intellij.platform.split.connection.v.N
import com.intellij.platform.split.connection.v.Y
import com.intellij.platform.split.connection.v.i
import com.intellij.util.application
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.RemoteConnector
import com.jetbrains.rdserver.session.ConnectionRequest
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class GuestHandshake(
    public val confirmer: RemoteConnector,
    public val request: ConnectionRequest,
    private val guest: Boolean,
) {
    private val sessionId = request.sessionId
    private val clientName = request.clientName
    /**
     * Ended by close, by a result without a wire, or by an unexpected status event; its
     * termination handler notifies the confirmer.
     */
    private val lifetime = LifetimeDefinition()
    
    /**
     * Handed to the confirmer in requestConfirmation and completed with its decision; submitWire
     * also reads it when a wire needing confirmation arrives after the decision.
     */
    private val stateFuture = CompletableFuture<ConnectionState>()
    /**
     * Shared outcome for every submitter: the chosen wire, or null when the user declined or the
     * guest limit was reached, plus the state. applyState returns early once this is done, and
     * complete ignores later calls, so the first outcome stands.
     */
    private val resultFuture = CompletableFuture<Pair<N?, ConnectionState?>>()
    /**
     * Every submitted wire in arrival order; the first entry is the fallback when no submitted
     * wire needs confirmation.
     */
    private val wires = java.util.ArrayList<N>()
    /**
     * Flips once so that only the first submitted wire triggers a confirmation request.
     */
    private val confirmStarted = AtomicBoolean(false)
    /**
     * First submitted wire whose status equals J.p; applyState prefers it over the fallback.
     */
    private var pendingWire: N? = null
    public fun getSessionId(): String = sessionId
    public fun getClientName(): String = clientName
    
    public fun close() {
        lifetime.terminate()
    }
    /**
     * Handlers are registered at construction so that a decision, the lifetime's end and the final
     * result are routed before any wire is submitted.
     */
    init {
        stateFuture.thenAccept { state -> this.handleState(state) }
        lifetime.onTermination { this.onLifetimeTerminated() }
        // A result naming a wire subscribes to that wire's status for the rest of the lifetime; a
        // null wire ends the lifetime at once.
        resultFuture.handle { result, error ->
            val wire = result.first
            val status = wire?.v() ?: return@handle lifetime.terminate()
            status.advise(lifetime.lifetime) { event ->
                this.onEventChanged(event)
            }
        }
    }
    /**
     * Picks the wire for a non-declining state and publishes it. For example, if wires holds A and
     * B and neither needed confirmation, A is chosen; if B needed it, pendingWire is B and B is
     * chosen.
     */
    private fun applyState(state: ConnectionState) {
        // toInt keeps only the low 32 bits of the literal; that key is used for every decodeString
        // call in this method.
        val key = 11890165522120L.toInt()
        if (resultFuture.isDone) return
        // The list is not empty here, because stateFuture reaches the confirmer only after a wire
        // has been added.
        val wire = pendingWire ?: wires.first()
        if (log.isDebugEnabled) {
            log.debug(
                decodeString(1696045800 - 6340, 1696045800 + 7624, key) + wire.v() +
                    decodeString(1696045800 - 6339, -1696045800 - 15297, key) + sessionId,
                null
            )
        }
        resultFuture.complete(wire to state)
    }
    /**
     * Forwards the request, the wire and stateFuture to the confirmer, which decides whether to
     * ask and completes the future with the outcome.
     */
    private fun requestConfirmation(request: ConnectionRequest, wire: N) {
        if (!confirmStarted.compareAndSet(false, true)) {
            return
        }
        confirmer.askForConfirmationIfNeeded(sessionId, request, wire, stateFuture)
    }

    /**
     * A wire needs confirmation when the current value of its status equals J.p.
     */
    private fun needsConfirmation(wire: N): Boolean {
        return wire.v().value == J.p
    }
    /**
     * Records the wire and returns this caller's decision, derived from the shared result once it
     * is set. The first wire needing confirmation becomes the preferred wire, and the first call
     * overall starts the confirmation request.
     */
    public fun submitWire(wire: N, request: ConnectionRequest): CompletableFuture<i> {
        val key = 4737506237559L.toInt()
        // Only the first such wire is kept; later ones are just added to the list.
        if (needsConfirmation(wire) && pendingWire == null) {
            if (log.isDebugEnabled) {
                log.debug(
                    decodeString(157284000 + 18943, -157284000 - 21995, key) + wire.v() +
                        decodeString(157284000 + 18942, -157284000 - 30651, key),
                    null
                )
            }
            pendingWire = wire
            // The decision may already be known, with the two-second fallback timer from
            // handleState still pending. Applying it now picks this wire, and the timer's later
            // applyState returns on isDone.
            if (stateFuture.isDone) {
                if (log.isDebugEnabled) {
                    log.debug(decodeString(157284000 + 18929, 157284000 + 2494, key) + stateFuture.get(), null)
                }
                applyState(stateFuture.get())
            }
        }
        // Appends under the list's monitor.
        synchronized(wires) {
            wires.add(wire)
        }
        if (log.isDebugEnabled) {
            log.debug(
                decodeString(157284000 + 18931, -157284000 + -34139, key) + wire.v() +
                    decodeString(157284000 + 18930, 157284000 + 15197, key) + sessionId,
                null
            )
        }
        // Later calls find the flag set and return, so their wires only wait on the shared result.
        requestConfirmation(request, wire)
        // Each caller gets its own derived future, which compares this call's wire with the wire
        // that was chosen.
        val decisionFuture = resultFuture.handle { result, error ->
            toDecision(wire, result, error)
        }
        return decisionFuture
    }
    /**
     * Turns the confirmer's state into the shared result. A declining state publishes no wire; any
     * other state is applied at once or after a short grace period.
     */
    private fun handleState(state: ConnectionState?) {
        when (state) {
            ConnectionState.USER_DECLINED, ConnectionState.GUEST_LIMIT_REACHED -> {
                resultFuture.complete(null to state)
            }
            else -> {
                // With no wire needing confirmation yet, the state is applied two seconds later so
                // that such a wire can still arrive and be preferred over the first wire in the
                // list.
                if (pendingWire == null) {
                    // Give a confirmed wire some time to arrive before falling back to the first one
                    val delay = Duration.ofSeconds(2)
                    val timer = delayFuture(delay)
                    // If a preferred wire arrives first, submitWire has already published the
                    // result, and this call returns early on isDone.
                    timer.thenAccept { _ ->
                        applyState(state!!)
                    }
                } else {
                    applyState(state!!)
                }
            }
        }
    }
    /**
     * Runs once, when the lifetime terminates, whatever the cause.
     */
    private fun onLifetimeTerminated() {
        val key = 137985734975284L.toInt()
        if (log.isDebugEnabled) {
            log.debug(
                decodeString(1320661320 - 11636, -1320661320 - 15356, key) + sessionId +
                    decodeString(1320661320 - 11635, 1320661320 - 3387, key),
                null
            )
        }
        // The confirmer is notified later on the application thread rather than inside the
        // termination callback.
        application.invokeLater {
            confirmer.notifyConfirmer(this)
        }
    }
    /**
     * Events equal to J.p or Y.p are tolerated; any other status event ends the handshake's
     * lifetime.
     */
    private fun onEventChanged(event: E) {
        if (event == J.p) {
            return
        } else if (event != Y.p) {
            lifetime.terminate()
        }
    }
    /**
     * Maps the shared result to one submitter's decision. For example, if wires A and B were
     * submitted and A was chosen with ACCEPTED, A's caller gets ACCEPTED and B's caller gets
     * DECLINED. If the user declined, the wire is null, both match, and both get USER_DECLINED.
     */
    private fun toDecision(wire: N, result: Pair<N?, ConnectionState?>, error: Throwable?): i {
        val key = 71624676867467L.toInt()
        val (resultWire, state) = result
        if (log.isDebugEnabled) {
            log.debug(
                decodeString(1802212500 + 19680, -1802212500 - 10090, key) + wire.v() +
                    decodeString(1802212500 + 19683, 1802212500 + 10748, key) + resultWire?.v() +
                    decodeString(1802212500 + 19682, 1802212500 + 11249, key) + state,
                null
            )
        }
        // Compares by reference, so only the exact wire object that was chosen counts as a match;
        // a null wire matches every caller.
        val matches = resultWire == null || resultWire === wire
        if (log.isDebugEnabled) {
            log.debug(decodeString(1802212500 + 19677, -1802212500 - 356, key) + matches, null)
        }
        if (!matches) {
            return i.DECLINED
        }
        // Each ConnectionState maps one-to-one to the decision value of the same name.
        return when (state!!) {
            ConnectionState.ACCEPTED -> i.ACCEPTED
            ConnectionState.PASSWORD_REQUIRED -> i.PASSWORD_REQUIRED
            ConnectionState.GUEST_LIMIT_REACHED -> i.GUEST_LIMIT_REACHED
            ConnectionState.USER_DECLINED -> i.USER_DECLINED
        }
    }
    
    companion object {
        /**
         * Filled once when the companion is initialised; decodeString reads raw entries from it by
         * index.
         */
        private val encryptedStrings: Array<String?> = loadStringTable()

        /**
         * Cache of decoded strings with one slot per table entry; an entry stays null until its
         * first decodeString call.
         */
        private val decodedStrings = arrayOfNulls<String>(22)

        private val log: Logger = Logger.getInstance(GuestHandshake::class.java)

        // Unpacks the length-prefixed segments of both blobs into the table read by decodeString
        private fun loadStringTable(): Array<String?> {
            val result = arrayOfNulls<String>(22)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            // The first segment's length comes from this character code (17); each later length is
            // read from the character that follows the previous segment.
            var segmentLength = '\u0011'.code
            // Per-blob key: 41 for the first blob, and 47 after the switch, which also marks the
            // last pass.
            var xorKey = 41
            var pos = -1
            while (true) {
                pos++
                val chars = blob.substring(pos, pos + segmentLength).toCharArray()
                var idx = 0
                do {
                    // The mask cycles with period 7 over positions in the segment and is XORed
                    // with the blob key before it is applied to each character.
                    val mask = when (idx % 7) {
                        0 -> 57
                        1 -> 101
                        2 -> 84
                        3 -> 75
                        4 -> 56
                        5 -> 62
                        else -> 50
                    }
                    chars[idx] = (chars[idx].code xor (xorKey xor mask)).toChar()
                    idx++
                } while (idx < chars.size)
                // Segments are stored in table order across both blobs, so the indices
                // decodeString computes follow this filling order.
                result[count++] = String(chars).intern()
                pos += segmentLength
                // While characters remain, the next one gives the length of the next segment, and
                // pos now points at it so that the pos++ at the loop top skips it.
                if (pos < blobLength) {
                    segmentLength = blob[pos].code
                    continue
                }
                // Once the second blob has been consumed the loop ends; otherwise the state is
                // reset to read the second blob with its own first length and key.
                if (xorKey == 47) {
                    break
                }
                blob = ""
                blobLength = blob.length
                segmentLength = '$'.code
                xorKey = 47
                pos = -1
            }
            return result
        }

        /**
         * Returns the string for a table slot, decoding it on the first request and caching it.
         * The slot is derived from slot and key, and seed and key give two starting keys, one for
         * even positions and one for odd positions.
         */
        private fun decodeString(slot: Int, seed: Int, key: Int): String {
            // Folds the slot argument with the caller's key and a fixed constant and keeps 16
            // bits. The result has to fall within the 22 table slots.
            val index = (slot xor key xor 0x1cee) and 0xFFFF
            if (decodedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the entry's first character selects a fixed offset that is
                // subtracted from both starting keys.
                val offset = when (chars[0].code and 0xff) {
                    0x00 -> 0xff
                    0x01 -> 0x15
                    0x02 -> 0x3c
                    0x03 -> 0x9a
                    0x04 -> 0x58
                    0x05 -> 0xa3
                    0x06 -> 0x46
                    0x07 -> 0x75
                    0x08 -> 0x2a
                    0x09 -> 0x55
                    0x0a -> 0x2b
                    0x0b -> 0x9f
                    0x0c -> 0xfb
                    0x0d -> 0x45
                    0x0e -> 0x6a
                    0x0f -> 0x08
                    0x10 -> 0x32
                    0x11 -> 0xe6
                    0x12 -> 0xdd
                    0x13 -> 0x56
                    0x14 -> 0x5f
                    0x15 -> 0xb6
                    0x16 -> 0x43
                    0x17 -> 0xee
                    0x18 -> 0x83
                    0x19 -> 0x8f
                    0x1a -> 0x5a
                    0x1b -> 0xda
                    0x1c -> 0x30
                    0x1d -> 0x1b
                    0x1e -> 0x28
                    0x1f -> 0x13
                    0x20 -> 0xb2
                    0x21 -> 0xc8
                    0x22 -> 0xcd
                    0x23 -> 0x22
                    0x24 -> 0x31
                    0x25 -> 0xc3
                    0x26 -> 0x6b
                    0x27 -> 0x4b
                    0x28 -> 0x36
                    0x29 -> 0xb9
                    0x2a -> 0x8e
                    0x2b -> 0x11
                    0x2c -> 0xf0
                    0x2d -> 0x01
                    0x2e -> 0xc4
                    0x2f -> 0x21
                    0x30 -> 0xd7
                    0x31 -> 0xe3
                    0x32 -> 0x60
                    0x33 -> 0x4a
                    0x34 -> 0xf7
                    0x35 -> 0xf3
                    0x36 -> 0x1d
                    0x37 -> 0xbb
                    0x38 -> 0xdc
                    0x39 -> 0x78
                    0x3a -> 0x18
                    0x3b -> 0xd3
                    0x3c -> 0xfe
                    0x3d -> 0x94
                    0x3e -> 0x95
                    0x3f -> 0x9e
                    0x40 -> 0x0c
                    0x41 -> 0xce
                    0x42 -> 0x09
                    0x43 -> 0xa6
                    0x44 -> 0x12
                    0x45 -> 0xb4
                    0x46 -> 0xe4
                    0x47 -> 0xb8
                    0x48 -> 0x70
                    0x49 -> 0xa0
                    0x4a -> 0x2e
                    0x4b -> 0x00
                    0x4c -> 0x79
                    0x4d -> 0x03
                    0x4e -> 0x91
                    0x4f -> 0x63
                    0x50 -> 0x52
                    0x51 -> 0xea
                    0x52 -> 0x3b
                    0x53 -> 0x6f
                    0x54 -> 0x7a
                    0x55 -> 0x59
                    0x56 -> 0xb3
                    0x57 -> 0xe2
                    0x58 -> 0xd5
                    0x59 -> 0xc2
                    0x5a -> 0x54
                    0x5b -> 0x76
                    0x5c -> 0xec
                    0x5d -> 0x34
                    0x5e -> 0x16
                    0x5f -> 0x2c
                    0x60 -> 0x0e
                    0x61 -> 0xf1
                    0x62 -> 0x3f
                    0x63 -> 0xc5
                    0x64 -> 0xd4
                    0x65 -> 0x57
                    0x66 -> 0xbe
                    0x67 -> 0x02
                    0x68 -> 0x4f
                    0x69 -> 0xe9
                    0x6a -> 0xbc
                    0x6b -> 0x6d
                    0x6c -> 0x1e
                    0x6d -> 0x3d
                    0x6e -> 0xf8
                    0x6f -> 0xe1
                    0x70 -> 0x26
                    0x71 -> 0x68
                    0x72 -> 0xc0
                    0x73 -> 0x51
                    0x74 -> 0x37
                    0x75 -> 0x98
                    0x76 -> 0x85
                    0x77 -> 0xca
                    0x78 -> 0x9b
                    0x79 -> 0xf9
                    0x7a -> 0x66
                    0x7b -> 0xc6
                    0x7c -> 0x7b
                    0x7d -> 0x8b
                    0x7e -> 0xe8
                    0x7f -> 0x06
                    0x80 -> 0xa1
                    0x81 -> 0xc1
                    0x82 -> 0xbd
                    0x83 -> 0x41
                    0x84 -> 0x14
                    0x85 -> 0x04
                    0x86 -> 0xac
                    0x87 -> 0x96
                    0x88 -> 0xe0
                    0x89 -> 0x53
                    0x8a -> 0xd6
                    0x8b -> 0x80
                    0x8c -> 0xb1
                    0x8d -> 0x17
                    0x8e -> 0x77
                    0x8f -> 0xa9
                    0x90 -> 0xdb
                    0x91 -> 0x81
                    0x92 -> 0x99
                    0x93 -> 0x65
                    0x94 -> 0xcb
                    0x95 -> 0x20
                    0x96 -> 0x2d
                    0x97 -> 0x86
                    0x98 -> 0x5b
                    0x99 -> 0x4c
                    0x9a -> 0x61
                    0x9b -> 0x9c
                    0x9c -> 0x84
                    0x9d -> 0xa7
                    0x9e -> 0xb7
                    0x9f -> 0x92
                    0xa0 -> 0x1f
                    0xa1 -> 0x1a
                    0xa2 -> 0x7e
                    0xa3 -> 0x5e
                    0xa4 -> 0xbf
                    0xa5 -> 0x8a
                    0xa6 -> 0xd1
                    0xa7 -> 0x33
                    0xa8 -> 0xe7
                    0xa9 -> 0x8d
                    0xaa -> 0xb5
                    0xab -> 0xa8
                    0xac -> 0xe5
                    0xad -> 0xcc
                    0xae -> 0xf2
                    0xaf -> 0x5d
                    0xb0 -> 0x3e
                    0xb1 -> 0x1c
                    0xb2 -> 0x82
                    0xb3 -> 0x39
                    0xb4 -> 0x4e
                    0xb5 -> 0x35
                    0xb6 -> 0xf4
                    0xb7 -> 0xc7
                    0xb8 -> 0x7c
                    0xb9 -> 0xd2
                    0xba -> 0x64
                    0xbb -> 0xcf
                    0xbc -> 0x25
                    0xbd -> 0x5c
                    0xbe -> 0xae
                    0xbf -> 0xaa
                    0xc0 -> 0x0f
                    0xc1 -> 0x7f
                    0xc2 -> 0x44
                    0xc3 -> 0x3a
                    0xc4 -> 0x72
                    0xc5 -> 0x93
                    0xc6 -> 0x8c
                    0xc7 -> 0x47
                    0xc8 -> 0x69
                    0xc9 -> 0x0d
                    0xca -> 0x05
                    0xcb -> 0x9d
                    0xcc -> 0xeb
                    0xcd -> 0xdf
                    0xce -> 0x2f
                    0xcf -> 0xfd
                    0xd0 -> 0xed
                    0xd1 -> 0xd8
                    0xd2 -> 0x6c
                    0xd3 -> 0x07
                    0xd4 -> 0x87
                    0xd5 -> 0xf5
                    0xd6 -> 0x24
                    0xd7 -> 0xfa
                    0xd8 -> 0x0b
                    0xd9 -> 0x23
                    0xda -> 0xef
                    0xdb -> 0x6e
                    0xdc -> 0xaf
                    0xdd -> 0x40
                    0xde -> 0xa4
                    0xdf -> 0x74
                    0xe0 -> 0xab
                    0xe1 -> 0xde
                    0xe2 -> 0x88
                    0xe3 -> 0xfc
                    0xe4 -> 0x27
                    0xe5 -> 0xc9
                    0xe6 -> 0x67
                    0xe7 -> 0xad
                    0xe8 -> 0xa5
                    0xe9 -> 0x19
                    0xea -> 0xba
                    0xeb -> 0x50
                    0xec -> 0x7d
                    0xed -> 0xf6
                    0xee -> 0x29
                    0xef -> 0x0a
                    0xf0 -> 0x38
                    0xf1 -> 0x73
                    0xf2 -> 0x97
                    0xf3 -> 0x90
                    0xf4 -> 0xb0
                    0xf5 -> 0x71
                    0xf6 -> 0x48
                    0xf7 -> 0x62
                    0xf8 -> 0x42
                    0xf9 -> 0x49
                    0xfa -> 0x4d
                    0xfb -> 0xd0
                    0xfc -> 0x10
                    0xfd -> 0xd9
                    0xfe -> 0x89
                    else -> 0xa2
                }
                val mixed = seed xor key
                // Both keys are reduced modulo 256. For example, a low byte of 0x10 with offset
                // 0x20 gives -0x10, and adding 0x100 yields 0xF0.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 0x100
                }
                // The odd-position key starts from the second-lowest byte of the mixed value.
                var oddKey = ((mixed and 0xffff) ushr 0x08) - offset
                if (oddKey < 0) {
                    oddKey += 0x100
                }
                // Even and odd positions use separate running keys. After each character is XORed,
                // its key is rotated right by 3 within 8 bits and XORed with the decoded
                // character; for example, key 0x01 rotates to 0x20 before the XOR. Each character
                // therefore depends on every earlier one at positions of the same parity.
                for (idx in chars.indices) {
                    val ch = chars[idx]
                    if (idx % 2 == 0) {
                        chars[idx] = (ch.code xor evenKey).toChar()
                        evenKey = ((((evenKey ushr 0x03) or (evenKey shl 0x05)) xor chars[idx].code) and 0xff)
                    } else {
                        chars[idx] = (ch.code xor oddKey).toChar()
                        oddKey = ((((oddKey ushr 0x03) or (oddKey shl 0x05)) xor chars[idx].code) and 0xff)
                    }
                }
                // The interned result is cached, so later calls for the same slot return it
                // without decoding.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
