/*
 * Adapts the platform AbstractPopup so that a popup described by a BeAbstractPopup protocol model
 * can be shown for a client session. Setters and every show variant write into the shared
 * BePopupSettings instead of a Swing window. Each show variant records a position context through
 * trySetContext, where the first context wins, and then goes through show(owner: Component?). That
 * method builds the model under a nested lifetime, registers it in the session's activePopups map,
 * and tears the popup down when that entry is removed. When a reflection handler is supplied, most
 * overrides run AbstractPopup's own behaviour instead, and a few run both.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * settings holds the state that show later turns into the model. popupContentProvider supplies the
 * content and keeps the final runnable. A non-null reflectionHandler switches most overrides to
 * superclass behaviour.
 */
class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null,
) : AbstractPopup() {

  companion object {
    /**
     * The seven values are cycled by character position (i % 7) in unpackStrings and combined with
     * each source's key.
     */
    private val STRING_MASKS = intArrayOf(5, 66, 77, 44, 1, 47, 36)

    /**
     * The table has 256 entries and is indexed by the low byte of a stored string's first
     * character. The entry it gives is subtracted from both rolling keys in decodeString.
     */
    private val DECODE_TABLE = intArrayOf(
      247, 171, 81, 49, 250, 84, 196, 208, 116, 63, 86, 249, 189, 31, 44, 195,
      32, 113, 74, 111, 14, 106, 91, 141, 176, 65, 36, 139, 179, 131, 148, 182,
      178, 118, 251, 238, 30, 21, 52, 164, 19, 203, 121, 80, 240, 124, 153, 102,
      146, 123, 187, 233, 154, 194, 143, 46, 243, 77, 117, 212, 64, 42, 130, 2,
      39, 174, 70, 109, 137, 211, 218, 216, 1, 60, 230, 97, 40, 105, 254, 4,
      185, 186, 245, 29, 200, 10, 88, 73, 228, 92, 222, 22, 248, 242, 25, 152,
      165, 8, 133, 239, 177, 138, 232, 142, 168, 160, 220, 126, 175, 23, 253, 89,
      51, 98, 206, 252, 210, 246, 6, 15, 54, 37, 231, 184, 67, 108, 112, 57,
      227, 193, 93, 61, 147, 162, 188, 53, 50, 114, 27, 229, 205, 169, 234, 221,
      68, 26, 237, 181, 48, 62, 75, 244, 82, 101, 79, 18, 96, 119, 132, 76,
      201, 128, 104, 7, 223, 199, 145, 3, 107, 149, 110, 41, 5, 202, 20, 94,
      11, 235, 43, 33, 156, 13, 16, 38, 56, 192, 136, 204, 127, 158, 55, 209,
      225, 35, 100, 12, 85, 9, 135, 129, 151, 58, 78, 173, 83, 69, 90, 226,
      191, 190, 24, 150, 122, 219, 213, 17, 163, 134, 172, 28, 159, 72, 140, 217,
      241, 155, 87, 207, 125, 71, 224, 180, 47, 183, 66, 236, 255, 157, 59, 144,
      167, 214, 161, 99, 197, 115, 215, 198, 0, 103, 170, 120, 45, 34, 95, 166,
    )

    // Strings are kept encoded and decoded lazily on first use
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * This is a cache parallel to encryptedStrings with the same 38 slots, so any index that
     * decodeString derives must fall below 38.
     */
    private val decodedStrings = arrayOfNulls<String>(38)

    /**
     * The counter is shared by all instances, so each popup created in the process gets a distinct
     * id, counting up from 1.
     */
    private val idCounter = AtomicInteger()

    /**
     * Returns null when nothing is stored under that data id or the stored component is not a
     * Window. The CLOSE handler in show uses this to find the BackendPopupWindow it stored.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      return ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId) as? Window
    }

    /**
     * Each source is read as consecutive segments. The first segment's length is given, and after
     * each segment the next character's code gives the following length and is skipped. Every
     * character is XORed with the source key combined with the cycling mask, and results fill
     * slots in order across both sources.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(38)
      var count = 0
      for ((source, firstLength, key) in listOf(Triple("", 8, 56), Triple("", 12, 16))) {
        var start = 0
        var length = firstLength
        while (true) {
          val chars = source.substring(start, start + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (key xor STRING_MASKS[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= source.length) break
          length = source[start].code
          start++
        }
      }
      return strings
    }

    /**
     * The slot index is the low 16 bits of selector XOR salt XOR a fixed constant, and a cached
     * string is returned at once. Otherwise even and odd positions each use their own key, taken
     * from the low and second byte of seed XOR salt minus the table offset and wrapped into
     * 0..255. After each character, that key is rotated right by 3 within 8 bits and XORed with
     * the decoded character.
     */
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      val index = (selector xor salt xor 0x54b2) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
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
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Set at the end of show and cleared in dispose.
   */
  private var isShown: Boolean = false
  /**
   * Gates isVisible together with the model's bound state.
   */
  private var isVisible: Boolean = false
  /**
   * Makes dispose run its body at most once.
   */
  private var isDisposed: Boolean = false
  private val popupId = idCounter.incrementAndGet()
  /**
   * Null before the first show and again after the entry leaves activePopups, so cancel, pack and
   * setSize then skip the model.
   */
  private var popupModel: BeAbstractPopup? = null

  /**
   * A non-null handler selects the AbstractPopup behaviour in most overrides.
   */
  private fun isOriginalWithReflection(): Boolean = reflectionHandler != null

  /**
   * The provider can adjust settings before any setter or show call reads them.
   */
  init {
    popupContentProvider.modifySettings(settings)
  }


  /**
   * The listener is also kept in settings because show calls beforeShown on
   * settings.popupListeners, not on the superclass list.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection()) {
      super.setAdText(s, alignment)
      return
    }
    settings.adText = s
  }

  /**
   * A null or empty title gives an empty CaptionPanel. Otherwise a TitlePanel is built with the
   * regular and inactive title icons.
   */
  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection()) return super.getTitle()
    val captionText = settings.title?.text

    if (captionText.isNullOrEmpty()) return CaptionPanel()

    return TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply { setText(captionText) }
  }

  /**
   * In reflection mode, both the superclass caption and the settings title are updated.
   */
  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super.setCaption(title)
    }
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isModalContext()
    }
    return settings.isModal
  }

  /**
   * The runnable is stored on the provider and run by show's removal handler after the lifetime
   * ends and cancel runs.
   */
  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection()) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    popupContentProvider.finalRunnable = finalRunnable
  }

  /**
   * This setter and the three after it update settings in both modes.
   */
  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) super.setRequestFocus(requestFocus)
    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) super.setMinimumSize(size)
    settings.minimumSize = size
  }

  override fun setSpeedSearchAlwaysShown() {
    if (isOriginalWithReflection()) super.setSpeedSearchAlwaysShown()
    settings.isSpeedSearchAlwaysShown = true
  }

  override fun setSpeedSearchEmptyText(text: String?) {
    if (isOriginalWithReflection()) super.setSpeedSearchEmptyText(text)
    settings.speedSearchEmptyText = text
  }

  /**
   * True only when a model exists, show has completed, and the model is still bound to the
   * protocol.
   */
  override fun isVisible(): Boolean {
    if (isOriginalWithReflection()) return super.isVisible()
    if (popupModel == null) return false
    if (!isVisible) return false
    return popupModel!!.isBound
  }

  /**
   * Persistent only when neither cancel flag is set. For example, cancelOnClickOutside=false and
   * cancelOnOtherWindowOpen=false give true.
   */
  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection()) return super.isPersistent()
    if (settings.cancelOnClickOutside) return false
    return !settings.cancelOnOtherWindowOpen
  }

  /**
   * A component with no id in this session falls back to the superclass. Otherwise the popup's
   * top-left is anchored at the component's centre.
   */
  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) {
      super.showInCenterOf(aComponent)
      return
    }
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) {
      super.showInCenterOf(aComponent)
      return
    }

    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) {
      super.showUnderneathOf(aComponent)
      return
    }
    // Same fallback as showInCenterOf. Otherwise the popup's top-left sits at the owner's
    // bottom-left, and then the popup is shown.
    val componentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (componentId == null) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(point))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection()) {
      super.show(point)
      return
    }
    // The preferred size is used when one was set explicitly, so the position context is computed
    // for the intended size rather than the current layout size.
    val size = if (content.isPreferredSizeSet) content.preferredSize else content.size
    val context = BeBackendContextProvider.getPointContext(settings.session, point, size)

    // A null context leaves any earlier context, or none, in place.
    if (context != null) {
      trySetContext(context)
    }

    show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(dataContext)
      return
    }
    // Three cases: with no context component, the data-context position is used; with a directly
    // transferred component, the platform's best location is used; otherwise the data-context
    // position is used with the component as owner.
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    if (component == null) {
      trySetContext(BePopupPositionDataContextContext())
      show(component)
      return
    }
    // The popup's own content is excluded here. The guessed location goes through
    // show(RelativePoint), which sets a point context if none was set before.
    if (component != content && isUnderDirectTransfer(component)) {
      val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(point)
      return
    }

    trySetContext(BePopupPositionDataContextContext())
    show(component)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(editor)
      return
    }
    // An editor with no text control id returns without showing anything.
    val id = BackendEditorHost.getTextControlId(editor) ?: return
    val caretVisualPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    // With no anchor stored on the editor, the client places the popup relative to the editor as a
    // whole.
    if (caretVisualPosition == null) {
      trySetContext(BePopupPositionEditorContext(id))
      show(editor.contentComponent)
      return
    }

    // The anchor is sent as a logical position, converted from the visual position stored on the
    // editor.
    val caretLogicalPosition = editor.visualToLogicalPosition(caretVisualPosition)
    val anchor = BeEditorAnchor(caretLogicalPosition.line, caretLogicalPosition.column, caretLogicalPosition.leansForward)
    trySetContext(BePopupPositionEditorAnchorContext(anchor, id))
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) {
      super.showInScreenCoordinates(owner, point)
      return
    }

    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection()) {
      super.showInFocusCenter()
      return
    }
    trySetContext(BePopupPositionFocusContext())
    val focusedComponent: Component? = WindowManager.getInstance().getFocusedComponent(project)
    show(focusedComponent)
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) {
      super.showImpl(showOptions)
    }
    // An owner with no component id, or no owner anchor, falls back to absolute screen
    // coordinates.
    val options = showOptions.build()
    val componentId = ConverterStorage.getComponentId(options.owner, settings.session)
    val popupAnchor = options.popupAnchor
    val ownerAnchor = options.ownerAnchor

    if (componentId == null || ownerAnchor == null) {
      trySetContext(BePopupPositionScreenPointContext(options.screenX, options.screenY))
      show(options.owner)
      return
    }

    // Both platform anchors are mapped to protocol anchors: the owner's point and the popup's
    // point that is aligned to it.
    val point = BePopupRelativePoint(UIElementId(componentId.toString()), ownerAnchor.toBeComponentAnchor(), popupAnchor.toBeComponentAnchor())
    trySetContext(BePopupPositionComponentContext(point))
    show(options.owner)
  }

  /**
   * Forwards to the nullable overload that does the real work.
   */
  override fun show(owner: Component) {
    show(owner as Component?)
  }

  /**
   * The order of steps matters. Listeners are notified first, then the model is built from
   * settings, since getBeModel reads settings.owner and the context recorded earlier. Only after
   * that is the model registered, loaded and sized.
   */
  internal fun show(owner: Component?) {
    for (listener in settings.popupListeners) {
      listener?.beforeShown(LightweightWindowEvent(this))
    }

    // The nested lifetime ends only when the removal handler below terminates it. Subscriptions
    // and the stored window live exactly as long as the model is registered.
    val popupLifetimeDef = Lifetime.Eternal.createNested()
    settings.owner = owner
    popupModel = settings.getBeModel(popupLifetimeDef, this, popupContentProvider)
    // toInt keeps only the low 32 bits of the Long literal.
    val stringSalt = 30384138383035L.toInt()
    content.putClientProperty(decodeString(1539717658, -1539722832, stringSalt), true)
    // The modality captured here is used both for pumping the model and for running the removal
    // handler.
    val modalityState = ModalityState.current()
    if (!settings.session.isLocal) {
      val session = settings.session
      val popupUIModel = BackendPopupModelHost.getInstance(session).uiModel

      // Close modals popup only for client controller.
      if (settings.focusable && session.isController) {
        // The owner's window is wrapped and stored under the model. When the model's result
        // becomes CLOSE, the window is found by the model's dataId, or by popupId if dataId is
        // unset, and disposed.
        val component = BackendPopupWindow(ComponentUtil.getWindow(owner))
        ConverterStorage.getInstance(session).storeComponent(component, popupModel!!, popupLifetimeDef)
        popupModel!!.result.advise(popupLifetimeDef) {
          if (it == DialogResult.CLOSE) {
            val closingPopupId = popupModel!!.dataId.valueOrNull ?: popupId
            val popupWindow = getPopupWindow(closingPopupId, session)
            popupWindow?.dispose()
          }
        }
      }

      Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
        decodeString(1539717663, 1539733111, stringSalt) + popupId +
        decodeString(1539717662, -1539722673, stringSalt) + session.clientId)
      val modalityByPopupId = PermittedModalityProtocolEntities.getInstance()
      // The popup model is permitted to pump at the captured modality until the lifetime ends.
      modalityByPopupId.setModalityForPumping(popupLifetimeDef, popupModel!!, modalityState)
      popupUIModel.activePopups[popupId] = popupModel!!
      // When the entry leaves activePopups, popupModel is cleared before cancel. This means cancel
      // does not write CANCEL into the model that is being removed.
      popupUIModel.activePopups.adviseRemoveItem(popupLifetimeDef, popupId, modalityState) {
        val removedSalt = 134568317459621L.toInt()
        Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
          decodeString(-1597847501, 1597855422, removedSalt) + popupId +
          decodeString(-1597847502, -1597844372, removedSalt) + session.clientId)
        setOk(settings.ok)
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          Logger.getInstance(BackendBeAbstractPopup::class.java).trace(
            decodeString(-983022518, 983017802, 44288719720666L.toInt()) + session.clientId)
          popupLifetimeDef.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }

    // beforeShow runs only when the session is the controller.
    if (settings.session.isController) {
      beforeShow()
    }

    if (isOriginalWithReflection()) {
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }
    // loaded is fired before the first resize, and the resize starts from the default size.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.defaultSize)

    UIUtil.markAsShowing(content, true)
    // Marking the content as showing and giving it a foster parent lets Swing code treat it as
    // displayed under the owner, even though no local window shows it.
    UIUtil.setFosterParent(content, owner)
    val window = SwingUtilities.getWindowAncestor(component) as? JWindow
    window?.rootPane?.putClientProperty(decodeString(1539717649, 1539727224, stringSalt), this)

    isShown = true
    isVisible = true
  }

  private fun Dimension.toBeControlSize(): BeControlSize {
    return BeControlSizeCustom(width, height)
  }

  /**
   * Outside reflection mode, showing is always allowed.
   */
  override fun canShow(): Boolean {
    if (isOriginalWithReflection()) return super.canShow()
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) return super.getContent()
    return popupContentProvider.initialContent
  }

  /**
   * In reflection mode, the superclass shows the popup and this popup also records a context and
   * calls show.
   */
  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) super.showCenteredInCurrentWindow(project)
    trySetContext(BePopupPositionActiveWindowContext(project.rdProjectId))
    val currentWindow: Window? = AbstractPopup.getCurrentWindow(project)
    show(currentWindow)
  }

  /**
   * The first context wins. For example, showInBestPositionFor(dataContext) on the direct-transfer
   * path calls show(point), whose point context is kept because nothing was set earlier.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) return
    settings.context = popupContext
  }

  /**
   * The size is stored in every mode. A resize is sent only for Lux content providers, and only
   * once a model exists.
   */
  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) super.setSize(size)
    settings.size = size
    // todo for not lux components add resize handler
    if (popupContentProvider !is BeLuxPopupContentProvider) return
    popupModel?.resize?.fire(settings.size?.toBeControlSize() ?: BeControlSizes.defaultSize)
  }

  override fun getSize(): Dimension {
    // Fallback order: the stored size, then the superclass size, then the initial content's
    // preferred size.
    return settings.size ?: super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // The model's result is set to CANCEL only while a model exists, and the dispatcher is
    // notified only when an application instance is present.
    popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) super.pack(width, height)
    // Repacking asks the client for the default size.
    popupModel?.resize?.fire(BeControlSizes.defaultSize)
  }

  /**
   * The result is set to CLOSE first, so the handler from show disposes the client window. cancel
   * then sets CANCEL. Removing the entry from activePopups, done only for a remote session that is
   * not yet disposed, triggers show's removal handler.
   */
  override fun dispose() {
    if (isDisposed) return
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    if (session.isRemote && !session.isDisposed) {
      BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) return super.isDisposed()
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection()) return super.getBestPositionFor(dataContext)
    // Outside reflection mode, the position is left to the client, so a zero point is returned.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection()) return super.isFocused()
    return false
  }

  /**
   * Outside reflection mode, fitting to the screen is left to the client.
   */
  override fun moveToFitScreen() {
    if (!isOriginalWithReflection()) return
    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection()) return super.isNativePopup()
    return false
  }

  /**
   * Calls have no effect.
   */
  fun setShowHints(show: Boolean) {
    // Ignored
  }
}
