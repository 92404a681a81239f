/*
 * Manages one client session: connect sets up transport connections, gets a remote session from
 * them and checks it against the registry's session filters, then either attaches it to the
 * connection state or throws ConnectionError. Log text is built from a companion string table that
 * is unpacked once when the companion loads, then decoded one entry at a time on first use and
 * cached. The two monitors run their bodies in coroutine scopes and never return normally.
 * Reconnection reports send ping values from the session's ping tracker to the lifecycle usage
 * collector.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.a.z
import com.intellij.platform.split.connection.v.E
import com.intellij.platform.split.connection.v.J
import com.intellij.platform.split.connection.v.a.p.G
import com.intellij.platform.split.connection.v.u.d
import com.intellij.platform.split.connection.v.u.g
import com.intellij.platform.split.connection.v.u.h
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.link.getRemDevLinkFlowType
import com.jetbrains.thinclient.session.errors.ConnectionError
import kotlin.time.Duration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The connection, its name and client id, and the user name are read once at construction and held
 * in fields.
 */
class ClientSessionManager private constructor(val session: ClientConnection) {
  internal companion object {
    // xor keys applied per character position while unpacking the string table
    private val CHUNK_KEYS = intArrayOf(74, 1, 77, 64, 88, 43, 56)

    // start key for decoding an entry, chosen by its first character
    private val SHIFTS = intArrayOf(
      49, 56, 134, 0, 80, 46, 37, 188, 34, 254,
      53, 112, 175, 113, 221, 158, 18, 187, 63, 99,
      118, 69, 104, 125, 177, 179, 121, 223, 212, 9,
      7, 81, 4, 106, 205, 48, 201, 186, 249, 59,
      226, 232, 119, 151, 65, 117, 32, 93, 101, 217,
      170, 149, 174, 61, 176, 109, 231, 6, 116, 220,
      55, 77, 235, 240, 44, 86, 88, 43, 163, 70,
      22, 87, 105, 242, 167, 89, 206, 138, 72, 182,
      64, 250, 241, 136, 5, 127, 30, 71, 25, 92,
      225, 42, 219, 36, 133, 210, 12, 218, 17, 178,
      243, 73, 236, 19, 122, 131, 58, 51, 253, 103,
      200, 160, 180, 211, 204, 40, 216, 251, 115, 120,
      79, 185, 2, 96, 132, 35, 207, 237, 74, 209,
      203, 255, 229, 191, 75, 66, 199, 238, 126, 26,
      157, 247, 245, 13, 102, 162, 110, 68, 239, 60,
      156, 8, 97, 3, 50, 128, 153, 161, 90, 130,
      38, 147, 16, 1, 154, 194, 84, 144, 47, 107,
      14, 228, 208, 215, 227, 78, 165, 164, 91, 155,
      15, 137, 76, 29, 246, 169, 54, 82, 141, 10,
      67, 100, 41, 181, 45, 196, 27, 129, 33, 24,
      183, 11, 85, 150, 139, 52, 202, 197, 166, 95,
      145, 28, 123, 143, 124, 171, 190, 222, 20, 159,
      148, 108, 98, 83, 114, 192, 140, 31, 184, 172,
      21, 39, 244, 224, 62, 142, 168, 173, 252, 94,
      230, 233, 198, 189, 248, 146, 234, 214, 213, 195,
      57, 193, 135, 152, 23, 111
    )

    /**
     * Built during companion initialization, which relies on CHUNK_KEYS being declared above it.
     * Both tables have 14 slots and are indexed the same way.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    private val decodedStrings = arrayOfNulls<String>(14)

    internal val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * Used by nextValue in connect to skip J.p and wait for any other event.
     */
    private fun isNotInitialEvent(it: E) = it != J.p

    // Unpacks the length-prefixed chunks of each packed source into the string table
    private fun loadEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(14)
      var count = 0
      // Each triple holds the packed data, the length of its first chunk and that source's key.
      // count carries over between sources, so the second source's entries follow the first's.
      for ((data, firstLength, key) in listOf(Triple("", 39, 33), Triple("", 5, 29))) {
        var chunkLength = firstLength
        var pos = 0
        while (true) {
          val chars = data.substring(pos, pos + chunkLength).toCharArray()
          for (j in chars.indices) {
            // The mask is key xor CHUNK_KEYS[j % 7], so it repeats every seven positions in a
            // chunk. For example, j = 9 uses CHUNK_KEYS[2].
            chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          pos += chunkLength
          if (pos >= data.length) break
          // After the first chunk, one length character comes before each chunk. With a first
          // length of 5, characters 0 to 4 form one entry, position 5 holds the next length, and
          // reading resumes at 6.
          chunkLength = data[pos].code
          pos++
        }
      }
      return strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(key: Int, mask: Int, seed: Int): String {
      // The 16-bit result must fall below 14, or the array access throws.
      val index = (key xor seed xor 0x662c) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character picks the starting shift.
        val shift = SHIFTS[chars[0].code and 0xff]
        val masked = mask xor seed
        // This wraps into 0 to 255. A low byte of 10 with shift 49 gives -39, which becomes 217.
        var evenKey = (masked and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((masked and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within a byte and XORed with the decoded character.
            // Each even position's key therefore depends on the even characters before it; odd
            // positions work the same way with oddKey.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Later calls with the same index return this cached string without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Scoped to the session's lifetime, so ending the session also ends every lifetime taken from
   * here.
   */
  internal val connectionLifetimes = SequentialLifetimes(session.lifetime())
  private val connectionState = session.connection()
  private val remoteName: String = session.connection().name
  private val clientId: ClientId = session.connection().clientId
  private val userName = session.sessionInfo().n()

  /**
   * Always writes to the companion logger, with remoteName between two decoded fragments ahead of
   * s, and attaches e when it is given.
   */
  internal fun logInfo(logger: Logger, s: String, e: Throwable? = null) {
    val seed = 129554644994363L.toInt()
    Companion.logger.info(
      decodeString(1251503895, 1251503257, seed) + remoteName + decodeString(1251503894, 1251478829, seed) + s,
      e
    )
  }

  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
    val seed = 10597391929282L.toInt()
    val sessionLifetime = G(transportLifetime)
    val connectionResult = ConnectionEstablisher.connect(
      transportLifetime,
      connectionSettings,
      null
    )
    val connections = connectionResult.v()
    // The connections are registered with sessionLifetime before the remote session is requested
    // from it.
    sessionLifetime.v(connections)

    logInfo(logger, decodeString(1707633132, 1707617959, seed))

    val remoteSession = sessionLifetime.v(transportLifetime)

    logger.info(
      decodeString(1707633133, 1707614580, seed) + remoteName +
        decodeString(1707633130, 1707627133, seed) + remoteSession.name
    )
    // Passes the client id, the registry's session filters and the remote session in one call. The
    // type of the returned status picks the branch below.
    val callbackStatus = d.a.v(
      clientId,
      ClientSessionRegistry.getInstance().getSessionFilters(),
      remoteSession,
    )

    when (callbackStatus) {
      is h -> {
        throw ConnectionError(connectionState.name + decodeString(1707633131, 1707612506, seed))
      }

      null -> {
        // When the status is null, a call on the remote session runs before the error is thrown.
        remoteSession.v().G()
        throw ConnectionError(connectionState.name + decodeString(1707633129, -1707615524, seed))
      }

      is g -> {
        logger.info(connectionState.name + decodeString(1707633128, -1707606898, seed) + clientId.value)
        logInfo(logger, decodeString(1707633126, -1707612525, seed) + remoteSession.name)
        // The remote session is attached to the connection state only after the status is
        // accepted.
        connectionState.v(remoteSession)
        logInfo(logger, decodeString(1707633127, 1707620936, seed))

        // Suspends until the state flow emits an event other than J.p. a() runs only after that.
        connectionState.v().nextValue(::isNotInitialEvent)
        connectionState.a()
      }
    }
  }

  private suspend fun monitorConnectionInfo(connectionInfoFlow: StateFlow<ConnectionSettings>): Nothing {
    // The Nothing return type means callers resume only through an exception or cancellation.
    coroutineScope(ConnectionInfoCoroutine(this, connectionInfoFlow))
  }

  private suspend fun monitorPings(
    connectionInfoFlow: StateFlow<ConnectionSettings>,
    pingTracker: ProtocolPingTracker
  ): Nothing {
    coroutineScope(RemoteFactory(connectionInfoFlow, this, pingTracker))
  }

  internal fun reportReconnection(reconnectionDuration: Duration) {
    val lastPingTracker = session.pingTracker()
    lastPingTracker.run {
      // The duration is sent in whole milliseconds, so 1.5 seconds becomes 1500. The ping values
      // are read at the moment of the report.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
        session.sessionInfo().v(),
        true,
        userName,
        pingDirect.value,
        pingUiThread.value,
        reconnectionDuration.inWholeMilliseconds,
        z.v(session.sessionInfo()),
        getRemDevLinkFlowType()
      )
    }
  }
}
