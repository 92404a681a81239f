/*
 * Splits a byte channel into frames, each a 4-byte big-endian size followed by that many payload
 * bytes. send2 writes a frame straight to the channel on the caller's thread. startLoop launches a
 * reader coroutine that queues each decoded frame, or the error that stopped it, in unbounded
 * channels. Until start() is called, receive() pulls control frames from that queue itself. After
 * start(), forwarding coroutines move queued frames and errors into shared flows whose collectors
 * are registered through advise and adviseErrors, so subscribers should attach before start().
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.transport.channel.frame.ControlFrame
import com.intellij.platform.split.connection.transport.channel.frame.Frame
import com.intellij.platform.split.connection.transport.channel.frame.FrameFactory
import com.intellij.platform.split.connection.transport.channel.frame.HeartbeatFrame
import com.intellij.platform.split.connection.transport.channel.frame.UnexpectedFrameException
import com.intellij.platform.split.connection.socket.Connection
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance serves one connection, and its lifetime also bounds every coroutine the class
 * launches: the reader loop, the forwarders and each subscriber.
 */
internal class FrameChannel(private val lifetime: Lifetime,
                            connectionName: String,
                            internal val channel: ByteChannel,
) : FrameTransport, Connection {
  /**
   * Every log line and error message in the class begins with this name.
   */
  override val name: String = "${decodeString(-2039318130 - 5122, -2039318130 - 12556, 58495198936145L.toInt())}$connectionName"

  /**
   * Despite its name, this flow carries frames read from the channel. With no replay or buffer,
   * emit waits until every current collector has taken the value, and a value emitted with no
   * collectors is dropped.
   */
  private val outgoingFlow: NamedFlow<Frame> = NamedFlow(decodeString(-2039318130 - 5123, -2039318130 - 12302, 58495198936145L.toInt()), MutableSharedFlow())

  /**
   * Capacity Int.MAX_VALUE makes the channel unlimited, so the reader loop's send never waits and
   * frames pile up until receive() or the forwarder drains them.
   */
  internal val receiveChannel: NamedChannel<Frame> = NamedChannel(decodeString(-2039318130 - 5124, 2039318130 + 11991, 58495198936145L.toInt()), Channel(Int.MAX_VALUE))
  private val errorFlow: NamedFlow<Throwable> = NamedFlow(decodeString(-2039318130 - 5125, -2039318130 - 10334, 58495198936145L.toInt()), MutableSharedFlow())
  internal val errorChannel: NamedChannel<Throwable> = NamedChannel(decodeString(-2039318130 - 5126, 2039318130 + 1677, 58495198936145L.toInt()), Channel(Int.MAX_VALUE))
  /**
   * Set once by start(); from then on the forwarders own receiveChannel and receive() refuses to
   * run.
   */
  private val started = AtomicBoolean(false)
  /**
   * Set once by startLoop(); receive() requires it, since otherwise nothing would ever fill
   * receiveChannel.
   */
  private val looping = AtomicBoolean(false)

  init {
    // The close handlers only log the cause, which is null on a normal close. A second
    // invokeOnClose on the same channel would throw.
    receiveChannel.channel.invokeOnClose {
      val e = it
      if (log.isDebugEnabled) log.debug("$name${decodeString(-1040171520 + 4503, 1040171520 + 6906, 47877040608876L.toInt())}$e", null)
    }

    errorChannel.channel.invokeOnClose {
      val e = it
      if (log.isDebugEnabled) log.debug("$name${decodeString(719050020 - 17852, -719050020 - 2537, 79898557568656L.toInt())}$e", null)
    }
  }

  override fun send2(frame: Frame) {
    val key = 79580662825254L.toInt()
    val buffer = frame.buffer
    // Rewinding makes the whole payload, from 0 to the limit, go out even if the frame buffer was
    // read before, so size equals the limit. For example, a 10-byte payload gives a totalSize of
    // 14.
    buffer.rewind()
    val size = buffer.remaining()
    val totalSize = HEADER_SIZE + size

    if (log.isTraceEnabled) log.trace("$name${decodeString(786157860 + 34765, 786157860 + 36772, key)}$size${decodeString(786157860 + 34766, -786157860 - 15408, key)}")

    // A payload of 65532 bytes gives exactly 65536 and uses the thread's pooled buffer, while
    // 65533 needs a one-off allocation. The slice limits the pooled buffer to this frame, and the
    // pooled buffer's own position is never moved.
    val writeBuffer = if (totalSize > SMALL_BUFFER_SIZE) {
      ByteBuffer.allocate(totalSize)
    }
    else {
      writeBuffers.get().run { slice().apply { limit(totalSize) } }
    }

    // The size goes into bytes 0 to 3 and the payload follows. The rewind lets writeAll send from
    // byte 0.
    writeBuffer.putInt(size)
    writeBuffer.put(buffer)
    writeBuffer.rewind()
    if (channel.isOpen) {
      val success = channel.writeAll(writeBuffer)
      // A false result from writeAll throws IllegalStateException to the caller. A closed channel,
      // by contrast, drops the frame with only a trace line.
      if (!success) error("$name${decodeString(786157860 + 34768, 786157860 + 18098, key)}")
    }
    else {
      if (log.isTraceEnabled) log.trace("$name${decodeString(786157860 + 34767, -786157860 - 42451, key)}")
    }
  }

  /**
   * The filter runs before the handler, so the handler sees only matching frames, until the
   * lifetime ends.
   */
  override fun advise(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit) {
    subscribe(lifetime, outgoingFlow, filter, handler)
  }

  override fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    subscribe(lifetime = lifetime, flow = errorFlow, handler = handler)
  }

  override fun start() {
    // A repeated start() only warns; the forwarders are launched once.
    if (!started.compareAndSet(false, true)) {
      log.warn("$name${decodeString(-2095547160 - 52318, -2095547160 - 62961, 134838298896709L.toInt())}")
      return
    }
    forwardFlow(receiveChannel, outgoingFlow)
    forwardFlow(errorChannel, errorFlow)
  }

  @Throws(UnexpectedFrameException::class)
  override suspend fun receive(): ControlFrame {
    val key = 35720270775699L.toInt()
    // Both checks throw IllegalStateException. One requires startLoop to have run; the other
    // rejects calls after start(), when the forwarders would be competing for the same frames.
    check(isLooping()) { decodeString(972277260 - 59821, 972277260 - 60054, key) }
    if (isStarted()) error(decodeString(972277260 - 59822, 972277260 - 64592, key))

    // This suspends until the reader loop queues a frame. Heartbeats are skipped by calling
    // receive again. Any other non-control frame is taken off the queue and then reported by the
    // exception.
    val frame = receiveChannel.channel.receive()
    when (frame) {
      is ControlFrame -> {
        if (log.isTraceEnabled) log.trace("$name${decodeString(972277260 - 59827, 972146190 + 58703, key)}$frame")
        return frame
      }
      is HeartbeatFrame -> return receive()
      else -> throw UnexpectedFrameException(ControlFrame::class.java, frame)
    }
  }

  override fun startLoop() {
    val key = 33916207935285L.toInt()
    if (log.isDebugEnabled) log.debug("$name${decodeString(1148828550 - 17545, 1148828550 - 16355, key)}", null)
    // A closed channel makes this throw before the looping flag is set, so startLoop can be called
    // again later.
    check(channel.isOpen) { "$name${decodeString(1148828550 - 17546, 1148828550 - 26149, key)}$channel" }
    if (!looping.compareAndSet(false, true)) {
      log.info("$name${decodeString(1148828550 - 17555, 1148828550 - 37054, key)}")
      return
    }
    lifetime.launch(Dispatchers.IO) {
      // The loop stops when the lifetime is cancelled, when the channel closes, or when readFrame
      // returns null. A thrown error is queued for the error subscribers and then also stops the
      // loop.
      while (isActive && channel.isOpen) {
        val f = try {
          readFrame()
        }
        catch (e: Throwable) {
          enqueueError(e)
          null
        } ?: break

        enqueueFrame(f)
      }
    }
  }

  private fun isStarted() = started.get()

  private fun isLooping() = looping.get()

  /**
   * Returns null when the channel is closed or the header cannot be read in full. It throws
   * IllegalStateException for a negative size, for a size above MAX_FRAME_SIZE, or for a short
   * body.
   */
  internal fun readFrame(): Frame? {
    val key = 86712372863123L.toInt()
    val header = headerBuffers.get()
    header.rewind()

    val headerSlice = header.slice()
    // The slice is limited to 4 bytes so readAll reads exactly the header and none of the body.
    headerSlice.limit(HEADER_SIZE)

    if (!channel.isOpen) {
      log.warn("$name${decodeString(-1278063570 - 53978, -1278063570 - 58496, key)}")
      return null
    }
    val readHeaderResult = channel.readAll(headerSlice)
    if (!readHeaderResult) {
      log.warn("$name${decodeString(-1278063570 - 53975, -1278063570 - 65138, key)}")
      return null
    }

    header.rewind()
    // For example, header bytes 00 00 01 00 give 256, and that body is then read into bytes 0 to
    // 255 of the same pooled buffer, over the header. A size of 0 passes and reads nothing.
    val messageSize = header.int
    if (messageSize < 0) {
      error("$name${decodeString(-1278063570 - 53976, 1278063570 + 57214, key)}$messageSize")
    }
    // The limit is checked before any allocation, so a bad header cannot request a buffer larger
    // than 300,000,000 bytes.
    if (messageSize > MAX_FRAME_SIZE) {
      error("$name${decodeString(-1278063570 - 53981, 1278194640 - 65201, key)}$messageSize${decodeString(-1278063570 - 53982, 1278194640 - 63682, key)}")
    }

    val buffer = if (messageSize <= SMALL_BUFFER_SIZE) {
      header.rewind()
      header
    }
    else {
      ByteBuffer.allocate(messageSize)
    }

    val messageBuffer = buffer.slice()
    messageBuffer.limit(messageSize)
    val readMessageBodyResult = channel.readAll(messageBuffer)
    if (!readMessageBodyResult) {
      error("$name${decodeString(-1278063570 - 53980, -1278194640 + 59006, key)}$messageSize")
    }

    // readAll moved only the slice's position. A fresh slice gives the decoder a view that starts
    // at 0 and ends at messageSize, which hides the rest of the 64 KiB buffer.
    buffer.rewind()
    val frameBuffer = buffer.slice()
    frameBuffer.limit(messageSize)
    val frame = FrameFactory.decodeFrame(frameBuffer)
    if (log.isTraceEnabled) log.trace("$name${decodeString(-1278063570 - 53953, -1278063570 - 61952, key)}$frame")
    return frame
  }

  /**
   * The suspend function returns at once on these unlimited channels. Sending to a channel that
   * has been closed throws.
   */
  internal suspend fun enqueueFrame(frame: Frame) {
    sendTo(receiveChannel, frame)
  }

  internal suspend fun enqueueError(e: Throwable) {
    sendTo(errorChannel, e)
  }

  private suspend fun <T> sendTo(channel: NamedChannel<T>, entry: T) {
    val key = 64421499409115L.toInt()
    if (log.isTraceEnabled) log.trace("$name${decodeString(-1285010280 + 65164, 1285010280 - 53072, key)}${channel.name}${decodeString(-1285010280 + 65167, 1285010280 - 49192, key)}$entry")
    channel.channel.send(entry)
  }

  /**
   * Each subscriber gets its own coroutine on the IO dispatcher, and its handler runs for one item
   * at a time. Because emit waits for every collector, a slow handler holds back delivery to all
   * subscribers. The yield lets other coroutines run between items.
   */
  private fun <T> subscribe(lifetime: Lifetime, flow: NamedFlow<T>, filter: (T) -> Boolean = { true }, handler: (T) -> Unit) {
    val key = 128605317570449L.toInt()
    if (log.isDebugEnabled) log.debug("${decodeString(-1111866810 + 33830, -1111866810 + 17191, key)}${flow.name}", null)
    // Once forwarding has begun, items emitted before this collector attaches are lost, since the
    // flow keeps no replay.
    if (isStarted()) {
      log.warn("$name${decodeString(-1111866810 + 33829, 1111866810 - 43387, key)}")
    }
    lifetime.launch(Dispatchers.IO) {
      flow.flow
        .filter {
          filter(it)
        }
        .collect {
          handler(it)

          yield()
        }
    }
  }


  /**
   * Drains the channel in order, ending when the channel is closed and empty or the lifetime is
   * cancelled.
   */
  private fun <T> forwardFlow(channel: NamedChannel<T>, flow: NamedFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      for (entry in channel.channel) {
        flow.flow.emit(entry)
      }
    }
  }

  /**
   * Members here are shared by all instances. The pooled buffers are per thread, not per
   * connection, and sharing them holds because neither send2 nor readFrame suspends, so two uses
   * on one thread cannot overlap.
   */
  companion object {
    /**
     * Both arrays have 40 slots with matching indexes. decodedStrings caches the result for each
     * slot after its first use.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(40)
      var count = 0
      var blob = ""
      var blobLength = "".length
      var chunkLength = 8
      var position = -1
      var key = 111
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 32
            1 -> 2
            2 -> 85
            3 -> 21
            4 -> 47
            5 -> 8
            else -> 70
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = "".length
        chunkLength = 42
        position = -1
        key = 103
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(40)
    }

    private val log = logger<FrameChannel>()

    /**
     * This bounds both pooled buffers. Larger frames get a one-off buffer on each send or read.
     */
    private const val SMALL_BUFFER_SIZE = 65536
    private const val HEADER_SIZE = 4
    private const val ZERO = 0

    private const val MAX_FRAME_SIZE = 300_000_000
    /**
     * Thread-local pooling means senders or readers on different threads never write into the same
     * buffer.
     */
    private val headerBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(SMALL_BUFFER_SIZE) }
    private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(SMALL_BUFFER_SIZE) }

    // Strings are kept encoded and decoded once, on first use.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The slot comes from the low 16 bits of id xor key xor a fixed mask.
      val index = (id xor key xor 0xffffd9de.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shifts = intArrayOf(
          203, 24, 235, 186, 37, 164, 92, 18, 200, 14,
          161, 5, 187, 226, 40, 41, 211, 221, 125, 144,
          228, 151, 51, 139, 171, 72, 83, 176, 111, 38,
          195, 119, 3, 237, 177, 23, 101, 121, 145, 252,
          50, 192, 104, 44, 232, 240, 28, 94, 220, 123,
          169, 70, 22, 102, 152, 124, 189, 246, 15, 174,
          185, 230, 157, 212, 27, 56, 236, 25, 196, 208,
          163, 155, 227, 81, 89, 213, 210, 129, 238, 143,
          140, 76, 233, 17, 175, 255, 49, 242, 100, 4,
          180, 183, 36, 53, 65, 61, 201, 109, 190, 80,
          158, 217, 133, 79, 137, 86, 229, 135, 71, 19,
          225, 112, 207, 114, 29, 153, 122, 1, 231, 67,
          134, 214, 130, 150, 251, 60, 224, 198, 159, 8,
          64, 90, 87, 254, 167, 55, 62, 75, 247, 99,
          11, 146, 154, 35, 68, 96, 118, 98, 13, 7,
          117, 141, 110, 6, 199, 2, 138, 85, 32, 126,
          209, 218, 127, 97, 106, 33, 243, 47, 245, 52,
          191, 253, 197, 10, 73, 116, 244, 172, 108, 170,
          0, 84, 248, 173, 120, 45, 57, 74, 184, 148,
          223, 160, 43, 181, 131, 77, 93, 165, 162, 9,
          128, 206, 205, 26, 46, 16, 136, 12, 168, 149,
          54, 82, 216, 249, 103, 30, 39, 202, 166, 250,
          147, 156, 182, 63, 78, 58, 95, 107, 20, 239,
          179, 91, 59, 132, 48, 113, 115, 194, 34, 69,
          222, 193, 42, 142, 188, 215, 234, 219, 241, 31,
          21, 66, 204, 88, 178, 105,
        )
        // The first character picks a shift from the table. Two rolling keys, one for even
        // positions and one for odd positions, start from the low and high bytes of seed xor key
        // minus that shift, wrapped into 0 to 255. Each is then rotated and mixed with every
        // character it decodes.
        val shift = shifts[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
