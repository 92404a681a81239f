/*
 * Copies the state of Swing components onto BeControl models: visibility, enabled and focus flags,
 * tooltips, margins taken from borders and insets, size constraints and label text with mnemonics.
 * The extension functions each return the control they were given, or a copy built by the bedsl
 * helpers, so callers can chain them. Further helpers send a synthetic left click through
 * IdeEventQueue and decide whether a component sits in a modal or settings-like window. A few
 * string constants come from a private table that is unpacked when the object is created and then
 * decoded on demand, with a cache.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
  // Packed string table; in each block the char after a chunk gives the length of the next chunk
  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Holds decoded results by table index, filled lazily by decryptString; it has the same 20 slots
   * as the unpacked table.
   */
  private val decryptedStrings = arrayOfNulls<String>(20)

  /**
   * Takes visibility, enabled, focusable and tooltip from the component as it is right now; later
   * changes to the component are not followed.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  /**
   * The caller chooses how a hidden component appears, for example Hidden by default or another
   * ControlVisibility such as Collapsed if the caller passes one.
   */
  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility =
    if (isVisible) ControlVisibility.Visible else invisibleState

  fun Insets.isEmpty(): Boolean =
    left == 0 && top == 0 && right == 0 && bottom == 0

  /**
   * Zero insets return the same control with no margin wrapper. JBInsets values go through
   * BeUtil.descale, while plain Insets are used as they are.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) {
      return this
    }
    val margin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
    } else {
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }
    return withMargin(margin)
  }

  /**
   * Copies the four values as they are, with no descaling, unlike withMargin.
   */
  fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(left, top, right, bottom)

  fun String.toBeLabel(): BeLabel = BeLabel(false).also {
    it.text.set(this)
  }

  /**
   * Toolbars and editors never get a border. A JTree drops its border only inside a scroll pane.
   * Any other component drops it only when it is invisible inside a tree grid.
   */
  private fun doNotConvertBorder(component: Component, conversionContext: BeConversionContext): Boolean = when {
    component is ActionToolbar -> true
    component is EditorComponentImpl -> true
    component is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
    else -> !component.isVisible && conversionContext == BeConversionContext.TREE_GRID
  }

  /**
   * A titled border becomes a BeTitledBorder, the two status bar widget borders are skipped, and
   * every other border becomes a margin from its insets. A null border leaves the control
   * unchanged.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (doNotConvertBorder(component, conversionContext)) {
      return this
    }
    val border = component.border ?: return this
    return when (border) {
      is IdeaTitledBorder -> {
        // The title indent comes from the left inside inset, and the outside insets become the
        // border's margin.
        val title = BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin())
        withBorder(title)
      }
      // Status bar widget borders are left out; other named borders become margins
      is NamedBorder -> when (border.name) {
        JBUI.CurrentTheme.StatusBar.Widget.borderName(),
        JBUI.CurrentTheme.StatusBar.Widget.iconBorderName(),
        -> this
        else -> withMargin(border.getBorderInsets(component))
      }
      else -> withMargin(border.getBorderInsets(component))
    }
  }

  /**
   * Only popups and tree grids get explicit size constraints; layouts in other contexts size their
   * controls themselves.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean = when (this) {
    BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> true
    else -> false
  }

  /**
   * A size is copied only if it was set explicitly and both of its dimensions are positive. The
   * preferred, maximum and minimum sizes are applied in that order, each on the result of the step
   * before.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!conversionContext.shouldConvertSizeConstraints()) {
      return this
    }

    var control = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      control = control.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      control = control.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      control = control.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }

    return control
  }

  /**
   * For example, Dimension(100, 0) counts as empty, so a zero height stops the whole constraint
   * from being copied.
   */
  private fun Dimension.isNotEmpty(): Boolean =
    width > 0 && height > 0

  /**
   * Rich text receives the foreground colour unless it is a theme UIResource colour. Labels
   * receive the plain text with the mnemonic removed. Other BeAbstractText subtypes get
   * shortcutIndex updated but no text.
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val cutText = processMnemonic(text, mnemonicIndex)
    if (this is BeRichText) {
      this.text.set(cutText.toRichText(currentForeground.getCustomForeground()))
      return
    }
    if (this is BeLabel) {
      this.text.set(cutText)
    }
  }

  /**
   * Null text becomes an empty string. The shortcut index is set as a side effect even when the
   * text is returned unchanged.
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    val cutText = text ?: ""
    // Text starting with this prefix is kept unchanged
    if (cutText.startsWith(decryptString(-296954700, 296946016, 296955025), true)) {
      return cutText
    }
    // A negative index asks UIUtil to find the mnemonic in the text itself; a non-negative index
    // is trusted as given.
    val index = if (mnemonicIndex < 0) {
      UIUtil.getDisplayMnemonicIndex(cutText)
    } else {
      mnemonicIndex
    }
    // With index -1 the text is kept as it is and shortcutIndex becomes -1, which clears any
    // earlier shortcut.
    val result = if (index >= 0) UIUtil.removeMnemonic(cutText) else cutText
    this.shortcutIndex.set(index)
    return result
  }

  /**
   * Colours that come from the look and feel are treated as no custom colour, so the client can
   * use its own theme colour.
   */
  internal fun Color?.getCustomForeground(): Color? =
    if (this is UIResource) null else this

  /**
   * A non-empty controlId wins. Otherwise dataId is used as a string, and an empty controlId with
   * a null dataId gives "".
   */
  internal fun BeControl.getControlOrDataId(): String =
    if (controlId.value.isEmpty()) {
      dataId.valueOrNull?.toString() ?: ""
    } else {
      controlId.value
    }

  /**
   * Without bounds the click lands at (0, 0) in the component's coordinates; with bounds it lands
   * at their centre.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val point = bounds?.center ?: Point()

    // Button 1 with the BUTTON1_DOWN_MASK modifier and popupTrigger false makes a plain left
    // click, and clickCount lets callers send double clicks.
    val syntheticClick = ClickListener.SyntheticClickEvent(this, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                                                           point.x, point.y,
                                                           clickCount, false,
                                                           MouseEvent.BUTTON1)
    // Dispatching through IdeEventQueue sends the event the same way as real input events.
    IdeEventQueue.getInstance().dispatchEvent(syntheticClick)
  }

  /**
   * Returns true if the window or any window that owns it is modal, if its root pane is marked as
   * the settings host window, or if the root pane has the second client property set to any
   * non-null value. A null component or one with no window gives false.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    val windowAncestor = SwingUtilities.getWindowAncestor(component) ?: return false

    if (isWindowOrItsAncestorModal(windowAncestor)) {
      return true
    }

    // Only the Boolean value true counts here; any other value falls through to the next check.
    if ((windowAncestor as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }

    return (windowAncestor as? RootPaneContainer)?.rootPane?.getClientProperty(decryptString(-610171105, 610143911, 610172728)) != null
  }

  /**
   * Walks up the chain of owners, so a non-modal frame owned by a modal dialog counts as modal.
   * The walk stops at the first window with no owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }

    val owner = window.owner ?: return false
    return isWindowOrItsAncestorModal(owner)
  }

  /**
   * Called once from the encryptedStrings initializer. Each block gives its first chunk length,
   * and after that the character following each chunk holds the length of the next chunk. Chunks
   * fill the result array in order across both blocks.
   */
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(20)
    var count = 0
    for ((data, firstLength, mask) in listOf(Triple("", 6, 4), Triple("", 33, 54))) {
      var length = firstLength
      var start = 0
      while (true) {
        val chars = data.substring(start, start + length).toCharArray()
        var i = 0
        do {
          // The per-position key repeats every seven characters and is combined with the block's
          // mask.
          val chunkKey = when (i % 7) {
            0 -> 67
            1 -> 78
            2 -> 113
            3 -> 84
            4 -> 48
            5 -> 112
            else -> 57
          }
          chars[i] = (chars[i].code xor (mask xor chunkKey)).toChar()
          i++
        } while (i < chars.size)
        // Interning makes equal decoded strings share one instance.
        strings[count++] = String(chars).intern()
        val next = start + length
        if (next >= data.length) break
        length = data[next].code
        start = next + 1
      }
    }
    return strings
  }

  /**
   * The index is selector xor key xor a constant, cut to 16 bits. The two key bytes come from seed
   * xor key, each reduced by a shift that depends on the first character.
   */
  private fun decryptString(selector: Int, seed: Int, key: Int): String {
    val index = (selector xor key xor 0xfffff835.toInt()) and 0xffff
    // A cached result is returned at once, so each slot is decoded at most once.
    decryptedStrings[index]?.let { return it }
    val chars = encryptedStrings[index]!!.toCharArray()
    val shift = charKey(chars[0].code and 0xff)
    val mixed = seed xor key
    // Subtracting the shift can go below zero, so 256 is added to keep the key a byte; for example
    // 10 - 30 = -20 becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // The key is rotated right by three bits within a byte and then mixed with the character
        // just decoded. Each character's key therefore depends on the output of the previous
        // character with the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    val result = String(chars).intern()
    decryptedStrings[index] = result
    return result
  }

  /**
   * The input is always masked to 0..255 by the caller, so the else branch covers only 255.
   */
  private fun charKey(value: Int): Int = when (value) {
    0 -> 143; 1 -> 101; 2 -> 20; 3 -> 31; 4 -> 25; 5 -> 35; 6 -> 205; 7 -> 139
    8 -> 10; 9 -> 211; 10 -> 108; 11 -> 69; 12 -> 70; 13 -> 90; 14 -> 135; 15 -> 127
    16 -> 253; 17 -> 169; 18 -> 1; 19 -> 17; 20 -> 105; 21 -> 241; 22 -> 245; 23 -> 177
    24 -> 124; 25 -> 230; 26 -> 199; 27 -> 208; 28 -> 18; 29 -> 27; 30 -> 236; 31 -> 120
    32 -> 24; 33 -> 150; 34 -> 201; 35 -> 122; 36 -> 185; 37 -> 46; 38 -> 195; 39 -> 26
    40 -> 12; 41 -> 217; 42 -> 64; 43 -> 81; 44 -> 38; 45 -> 43; 46 -> 233; 47 -> 116
    48 -> 130; 49 -> 96; 50 -> 89; 51 -> 100; 52 -> 231; 53 -> 202; 54 -> 16; 55 -> 28
    56 -> 42; 57 -> 141; 58 -> 115; 59 -> 14; 60 -> 167; 61 -> 40; 62 -> 85; 63 -> 50
    64 -> 171; 65 -> 49; 66 -> 158; 67 -> 144; 68 -> 6; 69 -> 215; 70 -> 175; 71 -> 161
    72 -> 186; 73 -> 7; 74 -> 242; 75 -> 207; 76 -> 183; 77 -> 166; 78 -> 243; 79 -> 234
    80 -> 73; 81 -> 67; 82 -> 92; 83 -> 188; 84 -> 180; 85 -> 154; 86 -> 229; 87 -> 2
    88 -> 159; 89 -> 198; 90 -> 61; 91 -> 132; 92 -> 110; 93 -> 174; 94 -> 75; 95 -> 9
    96 -> 178; 97 -> 78; 98 -> 219; 99 -> 114; 100 -> 191; 101 -> 47; 102 -> 155; 103 -> 8
    104 -> 54; 105 -> 93; 106 -> 29; 107 -> 86; 108 -> 33; 109 -> 255; 110 -> 13; 111 -> 222
    112 -> 165; 113 -> 170; 114 -> 179; 115 -> 0; 116 -> 238; 117 -> 232; 118 -> 160; 119 -> 239
    120 -> 97; 121 -> 148; 122 -> 80; 123 -> 220; 124 -> 172; 125 -> 76; 126 -> 145; 127 -> 41
    128 -> 194; 129 -> 21; 130 -> 156; 131 -> 149; 132 -> 126; 133 -> 77; 134 -> 51; 135 -> 37
    136 -> 212; 137 -> 104; 138 -> 68; 139 -> 39; 140 -> 34; 141 -> 109; 142 -> 244; 143 -> 94
    144 -> 204; 145 -> 66; 146 -> 249; 147 -> 88; 148 -> 221; 149 -> 206; 150 -> 146; 151 -> 95
    152 -> 189; 153 -> 48; 154 -> 30; 155 -> 117; 156 -> 184; 157 -> 87; 158 -> 151; 159 -> 118
    160 -> 5; 161 -> 228; 162 -> 4; 163 -> 3; 164 -> 250; 165 -> 121; 166 -> 107; 167 -> 192
    168 -> 65; 169 -> 227; 170 -> 216; 171 -> 62; 172 -> 210; 173 -> 58; 174 -> 223; 175 -> 57
    176 -> 200; 177 -> 83; 178 -> 44; 179 -> 214; 180 -> 106; 181 -> 129; 182 -> 98; 183 -> 32
    184 -> 138; 185 -> 251; 186 -> 225; 187 -> 152; 188 -> 113; 189 -> 79; 190 -> 84; 191 -> 19
    192 -> 240; 193 -> 248; 194 -> 157; 195 -> 52; 196 -> 181; 197 -> 254; 198 -> 197; 199 -> 128
    200 -> 22; 201 -> 55; 202 -> 224; 203 -> 176; 204 -> 131; 205 -> 23; 206 -> 142; 207 -> 162
    208 -> 252; 209 -> 153; 210 -> 137; 211 -> 190; 212 -> 147; 213 -> 133; 214 -> 246; 215 -> 193
    216 -> 103; 217 -> 209; 218 -> 60; 219 -> 173; 220 -> 72; 221 -> 203; 222 -> 53; 223 -> 163
    224 -> 226; 225 -> 71; 226 -> 63; 227 -> 123; 228 -> 247; 229 -> 136; 230 -> 99; 231 -> 182
    232 -> 140; 233 -> 134; 234 -> 102; 235 -> 91; 236 -> 187; 237 -> 36; 238 -> 235; 239 -> 164
    240 -> 196; 241 -> 168; 242 -> 15; 243 -> 112; 244 -> 11; 245 -> 56; 246 -> 119; 247 -> 111
    248 -> 82; 249 -> 218; 250 -> 125; 251 -> 45; 252 -> 213; 253 -> 59; 254 -> 237
    else -> 74
  }
}
