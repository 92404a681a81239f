/*
 * Drains frames from a FrameChannel's underlying channel into its receive queue until the
 * coroutine scope ends, the channel closes or the reader returns null, then closes the channel and
 * both of its queues. Expected closure and interruption exceptions end the loop with only a log
 * line, while other failures may be forwarded to the error queue. Every log text comes from a
 * companion table of packed strings, which decryptString decodes on first use and caches.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.logger
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException

private class ShutdownTask(private val frameChannel: FrameChannel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Only the low 32 bits of the literal survive toInt; this one key is passed to every
    // decryptString call below and folded into both the table index and the masks.
    val key = 45383119039054L.toInt()
    log.info("${frameChannel.name}${decryptString(-1800377520 - 21688, 1800377520 + 338, key)}")
    try {
      while (scope.isActive) {
        // Checked before each read so that a channel closed elsewhere ends the loop without
        // another read attempt.
        if (!frameChannel.channel.isOpen) break

        val frame = frameChannel.readFrame()
        // A null frame means the reader has nothing more to deliver, so the loop stops and the
        // teardown below still runs.
        if (frame == null) {
          log.info("${frameChannel.name}${decryptString(-1800377520 - 21687, -1800377520 - -4001, key)}")
          break
        }
        frameChannel.enqueueFrame(frame)
      }
    }
    catch (_: CancellationException) {
      // Cancellation is caught here and not rethrown, so invoke returns normally and the closing
      // steps below still run.
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21686, 1800377520 + 7007, key)}")
    }
    catch (_: ClosedByInterruptException) {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21685, 1800377520 + 1502, key)}")
    }
    catch (_: InterruptedException) {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21684, -1800377520 - 11437, key)}")
    }
    catch (_: ClosedChannelException) {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21683, -1800377520 - -1413, key)}")
    }
    catch (_: NeedsReadException) {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21682, 1800377520 + 2495, key)}")
    }
    catch (t: Throwable) {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21681, -1800377520 - 14984, key)}${t.message}")
      val message = t.message
      // Only a throwable with a non-null message that lacks the decoded marker text counts as a
      // real error; one with a null message is logged above and otherwise dropped.
      val realError = message != null && !message.contains(decryptString(-1800377520 - 21696, -1800377520 - 5004, key))
      if (realError) {
        // IOExceptions skip error-level logging but are still forwarded below.
        if (t !is IOException) {
          log.error("${frameChannel.name}${decryptString(-1800377520 - 21695, 1800377520 + 16676, key)}$message", t)
        }
        log.info("${frameChannel.name}${decryptString(-1800377520 - 21694, 1800377520 + 7056, key)}$message")
        // Hands the failure to the error queue so its consumer learns why reading stopped, before
        // that queue is closed further down.
        frameChannel.enqueueError(t)
      }
    }

    // Each close sits in its own try so that a failure in one does not skip the rest; the order is
    // underlying channel, then receive queue, then error queue.
    try {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21693, 1800377520 + 16427, key)}${frameChannel.channel.hashCode()}${decryptString(-1800377520 - 21692, 1800377520 + 21891, key)}${frameChannel.channel.isOpen}")
      frameChannel.channel.close()
    }
    catch (_: Throwable) {}

    try {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21691, -1800377520 - 3878, key)}")
      frameChannel.receiveChannel.channel.close()
    }
    catch (_: Throwable) {}

    try {
      log.info("${frameChannel.name}${decryptString(-1800377520 - 21690, -1800377520 - 8704, key)}")
      frameChannel.errorChannel.channel.close()
    }
    catch (_: Throwable) {}
  }

  private companion object {
    private val log = logger<ShutdownTask>()
    private val SHIFT_TABLE = intArrayOf(
      151, 50, 227, 48, 9, 224, 16, 54, 191, 55, 144, 35, 184, 123, 188, 203,
      39, 3, 63, 7, 115, 202, 250, 0, 245, 8, 186, 240, 208, 206, 92, 98,
      146, 113, 244, 142, 225, 116, 236, 170, 152, 173, 153, 171, 122, 134, 211, 34,
      62, 130, 6, 185, 210, 97, 233, 139, 19, 247, 56, 27, 169, 73, 79, 42,
      221, 150, 104, 64, 148, 38, 135, 88, 110, 81, 145, 21, 182, 82, 47, 138,
      180, 215, 80, 137, 161, 141, 13, 241, 176, 226, 166, 216, 163, 90, 255, 31,
      253, 15, 220, 75, 105, 66, 223, 181, 195, 162, 192, 101, 4, 131, 40, 249,
      14, 167, 51, 205, 168, 190, 112, 108, 109, 72, 59, 2, 78, 87, 49, 24,
      237, 29, 179, 20, 125, 246, 129, 44, 53, 242, 52, 93, 99, 243, 1, 178,
      124, 136, 58, 126, 111, 213, 143, 174, 156, 207, 230, 114, 17, 238, 212, 200,
      74, 12, 30, 209, 228, 46, 85, 160, 11, 71, 128, 45, 100, 28, 229, 219,
      103, 65, 194, 119, 252, 127, 69, 84, 86, 133, 118, 57, 10, 199, 201, 189,
      23, 107, 183, 232, 218, 155, 32, 234, 177, 149, 96, 214, 120, 5, 70, 33,
      61, 235, 60, 18, 77, 158, 197, 239, 106, 157, 36, 25, 222, 172, 68, 154,
      26, 83, 76, 159, 67, 251, 91, 187, 175, 102, 121, 37, 147, 193, 198, 217,
      89, 117, 140, 165, 254, 95, 231, 94, 132, 22, 41, 196, 164, 248, 204, 43,
    )

    private val CHUNK_KEYS = intArrayOf(106, 25, 70, 31, 110, 71, 122)

    /**
     * Built once when the companion initializes; decryptString indexes into it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()

    /**
     * Per-index cache of decoded strings, filled lazily by decryptString and sized to match the
     * packed table.
     */
    private val decryptedStrings = arrayOfNulls<String>(16)

    // Splits each packed blob into length-prefixed chunks and unmasks every chunk.
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(16)
      var count = 0
      // Each triple gives a blob, the length of its first chunk and the seed for all of its
      // chunks; after the first chunk, each chunk is preceded by one char whose code is its
      // length.
      for ((blob, firstLength, seed) in listOf(Triple("", '+'.code, 87), Triple("", '3'.code, 72))) {
        var position = 0
        var length = firstLength
        while (true) {
          table[count++] = unmaskChunk(blob.substring(position, position + length), seed)
          position += length
          if (position >= blob.length) break
          length = blob[position].code
          position++
        }
      }
      return table
    }

    private fun unmaskChunk(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      var i = 0
      do {
        // The mask combines the blob seed with one of seven keys, chosen by the char's position
        // within the chunk.
        chars[i] = (chars[i].code xor (seed xor CHUNK_KEYS[i % 7])).toChar()
        i++
      }
      while (i < chars.size)
      return String(chars).intern()
    }

    // Lazily decodes and caches the table entry selected by the given keys.
    private fun decryptString(tableKey: Int, maskKey: Int, key: Int): String {
      // The result must fall within the 16-entry tables; the same tableKey and key always select
      // the same entry, so repeat calls hit the cache.
      val index = (tableKey xor key xor 0x7cd6) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first encoded char picks a shift that lowers both starting masks, and values below
        // zero wrap back into the 0..255 range.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = maskKey xor key
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) evenMask += 256
        // The even-position mask starts from the low byte of maskKey xor key, and the odd-position
        // mask starts from the next byte.
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) oddMask += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            // The mask is rotated right by three bits within a byte and mixed with the char just
            // decoded, so each char depends on all earlier chars of the same parity.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
