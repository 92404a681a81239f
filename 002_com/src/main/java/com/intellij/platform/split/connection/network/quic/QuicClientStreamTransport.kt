/*
 * Runs one QUIC client connection to a single peer over a shared datagram socket, using quiche
 * through JNA, and exchanges application bytes through blocking deques. The init block registers
 * socket callbacks and creates the native connection, then starts a dedicated thread that owns
 * that connection from then on. Datagrams from the peer go into socketReceivedDatagrams, and each
 * one adds a token to wakeupQueue. Each pass of the thread feeds those datagrams to quiche, moves
 * the state property from connecting to connected, closed or failed, drains readable streams into
 * receivedQueue, writes toSendQueue to stream 4 and flushes outgoing packets. Lifetime termination
 * joins the thread, which frees the native connection on exit.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.property.ClosedState
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectingState
import com.intellij.platform.split.connection.property.ConnectionFailure
import com.intellij.platform.split.connection.property.ObservableProperty
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Arrays
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Transport bound to lifetime: its socket callbacks and state logging are advised on it, and its
 * termination stops the QUIC thread. localSocket may carry other traffic, because only datagrams
 * from peer are fed to this connection. hostName is passed to quiche_connect as the server name.
 * idleTimeout goes into the quiche config.
 */
internal class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration,
) : QuicStreamTransport() {
  /**
   * Prefix for every log line and part of the thread name: an entry from the string table followed
   * by the peer address.
   */
  override val name: String = "${decodeString(-604756980 - 829, 604756980 - 10213, 30275829228473L.toInt())}$peer"

  /**
   * Native quiche connection handle, assigned once in init before the thread starts. After that
   * only quicThread uses it, and quicThread frees it in its finally block, so nothing may touch it
   * once that thread has ended.
   */
  private val connection: PointerByReference

  /**
   * Connection state seen by callers through getConnected. The QUIC thread moves it between
   * ConnectingState, ConnectedState, ClosedState and ConnectionFailure. The lifetime termination
   * handler also sets ClosedState, through trySetValue.
   */
  private val myConnectionState = ObservableProperty()

  /**
   * One array per successful stream read, each sized to exactly the bytes read.
   */
  private val receivedQueue: BlockingDeque<ByteArray?> = LinkedBlockingDeque()
  /**
   * Outgoing application data, consumed only by the QUIC thread. Unwritten remainders are pushed
   * back at the front, so the byte order is kept.
   */
  private val toSendQueue: BlockingDeque<ByteArray?> = LinkedBlockingDeque()

  /**
   * Wake tokens for the QUIC thread. Their values are ignored. Each poll takes at most one token,
   * and every token, or an expired wait, causes one full processing pass.
   */
  private val wakeupQueue: BlockingDeque<Boolean?> = LinkedBlockingDeque()

  /**
   * Hands datagrams from the socket callback to the QUIC thread, so after start quiche is driven
   * only from that thread.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()

  /**
   * Native socket-address forms, computed once in init and reused for quiche_connect and for every
   * quiche_recv_info.
   */
  private val localSockAddress: SockAddrI
  private val peerSockAddr: SockAddrI

  override fun getReceivedQueue(): BlockingDeque<ByteArray?> {
    return receivedQueue
  }

  override fun getToSendQueue(): BlockingDeque<ByteArray?> {
    return toSendQueue
  }

  override fun getWakeupQueue(): BlockingDeque<Boolean?> {
    return wakeupQueue
  }


  override fun getConnected(): ObservableProperty {
    return myConnectionState
  }

  init {
    val key = 30275829228473L

    // The !! throws if the socket wrapper reports no local address, which aborts construction
    // before any thread starts.
    localSockAddress = localSocket.localAddress!!.quicheSockAddr
    peerSockAddr = peer.quicheSockAddr;

    // Logs every state transition. The previous value is optional and is converted with
    // asNullable, so a notification without a previous value still logs.
    myConnectionState.adviseWithPrev(lifetime) { previous, current ->
      logger.info(describeStateChange(previous.asNullable, current))
    }

    // Only datagrams whose source is peer reach this handler. The handler queues the bytes and
    // adds a wake token, so a QUIC thread blocked in poll returns at once instead of waiting out
    // the quiche timer.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      val lambdaKey = 55440394304872L
      if(logger.isTraceEnabled) {
        logger.trace(name + decodeString(-956417790 - 15061, 956417790 + (-20224).toChar().code, lambdaKey.toInt()) +
                     peer.printToString() +
                     decodeString(-956417790 - 15062, -956417790 - 24339, lambdaKey.toInt()) + datagramBytes.size)
      }

      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }
    // Datagrams from any other address are only logged at trace level and then dropped; they never
    // reach quiche.
    localSocket.adviseOnRemainingPackets(lifetime) { localRemote, datagramBytes ->
      val lambdaKey = 138485241853183L
      if(logger.isTraceEnabled) {
        logger.trace(name + decodeString(1683594150 + (-9200).toChar().code, 1683594150 + (-7638).toChar().code, lambdaKey.toInt()) +
                     localRemote.printToString() +
                     decodeString(1683594150 + (-9195).toChar().code, 1683594150 + (-19246).toChar().code, lambdaKey.toInt()) +
                     datagramBytes.size)
      }
    }
    // Initial token: the first loop pass runs without waiting, so the client's first handshake
    // packet is sent immediately.
    wakeupQueue.add(true)

    // The connection must exist before the thread starts, because quicThread reads it straight
    // away.
    connection = quicConnection()

    if (logger.isTraceEnabled) {
      logger.trace(name + decodeString(-604756980 - 832, 604756980 - 7952, key.toInt()))
    }

    // Daemon thread at priority 10 (Thread.MAX_PRIORITY), so it does not keep the JVM alive.
    val clientQuicThread = thread(
      isDaemon = true,
      name = decodeString(-604756980 - 831, 604756980 - 16290, key.toInt()) + peer,
      priority = 10
    ) {
      quicThread()
    }

    // Registered after the thread starts. The loop checks lifetime after every wakeup or timeout,
    // so the join waits for the pass in progress. ClosedState is requested only after the join.
    lifetime.onTermination {
      if (logger.isTraceEnabled) {
        logger.trace(name + decodeString(-262926420 - 27433, -262926420 - 17398, 73706196723659L.toInt()))
      }
      ThreadUtil.gracefullyJoinThread(clientQuicThread)

      myConnectionState.trySetValue(ClosedState)
    }
  }

  private fun quicConnection(): PointerByReference {
    // Builds the quiche client connection: a random source connection id, a config with the idle
    // timeout and two supported protocol names from the string table, and both socket addresses.
    val key = 130600913490692L
    // Random 16-byte source connection id for quiche_connect.
    val scid = Random.nextBytes(16)
    val config = QuicheConfig()
    config.setCommonSensibleOptions(idleTimeout)
    config.setSupportedProtocols(decodeString(452060430 - 21647, 452060430 - 19141, key.toInt()),
                                 decodeString(452060430 - 21648, -452060430 - -9081, key.toInt()))

    val connection: PointerByReference = Quiche.library.quiche_connect(
      hostName, scid, NativeSize(scid.size.toLong()),
      localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize,
      config.getPointer()
    )
    return connection
  }

  /**
   * Drives the quiche connection while its state stays active: feeds received datagrams into it,
   * reads stream data into [receivedQueue], writes queued data and sends outgoing packets to the peer.
   */
  private fun quicThread() {
    val key = 105932752316364L
    // Native memory backing quiche_send_info, which quiche fills on every quiche_conn_send. It is
    // zeroed in finally.
    val sendBuffer = Memory(512)
    // Set only when the loop ends by itself, not by an interrupt or an error.
    var finishedNormally = false

    try {
      // Reused for two jobs. Stream reads land here and are copied into receivedQueue, and later
      // in the same pass outgoing packets are written here. The copies keep the two jobs from
      // clobbering each other.
      val recvBuffer = ByteBuffer.allocate(65536)
      // One byte that receives the fin flag from quiche_conn_stream_recv.
      val streamBuffer = ByteBuffer.allocate(1)
      logger.info(name + decodeString(-1678875630 + -(-16546).toChar().code, 1678875630 + 27073, key.toInt()))

      loop@ while (ObservableProperty.isActive(myConnectionState)) {
        if (logger.isTraceEnabled) {
          logger.trace(name + decodeString(-1678875630 + -(-16545).toChar().code, -1678875630 - 28153, key.toInt()) +
                       Quiche.library.quiche_conn_timeout_as_millis(connection) +
                       decodeString(-1678875630 + -(-16544).toChar().code, -1678875630 + -(-30739).toChar().code, key.toInt()))
        }
        // quiche reports the time until its next timer fires. For example, 25_000_000 ns makes the
        // poll below wait 25 ms.
        val timeoutNano = Quiche.library.quiche_conn_timeout_as_nanos(connection)
        val waitTimeoutNano: Long =
          if (timeoutNano < 0) {
            // A negative value means no usable deadline, as when quiche has no timer armed and its
            // unsigned maximum reads as -1 in a signed long. The wait then falls back to one
            // second.
            1000L * 1000 * 1000
          } else {
            timeoutNano.toLong()
          }

        // The poll result is ignored. A token and a timeout both lead to the same full pass.
        wakeupQueue.poll(waitTimeoutNano, TimeUnit.NANOSECONDS)

        // Checked right after waking, so lifetime termination or a state change made elsewhere
        // ends the loop before quiche is touched again.
        if(lifetime.isNotAlive || !ObservableProperty.isActive(myConnectionState)) {
          logger.info(name + decodeString(-1678875630 + -(-16543).toChar().code, -1678875630 + -(-28523).toChar().code, key.toInt()) +
                      myConnectionState.value +
                      decodeString(-1678875630 + -(-16542).toChar().code, 1678875630 + (-10504).toChar().code, key.toInt()) +
                      lifetime.isAlive)
          break
        }

        // Process received datagrams
        var socketDatagram = socketReceivedDatagrams.poll()
        // Drains every queued datagram. Each one is fed with peer as source and the local socket
        // as destination, and its result goes through assertQuicheError.
        while (socketDatagram != null) {
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(-1678875630 + -(-16541).toChar().code, -1678875630 + -(-22177).toChar().code, key.toInt()) +
                         socketDatagram.first.printToString() +
                         decodeString(-1678875630 + -(-16540).toChar().code, 1678875630 + (-24241).toChar().code, key.toInt()) +
                         QuicheCommon.toNativeSize(socketDatagram.second.size))
          }
          val recvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(), localSockAddress.quicheSockAddr, localSockAddress.size())
          val headerRecv = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(socketDatagram.second), QuicheCommon.toNativeSize(socketDatagram.second.size), recvInfo).toLong()
          QuicheCommon.assertQuicheError(decodeString(-1678875630 + -(-16539).toChar().code, -1678875630 + -(-28912).toChar().code, key.toInt()), headerRecv)
          socketDatagram = socketReceivedDatagrams.poll()
        }

        // Runs on every pass, whether the wait timed out or was woken early; quiche acts only on
        // timers that have actually expired.
        Quiche.library.quiche_conn_on_timeout(connection)

        // The handshake result is checked only while connecting, so ConnectedState is set once.
        if (myConnectionState.value == ConnectingState) {
          val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(-1678875630 + -(-16538).toChar().code, -1678875630 + -(-9125).toChar().code, key.toInt()) + established)
          }
          if (established) {
            myConnectionState.set(ConnectedState)
          }
        }

        // A closed quiche connection ends the loop. Closing after the handshake counts as
        // ClosedState. Closing during the handshake becomes a ConnectionFailure carrying
        // QuicTimeoutException. In any other state the pass continues.
        if (QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_closed(connection))) {
          val state = myConnectionState.value
          if (state == ConnectedState) {
            myConnectionState.set(ClosedState)
            break
          }
          if (state == ConnectingState) {
            myConnectionState.set(ConnectionFailure(QuicTimeoutException(
              decodeString(-1678875630 + -(-16537).toChar().code, -1678875630 + -(-9648).toChar().code, key.toInt()))))
            break
          }
        }

        // Check for streams to read
        if (ObservableProperty.isConnected(myConnectionState)) {
          // The readable-stream iterator is native and must be freed, hence the try/finally below.
          val readStream = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              // Read out Quic stream data from all readable streams available
              val streamId = LongByReference()
              // Writes the next readable stream id into streamId and returns false once every
              // readable stream has been visited.
              val nextStreamId = Quiche.library.quiche_stream_iter_next(readStream, streamId)
              if (!QuicheCommon.toBoolean(nextStreamId)) {
                break
              }

              // One read of at most 65536 bytes per stream per pass. Data beyond that stays
              // readable and shows up again in the next pass's iterator.
              val readBytes = Quiche.library.quiche_conn_stream_recv(connection, streamId.value, recvBuffer, QuicheCommon.toNativeSize(recvBuffer.capacity()), streamBuffer).toLong()
              QuicheCommon.assertQuicheError(decodeString(-1678875630 + -(-16536).toChar().code, -1678875630 + -(-25834).toChar().code, key.toInt()), readBytes)
              if (logger.isTraceEnabled) {
                logger.trace(name + decodeString(-1678875630 + -(-16535).toChar().code, -1678875630 - 27092, key.toInt()) +
                             streamId.value + " " + readBytes +
                             decodeString(-1678875630 + -(-16534).toChar().code, 1678875630 + (-17231).toChar().code, key.toInt()))
              }
              // Copies only the bytes read; for example, readBytes 300 yields a 300-byte array
              // while the rest of recvBuffer is ignored.
              receivedQueue.add(Arrays.copyOf(recvBuffer.array(), readBytes.toInt()))

              // A fin flag on a stream closes the whole connection
              if (QuicheCommon.toBoolean(streamBuffer.get(0))) {
                logger.info(name + decodeString(-1678875630 + -(-16533).toChar().code, 1678875630 + (-21108).toChar().code, key.toInt()))
                // Closes as an application close with error code 0 and no reason. A negative
                // result is only logged.
                val closeResult = Quiche.library.quiche_conn_close(connection, QuicheCommon.toByte(true), 0L, Pointer.NULL, QuicheCommon.toNativeSize(0))
                if (closeResult < 0) {
                  logger.warn(decodeString(-1678875630 + -(-16532).toChar().code, -1678875630 + -(-26707).toChar().code, key.toInt()) +
                              QuicheCommon.getQuicheErrorName(closeResult))
                }
                myConnectionState.set(ClosedState)
                // Leaves only the stream loop. The rest of the pass still runs, so the send phase
                // below flushes the close to the peer.
                break
              }
            }
          } finally {
            // Free "stream_readable_iter"
            Quiche.library.quiche_stream_iter_free(readStream)
          }
        }

        // Data may also be written during early data, before the handshake completes.
        val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
        val inEarlyData = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_in_early_data(connection))
        if (logger.isTraceEnabled) {
          logger.trace(name + decodeString(-1678875630 + -(-16531).toChar().code, -1678875630 + -(-7697).toChar().code, key.toInt()) +
                       established +
                       decodeString(-1678875630 + -(-16530).toChar().code, -1678875630 - 27780, key.toInt()) + inEarlyData)
        }

        // Write queued application data; all of it goes to stream 4
        if (established || inEarlyData) {
          while (true) {
            val bytes = toSendQueue.poll() ?: break
            // Sent without fin, so stream 4 stays open; in QUIC numbering, 4 is the second
            // client-initiated bidirectional stream.
            val written = Quiche.library.quiche_conn_stream_send(connection, 4L, bytes, QuicheCommon.toNativeSize(bytes.size), QuicheCommon.toByte(false)).toLong()
            // Done means quiche accepted nothing, for example because flow control is exhausted.
            // The whole array goes back to the front and writing stops for this pass.
            if (QuicheCommon.isQuicheErrDone(written)) {
              if (logger.isTraceEnabled) {
                logger.trace(decodeString(-1678875630 + -(-16529).toChar().code, -1678875630 + -(-10361).toChar().code, key.toInt()) + bytes.size)
              }
              addToSendQueue(bytes)
              break
            }
            QuicheCommon.assertQuicheError(decodeString(-1678875630 + -(-16528).toChar().code, -1678875630 + -(-20742).toChar().code, key.toInt()), written)
            // quiche reporting more bytes than were offered raises an IOException, which ends the
            // thread as a ConnectionFailure.
            if (written > bytes.size) {
              throw IOException(decodeString(-1678875630 + -(-16527).toChar().code, 1678875630 + (-12886).toChar().code, key.toInt()) +
                                written +
                                decodeString(-1678875630 + -(-16526).toChar().code, 1678875630 + (-11517).toChar().code, key.toInt()) +
                                bytes.size)
            }
            // Partial write: with 1000 bytes offered and 600 written, the last 400 bytes go back
            // to the front and are polled next. A zero-byte write stops this pass's writing.
            if (written < bytes.size) {
              if (logger.isTraceEnabled) {
                logger.trace(name + decodeString(-1678875630 + -(-16525).toChar().code, 1678875630 + (-27455).toChar().code, key.toInt()) +
                             written +
                             decodeString(-1678875630 + -(-16524).toChar().code, -1678875630 + -(-27377).toChar().code, key.toInt()) +
                             bytes.size)
              }
              // Put the unwritten rest back in front of the queue
              addToSendQueue(bytes.copyOfRange(written.toInt(), bytes.size))
              // The re-queued remainder also added a wake token, so the next pass starts without
              // waiting for the timer.
              if (written == 0L) {
                break
              }
            }
          }
        }

        // Send outgoing packets until quiche has nothing more to write
        while (true) {
          // Each iteration asks quiche for one packet, written from position 0 of recvBuffer. Done
          // is the only normal exit from this loop and returns to the wait at the top of the outer
          // loop.
          recvBuffer.rewind()
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(-1678875630 + -(-16523).toChar().code, 1678875630 + (-22270).toChar().code, key.toInt()) +
                         recvBuffer.capacity() +
                         decodeString(-1678875630 + -(-16522).toChar().code, -1678875630 + -(-25355).toChar().code, key.toInt()) +
                         recvBuffer.printToString())
          }
          // quiche fills this structure, but only peer is used as the destination for the
          // datagram.
          val sendInfo = quiche_send_info(sendBuffer)
          // headerSend is the packet length in bytes, or a negative quiche error code.
          val headerSend = Quiche.library.quiche_conn_send(connection, recvBuffer, QuicheCommon.toNativeSize(recvBuffer.capacity()), sendInfo).toLong()
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(-1678875630 + -(-16521).toChar().code, -1678875630 + -(-14659).toChar().code, key.toInt()) +
                         headerSend +
                         decodeString(-1678875630 + -(-16520).toChar().code, 1678875630 + (-8269).toChar().code, key.toInt()))
          }
          if (QuicheCommon.isQuicheErrDone(headerSend)) {
            continue@loop
          }
          QuicheCommon.assertQuicheError(decodeString(-1678875630 + -(-16519).toChar().code, -1678875630 + -(-11604).toChar().code, key.toInt()), headerSend)
          if (logger.isTraceEnabled) {
            logger.trace(name + decodeString(-1678875630 + -(-16518).toChar().code, 1678875630 + (-17120).toChar().code, key.toInt()) +
                         headerSend +
                         decodeString(-1678875630 + -(-16517).toChar().code, -1678875630 - 30120, key.toInt()))
          }
          try {
            if (logger.isTraceEnabled) {
              logger.trace(name + decodeString(-1678875630 + -(-16516).toChar().code, -1678875630 + -(-19933).toChar().code, key.toInt()) +
                           headerSend +
                           decodeString(-1678875630 + -(-16515).toChar().code, 1678875630 + 31999, key.toInt()) +
                           localSocket.localAddress.printToString() +
                           decodeString(-1678875630 + -(-16514).toChar().code, -1678875630 - 27663, key.toInt()) +
                           peer.printToString())
            }
            // Sends only the packet bytes; for example, headerSend 1200 gives a 1200-byte
            // datagram. An IOException is logged and the loop moves on to the next packet.
            localSocket.send(recvBuffer.array().copyOf(headerSend.toInt()), peer)
          } catch (e: IOException) {
            logger.warn(name + decodeString(-1678875630 + -(-16511).toChar().code, 1678875630 + (-27902).toChar().code, key.toInt()) + e.message, e)
          }
        }
      }
      // Reached only when the loop ends by its condition or a break, not through an exception.
      finishedNormally = true
    }
    catch(e: InterruptedException) {
      // An interrupt leaves the connection state as it is; only the log line differs.
      logger.info(name + decodeString(-1678875630 + -(-16509).toChar().code, 1678875630 + (-21302).toChar().code, key.toInt()))
    }
    catch(e: Throwable) {
      // Any other failure, including an IOException from the write check or an error passed
      // through assertQuicheError, is published as ConnectionFailure.
      logger.warn(name + decodeString(-1678875630 + -(-16507).toChar().code, 1678875630 + 26167, key.toInt()) + e.message, e)

      myConnectionState.set(ConnectionFailure(e))
    }
    finally {
      // Frees the native connection on every exit path. Nothing uses connection after this.
      Quiche.library.quiche_conn_free(connection)
      sendBuffer.clear()

      if (finishedNormally) {
        logger.info(name + decodeString(-1678875630 + -(-16510).toChar().code, -1678875630 - 27604, key.toInt()))
      }
      else {
        logger.info(name + decodeString(-1678875630 + -(-16508).toChar().code, 1678875630 + 32479, key.toInt()))
      }
    }
  }


  /**
   * Puts data at the head, not the tail, so a remainder goes out before newer data. The added
   * token makes the QUIC thread run another pass.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  companion object {
    /**
     * Shared by every instance; the trace checks around log calls skip building messages, and the
     * string-table lookups they contain, when trace is off.
     */
    private val logger = logger<QuicClientStreamTransport>()
    /**
     * Both tables have 60 slots. encodedStrings is filled once in the static init, and
     * decodedStrings is filled lazily by decodeString.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(60)
    private val decodedStrings: Array<String?> = arrayOfNulls(60)

    // Unpacks the string table from its two packed parts.
    init {
      // Each iteration takes chunkLength chars starting just after position and unmasks them with
      // the current mask into the next slot. The char right after a chunk gives the next chunk's
      // length; for example, starting at -1 with length 8 reads chars 0 to 7, and char 8 holds the
      // following length. Once a part is used up, the loop switches to the second part with a
      // first length of '!' (33) and mask 29, and stops after that part.
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 8
      var position = -1
      var mask = 72
      var lastPart = false
      while (true) {
        position++
        encodedStrings[count++] = unmask(packed.substring(position, position + chunkLength), mask)
        position += chunkLength
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        if (lastPart) {
          break
        }
        packed = ""
        packedLength = packed.length
        chunkLength = '!'.code
        position = -1
        mask = 29
        lastPart = true
      }
    }

    /**
     * XORs every char with mask xor a step that repeats every 7 positions, then interns the result
     * so equal entries share one instance.
     */
    private fun unmask(chunk: String, mask: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val step = when (index % 7) {
          0 -> 49
          1 -> 49
          2 -> 101
          3 -> 62
          4 -> 13
          5 -> 55
          else -> 93
        }
        chars[index] = (chars[index].code xor (mask xor step)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Resolves an entry of the string table, caching the result.
    private fun decodeString(id: Int, salt: Int, key: Int): String {
      // Looks up a string-table entry. The slot is the low 16 bits of id xor key xor a constant
      // and must fall in 0..59. The first encoded char's low byte selects a shift from the
      // 256-entry table. The even and odd running keys come from the low and second bytes of salt
      // xor key, minus that shift. The keys decode alternate chars, each key changing after every
      // char.
      val slot = (id xor key xor 0xffffc373.toInt()) and 0xffff
      // Concurrent callers may both decode the same slot; each stores an equal interned string.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 247
          1 -> 155
          2 -> 5
          3 -> 213
          4 -> 120
          5 -> 15
          6 -> 71
          7 -> 46
          8 -> 193
          9 -> 57
          10 -> 80
          11 -> 144
          12 -> 210
          13 -> 245
          14 -> 77
          15 -> 8
          16 -> 118
          17 -> 240
          18 -> 191
          19 -> 114
          20 -> 47
          21 -> 7
          22 -> 241
          23 -> 166
          24 -> 127
          25 -> 203
          26 -> 2
          27 -> 102
          28 -> 183
          29 -> 60
          30 -> 171
          31 -> 24
          32 -> 129
          33 -> 69
          34 -> 147
          35 -> 39
          36 -> 141
          37 -> 223
          38 -> 87
          39 -> 189
          40 -> 180
          41 -> 198
          42 -> 238
          43 -> 11
          44 -> 202
          45 -> 32
          46 -> 204
          47 -> 244
          48 -> 209
          49 -> 255
          50 -> 107
          51 -> 45
          52 -> 112
          53 -> 28
          54 -> 26
          55 -> 74
          56 -> 217
          57 -> 232
          58 -> 150
          59 -> 182
          60 -> 222
          61 -> 197
          62 -> 149
          63 -> 109
          64 -> 123
          65 -> 85
          66 -> 30
          67 -> 1
          68 -> 116
          69 -> 22
          70 -> 92
          71 -> 252
          72 -> 93
          73 -> 154
          74 -> 6
          75 -> 229
          76 -> 134
          77 -> 225
          78 -> 233
          79 -> 148
          80 -> 40
          81 -> 62
          82 -> 177
          83 -> 168
          84 -> 78
          85 -> 125
          86 -> 212
          87 -> 42
          88 -> 162
          89 -> 13
          90 -> 117
          91 -> 174
          92 -> 95
          93 -> 81
          94 -> 108
          95 -> 159
          96 -> 111
          97 -> 44
          98 -> 104
          99 -> 142
          100 -> 76
          101 -> 200
          102 -> 165
          103 -> 64
          104 -> 18
          105 -> 137
          106 -> 153
          107 -> 239
          108 -> 157
          109 -> 234
          110 -> 196
          111 -> 160
          112 -> 188
          113 -> 208
          114 -> 176
          115 -> 16
          116 -> 9
          117 -> 132
          118 -> 242
          119 -> 66
          120 -> 206
          121 -> 211
          122 -> 34
          123 -> 86
          124 -> 33
          125 -> 187
          126 -> 184
          127 -> 79
          128 -> 205
          129 -> 230
          130 -> 179
          131 -> 14
          132 -> 128
          133 -> 175
          134 -> 190
          135 -> 98
          136 -> 195
          137 -> 201
          138 -> 140
          139 -> 36
          140 -> 27
          141 -> 23
          142 -> 235
          143 -> 19
          144 -> 161
          145 -> 103
          146 -> 251
          147 -> 158
          148 -> 138
          149 -> 192
          150 -> 199
          151 -> 145
          152 -> 90
          153 -> 89
          154 -> 3
          155 -> 48
          156 -> 146
          157 -> 35
          158 -> 101
          159 -> 253
          160 -> 29
          161 -> 38
          162 -> 59
          163 -> 216
          164 -> 227
          165 -> 156
          166 -> 68
          167 -> 237
          168 -> 84
          169 -> 243
          170 -> 67
          171 -> 37
          172 -> 163
          173 -> 228
          174 -> 0
          175 -> 73
          176 -> 56
          177 -> 21
          178 -> 53
          179 -> 115
          180 -> 185
          181 -> 214
          182 -> 135
          183 -> 226
          184 -> 61
          185 -> 100
          186 -> 105
          187 -> 143
          188 -> 250
          189 -> 139
          190 -> 122
          191 -> 215
          192 -> 254
          193 -> 219
          194 -> 121
          195 -> 164
          196 -> 178
          197 -> 99
          198 -> 52
          199 -> 25
          200 -> 119
          201 -> 72
          202 -> 181
          203 -> 17
          204 -> 55
          205 -> 31
          206 -> 10
          207 -> 249
          208 -> 220
          209 -> 218
          210 -> 173
          211 -> 50
          212 -> 41
          213 -> 224
          214 -> 167
          215 -> 20
          216 -> 51
          217 -> 106
          218 -> 54
          219 -> 131
          220 -> 194
          221 -> 12
          222 -> 151
          223 -> 248
          224 -> 207
          225 -> 58
          226 -> 75
          227 -> 221
          228 -> 130
          229 -> 110
          230 -> 186
          231 -> 126
          232 -> 172
          233 -> 83
          234 -> 170
          235 -> 136
          236 -> 70
          237 -> 49
          238 -> 231
          239 -> 133
          240 -> 82
          241 -> 152
          242 -> 4
          243 -> 88
          244 -> 63
          245 -> 97
          246 -> 169
          247 -> 65
          248 -> 246
          249 -> 43
          250 -> 236
          251 -> 124
          252 -> 91
          253 -> 113
          254 -> 94
          else -> 96
        }
        val seed = salt xor key
        // Wraps into 0..255; for example, a low byte of 10 with a shift of 30 gives -20, stored as
        // 236.
        var evenKey = (seed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((seed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 (1 becomes 32) and mixes in the decoded char, so
            // every later even char depends on all earlier ones.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            // Same update for odd positions, with its own independent key chain.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // Cached, so each slot is decoded at most once per caller that finds it empty.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
