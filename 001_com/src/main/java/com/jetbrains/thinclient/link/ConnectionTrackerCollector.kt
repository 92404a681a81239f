/*
 * Turns a stream of link requests into connection lifecycle actions. A Disconnect cancels the
 * tracked connection job, waits for it to finish, then forgets it. A NewConnection either
 * redirects a still-active connection by pushing new settings into its URL state flow, or asks
 * ConnectionFactory to connect and branches on the result. A session result launches runConnection
 * in the given scope and records the job and flow in the shared lastConnection holder, while
 * ready, error and version-mismatch results log and terminate the loop. The caller owns both Ref
 * holders, so state persists across emits, and log texts are decoded lazily by unpack.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.a.E
import com.jetbrains.thinclient.session.ConnectionFactory
import com.jetbrains.thinclient.session.ConnectionSettings
import com.jetbrains.thinclient.session2.ClientSession2
import com.jetbrains.thinclient.session2.ErrorEvent
import com.jetbrains.thinclient.session2.ReadyEvent
import com.jetbrains.thinclient.session2.VersionMismatchEvent
import com.jetbrains.thinclient.dispatch.ClientServices
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URI
import kotlin.jvm.internal.Ref

/**
 * Relies on flow collection calling emit sequentially, since it reads and writes lastConnection
 * and lastLink without any locking.
 */
