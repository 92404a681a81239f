/*
 * Builds the remote UI model for a new-item popup panel: it converts every Swing descendant, finds
 * the first text box and first tree grid among the results, and wires them together. Enter in the
 * text box and double-click in the list both fire the panel's apply action, and the arrow keys in
 * the text box move the list selection. When the list has fewer than two lines, only the text box
 * is returned, or a label if there is no text box. A companion object unpacks an encoded string
 * table once and decodes single entries on demand, caching each.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import javax.swing.JComponent

internal class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Walks the Swing tree depth-first, converts each component and expands each result to its
    // model descendants, so the searches below see every model control in traversal order.
    val components = TreeTraverse.descendantsDfs<JComponent>(component) { it.components.filterIsInstance<JComponent>().asSequence() }
      .map { it.toBeModel(trackOptions, lifetime).descendants() }
      .flatten()

    val textBox = components.filterIsInstance(BeTextBox::class.java).firstOrNull()
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)

    val treeGrid = components.filterIsInstance(BeTreeGrid::class.java).firstOrNull()

    // Null when no text box was found; the Enter handler consumes the panel's apply action with a
    // null argument.
    val textBoxBehaviorWrapper = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
      component.applyAction.consume(null)
    }

    // With zero or one line the list offers no choice, so it is left out of the result.
    if (treeGrid == null || treeGrid.fakeRoot.children.isEmpty() || treeGrid.fakeRoot.children.size == 1) {
      return textBoxBehaviorWrapper
        ?: label(SplitBackendBundle.message(decryptString(1660160547, 1660171923, 44326697302004L.toInt())))
    }

    // Without a text box the grid is returned as is, with no autoscroll or double-click handling.
    if (textBoxBehaviorWrapper == null) {
      return treeGrid
    }

    treeGrid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
    // A snapshot taken now; the arrow handlers below only cycle through these lines.
    val children = treeGrid.descendantsOfType(BeTreeGridLine::class.java).toList()

    // The arrow keys in the text box move the selection in the list, wrapping around at both ends
    textBoxBehaviorWrapper.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
      // Does nothing when no line is selected; with 3 lines and index 0 selected, Up selects index
      // 2.
      children.indexOfFirst { it.isSelected.value }.takeIf { it >= 0 }?.let { index ->
        children[index].isSelected.value = false
        val newIndex = if (index != 0) index - 1 else children.size - 1
        children[newIndex].isSelected.value = true
      }
    }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
      // With 3 lines and index 2 selected, Down wraps to index 0.
      children.indexOfFirst { it.isSelected.value }.takeIf { it >= 0 }?.let { index ->
        children[index].isSelected.value = false
        val newIndex = if (index != children.size - 1) index + 1 else 0
        children[newIndex].isSelected.value = true
      }
    }

    val listBehaviorWrapper = treeGrid.withDoubleClick(lifetime) {
      component.applyAction.consume(null)
    }

    // Text box row above list row.
    return verticalGrid {
      row { textBoxBehaviorWrapper }
      row { listBehaviorWrapper }
    }
  }

  private companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Holds 256 entries, so any value masked with 0xff is a valid index.
     */
    private val KEY_SHIFTS = intArrayOf(
      58, 246, 55, 124, 75, 26, 181, 141, 4, 117,
      115, 235, 122, 131, 73, 191, 95, 104, 167, 52,
      61, 176, 107, 82, 78, 17, 201, 31, 245, 84,
      200, 51, 74, 105, 137, 132, 29, 119, 241, 244,
      161, 159, 208, 86, 21, 154, 174, 192, 99, 237,
      19, 251, 63, 120, 144, 152, 76, 13, 242, 93,
      121, 210, 247, 160, 215, 3, 40, 49, 146, 221,
      92, 125, 103, 7, 250, 253, 195, 147, 54, 155,
      175, 101, 77, 15, 123, 97, 213, 37, 217, 135,
      87, 128, 180, 28, 168, 53, 194, 151, 166, 240,
      193, 67, 189, 11, 16, 220, 25, 24, 129, 9,
      90, 79, 111, 35, 143, 50, 218, 102, 223, 56,
      225, 202, 23, 172, 118, 22, 113, 45, 185, 68,
      252, 66, 69, 44, 239, 197, 100, 108, 60, 5,
      178, 204, 255, 142, 116, 227, 72, 12, 190, 41,
      126, 212, 43, 98, 110, 153, 199, 64, 222, 186,
      148, 48, 145, 206, 133, 207, 65, 20, 198, 173,
      80, 169, 205, 39, 138, 106, 81, 112, 139, 33,
      89, 57, 32, 127, 219, 187, 6, 182, 38, 157,
      183, 85, 196, 179, 224, 91, 109, 165, 136, 228,
      8, 249, 248, 46, 162, 134, 170, 47, 83, 59,
      164, 230, 71, 236, 216, 34, 42, 209, 243, 1,
      30, 211, 0, 163, 36, 203, 233, 226, 184, 130,
      140, 62, 177, 149, 96, 234, 88, 171, 18, 10,
      156, 14, 238, 114, 254, 188, 150, 158, 232, 214,
      94, 2, 231, 229, 27, 70
    )

    /**
     * Each chunk is XOR-ed with the pass's base and a key that cycles every 7 characters, then
     * stored in the next table slot.
     */
    init {
      // Unpacks the length-prefixed string table in two passes
      val chunkKeys = intArrayOf(3, 52, 36, 111, 60, 74, 23)
      val table = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk has a fixed length; after it, the character at the current position gives
      // the next chunk's length.
      var chunkLength = 9
      var position = -1
      var base = 124
      var secondPass = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          chars[i] = (chars[i].code xor (base xor chunkKeys[i % 7])).toChar()
          i++
        } while (i < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the first pass, the loop restarts on a second data string with base 112 and a
        // first chunk of length 2.
        if (secondPass) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        base = 112
        secondPass = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(11)
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Masking to 16 bits gives the slot into the 11-entry tables.
      val slot = (index xor seed xor 0xfffffdd3.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the entry's first character selects the shift.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = key xor seed
      // Both keys come from key xor seed, one from its low byte and one from the next byte, each
      // minus the shift and wrapped into 0..255; for example, a low byte of 10 with a shift of 30
      // gives 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys; after each character, its key is rotated right
      // by 3 within 8 bits and XOR-ed with the decoded character, so each character depends on
      // those decoded before it at the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached so later calls for the same slot skip decoding.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
