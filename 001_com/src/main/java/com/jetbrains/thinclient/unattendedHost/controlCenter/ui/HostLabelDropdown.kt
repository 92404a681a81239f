/*
 * A toolbar-style panel that shows an icon, a status label and a host label, and acts as a
 * clickable button for one AnAction. A property-change listener keeps the children in step with
 * the Presentation's text, description, icon and status client property. Mouse events set rollover
 * and press flags, and these flags decide the pop state. In the new UI the pop state drives a
 * rounded hover fill; otherwise painting goes to the system button look. A left-button release
 * while hovered runs the action, records the click and asks the enclosing toolbar to refresh. The
 * child labels pass their mouse events back to this panel.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {
  /**
   * Declared before iconLabel and hostLabel because their init blocks read it, and Kotlin
   * initializes properties in declaration order.
   */
  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

  /**
   * Records whether hostLabel is currently a child. It lets updateShowState skip a duplicate add
   * or remove, and getBackgroundColor returns null while it is false.
   */
  private var _shouldShow = true

  private val iconLabel = IconLabel(this, AllIcons.Debugger.Console)

  private val hostLabel = HostLabel(this)
  /**
   * Forwards its mouse events to this panel like the other two labels, so hovering over the status
   * text still counts as hovering the dropdown.
   */
  private val statusLabel =
    object : StatusLabel() {
      override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        fixHoveringOnMainToolbar(e)
      }
    }

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground
    // Focus is only possible with a screen reader active, and only then can getPopState report
    // SELECTED.
    isFocusable = ScreenReader.isActive()
    // Mouse events reach processMouseEvent even though no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // Copies the current presentation values once, because the listener below only sees later
    // changes.
    presentation.text?.let { text = it }
    iconLabel.icon = presentation.icon
    (presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?)?.let {
      (kind, text) ->
      statusLabel.updateStatus(kind, text)
    }
    presentation.addPropertyChangeListener { event ->
      when (event.propertyName) {
        Presentation.PROP_TEXT -> (event.newValue as? String)?.let { text = it }
        Presentation.PROP_DESCRIPTION -> tooltipText = event.newValue as? String
        Presentation.PROP_ICON -> (event.newValue as? Icon)?.let { iconLabel.icon = it }
        // Property names arrive as strings, so the status key is matched through its toString. The
        // new value is destructured into a kind and a message.
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (event.newValue as? StatusLabelUpdate)?.let { (kind, message)
          ->
          statusLabel.updateStatus(kind, message)
        }
      }
    }
    // With no rollover or press yet, popState is NORMAL here, so this resolves to the named host
    // label color.
    background = getBackgroundColor()

    // Child order is icon, status, host. updateShowState re-adds hostLabel at the end, which keeps
    // it last.
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  private var text: String
    get() = hostLabel.text
    set(text) {
      hostLabel.text = text
    }

  private var tooltipText: String?
    get() = hostLabel.toolTipText
    set(text) {
      updateToolTipText(text)
    }

  /**
   * Child labels receive the mouse events inside their own bounds, so the panel would never see
   * enter, exit or clicks there. On the main toolbar the child's event is re-run through this
   * panel's processMouseEvent. That path only reads the id, button and meta flag.
   */
  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place != ActionPlaces.MAIN_TOOLBAR) {
      return
    }
    processMouseEvent(e)
  }

  /**
   * Repeated calls with the same value are no-ops. For example, false then false removes hostLabel
   * only once.
   */
  fun updateShowState(shouldShow: Boolean) {
    if (shouldShow) {
      if (!_shouldShow) {
        add(hostLabel)
      }
    } else {
      if (_shouldShow) {
        remove(hostLabel)
      }
    }
    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      return paintBackgroundNewUi(g)
    }

    look.paintBackground(g, this)
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // The panel is not opaque, so skipping the fill in the NORMAL state leaves the toolbar behind
    // it visible.
    if (popState == ActionButtonComponent.NORMAL) {
      return
    }
    val rect = Rectangle(size)
    val backgroundColor = getBackgroundColor() ?: return

    // Rendering hints are set on a copy so they do not leak into the caller's Graphics. The copy
    // is disposed in finally.
    val g2d = g.create() as Graphics2D

    try {
      with(g2d) {
        setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
        val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
        color = backgroundColor
        fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
      }
    } finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }

    // look is still unset while the JPanel constructor calls updateUI()
    look?.updateUI()
  }

  /**
   * With IDE help tooltips off, a plain Swing tooltip is used. Otherwise any earlier HelpTooltip
   * is disposed first, and a null or empty description just leaves none installed.
   */
  private fun updateToolTipText(@Nls description: String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)
    if (!description.isNullOrEmpty()) {
      HelpTooltip().setDescription(description).installOn(this)
    }
  }

  /**
   * AWT also sets isMetaDown for right-button events, so only an unmodified left button counts as
   * a press.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    return e.isMetaDown || e.button != MouseEvent.BUTTON1
  }

  /**
   * The action runs inside performWithActionCallbacks. If the result is not performed, no click is
   * recorded and the toolbar is not refreshed.
   */
  private fun performAction(e: MouseEvent) {
    val dataContext = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR,
                                          e)
    if (!isEnabled) {
      return
    }
    val result =
      (event.actionManager as ActionManagerEx)
        .performWithActionCallbacks(action, event) { actionPerformed(event) }
    if (!result.isPerformed) {
      return
    }
    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  /**
   * Hides any help tooltip on this panel before the action runs.
   */
  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * A press and release inside the panel triggers the action. If the pointer leaves before
   * release, MOUSE_EXITED clears myRollover and the release only resets myMouseDown. Events
   * already consumed by a superclass listener are ignored.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }

    val skipPressForEvent = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPressForEvent) return
        if (!isEnabled) return
        myMouseDown = true
        repaint()
      }

      MouseEvent.MOUSE_RELEASED -> {
        if (skipPressForEvent) return
        if (!isEnabled) return
        myMouseDown = false

        if (myRollover) {
          performAction(e)
        }
        repaint()
      }

      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * The width comes from the children, but the height is pinned to the toolbar's default minimum
   * button height.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  private val look = ActionButtonLook.SYSTEM_LOOK

  private var myRollover = false
  private var myMouseDown = false

  /**
   * PUSHED wins over POPPED, POPPED over SELECTED, and SELECTED over NORMAL. For example, a
   * hovered panel with the mouse down reports PUSHED, and a disabled one falls through to the
   * focus check.
   */
  override fun getPopState(): Int {
    if (myRollover && myMouseDown && isEnabled) {
      return ActionButtonComponent.PUSHED
    }

    if (myRollover && isEnabled) {
      return ActionButtonComponent.POPPED
    }

    return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
  }

  /**
   * Hover and press use the header background for that state, but return null while the host label
   * is hidden, so no fill is painted. Other states use the themed host label color, which falls
   * back to the foreground color.
   */
  private fun getBackgroundColor(): Color? {
    val popState = popState

    return when (popState) {
      ActionButtonComponent.PUSHED,
      ActionButtonComponent.POPPED ->
        if (!_shouldShow) {
          null
        } else {
          getHeaderBackgroundColor(this, this.popState)
        }
      else -> JBColor.namedColor("RemoteDev.hostLabel.background.color", JBColor.foreground())
    }
  }
}

/**
 * Adds the new UI dropdown insets around the icon and passes mouse events back to the dropdown.
 */
private class IconLabel(private val dropdown: HostLabelDropdown, icon: Icon) :
  JLabel(icon) {
  init {
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.empty(dropdown.newUiBorders)
    }
  }

  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    dropdown.fixHoveringOnMainToolbar(e)
  }
}

private class HostLabel(private val dropdown: HostLabelDropdown) : JLabel() {
  init {
    if (ExperimentalUI.isNewUI()) {
      // The outer border adds 10 pixels on the right. The inner one matches the dropdown's top and
      // bottom insets and adds 5 more on the right.
      border =
        JBUI.Borders.compound(
          JBUI.Borders.emptyRight(10),
          JBUI.Borders.empty(dropdown.newUiBorders.top, 0, dropdown.newUiBorders.bottom, 5))
    }

    foreground = JBUI.CurrentTheme.MainToolbar.Dropdown.hoverForeground(true)
  }

  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    dropdown.fixHoveringOnMainToolbar(e)
  }
}
