/*
 * Implements the IDE `Balloon` contract without drawing anything locally: it publishes a
 * `BeBalloon` model into the session's shared balloon map and reacts to that model's signals.
 * `show` filters out some content, notifies popup listeners, converts the Swing content into a
 * model tied to a nested lifetime, and attaches a position context for editor, gutter or general
 * points. It then subscribes to the client's hide result and to removal of its own map entry,
 * inserts the model and requests a layout. Every hide path goes through `hideAndDispose`. That
 * method checks the nested lifetime as its only-once guard, then ends subscriptions, notifies
 * listeners, removes the map entry and disposes the balloon.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

class RdBalloon(private val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {
  companion object {
    // per-position masks used when unpacking the string table
    private val CHUNK_MASK = intArrayOf(70, 110, 2, 3, 67, 8, 68)

    // key shift chosen by the low byte of the first packed char
    private val KEY_SHIFTS = intArrayOf(
      246, 167, 245, 50, 55, 38, 172, 229, 231, 22, 40, 165, 10, 191, 159, 54,
      173, 146, 108, 30, 126, 185, 241, 113, 57, 96, 86, 17, 46, 178, 0, 58,
      106, 187, 84, 153, 251, 236, 154, 62, 211, 66, 98, 134, 250, 158, 89, 127,
      132, 105, 196, 20, 174, 60, 65, 18, 210, 41, 239, 188, 29, 156, 59, 247,
      219, 225, 64, 104, 91, 12, 161, 63, 92, 218, 198, 221, 15, 234, 249, 226,
      208, 117, 102, 43, 140, 82, 202, 204, 48, 190, 45, 123, 4, 16, 148, 240,
      90, 155, 207, 32, 166, 83, 21, 220, 143, 183, 110, 67, 248, 244, 31, 170,
      120, 79, 71, 26, 216, 228, 230, 34, 222, 94, 201, 176, 75, 128, 141, 103,
      197, 254, 184, 242, 19, 7, 23, 118, 209, 168, 24, 74, 49, 39, 87, 215,
      133, 3, 6, 93, 112, 97, 109, 85, 78, 169, 33, 53, 180, 111, 144, 182,
      9, 81, 152, 232, 122, 150, 130, 252, 160, 73, 203, 51, 175, 36, 162, 14,
      107, 114, 5, 136, 11, 47, 52, 80, 142, 157, 69, 238, 27, 223, 88, 233,
      72, 171, 206, 164, 115, 77, 177, 129, 199, 116, 149, 131, 194, 200, 119, 147,
      189, 255, 68, 243, 179, 2, 76, 101, 212, 227, 35, 138, 44, 37, 224, 13,
      192, 100, 235, 217, 1, 61, 193, 99, 205, 139, 151, 121, 56, 70, 42, 145,
      163, 181, 253, 213, 214, 124, 125, 186, 95, 8, 195, 25, 137, 28, 135, 237
    )

    /**
     * Companion properties initialize in declaration order, so `CHUNK_MASK` is already set when
     * `unpackStrings` runs here.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, one per table slot, filled the first time a slot is decoded.
     */
    private val decryptedStrings = arrayOfNulls<String>(31)

    private val LOG: Logger = Logger.getInstance(RdBalloon::class.java)
    /**
     * Shared by every instance, so each balloon gets a distinct map key, starting at 1.
     */
    private val counter = AtomicInteger()

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      // The second segment continues writing at the slot count returned by the first.
      val count = unpackSegment("", 7, 69, strings, 0)
      unpackSegment("", 28, 113, strings, count)
      return strings
    }

    // Each chunk of a packed segment is preceded by a char holding its length; the first length is given.
    private fun unpackSegment(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      // Starting at -1 makes the first increment land on index 0, which has no length char. Later
      // increments step over the length char. For example, with first length 3, chars 0..2 form a
      // chunk, index 3 holds the next length, and the next chunk starts at 4.
      var offset = -1
      var length = firstLength
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with the segment key combined with a mask that cycles every 7
          // positions within the chunk.
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        length = packed[offset].code
      }
    }

    // Decodes an entry of the string table lazily and caches the result.
    private fun decryptString(index: Int, keyBits: Int, seed: Int): String {
      // Callers pass an index and seed whose XOR with the constant, masked to 16 bits, must fall
      // in 0..30, or the table access throws.
      val slot = (index xor seed xor 0xffffb211.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = keyBits xor seed
      // The low byte of `keyBits xor seed`, minus the shift, wraps into 0..255. For example, 10
      // minus 20 gives -10, which becomes 246. `oddKey` does the same with bits 8 to 15.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by 3
      // within 8 bits and XORed with the decoded char. For example, key 0x01 rotates to 0x20, so
      // every key depends on the previous decoded char of the same parity.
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
      // Interned and cached so later calls return early at the cache check.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  /**
   * Map shared by all balloons of this session, keyed by `balloonRdMapId`; inserting an entry is
   * what publishes the balloon.
   */
  private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Nested under the popup host's lifetime. Terminating it ends the content conversion and both
   * subscriptions, and its liveness doubles as the not-yet-hidden flag.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime
  private val balloonRdMapId = counter.incrementAndGet()
  /**
   * Stays null until `show` builds the model, so `revalidate` does nothing before that.
   */
  private var balloonBeModel: BeBalloon? = null
  /**
   * A copy-on-write set ignores duplicate listeners and lets a listener add another while events
   * are being fired.
   */
  private val myPopupListeners = CopyOnWriteArraySet<JBPopupListener>()
  private var myOnClickListener: ActionListener? = null
  private var isShown = false
  /**
   * Holds the container the content was added to, so `hideAndDispose` can remove it from the same
   * one.
   */
  private var showingContainer: ShowingContainer? = null

  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    // Wraps the fixed point in a tracker whose location never changes.
    show(PositionTracker.Static(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    // Anchors at the pane's top-left corner. A null pane throws here.
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size

    // Targets the component's center; a 300x100 component gives the point (150, 50).
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }

  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val seed = 128550083959341L.toInt()
    LOG.trace(decryptString(-1712822760 - -16934, -1712822760 - -29351, seed))

    // Content marked as a fake balloon returns before `beforeShown`, so listeners hear nothing and
    // `isShown` stays false.
    val fakeBalloon = settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON)
    if (fakeBalloon != null) {
      LOG.trace(decryptString(-1712822760 - -16935, 1712822760 - 21923, seed))
      return
    }

    val notificationFlag = settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG)
    if (notificationFlag != null) {
      LOG.trace(decryptString(-1712822760 - -16928, -1712822760 - -37992, seed))
      return
    }

    // A second `show` while shown is ignored rather than publishing a second model.
    if (isShown) {
      LOG.trace(decryptString(-1712822760 - -16929, -1712822760 - -11948, seed))
      return
    }

    // Only an explicitly invisible component stops the show; a null tracker or a null component
    // passes.
    if (tracker?.component?.isVisible == false) {
      LOG.trace(decryptString(-1712822760 - -16930, -1712822760 - -35092, seed))
      return
    }

    // Listeners are notified before any state changes or the model is built.
    fireBeforeShown()

    isShown = true
    val trackerComponent = tracker?.component
    // The project is resolved from the tracker component's data context when there is one,
    // otherwise null is passed.
    val project = if (trackerComponent != null) DataManager.getInstance().getDataContext(trackerComponent).getProject() else null
    showingContainer = ShowingContainer.getInstance(project)
    if (showingContainer != null) {
      showingContainer!!.add(settings.content)
    }


    // The conversion is bound to `lifetime`, so its tracking of the Swing content ends when the
    // balloon hides.
    val view = BeBehaviorControl(
      settings.content.toBeModel(
        TrackOptions(
          session,
          context = BeConversionContext.POPUP
        ),
        lifetime
      )
    )

    val newBeBalloon = BeBalloon(view, settings.toBeModel())

    // The context is set before the model is stored in the map, so it is present when the entry
    // appears.
    enrichContext(newBeBalloon, tracker, preferredPosition)
    balloonBeModel = newBeBalloon

    // The result sent from the client becomes the `isOk` flag passed to listeners in `onClosed`.
    newBeBalloon.hideWithResult.advise(lifetime) { result ->
      val lambdaSeed = 36897368087589L.toInt()
      LOG.trace { decryptString(695981700 - 43105, 695981700 - 43983, lambdaSeed) + result }
      hideAndDispose(result)
    }

    beBalloons.adviseAddRemove(lifetime) { addRemove, rdId, _ ->
      val lambdaSeed = 93789735986632L.toInt()
      LOG.trace {
        decryptString(-535158810 - 2083, 535158810 - 18011, lambdaSeed) + addRemove +
        decryptString(-535158810 - 2084, 535158810 - 22332, lambdaSeed) + rdId
      }
      // The handler sees adds and removes for every balloon in the session; only removal of this
      // balloon's own key hides it. The lifetime ends before `hideAndDispose` removes the entry
      // itself, so that self-removal does not loop back here.
      if (rdId == balloonRdMapId && addRemove == AddRemove.Remove) {
        LOG.trace { decryptString(-535158810 - 2081, -535158810 - 7511, lambdaSeed) + rdId }
        hideAndDispose(false)
      }
      else {
        LOG.trace(decryptString(-535158810 - 2082, -535158810 - -6198, lambdaSeed))
      }
    }

    LOG.trace {
      decryptString(-1712822760 - -16924, -1712822760 - -7519, seed) + balloonRdMapId +
      decryptString(-1712822760 - -16925, 1712822760 - 38708, seed)
    }
    // Publishes the balloon, then requests a layout, then announces it on the application message
    // bus.
    beBalloons[balloonRdMapId] = newBeBalloon
    newBeBalloon.updateLayout.fire(Unit)
    balloonListener.balloonShown(this)
  }

  private val balloonListener: BalloonListener
    get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  private fun enrichContext(
    beBalloon: BeBalloon,
    tracker: PositionTracker<Balloon>?,
    preferredPosition: Balloon.Position?,
  ) {
    // Without a tracker or a computed location, the model keeps no position context.
    val point = tracker?.recalculateLocation(this) ?: return

    val bePosition = BeUtil.toBePosition(preferredPosition)
    // A static tracker takes the component the point was created against; other trackers report
    // their own component.
    val component = when (tracker) {
                      is PositionTracker.Static<*> -> point.originalComponent
                      else -> tracker.component
                    }

    if (component is EditorComponentImpl) {
      // The coordinate lookup is tried first; only an editor-type result is used directly.
      val pointContext = BeBackendContextProvider.getPointContext(
        session,
        point,
        null
      )


      if (pointContext is BePopupPositionEditorContext) {
        beBalloon.context.set(pointContext)
        return
      }

      // if context can't be found by coordinates
      // fallback to editor context
      val editor = component.editor
      // An editor with no registered text control id leaves the context unset.
      val textControlId = BackendEditorHost.getTextControlId(editor) ?: return
      val anchorPopupPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
      val context = if (anchorPopupPosition == null) {
        BePopupPositionEditorContext(textControlId, bePosition)
      }
      else {
        // A stored anchor is converted from visual to logical line and column, so the anchor
        // refers to a text position.
        val logicalPosition = editor.visualToLogicalPosition(anchorPopupPosition)
        val position = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
        BePopupPositionEditorAnchorContext(position, textControlId, bePosition)
      }

      beBalloon.context.set(context)
      return
    }

    if (component is EditorGutterComponentEx) {
      // If we are inside gutter
      val editor = component.editor as? EditorImpl ?: return
      val textControlId = BackendEditorHost.getTextControlId(editor) ?: return

      // The gutter line is derived from the point's coordinates within the editor.
      val logicalPosition = editor.xyToLogicalPosition(point.originalPoint)

      val context = BePopupPositionEditorGutterContext(
        line = logicalPosition.line,
        parentId = textControlId,
        position = bePosition
      )
      beBalloon.context.set(context)
      return
    }

    // Components that are neither editor nor gutter get a general point context; a null result
    // leaves it unset.
    val context = BeBackendContextProvider.getPointContext(
      session,
      point,
      position = bePosition
    )

    if (context != null) {
      beBalloon.context.set(context)
    }
  }

  override fun getPreferredSize(): Dimension {
    // Size and bounds are not tracked by this class; `revalidate` only fires `updateLayout` on the
    // model.
    return Dimension(0, 0)
  }

  override fun setBounds(bounds: Rectangle?) {
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  private fun fireBeforeShown() {
    for (listener: JBPopupListener in myPopupListeners) {
      // Each listener receives its own event object.
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    for (listener: JBPopupListener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  override fun hide() {
    // A plain `hide` closes the balloon with `isOk` set to false.
    LOG.trace(decryptString(646568310 + 31825, -646568310 - 26985, 139637330143195L.toInt()))
    hideAndDispose(false)
  }

  override fun hide(ok: Boolean) {
    val seed = 138402906532711L.toInt()
    LOG.trace(
      decryptString(-1880330220 + -38556, -1880330220 + -40058, seed) + ok +
      decryptString(-1880330220 + -38555, 1880330220 + 39892, seed)
    )
    hideAndDispose(ok)
  }

  private fun hideAndDispose(isOk: Boolean) {
    val seed = 26843023190629L.toInt()
    LOG.trace(decryptString(522445020 - 51320, -522445020 - -29952, seed) + isOk + "")
    // This guard makes hiding happen at most once. It also stops the `dispose()` call that
    // `Disposer.dispose(this)` makes below from re-entering.
    if (lifetimeDefinition.isNotAlive) {
      LOG.trace(decryptString(522445020 - 51319, 522445020 - 49744, seed))
      return
    }
    LOG.trace(decryptString(522445020 - 51318, 522445020 - 34841, seed))

    isShown = false

    if (showingContainer != null) {
      showingContainer!!.remove(settings.content)
    }

    LOG.trace(decryptString(522445020 - 51317, 522445020 - 49029, seed))
    // Terminating before `onClosed` means listeners already see `isDisposed()` true. It also stops
    // the map subscription before the entry is removed.
    lifetimeDefinition.terminate()

    fireOnClosed(isOk)

    LOG.trace(
      decryptString(522445020 - 51324, 522445020 - 52574, seed) + balloonRdMapId +
      decryptString(522445020 - 51323, -522445020 - -32794, seed)
    )
    beBalloons.remove(balloonRdMapId)

    // Runs last, after all cleanup, because it calls back into `dispose()`, which returns at the
    // lifetime guard.
    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {
  }

  override fun wasFadedIn(): Boolean {
    // This is true only between a successful `show` and hiding.
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    // Both this and `isDisposed` are false before `show` and become true once the lifetime is
    // terminated.
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  override fun setTitle(title: String?) {
    settings.setTitle(title)
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  override fun revalidate() {
    // The tracker argument is ignored: the position context is not recomputed, only a new layout
    // is requested.
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }
}