internal class ConnectionTrackerCollector(
  private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
  private val lastLink: Ref.ObjectRef<URI?>,
  private val connectionLoop: LinkConnectionLoop,
  private val scope: CoroutineScope,
) : FlowCollector<LinkRequest> {
  override suspend fun emit(value: LinkRequest) {
    when (value) {
      is LinkConnectionLoop.Disconnect -> {
        LinkConnectionLoop.logger.info(unpack(-1302930600, -1302942472, STRING_KEY.toInt()))
        // cancelAndJoin suspends until the old job has finished, so the holder is cleared only
        // after the connection has stopped; with no connection the ?. skips the call.
        lastConnection.element?.job?.cancelAndJoin()
        lastConnection.element = null
      }

      is LinkConnectionLoop.NewConnection -> {
        val link = value.url
        // Compared by URI equality, so the call chain below and the update run only when the
        // requested link changes, including the first request while lastLink still holds null.
        if (lastLink.element != link) {
          E.n.v().v(false)
          lastLink.element = link
        }
        val prevConnection = lastConnection.element
        // A live job is reused: its runConnection sees the new ConnectionSettings through urlFlow,
        // and the return skips a second connect. A completed or cancelled job falls through, and a
        // fresh connection replaces it.
        if (prevConnection != null && prevConnection.job.isActive) {
          val currentUrl = prevConnection.urlFlow.value.uri
          LinkConnectionLoop.logger.info(unpack(-1302930599, 1302931631, STRING_KEY.toInt()) + currentUrl +
                                         unpack(-1302930598, 1302943325, STRING_KEY.toInt()) + link)
          prevConnection.urlFlow.value = ConnectionSettings(link)
          return
        }

        val flowArguments = ConnectionFlowArguments(connectionLoop.userName, link)
        // The result type decides everything after this; only a ClientSession2 keeps the loop
        // running, and the other three branches terminate it.
        val result = ConnectionFactory.connect(flowArguments)
        when (result) {
          is ClientSession2 -> {
            LinkConnectionLoop.logger.info(unpack(-1302930593, 1302952366, STRING_KEY.toInt()))
            // The flow is created before launch and the same instance goes into ConnectionProcess,
            // which is what lets a later NewConnection redirect this job in the active-job branch
            // above.
            val urlFlow = MutableStateFlow(ConnectionSettings(link))
            // The job runs in the caller's scope, so cancelling that scope also stops it; the
            // coroutine name only labels it.
            lastConnection.element = LinkConnectionLoop.ConnectionProcess(urlFlow, scope.launch(CoroutineName(unpack(-1302930608, 1302950760, STRING_KEY.toInt()))) {
              runConnection(connectionLoop, urlFlow, result)
            })
          }
          is ReadyEvent -> {
            // A ready result does not start runConnection; the current session is looked up only
            // for the log line before the loop terminates.
            val sessionResult = ClientServices.Companion.currentSession().v()
            LinkConnectionLoop.logger.info(unpack(-1302930597, -1302936588, STRING_KEY.toInt()) + sessionResult)
            connectionLoop.terminate()
          }
          is ErrorEvent -> {
            LinkConnectionLoop.logger.error(unpack(-1302930596, 1302922017, STRING_KEY.toInt()) + link)
            connectionLoop.terminate()
          }
          is VersionMismatchEvent -> {
            // Logs both versions carried by the result, then terminates like the error case.
            LinkConnectionLoop.logger.error(unpack(-1302930595, 1302930687, STRING_KEY.toInt()) + result.clientVersion +
                                            unpack(-1302930594, 1302946975, STRING_KEY.toInt()) + result.serverVersion)
            connectionLoop.terminate()
          }
        }
      }
    }
  }

  companion object {
    /**
     * Only the low 32 bits are used, through toInt at each unpack call.
     */
    private const val STRING_KEY = 98523557734295L

    /**
     * Holds 256 values and is indexed by a character code masked to 0..255, so every lookup is in
     * range.
     */
    private val OFFSETS = intArrayOf(
      27, 205, 217, 254, 29, 15, 60, 189, 68, 36,
      47, 106, 101, 94, 194, 102, 121, 112, 188, 201,
      170, 89, 167, 61, 13, 65, 219, 183, 148, 204,
      84, 69, 172, 187, 6, 165, 200, 21, 159, 33,
      43, 211, 22, 28, 63, 202, 164, 25, 31, 56,
      171, 103, 196, 74, 213, 131, 76, 151, 46, 238,
      49, 133, 241, 11, 88, 168, 163, 240, 55, 253,
      158, 132, 186, 212, 99, 191, 244, 247, 8, 175,
      14, 111, 162, 67, 149, 214, 124, 117, 125, 37,
      122, 136, 26, 86, 78, 70, 7, 152, 215, 134,
      199, 239, 85, 232, 100, 57, 250, 41, 246, 169,
      228, 193, 255, 147, 251, 208, 156, 142, 192, 216,
      123, 80, 161, 146, 58, 174, 1, 118, 20, 233,
      153, 59, 181, 126, 23, 143, 73, 91, 249, 226,
      5, 180, 119, 95, 245, 51, 19, 105, 221, 79,
      87, 4, 252, 150, 52, 220, 32, 3, 24, 82,
      230, 98, 109, 190, 34, 44, 120, 10, 129, 114,
      45, 155, 128, 145, 243, 42, 184, 206, 248, 30,
      160, 237, 81, 72, 197, 64, 177, 54, 144, 229,
      234, 135, 17, 40, 35, 48, 224, 227, 198, 182,
      127, 173, 108, 62, 139, 107, 210, 71, 178, 185,
      97, 140, 104, 90, 110, 92, 166, 195, 116, 66,
      141, 236, 16, 138, 50, 115, 93, 207, 75, 18,
      9, 0, 223, 218, 12, 222, 242, 39, 83, 96,
      77, 203, 38, 154, 137, 176, 113, 179, 157, 2,
      235, 209, 225, 231, 53, 130,
    )

    /**
     * Encoded entries filled by init; stringCache holds decoded copies in the same slots. Both
     * have 10 slots, so unpack ids must be 0..9.
     */
    private val packedStrings: Array<String?>
    private val stringCache: Array<String?>

    init {
      val table = arrayOfNulls<String>(10)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk length is taken from a character code; later lengths come from the
      // character just before each chunk in data.
      var chunkLength = '6'.code
      var position = -1
      var key = 61
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with key combined with a mask that repeats every seven
          // positions, so equal characters at different positions encode differently.
          val mask = when (index % 7) {
            0 -> 95
            1 -> 96
            2 -> 47
            3 -> 62
            4 -> 35
            5 -> 18
            else -> 121
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        // The character at position, right after the chunk, holds the next chunk's length; the
        // position++ at the top of the loop then steps past it.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // A second block, with its own key and fixed first length, is processed once, and the loop
        // stops after it ends.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 15
        position = -1
        key = 74
        lastBlock = true
      }
      packedStrings = table
      stringCache = arrayOfNulls(10)
    }

    // Decodes an entry of the packed string table on first use and caches it.
    private fun unpack(first: Int, second: Int, key: Int): String {
      // Only the low 16 bits of the XOR pick the slot, so each argument pair reduces to one table
      // index.
      val id = (first xor key xor 0xfffffccf.toInt()) and 0xffff
      if (stringCache[id] == null) {
        val chars = packedStrings[id]!!.toCharArray()
        // The low byte of the first encoded character selects a shift from OFFSETS, which is
        // subtracted from both starting keys.
        val offset = OFFSETS[chars[0].code and 0xff]
        val mixed = second xor key
        // Subtraction wraps into 0..255: a byte of 3 with offset 10 gives -7, then 249.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          val c = chars[index]
          if (index % 2 == 0) {
            chars[index] = (c.code xor evenKey).toChar()
            // The key rotates right by three bits within a byte and mixes in the decoded
            // character, so each even character depends on all earlier even ones; for key 11, (1
            // or 352) and 255 gives 97 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (c.code xor oddKey).toChar()
            // Odd positions run the same chain separately with oddKey.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // Later calls with the same id return this cached string without decoding again.
        stringCache[id] = String(chars).intern()
      }
      return stringCache[id]!!
    }
  }
}
