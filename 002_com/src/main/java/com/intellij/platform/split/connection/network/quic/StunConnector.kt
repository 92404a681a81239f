/*
 * Learns the address a STUN server sees for this host by sending STUN Binding requests over a
 * shared datagram socket. For each server, maintainStunServerConnection runs a daemon thread that
 * resends one pre-encoded request every pingDelay. Alongside it, addStunPacketsHandler listens for
 * that server's packets and feeds the decoded mapped address into a future. getStunnedAddress fans
 * out over many servers under a nested lifetime, returns the first address any of them reports,
 * then terminates that lifetime to stop all pinging. Log text comes from decryptString, which
 * picks a slot from its arguments, decodes it from the table built by decodeStringTable at object
 * init, and caches the result.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toJavaDuration
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout
import org.ice4j.StunException
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.MappedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack

object StunConnector {
  // Encrypted string table; entries are decoded on first use by decryptString
  private val encryptedStrings: Array<String?> = decodeStringTable()
  /**
   * Cache of second-layer results, one slot per table entry, sized to match the 38 entries
   * decodeStringTable produces, so any index outside 0..37 throws. Writes are unsynchronised, so
   * two threads decoding the same slot just store equal interned strings.
   */
  private val decryptedStrings = arrayOfNulls<String>(38)

  private val logger: Logger = Logger.getInstance(javaClass)

  /**
   * Used only to encode the Binding request bytes, and one instance is shared by every ping
   * thread.
   */
  private val stunStack = StunStack()

  /**
   * Maintain a connection with the STUN server by periodically sending Binding requests.
   * The returned future completes with the mapped address reported by the server.
   *
   * @param pingDelay The interval between each STUN binding request. Defaults to 1 second.
   */
  fun maintainStunServerConnection(
    lifetime: Lifetime,
    socket: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    pingDelay: Duration = 1.seconds.toJavaDuration(),
  ): CompletableFuture<InetSocketAddress> {
    val stringKey = 126292196860955L.toInt()
    // Completed only by the packet handler, with a mapped address. CompletableFuture.complete
    // ignores later calls, so repeated pings never change the result. If the lifetime is already
    // dead, or the thread fails before the handler exists, it stays incomplete.
    val future = CompletableFuture<InetSocketAddress>()
    val threadName = decryptString(-1316467080 - -6609, 1316467080 + 17561, stringKey) + socket.localAddress
    // A daemon thread, so a forgotten ping loop cannot keep the JVM alive. Its name carries the
    // socket's local address.
    val thread = thread(isDaemon = true, name = threadName) {
      val threadKey = 113353175470081L.toInt()
      try {
        logger.info(decryptString(398583870 + 29724, 398583870 + 14811, threadKey) + stunTurnUrl)
        // Resolved once per thread. An unknown host throws here and lands in the Throwable branch
        // below, leaving the future incomplete.
        val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)

        // Checked after the possibly slow DNS lookup, so a lifetime ended meanwhile registers no
        // handler and sends nothing.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decryptString(398583870 + 29723, -398583870 - 23904, threadKey))
          return@thread
        }

        // The handler is registered before the first send, so the earliest response cannot be
        // missed.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl, future::complete)

        // Built and encoded once, outside the loop, so every ping resends the same bytes,
        // CHANGE-REQUEST attribute included.
        val stunRequestBytes = TurnRequestCreator.create(decryptString(398583870 + 29722, 398583870 + 31408, threadKey)) {
          val request = MessageFactory.createBindingRequest()
          request.putAttribute(AttributeFactory.createChangeRequestAttribute())
          request
        }.encode(stunStack)

        // Thread.interrupted clears the flag as it reads it, so an interrupt arriving between
        // sleeps ends the loop here instead of reaching the catch.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(398583870 + 29705, -398583870 - 19896, threadKey) + stunTurnUrl.protocol.name +
                         decryptString(398583870 + 29704, 398583870 + 30866, threadKey) + socket.localAddress +
                         decryptString(398583870 + 29703, -398583870 - 24299, threadKey) + stunServerAddress)
          }
          try {
            // A failed send is logged at debug and the loop continues, so one socket error costs
            // only one ping.
            socket.send(stunRequestBytes, stunServerAddress)
          }
          catch (e: Throwable) {
            logger.debug(decryptString(398583870 + 29702, -398583870 - 14454, threadKey) + stunTurnUrl.protocol.name +
                         decryptString(398583870 + 29701, 398583870 + 10998, threadKey) + socket.localAddress +
                         decryptString(398583870 + 29700, -398583870 - 13410, threadKey) + stunServerAddress +
                         decryptString(398583870 + 29699, -398583870 - 16545, threadKey) + e.message, e)
          }
          // With the default one-second delay, a lifetime ended mid-sleep is noticed up to a
          // second later. An interrupt instead throws InterruptedException out of this sleep at
          // once.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        // An interrupt is the expected stop signal, so it is only traced.
        if (logger.isTraceEnabled) {
          logger.trace(threadName + decryptString(398583870 + 29698, -398583870 - 31678, threadKey))
        }
      }
      catch (e: Throwable) {
        // Any other failure, such as host resolution or handler registration, ends this thread for
        // good, with no retry.
        logger.error(threadName + decryptString(398583870 + 29713, -398583870 - 30718, threadKey) + e.message, e)
      }
    }
    // Hands the thread to ThreadUtil.gracefullyJoinThread when the lifetime ends, tying the ping
    // thread to the caller's lifetime.
    lifetime.onTermination {
      ThreadUtil.gracefullyJoinThread(thread)
    }

    return future
  }

  /**
   * This method will try to establish a connection to any of the provided stun servers.
   * Once it manages to do that, it will return the remote socket address.
   * Returns null if no server responded within [timeout] or all of them failed.
   */
  suspend fun getStunnedAddress(
    lifetime: Lifetime,
    servers: List<StunTurnUrl>,
    socket: IDatagramSocketWrapper,
    timeout: Duration = 4.seconds.toJavaDuration(),
  ): InetSocketAddress? {
    val stringKey = 116562416324822L.toInt()
    // Start point for the elapsed milliseconds logged on success; a reply 350 ms after this logs
    // 350.
    val lifetimeStarts = System.currentTimeMillis()

    // even if the parent lifetime won't be cancelled, "nested" lifetime will be cancelled at the end in the `finally` block
    val nestedLifetime = lifetime.createNested()

    try {
      val nestedJob = nestedLifetime.lifetime

      val future = CompletableFuture<InetSocketAddress?>()

      // Starts one ping thread per server, all sharing the socket and the nested lifetime; an
      // empty list starts none.
      val futures = servers.map { url ->
        logger.debug { decryptString(1298903700 - 38414, -1298903700 - -22222, stringKey) + url }

        maintainStunServerConnection(nestedJob, socket, url).whenComplete { address, throwable ->
          val callbackKey = 106203941077584L.toInt()
          logger.trace { decryptString(-2010220590 - -22093, -2010220590 - -18677, callbackKey) + address }

          when (throwable) {
            null -> {
              // Measured from the call's start, not from this server's first ping, so every
              // server's figure shares the same origin.
              val lifetimePassed = System.currentTimeMillis() - lifetimeStarts
              logger.info(decryptString(-2010220590 - -22091, 2010220590 - 4029, callbackKey) + address +
                          decryptString(-2010220590 - -22088, -2010220590 - -14383, callbackKey) + url +
                          decryptString(-2010220590 - -22089, 2010220590 - 2537, callbackKey) + lifetimePassed +
                          decryptString(-2010220590 - -22086, -2010220590 - -26322, callbackKey))

              // The first server to answer wins, and later complete calls on the shared future are
              // ignored.
              future.complete(address)
            }
            else -> {
              // A failing server is only logged, and the others may still answer.
              logger.error(decryptString(-2010220590 - -22090, 2010220590 - 22342, callbackKey) + url, throwable)
            }
          }
        }
      }
      // The shared future becomes null early only when allOf ends exceptionally. With an empty
      // server list, allOf completes normally at once, so nothing completes the future and the
      // call waits out the full timeout.
      CompletableFuture.allOf(*futures.toTypedArray()).whenComplete { _, t ->
        if (t != null) {
          future.complete(null)
        }
      }

      val stunnedAddress = try {
        // With the default 4 s timeout, a first reply at 1.2 s is returned then. If no reply
        // arrives by 4 s, the TimeoutCancellationException below yields null.
        withTimeout(timeout) {
          future.await()
        }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decryptString(1298903700 - 38413, -1298903700 - -17710, stringKey) + Formats.formatDuration(timeout))
        null
      }
      if (stunnedAddress == null) logger.info(decryptString(1298903700 - 38412, 1298903700 - 29457, stringKey) + servers)
      return stunnedAddress
    }
    finally {
      // Terminating the nested lifetime stops every ping thread and packet subscription started
      // here, whether by success, timeout or cancellation, while leaving the caller's lifetime
      // alive.
      nestedLifetime.terminate()
    }
  }

  private fun addStunPacketsHandler(
    lifetime: Lifetime,
    socketWrapper: IDatagramSocketWrapper,
    stunTurnUrl: StunTurnUrl,
    handler: (InetSocketAddress) -> Unit,
  ) {
    // A per-call flag captured by the callback, so each server logs its first mapping at info and
    // later ones only at trace.
    var loggedMappedAddress = false
    // Only packets from the STUN server's address reach the callback. The host is resolved here
    // separately from the ping thread's own lookup.
    socketWrapper.adviseOnSpecificAddressPackets(
      lifetime,
      InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull),
    ) { packetBytes ->
      val handlerKey = 109596851955567L.toInt()
      val message = try {
        Message.decode(packetBytes, 0, packetBytes.size)
      }
      catch (e: StunException) {
        // An undecodable packet is logged and dropped, and the subscription stays active.
        logger.warn(decryptString(-2123465070 - 54137, 2123465070 + 37439, handlerKey), e)
        return@adviseOnSpecificAddressPackets
      }

      // attribute type 0x0001 is MAPPED-ADDRESS
      val mappedAddressAttribute = message.getAttribute('\u0001') as? MappedAddressAttribute
      // Falls back to TurnAttributeCollector.getMappedAddress when the message has no
      // MAPPED-ADDRESS attribute of that class.
      val mappedAddress = mappedAddressAttribute?.address ?: TurnAttributeCollector.getMappedAddress(message)
      // Rebuilt as a standard Java socket address for the handler.
      val mappedAddressInetSocketAddress = InetSocketAddress(mappedAddress.address, mappedAddress.port)
      if (!loggedMappedAddress) {
        logger.info(decryptString(-2123465070 - 54136, 2123465070 + 51306, handlerKey) + stunTurnUrl.protocol.name +
                    decryptString(-2123465070 - 54133, 2123465070 + 38948, handlerKey) + mappedAddressInetSocketAddress)
        loggedMappedAddress = true
      }
      else if (logger.isTraceEnabled) {
        logger.trace(decryptString(-2123465070 - 54138, 2123465070 + 42309, handlerKey) + stunTurnUrl.protocol.name +
                     decryptString(-2123465070 - 54135, -2123465070 - 58800, handlerKey) + mappedAddressInetSocketAddress)
      }
      // Called for every decoded response, so once per ping; callers depend on CompletableFuture
      // keeping only the first value.
      handler(mappedAddressInetSocketAddress)
    }
  }

  // Splits the encoded blobs into length-prefixed chunks and applies the first decoding layer
  private fun decodeStringTable(): Array<String?> {
    // Must match the size of decryptedStrings and the number of chunks the two blobs split into.
    val table = arrayOfNulls<String>(38)
    var index = 0
    // Each triple holds a blob, the XOR key for decodeChunk, and the length of that blob's first
    // chunk.
    for ((blob, key, firstLength) in listOf(Triple("", 58, 8), Triple("", 21, 9))) {
      var chunkLength = firstLength
      // Starts at -1 because the loop increments before reading; on later rounds that increment
      // skips the length character.
      var offset = -1
      while (true) {
        offset++
        table[index++] = decodeChunk(blob.substring(offset, offset + chunkLength), key)
        offset += chunkLength
        if (offset >= blob.length) break
        // With firstLength 8, the first chunk is chars 0..7 and offset becomes 8. The char at 8
        // gives the next length L, so the next chunk is chars 9..8+L.
        chunkLength = blob[offset].code
      }
    }
    return table
  }

  private fun decodeChunk(chunk: String, key: Int): String {
    val chars = chunk.toCharArray()
    for (i in chars.indices) {
      // The masks cycle with period 7: char 8 uses 8 % 7 = 1, so mask 81, which is XORed with key
      // before being applied.
      val mask = when (i % 7) {
        0 -> 15
        1 -> 81
        2 -> 42
        3 -> 102
        4 -> 107
        5 -> 118
        else -> 26
      }
      chars[i] = (chars[i].code xor (key xor mask)).toChar()
    }
    // Interned so equal texts share one instance.
    return String(chars).intern()
  }

  // Second decoding layer, cached per table slot
  private fun decryptString(selector: Int, mask: Int, key: Int): String {
    // The slot is computed from all three arguments, and the result must fall in 0..37 or the
    // table lookups throw.
    val index = (selector xor key xor 0x4c56) and 0xffff
    // Each slot is decoded once, then served from the cache.
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    // The seed comes from the low byte of the slot's first character, via stringSeed.
    val seed = stringSeed(chars[0].code and 0xff)
    val combined = mask xor key
    // Takes the low and high bytes of mask xor key, subtracts the seed, and wraps into 0..255. A
    // low byte of 0x10 with seed 0x20 gives -16, stored as 240.
    var evenKey = (combined and 0xff) - seed
    if (evenKey < 0) evenKey += 256
    var oddKey = ((combined and 0xffff) ushr 8) - seed
    if (oddKey < 0) oddKey += 256
    // Even and odd positions use separate keys. After each char, its key is rotated right by 3
    // within 8 bits and XORed with the decoded char, so each output depends on the earlier chars
    // of the same parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    decryptedStrings[index] = decoded
    return decoded
  }

  /**
   * The caller masks the input to 0..255, so only 255 falls through to the else branch.
   */
  private fun stringSeed(value: Int): Int = when (value) {
    0 -> 60; 1 -> 183; 2 -> 143; 3 -> 181; 4 -> 52; 5 -> 31; 6 -> 1; 7 -> 221; 8 -> 165; 9 -> 178
    10 -> 172; 11 -> 55; 12 -> 11; 13 -> 217; 14 -> 242; 15 -> 150; 16 -> 213; 17 -> 78; 18 -> 28; 19 -> 110
    20 -> 104; 21 -> 118; 22 -> 139; 23 -> 42; 24 -> 144; 25 -> 96; 26 -> 39; 27 -> 67; 28 -> 191; 29 -> 82
    30 -> 101; 31 -> 145; 32 -> 105; 33 -> 109; 34 -> 26; 35 -> 244; 36 -> 46; 37 -> 54; 38 -> 17; 39 -> 119
    40 -> 6; 41 -> 91; 42 -> 38; 43 -> 66; 44 -> 7; 45 -> 206; 46 -> 51; 47 -> 3; 48 -> 241; 49 -> 48
    50 -> 192; 51 -> 115; 52 -> 249; 53 -> 186; 54 -> 155; 55 -> 106; 56 -> 248; 57 -> 76; 58 -> 88; 59 -> 238
    60 -> 228; 61 -> 70; 62 -> 236; 63 -> 8; 64 -> 220; 65 -> 95; 66 -> 98; 67 -> 229; 68 -> 49; 69 -> 41
    70 -> 103; 71 -> 233; 72 -> 73; 73 -> 222; 74 -> 146; 75 -> 12; 76 -> 162; 77 -> 29; 78 -> 99; 79 -> 170
    80 -> 182; 81 -> 18; 82 -> 10; 83 -> 216; 84 -> 234; 85 -> 235; 86 -> 209; 87 -> 113; 88 -> 120; 89 -> 223
    90 -> 81; 91 -> 32; 92 -> 53; 93 -> 84; 94 -> 35; 95 -> 203; 96 -> 64; 97 -> 187; 98 -> 231; 99 -> 253
    100 -> 254; 101 -> 188; 102 -> 154; 103 -> 13; 104 -> 227; 105 -> 190; 106 -> 159; 107 -> 198; 108 -> 160; 109 -> 245
    110 -> 56; 111 -> 177; 112 -> 61; 113 -> 36; 114 -> 175; 115 -> 211; 116 -> 199; 117 -> 207; 118 -> 133; 119 -> 22
    120 -> 131; 121 -> 204; 122 -> 179; 123 -> 138; 124 -> 44; 125 -> 247; 126 -> 79; 127 -> 20; 128 -> 168; 129 -> 117
    130 -> 75; 131 -> 161; 132 -> 169; 133 -> 16; 134 -> 71; 135 -> 47; 136 -> 24; 137 -> 135; 138 -> 166; 139 -> 90
    140 -> 33; 141 -> 89; 142 -> 123; 143 -> 108; 144 -> 250; 145 -> 37; 146 -> 97; 147 -> 239; 148 -> 68; 149 -> 153
    150 -> 74; 151 -> 201; 152 -> 111; 153 -> 124; 154 -> 107; 155 -> 184; 156 -> 72; 157 -> 128; 158 -> 129; 159 -> 62
    160 -> 132; 161 -> 218; 162 -> 86; 163 -> 180; 164 -> 219; 165 -> 214; 166 -> 27; 167 -> 23; 168 -> 240; 169 -> 151
    170 -> 212; 171 -> 130; 172 -> 148; 173 -> 0; 174 -> 185; 175 -> 141; 176 -> 92; 177 -> 100; 178 -> 149; 179 -> 4
    180 -> 127; 181 -> 121; 182 -> 83; 183 -> 251; 184 -> 93; 185 -> 164; 186 -> 63; 187 -> 226; 188 -> 137; 189 -> 176
    190 -> 158; 191 -> 85; 192 -> 224; 193 -> 126; 194 -> 65; 195 -> 195; 196 -> 200; 197 -> 194; 198 -> 196; 199 -> 163
    200 -> 157; 201 -> 114; 202 -> 21; 203 -> 202; 204 -> 230; 205 -> 43; 206 -> 19; 207 -> 116; 208 -> 173; 209 -> 34
    210 -> 252; 211 -> 14; 212 -> 59; 213 -> 232; 214 -> 5; 215 -> 237; 216 -> 58; 217 -> 197; 218 -> 243; 219 -> 208
    220 -> 40; 221 -> 80; 222 -> 94; 223 -> 136; 224 -> 15; 225 -> 134; 226 -> 45; 227 -> 2; 228 -> 167; 229 -> 210
    230 -> 25; 231 -> 125; 232 -> 69; 233 -> 30; 234 -> 255; 235 -> 122; 236 -> 193; 237 -> 156; 238 -> 225; 239 -> 77
    240 -> 87; 241 -> 50; 242 -> 102; 243 -> 152; 244 -> 9; 245 -> 246; 246 -> 174; 247 -> 147; 248 -> 112; 249 -> 189
    250 -> 142; 251 -> 205; 252 -> 171; 253 -> 57; 254 -> 140
    else -> 215
  }
}
