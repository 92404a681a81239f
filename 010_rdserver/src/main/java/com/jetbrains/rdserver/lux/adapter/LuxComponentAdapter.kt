/*
 * Mirrors an AWT window onto a remote panel model in both directions. Position, size, visibility,
 * graphics configuration and input events from the model are applied to the window, and local
 * moves, resizes, visibility and focus are written back into the model. Painting happens only
 * while bound: bindTo gets a graphics adapter from the connection under a lifetime that intersects
 * this adapter's and the connection's, and repaint paints the window into it and flushes. One
 * reenterLock flag is shared by the receive and send paths so a change applied from one side is
 * not echoed back to the other. Layout notifications suspend repaint and queue deferred actions
 * until layout finishes.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxAbstractComponent
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Transparency
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import sun.awt.AWTAccessor

/**
 * Binds awt [Component] with [LxAbstractComponent]
 * Sends created backbuffer to client via [LuxHostConnection.bindAdapter]
 * Sends graphic2d operations and flush event via [LuxGraphicsAdapter]
 * Receives events from the client via [LxAbstractComponent].events
 * @constructor
 *
 * @param outerLifetime lifetime
 * @param model [LxPanel] instance
 * @param window corresponding [Window]
 */
@Suppress("LeakingThis")
abstract class LuxComponentAdapter protected constructor(
  outerLifetime: Lifetime,

  /**
   * Remote model
   */
  protected val model: LxPanel,

  /**
   * Corresponding awt window instance (dialog, menu)
   */
  val window: Window
) {
  /**
   * Holds state shared by every adapter instance: the local component id counter, the string table
   * used by the log messages, and its decode cache.
   */
  companion object {
    /**
     * Shared by all adapters and incremented after each use in addLocalComponent, so the first id
     * handed out is 0 and later ids keep counting across instances.
     */
    private var localComponentCounter = 0

    /**
     * Seven per-position values combined with the current blob key while unpacking; the character
     * at index j of a chunk uses entry j % 7.
     */
    private val CHUNK_KEYS = intArrayOf(29, 52, 19, 76, 102, 58, 84)

    /**
     * 256-entry table indexed by the low byte of an entry's first character; decryptString
     * subtracts the chosen value from both starting keys.
     */
    private val SHIFT_TABLE = intArrayOf(
      4, 39, 194, 224, 98, 108, 41, 95, 88, 113, 16, 127, 148, 166, 87, 54,
      137, 238, 30, 121, 182, 138, 25, 152, 26, 186, 80, 77, 53, 40, 144, 180,
      243, 21, 188, 73, 89, 209, 0, 66, 86, 215, 60, 116, 47, 139, 106, 126,
      253, 181, 94, 8, 45, 51, 69, 71, 151, 118, 217, 237, 248, 78, 13, 43,
      187, 63, 101, 228, 190, 10, 131, 175, 6, 75, 123, 230, 38, 85, 193, 65,
      68, 173, 177, 249, 245, 27, 96, 67, 134, 23, 102, 242, 11, 157, 33, 44,
      163, 192, 129, 185, 92, 5, 83, 205, 255, 204, 200, 195, 17, 36, 145, 42,
      226, 130, 149, 158, 18, 206, 146, 162, 221, 1, 171, 211, 176, 99, 156, 132,
      234, 74, 109, 199, 223, 46, 219, 122, 19, 231, 233, 220, 76, 105, 189, 141,
      37, 216, 125, 58, 208, 62, 229, 203, 161, 111, 252, 93, 140, 167, 12, 165,
      202, 72, 119, 169, 214, 81, 136, 82, 207, 244, 147, 2, 232, 227, 64, 117,
      184, 107, 9, 212, 49, 79, 155, 250, 31, 241, 115, 20, 246, 35, 196, 198,
      251, 50, 97, 178, 183, 90, 91, 164, 15, 29, 52, 172, 3, 153, 160, 222,
      57, 104, 168, 22, 174, 191, 239, 103, 213, 210, 240, 235, 14, 112, 48, 100,
      142, 154, 28, 179, 84, 55, 34, 61, 170, 218, 236, 32, 59, 114, 254, 56,
      201, 120, 24, 128, 159, 225, 197, 110, 135, 143, 133, 247, 150, 7, 70, 124
    )

    /**
     * Built once when the companion is initialised; decryptString reads entries from it by index.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Same 51 slots as the packed table; a slot stays null until its entry is first requested and
     * is then reused.
     */
    private val decryptedStrings = arrayOfNulls<String>(51)

    /**
     * Splits the packed string table into length-prefixed chunks and unmasks each chunk
     */
    private fun unpackStrings(): Array<String?> {
      // Both tables have 51 slots, so the chunks of both passes together must not exceed 51, or
      // the write at count++ goes out of bounds.
      val result = arrayOfNulls<String>(51)
      var count = 0
      var blob = ""
      var chunkLength = 13
      var blobKey = 121
      var pos = -1
      var secondBlob = false
      // Each chunk's length comes from the character that follows the previous chunk, and pos++
      // steps over that length character. When the first blob is used up, a second pass starts
      // with its own starting length and key, and the loop ends after that pass.
      while (true) {
        pos++
        val chars = blob.substring(pos, pos + chunkLength).toCharArray()
        for (j in chars.indices) {
          // XOR is its own inverse, so the same step masks and unmasks a character; the mask is
          // blobKey xor CHUNK_KEYS[j % 7].
          chars[j] = (chars[j].code xor (blobKey xor CHUNK_KEYS[j % 7])).toChar()
        }
        // Interned, so equal entries share one String instance.
        result[count++] = String(chars).intern()
        pos += chunkLength
        // More data remains, so the next character is the length of the next chunk.
        if (pos < blob.length) {
          chunkLength = blob[pos].code
          continue
        }
        // Only two passes exist; finishing the second one ends the loop.
        if (secondBlob)
          break

        secondBlob = true
        blob = ""
        chunkLength = 15
        blobKey = 77
        pos = -1
      }
      return result
    }

    /**
     * Decodes an entry of the string table on first use and caches it
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot comes from id xor key xor 0xe29, kept to 16 bits. For example, id 5 with key
      // 0xe2c gives 5 xor 5 = 0, slot 0. Callers must pass values that land in 0..50, or the array
      // lookup throws.
      val index = (id xor key xor 0xe29) and 0xffff
      // A cached slot is returned at once, without decoding again.
      decryptedStrings[index]?.let { return it }

      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first masked character picks the shift, so every entry can start from
      // different keys.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even positions start from the low byte of seed xor key and odd positions from the second
      // byte, each minus the shift and wrapped into 0..255. For example, a low byte of 10 with a
      // shift of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      // After each character is unmasked, its parity's key is rotated right by 3 within 8 bits and
      // mixed with the decoded character. Each output therefore depends on every earlier character
      // of the same parity, so decoding must run front to back.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }

      // Stored so the next request for the same slot returns this interned string.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  protected val logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * A second logger whose category adds a prefix to the class name. When its trace level is
   * enabled, the state-changing methods log a new Throwable, which records the calling stack.
   */
  protected val paranoidLogger = Logger.getInstance(
    decryptString(252834030 - 59752, -252834030 + 47549, 90177386121643L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * True between notifyLayoutStarts and notifyLayoutFinish. During that time repaint returns early
   * and runOrQueueAfterLayout defers its work.
   */
  private var isInLayout: Boolean = false
  /**
   * Run in insertion order and then cleared by notifyLayoutFinish.
   */
  private val afterLayoutActions = ArrayList<() -> Unit>()

  /**
   * Container of window's content (or the window itself)
   */
  protected val contentPane
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * The last dispatched press. It is passed to the event converter only with Dragged events, so a
   * drag can be related to the press that started it.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  /**
   * Set for the duration of each receive or send step. A nested call that finds it set returns
   * without doing anything, so a value taken from the model is not written straight back, and a
   * local change is not re-applied.
   */
  private var reenterLock: Boolean = false

  /**
   * Adapter lifetime. Nested in provided [outerLifetime]
   */
  val lifetime = outerLifetime.createNested()
  /**
   * The intersection lifetime created by bindTo. Terminating it runs the bracket's closing half,
   * which disposes the graphics adapter and nulls this field and graphicsAdapter.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  /**
   * Adapter disposabe. Nested in [Lifetime]
   */
  val disposable = lifetime.createNestedDisposable()

  /**
   * Reached through the graphics adapter's connection, so it is null whenever the adapter is
   * unbound.
   */
  val session: ClientAppSession?
    get() {
      return graphicsAdapter?.connection?.session
    }

  /**
   * Registration of the adapter
   */
  val luxId = LuxHostService.getInstance().register(lifetime, this)

  /**
   * Adapter current binding state
   */
  val isBound
    get() = graphicsAdapter != null

  /**
   * Corresponding graphics adapter if [isBound]. Null otherwise
   */
  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Back buffer instance or mach back buffer
   */
  val imageProxy: Image
    get() = (graphicsAdapter?.getBackBuffer() ?: createMockBuffer())

  /**
   * Each model property below is advised on the adapter lifetime, so its handler stops when the
   * adapter is disposed.
   */
  init {
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(252834030 - 59754, 252834030 - 36376, 90177386121643L.toInt()) + this)
    }
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    // Terminating the outer lifetime also ends this nested one, so dispose and its focus
    // restoration run even when dispose is never called directly.
    lifetime.onTermination(::dispose)
    // Model positions arrive as integer pairs and are converted to a Point before they are
    // applied.
    model.position.advise(lifetime) {
      if (logger.isTraceEnabled)
        logger.trace(decryptString(-951961410 - 40798, 951961410 + 18517, 110409772275557L.toInt()) + it +
                     decryptString(-951961410 - 40802, 951961410 + 28620, 110409772275557L.toInt()) + model.location)

      receivePosition(it.fromLxInt())
    }

    // Width and height are checked and applied by receiveSize, which subclasses may override.
    model.size.advise(lifetime) {
      if (logger.isTraceEnabled)
        logger.trace(decryptString(-1603641450 + 60854, 1603641450 - 51066, 91232091718475L.toInt()) + it +
                     decryptString(-1603641450 + 60892, 1603641450 - 48458, 91232091718475L.toInt()) + model.location)

      receiveSize(it.width, it.height)
    }

    // Every client event goes through receiveEvent, which drops it when there is no session.
    model.events.advise(lifetime) {
      if (logger.isTraceEnabled)
        logger.trace(decryptString(-1723701570 - 15006, -1723701570 - 14933, 32970740212262L.toInt()) + it +
                     decryptString(-1723701570 - 15007, 1723701570 - 5877, 32970740212262L.toInt()) + model.location)

      receiveEvent(it)
    }

    // Client-side visibility is applied to the window under the reenterLock guard.
    model.visible.advise(lifetime) {
      if (logger.isTraceEnabled)
        logger.trace(decryptString(-2005239930 - 34684, 2005239930 + 59003, 130294417587731L.toInt()) + it +
                     decryptString(-2005239930 - 34652, 2005239930 + 54782, 130294417587731L.toInt()) + model.location)

      receiveVisibilityChange(it)
    }

    // Converted through fromModel; setGraphicsConfiguration ignores the result unless bound and of
    // the Lux configuration type.
    model.graphicsConfiguration.advise(lifetime) {
      setGraphicsConfiguration(fromModel(it))
    }

    // Lets the client ask for a fresh frame; repaint does nothing while unbound or during layout.
    model.requestRepaint.set { _ ->
      if (logger.isTraceEnabled)
        logger.trace(decryptString(486793980 - 20066, -486793980 + 1632, 102693154822786L.toInt()))
      repaint()
    }

    // Starts reporting the focused component's position to the model for this adapter's lifetime.
    trackInputLocation()
  }

  /**
   * Applies a visibility value from the model. The lock keeps setVisible-triggered model writes
   * from echoing back.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    if (reenterLock)
      return

    reenterLock = true
    try {
      window.isVisible = v

      // Only a shown and bound window needs a repaint
      if (!v || !isBound) {
        return
      }
      // Ask local window to repaint
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Runs the dispatch. The base version always returns false, so receiveEvent reports key events
   * as unprocessed only when a subclass returns true.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  private fun receiveEvent(event: LxEvent) {
    @Suppress("name_shadowing")
    val session = this.session

    // Without a session there is no client id to dispatch under, so the event is logged as an
    // error and dropped.
    if (session == null) {
      logger.error(decryptString(621009660 + 13250, 621009660 + 36349, 50522321322143L.toInt()) + event +
                   decryptString(621009660 + 13251, 621009660 + 18588, 50522321322143L.toInt()) + this)
      return
    }

    // Handle key events specially
    if (runWithKeyEventCatching {
        // For example, a press followed by a drag passes the stored press with the drag; every
        // other event passes null.
        val isDragged = event is LxMouseEvent && event.type == LxMouseEventType.Dragged
        // Dispatches under the session's client id so the resulting AWT handling is attributed to
        // that client.
        val piece = ClientId.withClientId(session.clientId) {
          UnattendedHostEventHelper.convertAndDispatchLxEvent(
            session,
            event,
            window,
            lastMousePressedEvent.takeIf { isDragged }
          )
        }

        // The dispatched AWT event is remembered only when its id is MOUSE_PRESSED; the cast
        // relies on that id belonging to a MouseEvent.
        if (piece?.id == MouseEvent.MOUSE_PRESSED) {
          lastMousePressedEvent = piece as MouseEvent
        }
      } &&
        event is LxKeyEvent) {
      // Reached only when the catching wrapper returned true and the event is a key event.
      model.unprocessedKeyEvents.fire(event)
    }
  }

  private fun receivePosition(p: Point) {
    // Skipped when the window is showing and already at that point, or while another step holds
    // the lock; a hidden window always takes the new location.
    if ((window.isShowing && window.location == p) || reenterLock)
      return

    reenterLock = true
    try {
      window.location = p
      // A hidden window keeps the new location but gets no moved event or repaint.
      if (!window.isShowing) {
        return
      }
      // Posting COMPONENT_MOVED through the IDE queue lets move listeners react, since only the
      // location field was changed.
      IdeEventQueue.getInstance().dispatchEvent(ComponentEvent(window, ComponentEvent.COMPONENT_MOVED))
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Applies a client size to the content pane and the window. Sizes are compared against the
   * content pane, not the window frame.
   */
  protected open fun receiveSize(width: Int, height: Int) {
    // Non-positive sizes are ignored; for example, 0x600 leaves the window unchanged.
    if (width <= 0 || height <= 0) {
      return
    }

    val dimension = Dimension(width, height)
    if (contentPane.size == dimension || reenterLock)
      return

    reenterLock = true
    try {
      // Preferred sizes are set before size, and validate runs before repaint, so layout uses the
      // new dimensions when painting.
      contentPane.preferredSize = dimension
      window.preferredSize = dimension
      window.size = dimension
      window.validate()
      window.repaint()
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Writes the window's current location into the model; a window that is not showing sends
   * nothing.
   */
  fun sendPositionToClientIfNeeded() {
    if (reenterLock)
      return

    reenterLock = true
    try {
      if (!window.isShowing) {
        return
      }

      val location = window.location.toLx()

      if (logger.isTraceEnabled)
        logger.trace(
          decryptString(1930267890 + 31487, 1930267890 + 38593, 109059739879891L.toInt()) + model.position.valueOrNull +
          decryptString(1930267890 + 31492, 1930267890 + 35793, 109059739879891L.toInt()) + location +
          decryptString(1930267890 + 31493, -1930267890 - 35412, 109059739879891L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled)
        paranoidLogger.trace(Throwable())
      model.position.set(location)
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Writes a preferred size to the model. initialSize wins over the content pane size. It compares
   * against model.size but writes model.preferredSize: with a model size of 800x600 and a content
   * pane of 800x600 nothing is sent, while an initialSize of 1024x768 is sent.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    if (reenterLock)
      return

    reenterLock = true
    try {
      val currentSize = model.size.valueOrNull
      val finalSize = initialSize ?: contentPane.size
      val shouldUpdate = currentSize?.let {
        (it.width == finalSize.width && it.height == finalSize.height).not()
      } ?: true

      if (!shouldUpdate)
        return

      // Revalidated only while showing, so layout is current before the size is reported.
      if (window.isShowing)
        window.revalidate()

      if (logger.isTraceEnabled)
        logger.trace(
          decryptString(-505274850 - 32557, -505274850 - 18223, 122285803540694L.toInt()) + model.preferredSize.valueOrNull +
          decryptString(-505274850 - 32558, 505274850 + 28237, 122285803540694L.toInt()) + finalSize.toLx() +
          decryptString(-505274850 - 32559, 505274850 + 20187, 122285803540694L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled)
        paranoidLogger.trace(Throwable())
      model.preferredSize.set(finalSize.toLx())
    }
    finally {
      reenterLock = false
    }
  }

  /**
   * Binds this adapter with [LuxHostConnection] guarded by the lifetime intersection between this lifetime
   * and [connection]'s lifetime
   *
   * @param connection [LuxHostConnection] instance
   */
  fun bindTo(connection: LuxHostConnection) {
    if (logger.isTraceEnabled)
      logger.trace(decryptString(-1714788810 + 26176, -1714788810 + 22608, 46259377979981L.toInt()) + this +
                   decryptString(-1714788810 + 26177, -1714788810 + 34360, 46259377979981L.toInt()) + connection)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    // A second bindTo while bound is refused with a warning; unbind must come first.
    if (isBound) {
      logger.warn(decryptString(-1714788810 + 26170, 1714788810 - 10215, 46259377979981L.toInt()))
      return
    }

    // A showing window reports its location and window size before binding, so the client knows
    // the geometry before the first frame.
    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // The binding ends when either the adapter or the connection ends, whichever comes first.
    val lifetime = LifetimeDefinition(this.lifetime.intersect(connection.lifetime))

    // The opening half runs only if the intersected lifetime is still alive. The closing half runs
    // on its termination, disposing the graphics adapter and resetting both fields.
    lifetime.bracketIfAlive({
      graphicsAdapter = connection.bindAdapter(lifetime, this, model)
      LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(lifetime, this)
    }, {
      graphicsAdapter?.dispose()
      graphicsAdapter = null
      bindingLifetime = null
    })

    bindingLifetime = lifetime

    // Chooses a graphics configuration from the window's on-screen bounds, then paints the first
    // frame.
    guessInitialGraphicsConfiguration()
    repaint()
  }

  /**
   * Ends only the binding lifetime. The adapter lifetime stays alive, so bindTo can be called
   * again later.
   */
  fun unbind() {
    if (logger.isTraceEnabled)
      logger.trace(decryptString(925485270 + 64940, 925616340 - 61433, 25594635667646L.toInt()) + this)

    // Calling unbind while already unbound only logs a warning.
    if (!isBound) {
      logger.warn(decryptString(925485270 + 64939, -925616340 + 60453, 25594635667646L.toInt()))
      return
    }

    bindingLifetime?.terminate()
  }

  /**
   * Terminates adapter's lifetime
   *
   * @see lifetime
   */
  fun dispose() {
    if (logger.isTraceEnabled)
      logger.trace(decryptString(-742773690 + 2453, 742773690 + 4012, 17840551377896L.toInt()) + this)

    // The binding lifetime intersects this one, so terminating it also ends any binding and its
    // graphics adapter.
    lifetime.terminate()

    // Runs after termination, so focus is moved while the adapter is already unbound.
    restoreFocus()
  }

  /**
   * Asks for default focus when the window itself, or any component inside it, owns focus;
   * otherwise focus is left alone.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()

    if (!window.isFocusOwner) {
      val owner = focusManager.focusOwner
      // The owner counts as inside if this window appears anywhere on its path to the root.
      val isChild = owner != null && owner.pathToRoot().any { it == this.window }

      if (!isChild) {
        return
      }
    }
    focusManager.requestDefaultFocus(false)
  }

  private fun guessInitialGraphicsConfiguration() {
    // The bounds are moved to screen coordinates so the lookup matches the monitor the window is
    // on.
    val bounds = window.bounds.apply {
      location = locationOnScreen
    }
    val graphicsConfiguration = IdeGraphicsEnvironment.getInstance().findGraphicsConfigurationFor(bounds)
    setGraphicsConfiguration(graphicsConfiguration)
  }

  /**
   * Sets target graphics configuration for the adapter. In most cases should not be used directly
   *
   * @see [bindTo], [LuxHostService]
   * @param gc [GraphicsConfiguration] instance. Ignored if null
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    // Ignored while unbound, for null or non-Lux configurations, and when the window already uses
    // this configuration.
    val adapter = graphicsAdapter
    if (adapter == null || gc == null || gc !is LuxGraphicsConfiguration || gc == window.graphicsConfiguration)
      return false

    if (logger.isTraceEnabled)
      logger.trace(decryptString(-1915194840 - 46315, -1915194840 - 53928, 83466479186696L.toInt()) + this +
                   decryptString(-1915194840 - 46316, -1915194840 - 36941, 83466479186696L.toInt()) + gc)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    // Sets the window's configuration through AWT's internal accessor, then sets it on the
    // graphics adapter.
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    adapter.setGraphicsConfiguration(gc)

    if (window.isVisible) {
      window.repaint()
    }
    repaint()
    return false
  }

  /**
   * Sets window visibility if it differs
   *
   * @param v visiblity parameter
   */
  fun setVisible(v: Boolean) {
    // Showing an unbound adapter first tries to bind it through the host service.
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }

    // Returns only when the window and the model both already match; an unset model value counts
    // as false.
    if (v == window.isVisible && v == model.visible.valueOrDefault(false))
      return

    if (logger.isTraceEnabled)
      logger.trace(decryptString(-345500520 - 11363, 345500520 + 25718, 112815560451586L.toInt()) + model.visible.valueOrNull +
                   decryptString(-345500520 - 11380, 345500520 + 15251, 112815560451586L.toInt()) + v +
                   decryptString(-345500520 - 11357, 345500520 + 23297, 112815560451586L.toInt()) + model.location)
    if (paranoidLogger.isTraceEnabled)
      paranoidLogger.trace(Throwable())

    window.isVisible = v

    // Skipped while another step holds the lock, so visibility that came from the model is not
    // sent back.
    if (!reenterLock) {
      reenterLock = true
      try {
        model.visible.set(v)
      }
      finally {
        reenterLock = false
      }
    }

    // Showing paints a frame; hiding does not.
    if (v) {
      repaint()
    }
  }

  fun requestFocus(
    lightweightChild: Component,
    temporary: Boolean,
    focusedWindowChangeAllowed: Boolean,
    time: Long,
    cause: FocusEvent.Cause
  ): Boolean {
    // Focus that is already on the requested component reports success without any focus transfer.
    val focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

    if (focusOwner == lightweightChild) {
      return true
    }

    // Otherwise the transfer from the current owner to the child is delegated to the IDE focus
    // peer, with this window as the heavyweight parent.
    return IdeKeyboardFocusManagerPeer.deliverFocus(
      focusOwner, lightweightChild, window, temporary, focusedWindowChangeAllowed, time, cause
    )
  }

  /**
   * Attempts to perform flush operation if adapter [isBound]
   */
  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * Attempts to perform paint cycle if adapter [isBound]
   */
  fun repaint() {
    // During layout the request is dropped; notifyLayoutFinish repaints the window itself once
    // layout ends.
    if (isInLayout)
      return

    if (!isBound)
      return

    // Paints the whole window into fresh graphics from the adapter, then flushes so the collected
    // operations are sent.
    paint(graphicsAdapter?.createGraphics())
    graphicsAdapter?.flush()
  }

  fun updateCursor() {
    // The cursor comes from the component under the pointer, falling back to the default cursor
    // when there is none.
    val componentUnderCursor = IdeMouseInfoPeer.getComponentUnderCursor()
    val cursor = componentUnderCursor?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  /**
   * Clears the flag before running queued actions, so an action that calls runOrQueueAfterLayout
   * runs immediately instead of being queued again.
   */
  fun notifyLayoutFinish() {
    isInLayout = false
    afterLayoutActions.forEach { it() }
    afterLayoutActions.clear()
    // The local window is repainted only if it is visible.
    if (!window.isVisible)
      return

    window.repaint()
  }

  /**
   * Runs the action now when no layout is in progress; otherwise it runs on notifyLayoutFinish.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (isInLayout.not()) {
      runnable()
      return
    }
    afterLayoutActions += runnable
  }

  /**
   * Attempts to get target graphics.
   *
   * @return [Graphics2D] instance if adapter [isBound]. Creates temporary image and returns its graphics otherwise
   */
  val graphics: Graphics2D
    get() = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Null when unbound.
   */
  fun getFontMetrics(font: Font): FontMetrics? {
    return graphicsAdapter?.getFontMetrics(font)
  }

  /**
   * The colour, background and font setters do nothing when unbound.
   */
  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Minimum size of adapter
   *
   * @see [Component.getMinimumSize]
   */
  val minimumSize
    get() = window.size

  /**
   * Current color model
   *
   * @see [Component.getColorModel]
   */
  val colorModel: ColorModel
    get() = window.graphicsConfiguration.colorModel

  /**
   * Current graphics configuration. Can be null
   *
   * @see [Component.getGraphicsConfiguration]
   */
  val graphicsConfiguration
    get() = window.graphicsConfiguration

  /**
   * Current offset relative to [GraphicsDevice]
   *
   * @see [Component.getLocationOnScreen]
   */
  val locationOnScreen
    get() = window.location

  /**
   * Ids come from the shared counter, and the entry is added under the given lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)
    model.localComponents.addUnique(lifetime, id, localComponentModel)

    if (logger.isTraceEnabled)
      logger.trace(decryptString(1035059790 - 27731, 1035059790 - 34217, 88657749957622L.toInt()) + localComponentModel.javaClass.name +
                   decryptString(1035059790 - 27732, -1035059790 + 35470, 88657749957622L.toInt()) + id +
                   decryptString(1035059790 - 27788, 1035059790 - 47401, 88657749957622L.toInt()) + this)

    return id
  }

  /*
   * Tracks component focus properly.
   */
  private fun trackInputLocation() {
    // Writes the focused component's position, converted to window coordinates, into the model's
    // input location; a null focus clears it.
    trackFocusedComponentInWindow(window, lifetime, Consumer { focused ->
      if (reenterLock) {
        return@Consumer
      }

      reenterLock = true
      try {
        model.inputLocation.set(focused?.let {
          SwingUtilities.convertPoint(it, it.location, window).toLx()
        })
      }
      finally {
        reenterLock = false
      }
    })
  }

  private fun trackFocusedComponentInWindow(window: Window,
                                            lifetime: Lifetime,
                                            listener: Consumer<Component?>) {
    val kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val kfmListener = object : PropertyChangeListener {
      var prevValue: Component? = null
      override fun propertyChange(e: PropertyChangeEvent) {
        if (e.propertyName == "focusOwner") {
          val newValue = kfm.focusOwner
          // Only owners inside this window are reported, and repeats of the same component are
          // skipped. Because focus leaving the window does not reset prevValue, returning to the
          // same component fires nothing.
          if (newValue != null && SwingUtilities.isDescendingFrom(newValue, window)) {
            if (newValue !== prevValue) {
              prevValue = newValue
              listener.accept(prevValue)
            }
          }
        }
      }
    }
    // The listener is registered only if the lifetime is alive. On termination it is removed and
    // null is reported, so the model's input location is cleared.
    lifetime.bracketIfAlive({ kfm.addPropertyChangeListener(kfmListener) }, {
      kfm.removePropertyChangeListener(kfmListener)
      listener.accept(null)
    })
  }

  fun drawOperationsCollected(): Int {
    // Zero when unbound.
    return graphicsAdapter?.drawOperationsCollected() ?: 0
  }

  /**
   * Null when unbound, since there is no adapter to clear.
   */
  fun clearDrawOperations(): Unit? {
    return graphicsAdapter?.clear()
  }

  /**
   * A 1x1 opaque image in the window's configuration, so callers still get a usable Graphics or
   * Image while unbound.
   */
  private fun createMockBuffer(): BufferedImage {
    return ImageUtil.createImage(graphicsConfiguration, 1, 1, Transparency.OPAQUE)
  }

  override fun toString(): String {
    // Includes the bound state, the lux id and the window's class name.
    val state = if (isBound)
      decryptString(796119180 + 32824, -796119180 - 14661, 60392331304650L.toInt())
    else
      decryptString(796119180 + 32831, -796119180 - 22831, 60392331304650L.toInt())
    return this.javaClass.simpleName + "" + state +
           decryptString(796119180 + 32830, -796119180 - 40350, 60392331304650L.toInt()) + luxId +
           decryptString(796119180 + 32829, -796119180 - 22241, 60392331304650L.toInt()) + window.javaClass.simpleName + ""
  }
}
