/*
 * Decouples writers from a blocking byte channel. `write` copies the caller's remaining bytes into
 * a queue and returns at once, while a daemon thread started in the constructor drains that queue
 * in batches and performs gathering writes on the wrapped channel. Reads, `isOpen` and `close` go
 * straight to the wrapped channel. Both sides share the queue and a failure slot: once an
 * unexpected flush error is stored there, the flush loop ends and every later `write` rethrows it.
 * Ending the lifetime hands the flush thread to the application executor to be stopped.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.socket.Connection
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

private val LOG = logger<QueuedByteChannel<*>>()

/**
 * A byte channel wrapper that queue writes to a blocking queue, which are then consumed by a separate thread that write to a channel.
 *
 * Writes don't block on the underlying channel; the flushing thread is stopped when the lifetime terminates.
 */
class QueuedByteChannel<T>(
    private val lifetime: Lifetime,
    private val channelName: String,
    private val channel: T,
    private val flushInterval: Duration
) : Connection, ByteChannel where T : ByteChannel, T : GatheringByteChannel {

    // Created without a capacity, so `put` only waits once `Integer.MAX_VALUE` buffers are
    // pending; writers get no backpressure from a slow channel.
    private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
    // Null while healthy. Only `recordFailure` sets it. `write` and both flush loops read it, so
    // one stored error stops flushing and fails all later writes.
    private val failure = AtomicReference<Throwable?>()
    private val fullName = decrypt(-2100703469, -2100723250, 727950169191L.toInt()) + channelName

    init {
        // Property initializers run before this block, so `queue`, `failure` and `fullName` are
        // ready before the new thread can touch them. The thread is a daemon, so it does not keep
        // the JVM alive.
        val flushThread = thread(name = decrypt(-2100703468, -2100714151, 727950169191L.toInt()) + channelName, priority = Thread.MAX_PRIORITY, isDaemon = true) {
            runFlushLoop(this)
        }
        // Stopping is tied to this lifetime's end rather than to `close`.
        lifetime.onTerminationIfAlive { onTerminate(flushThread) }
    }

    override val name: String
        get() = fullName

    override fun isOpen(): Boolean {
        return channel.isOpen
    }

    // Closing does not stop the flush thread. Its next write on the closed channel fails and goes
    // through `handleWriteFailure`.
    override fun close() {
        if (LOG.isTraceEnabled) LOG.trace(name + decrypt(953122925, -953139892, 32988690668316L.toInt()))
        return channel.close()
    }

    override fun read(dst: ByteBuffer): Int {
        return channel.read(dst)
    }

    // The returned count is the number of bytes queued, not bytes sent. For a buffer with position
    // 10 and limit 30, it returns 20 before anything reaches the channel. A later flush error only
    // shows up on a following call, through `failure`.
    override fun write(src: ByteBuffer): Int {
        val key = 95067260071627L.toInt()
        // A closed channel or ended lifetime is checked before the stored failure, so those cases
        // raise `ClosedChannelException` rather than the earlier error.
        if (!isOpen() || lifetime.isNotAlive) closedChannel()
        failure.get()?.let {
            if (LOG.isTraceEnabled) LOG.trace(name + decrypt(1841034679, 1841014302, key))
            throw it
        }
        val byteWrittenSoonToBeQueued = src.remaining()
        // Empty buffers are never queued, so the flusher gets no zero-length entries from here.
        if (byteWrittenSoonToBeQueued <= 0) return 0 // nothing to write
        // `put` can throw `InterruptedException` if the calling thread is interrupted.
        queue.put(ByteBuffer.wrap(src.copyRemaining()))
        if (LOG.isTraceEnabled) LOG.trace(name + decrypt(1841034672, 1841020454, key) + byteWrittenSoonToBeQueued + decrypt(1841034673, 1841019634, key))
        return byteWrittenSoonToBeQueued
    }

    // Returning `Nothing` lets `write` use this call as a guard with no code after it.
    private fun closedChannel(): Nothing {
        val key = 95067260071627L.toInt()
        if (LOG.isTraceEnabled) LOG.trace(name + decrypt(1841034677, 1841033559, key) + isOpen() + decrypt(1841034678, 1841026366, key) + lifetime.isAlive)
        throw java.nio.channels.ClosedChannelException()
    }

    // `firstElement` is the buffer `poll` already removed, so it goes first and the FIFO order of
    // writes is kept. `drainTo` appends everything else that is pending. Only the last catch
    // records a failure; the other cases just log and close.
    private fun writeQueued(firstElement: ByteBuffer? = null) {
        val key = 89861432663884L.toInt()
        val buffersToWrite = ArrayList<ByteBuffer>()
        firstElement?.let { buffersToWrite.add(it) }
        try {
            queue.drainTo(buffersToWrite)
            if (buffersToWrite.isEmpty()) return
            // The array holds the same buffer objects as the list, so the `hasRemaining` check on
            // the list sees the progress made through the array.
            val array = buffersToWrite.toTypedArray()
            if (LOG.isTraceEnabled) LOG.trace(name + decrypt(-2126904267, 2126893314, key) + buffersToWrite.sumOf { it.remaining() } + decrypt(-2126904268, 2126872899, key))
            // loop: not guaranteed to write all bytes at once: make sure we write every queued byte, or fail
            while(buffersToWrite.any { it.hasRemaining() }) {
                // A partial write leaves some buffers only partly consumed. Example: three 4-byte
                // buffers with 6 bytes written leaves the first empty and 2 bytes in the second.
                // The next pass writes the rest, and emptied buffers contribute nothing.
                channel.write(array)
            }
        } catch (cause: ClosedByInterruptException) {
            // happens if the channel is interrupted (closed) while a write is in progress
            handleWriteFailure(cause, buffersToWrite)
        } catch (cause: InterruptedException) {
            // should happen if the flushing thread is stopped/interrupted
            handleWriteFailure(cause, buffersToWrite)
        } catch (cause: java.nio.channels.ClosedChannelException) {
            // happens if the channel is closed before a write is in progress
            handleWriteFailure(cause, buffersToWrite)
        } catch (cause: tlschannel.NeedsWriteException) {
            // A `tlschannel` `NeedsWriteException` is handled like the closed cases: logged and
            // closed, with no failure stored.
            handleWriteFailure(cause, buffersToWrite)
        } catch (cause: Throwable) {
            // unexpected failure: remember it so that further writes fail
            cause.recordFailure()
            handleWriteFailure(cause, buffersToWrite)
        }
    }

    // Runs on the flush thread until a failure is stored or the thread is interrupted. `poll`
    // waits up to one second. On a timeout it returns null, and `writeQueued` then returns early
    // if nothing else is queued.
    private fun runFlushLoop(h: QueuedByteChannel<T>): Unit = h.run {
        val key = 31706696744899L.toInt()
        LOG.debug(decrypt(-1248156509, 1248162388, key) + channelName + decrypt(-1248156500, -1248158449, key))
        try {
            while (null == failure.get() && !Thread.currentThread().isInterrupted) {
                if (LOG.isTraceEnabled) LOG.trace(name + decrypt(-1248156499, 1248165313, key))
                val firstElement = queue.poll(1000, TimeUnit.MILLISECONDS)
                // sleeping lets small writes pile up in the queue, so that they are written in one batch
                if (LOG.isTraceEnabled) LOG.trace(name + decrypt(-1248156498, 1248136698, key) + queue.size)
                // This sleep also runs after a timed-out poll. An interrupt during `poll` or
                // `sleep` ends the loop through the `InterruptedException` handler. Example: with
                // a 20 ms interval and ten 100-byte writes arriving during the sleep, one
                // gathering write of up to 1100 bytes follows.
                Thread.sleep(flushInterval.toLong(DurationUnit.MILLISECONDS))
                writeQueued(firstElement)
                // Keeps flushing without sleeping while more data is queued, but stops as soon as
                // a failure is stored.
                while(!queue.isEmpty() && failure.get() == null) {
                    writeQueued()
                }
            }
        } catch (_: InterruptedException) {
            // An interrupt is the normal stop path and is only logged at debug level. Any other
            // error is logged as an error. Both paths fall through to the exit log.
            if (LOG.isDebugEnabled) LOG.debug(name + decrypt(-1248156497, -1248144479, key), null)
        } catch (ex: Throwable) {
            LOG.error(name + decrypt(-1248156504, -1248137167, key) + ex.message, ex)
        }
        if (LOG.isDebugEnabled) LOG.debug(name + decrypt(-1248156503, -1248153020, key), null)
    }

    // The joins in `stopThread` can block for about a second, so they run on the shared executor
    // instead of in the lifetime's termination callback.
    private fun onTerminate(flushThread: Thread) {
        if (LOG.isTraceEnabled) LOG.trace(name + decrypt(1795151252, 1795144325, 32360783417075L.toInt()))
        AppExecutorUtil.getAppExecutorService().execute { flushThread.stopThread() }
    }

    // Waits up to 500 ms, interrupts, then waits up to 500 ms more and warns if the thread is
    // still alive. If the wrapped channel is interruptible, an interrupt during a write closes it
    // and raises `ClosedByInterruptException`.
    private fun Thread.stopThread() {
        val key = 13994202193951L.toInt()
        val errorLogger = RdDefaultErrorLoggerHolder.getDefaultErrorLogger()
        try {
            join(500)
            interrupt()
            join(500)
            if (isAlive) {
                LOG.warn(this@QueuedByteChannel.name + decrypt(-1198736522, -1198727751, key))
            }
        } catch (exception: Throwable) {
            errorLogger.error(decrypt(-1198736521, -1198744341, key) + "${exception.javaClass.name} ${exception.message}", exception)
        }
    }

    // If the message contains a specific text, this only warns, leaving `failure` null so writing
    // continues. A null message or any other message is stored and stops the flusher.
    private fun Throwable.recordFailure() {
        val key = 54295894626133L.toInt()
        val message = message
        if (message != null && message.contains(decrypt(1081922614, 1081922665, key), ignoreCase = true)) {
            LOG.warn(name + decrypt(1081922615, -1081922800, key) + this@QueuedByteChannel.isOpen())
        } else {
            LOG.warn(name + decrypt(1081922612, 1081927458, key), this)
            failure.set(this)
        }
    }

    // The list is discarded afterwards, so unsent bytes are dropped after the second warning. The
    // channel is closed only if it is still open, which makes later `write` calls fail through
    // `closedChannel`.
    private fun handleWriteFailure(cause: Throwable, buffersToWrite: List<ByteBuffer>) {
        val key = 60733649484512L.toInt()
        LOG.warn(name + decrypt(1483055494, -1483051967, key), cause)
        if (buffersToWrite.any { it.hasRemaining() }) {
            LOG.warn(name + decrypt(1483055493, 1483070640, key))
        }
        if (!isOpen()) return
        LOG.info(name + decrypt(1483055492, -1483059306, key))
        close()
    }

    companion object {
        // encrypted strings, unpacked once and decrypted lazily on first use
        private val encryptedStrings: Array<String?> = arrayOfNulls(32)
        /**
         * Cache indexed like the table above; `decrypt` fills a slot on its first request and
         * returns it afterwards.
         */
        private val decryptedStrings: Array<String?> = arrayOfNulls(32)

        private val UNPACK_MASK = intArrayOf(119, 93, 107, 71, 74, 113, 103)

        private val KEY_SHIFTS = intArrayOf(
            122, 77, 126, 250, 251, 137, 26, 254, 168, 211,
            179, 67, 227, 159, 53, 141, 165, 241, 235, 22,
            54, 21, 119, 116, 41, 222, 103, 154, 59, 57,
            69, 71, 118, 55, 39, 115, 17, 194, 138, 192,
            238, 146, 85, 178, 19, 226, 193, 223, 95, 62,
            240, 201, 161, 220, 249, 9, 89, 133, 49, 253,
            145, 113, 219, 4, 188, 64, 68, 153, 58, 99,
            212, 158, 72, 93, 184, 132, 0, 185, 8, 181,
            172, 204, 128, 217, 173, 114, 197, 61, 2, 101,
            232, 144, 100, 136, 163, 74, 190, 91, 247, 170,
            12, 196, 1, 243, 236, 80, 37, 237, 48, 34,
            33, 213, 44, 35, 224, 25, 174, 56, 186, 183,
            112, 78, 15, 110, 51, 73, 147, 221, 98, 106,
            79, 162, 29, 206, 214, 65, 155, 150, 50, 120,
            225, 84, 143, 83, 66, 166, 36, 229, 105, 199,
            210, 104, 246, 3, 43, 76, 244, 233, 20, 90,
            92, 198, 175, 160, 234, 202, 149, 28, 135, 205,
            18, 130, 148, 81, 209, 75, 14, 88, 94, 47,
            129, 228, 46, 6, 242, 63, 52, 96, 139, 7,
            176, 151, 10, 11, 87, 167, 142, 16, 177, 207,
            180, 40, 38, 108, 23, 124, 231, 208, 218, 13,
            127, 169, 239, 45, 203, 117, 60, 5, 97, 42,
            156, 123, 255, 200, 86, 134, 140, 131, 195, 230,
            152, 157, 252, 30, 182, 82, 125, 31, 111, 32,
            70, 189, 248, 102, 215, 27, 191, 121, 164, 216,
            107, 187, 109, 24, 245, 171
        )

        /**
         * The second call starts at the count returned by the first, so the two batches fill
         * consecutive slots without overlap.
         */
        init {
            val count = unpackStrings("", 8, 52, 0)
            unpackStrings("", 55, 109, count)
        }

        // splits length-prefixed chunks out of the packed data and unmasks each one
        private fun unpackStrings(data: String, firstLength: Int, seed: Int, start: Int): Int {
            // The first chunk has length `firstLength`, and each later chunk is preceded by one
            // char whose code is its length. Every char is XORed with `seed` XOR a mask entry that
            // repeats every 7 positions. The return value is the index after the last slot filled.
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (seed xor UNPACK_MASK[j % 7])).toChar()
                }
                encryptedStrings[count++] = String(chars).intern()
                position += length
                if (position >= data.length) return count
                length = data[position].code
                position++
            }
        }

        private fun decrypt(id: Int, seed: Int, key: Int): String {
            // The low 16 bits select the slot. On a miss, the first char's low byte picks a shift
            // from `KEY_SHIFTS`. Two running keys come from the low and second bytes of `seed` XOR
            // `key` minus that shift, wrapped into 0..255; for example, 16 minus a shift of 40
            // gives 232. Even and odd positions use separate keys, each rotated right 3 bits
            // within a byte after a step (232 becomes 29) and XORed with the decoded char.
            val index = (id xor key xor 0xffffdb77.toInt()) and 0xffff
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            val shift = KEY_SHIFTS[chars[0].code and 0xff]
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            val result = String(chars).intern()
            // Interned and cached, so repeat lookups return the same instance without recomputing.
            decryptedStrings[index] = result
            return result
        }
    }
}
