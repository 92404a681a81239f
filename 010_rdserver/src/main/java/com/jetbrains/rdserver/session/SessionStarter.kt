/*
 * Starts a remote project session inside an OpenTelemetry span. Listeners hear of the new session
 * on the EDT, message delivery begins, services are preloaded, and then listeners get the
 * preloaded and opening callbacks. Span names and event labels come from a private string table.
 * That table is unpacked once into encodedStrings, and stringAt decodes entries on demand and
 * caches each result by slot. A cancellation passes straight through, while any other failure
 * marks the span as an error; either way the span is ended.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class SessionStarter(
  private val appSession: RemoteAppSessionImpl,
  private val listenerManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val sessionListener: RemoteClientSessionListener,
  private val lifetime: LifetimeDefinition,
) {
  /**
   * Runs the steps in a fixed order. Each EDT hop carries ModalityState.any(), so it runs whatever
   * the current modality is. The listener hops also carry the client id as context.
   */
  suspend fun start(scope: CoroutineScope) {
    val telemetry = TelemetryManager.getTracer(RDCT)
      .spanBuilder(stringAt(-488235750 - -(-2792).toChar().code, 488104680 + (-19822).toChar().code, STRING_KEY.toInt()))
    val span = telemetry.startSpan()
    try {
      // use closes the scope returned by makeCurrent, so the span stops being current before
      // span.end runs in finally.
      span.makeCurrent().use {
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          sessionListener.projectSessionCreated(lifetime, projectSession)
        }

        span.addEvent(stringAt(-488235750 - -(-2788).toChar().code, 488104680 + (-9937).toChar().code, STRING_KEY.toInt()))
        // Delivery starts only after projectSessionCreated has returned on the EDT.
        listenerManager.startDeliveringMessages(projectSession, solution)

        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          solution.reloadDescription.viewNotNull(Lifetime.Eternal) { _, _ -> }
        }

        span.addEvent(stringAt(-488235750 - -(-2790).toChar().code, -488104680 + -(-22650).toChar().code, STRING_KEY.toInt()))
        // Preloading uses the caller's scope, and the preloaded and opening callbacks run only
        // after this call returns.
        projectSession.preloadServices(scope)

        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          sessionListener.projectSessionPreloaded(lifetime, projectSession, solution)
          sessionListener.onProjectSessionOpening(lifetime, projectSession, solution)
        }
      }
    }
    catch (ce: CancellationException) {
      throw ce
    }
    // catch all exceptions to properly set StatusCode and rethrow
    catch (t: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      span.end()
    }
  }

  private companion object {
    /**
     * Narrowed with toInt(), which keeps its low 32 bits, this is the key passed to every stringAt
     * call.
     */
    private const val STRING_KEY = 119808600892316L

    /**
     * Applied in a cycle of seven across the characters of a chunk.
     */
    private val CHUNK_KEYS = intArrayOf(15, 26, 62, 80, 58, 20, 33)

    /**
     * Holds 256 entries, indexed by the low byte of a string's first encoded character.
     */
    private val SHIFTS = intArrayOf(
      190, 101, 108, 120, 30, 242, 135, 180, 170, 193,
      119, 232, 208, 175, 36, 136, 10, 60, 41, 178,
      58, 204, 139, 90, 15, 211, 48, 169, 115, 202,
      76, 251, 223, 236, 42, 95, 46, 84, 225, 189,
      126, 149, 221, 174, 37, 18, 198, 113, 144, 24,
      218, 49, 233, 67, 133, 171, 7, 59, 68, 150,
      55, 158, 128, 203, 94, 117, 74, 8, 231, 106,
      3, 44, 152, 21, 176, 177, 33, 121, 127, 195,
      197, 181, 45, 209, 255, 241, 254, 6, 160, 78,
      248, 52, 25, 92, 65, 14, 240, 238, 82, 66,
      143, 69, 54, 252, 131, 104, 85, 151, 22, 47,
      159, 72, 86, 13, 99, 192, 50, 111, 222, 130,
      132, 227, 102, 228, 212, 246, 73, 146, 137, 210,
      239, 28, 191, 16, 70, 164, 201, 243, 200, 34,
      97, 63, 125, 32, 184, 141, 91, 183, 230, 214,
      166, 43, 38, 250, 185, 29, 249, 105, 182, 12,
      206, 27, 116, 142, 179, 114, 118, 5, 173, 245,
      57, 194, 247, 23, 234, 109, 20, 220, 165, 226,
      153, 161, 53, 172, 112, 122, 81, 199, 168, 196,
      1, 155, 17, 207, 235, 11, 80, 138, 156, 79,
      140, 205, 163, 217, 98, 107, 83, 93, 31, 62,
      19, 187, 162, 215, 188, 61, 129, 157, 154, 26,
      51, 244, 103, 186, 237, 0, 87, 145, 56, 75,
      9, 224, 96, 4, 71, 124, 77, 216, 39, 123,
      100, 88, 64, 148, 167, 253, 147, 213, 35, 110,
      134, 89, 40, 2, 229, 219,
    )

    private val encodedStrings: Array<String?>
    /**
     * A lazy cache using the same slots as encodedStrings.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    init {
      val strings = arrayOfNulls<String>(8)
      // The second call appends after the first table's strings, using the returned count as its
      // start index.
      val count = unpack("", '\u001f'.code, 26, strings, 0)
      unpack("", '%'.code, 7, strings, count)
      encodedStrings = strings
    }

    // Each packed table is a run of chunks; every chunk after the first is preceded by its length char.
    private fun unpack(data: String, firstLength: Int, base: Int, into: Array<String?>, start: Int): Int {
      // Returns the index one past the last string written, which lets calls be chained.
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        // Steps past the length character, or moves from -1 to 0 on the first pass.
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (k in chars.indices) {
          // Each key is base xor a cycling chunk key; for example, with base 26 and k = 0 it is 26
          // xor 15 = 21.
          chars[k] = (chars[k].code xor (base xor CHUNK_KEYS[k % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) {
          return count
        }
        // The next chunk's length is the code of the character that separates it from the previous
        // chunk.
        length = data[pos].code
      }
    }

    private fun stringAt(index: Int, salt: Int, key: Int): String {
      // Keeps the low 16 bits, which must land on one of the eight table slots.
      val slot = (index xor key xor 0xfffff1ae.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SHIFTS[chars[0].code and 0xff]
      val mixed = salt xor key
      // Wraps into 0..255; for example, a low byte of 10 with a shift of 200 gives -190 + 256 =
      // 66.
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      // Uses the second byte of the mixed value for odd positions.
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor even).toChar()
          // Rotates the key right by three within a byte (0x01 becomes 0x20), then mixes in the
          // decoded character, so each key depends on the text already decoded.
          even = (((even ushr 3) or (even shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[pos].code) and 0xff
        }
      }
      // Cached so that later calls for the same slot skip decoding.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
