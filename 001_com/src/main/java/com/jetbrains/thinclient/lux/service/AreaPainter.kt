/*
 * Collects the on-screen regions of BeControl-backed components and LuxFrontendPanel components
 * into two Areas, in the coordinates of drawComponent, then fills them with translucent colors.
 * handleComponent is called once per component together with its ancestor chain. Nested controls
 * of the same kind are skipped, and a control of one kind inside the other cuts a hole in the
 * outer region. Plain components with no enclosing control are examined through their tree, table
 * or list cell renderers. paint is meant to run after every component has been handled; registry
 * keys and the client property key come from decryptString, which unmasks strings prepared once in
 * the companion and caches them.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {

  /**
   * Regions accumulated across handleComponent calls; paint reads them, so they are never cleared
   * here.
   */
  private val beControlShape = Area()
  private val luxControlShape = Area()
  /**
   * Outlines of Lux panels that sit directly inside a Be control, stroked opaquely by paint.
   */
  private val beControlLine = GeneralPath()

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // Skipping the first element finds the nearest enclosing control; with none, parent is null
    // and both parent checks below are false because the extension functions accept null.
    val parent = parents.skip(1).find { it.isLuxControl() || it.isBeControl() }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val isParentBeControl = parent.isBeControl()
    val isParentLuxControl = parent.isLuxControl()

    // An inner control of the same kind lies inside the outer one's bounds, so adding it would
    // change nothing.
    if (isBeControl && isParentBeControl) return
    if (isLuxControl && isParentLuxControl) return

    if (isBeControl) {
      val bounds = component.visibleBounds(drawComponent)
      beControlShape.add(Area(bounds))
      // Removing a Be control from an enclosing Lux region lets it show in its own color instead
      // of mixing both fills.
      if (isParentLuxControl) {
        luxControlShape.subtract(Area(bounds))
      }
      return
    }

    if (isLuxControl) {
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.add(Area(bounds))
      if (isParentBeControl) {
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
      return
    }

    // A plain child of a Lux panel is removed from both regions, so it shows uncolored.
    if (isParentLuxControl) {
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
      return
    }

    // We do this only if the parent is not BeControl
    if (!isParentBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // The flag selects precise mode, where every row is rendered and laid out; otherwise only the
    // first row is sampled and the whole component takes one color.
    val isPreciseHighlighting = Registry
      .get(decryptString(1281209250 - 21849, -1281209250 + 14597, 18310726768982L.toInt())).asBoolean()
    when (component) {
      is JTree -> {
        // Check JTree items
        for (i in 0 until component.rowCount) {
          val path = component.getPathForRow(i)
          val value = path.lastPathComponent
          val cellComponent = component.getCellRenderer().getTreeCellRendererComponent(component, value, false, false, true, i, false)
          val bounds = component.getRowBounds(i)
          cellComponent.bounds = bounds
          handleRenderer(component, cellComponent, value, isPreciseHighlighting)

          // Without precise mode the first row decides the color for the entire tree.
          if (!isPreciseHighlighting) break
        }
      }
      is JTable -> {
        // Check JTable items
        for (i in 0 until component.rowCount) {
          for (j in 0 until component.columnCount) {
            val value = component.getValueAt(i, j)
            val cellComponent = component.getCellRenderer(i, j).getTableCellRendererComponent(component, value, false, false, i, j)
            val bounds = component.getCellRect(i, j, false)
            cellComponent.bounds = bounds
            handleRenderer(component, cellComponent, value, isPreciseHighlighting)
          }

          // In a table the break comes after all columns of row 0, so one full row is sampled.
          if (!isPreciseHighlighting) break
        }
      }
      is JList<*> -> {
        // Check JList items
        for (i in 0 until component.model.size) {
          val value = component.model.getElementAt(i)
          @Suppress("UNCHECKED_CAST")
          val renderer = component.cellRenderer as ListCellRenderer<Any?>
          @Suppress("UNCHECKED_CAST")
          val cellComponent = renderer.getListCellRendererComponent(component as JList<Any?>, value, i, false, false)
          val bounds = component.getCellBounds(i, i)
          cellComponent.bounds = bounds
          handleRenderer(component, cellComponent, value, isPreciseHighlighting)

          if (!isPreciseHighlighting) break
        }
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    // Lazy pre-order walk over the renderer's visible descendants that are Lux or Be controls; it
    // is consumed by one of the two branches below.
    val iterable = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal().filter { it.isVisible }
      .filter { it.isLuxControl() || it.isBeControl() }
    // A node value that is itself a BeControl skips the per-control pass and colors the whole
    // component as Be.
    if (preciseHighlighting && !nodeValue.isBeControlData()) {
      // Renderer components are not in a live hierarchy, so they are laid out here to give
      // children valid bounds before conversion.
      UIUtil.layoutRecursively(rendererComponent)
      // Cells scrolled out of view add nothing.
      if (rendererComponent.bounds.intersection(component.visibleRect).isEmpty) {
        return
      }

      for (luxOrBeControl in iterable) {
        val area = when {
          luxOrBeControl.isBeControl() -> beControlShape
          luxOrBeControl.isLuxControl() -> luxControlShape
          else -> continue
        }

        // Clipped to the renderer's size; for example a child at (10, 2, 50, 16) in a 200x20
        // renderer stays whole, but one at (190, 0, 50, 16) shrinks to width 10.
        val bounds = SwingUtilities.convertRectangle(luxOrBeControl, luxOrBeControl.bounds, rendererComponent)
          .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (bounds.isEmpty) continue
        // The renderer's bounds were set to the cell rectangle, so adding its origin turns
        // renderer coordinates into coordinates of the owning component, e.g. a renderer at y 40
        // moves that child to y 42.
        bounds.x += rendererComponent.x
        bounds.y += rendererComponent.y
        val dstBounds = SwingUtilities.convertRectangle(component, bounds, drawComponent)
        area.add(Area(dstBounds))
      }
    }
    else {
      val dstBounds = component.visibleBounds(drawComponent)
      // With no control found first() yields null, so only a BeControl node value can still color
      // the component.
      val luxOrBeControl = iterable.first()
      when {
        luxOrBeControl.isBeControl() || nodeValue.isBeControlData() -> beControlShape.add(Area(dstBounds))
        luxOrBeControl.isLuxControl() -> luxControlShape.add(Area(dstBounds))
      }
    }
  }

  /**
   * Only the visible part, in drawComponent coordinates, is used, so scrolled-away content does
   * not enlarge the regions.
   */
  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle = SwingUtilities.convertRectangle(this,
                                                                                                              visibleRect,
                                                                                                              drawComponent)

  fun paint() {
    val luxControlColor = getColor(
      Registry.get(decryptString(-970180140 - 51450, -970180140 - 54985, 116487132772296L.toInt())),
      Registry.get(decryptString(-970180140 - 51451, -970180140 - 64950, 116487132772296L.toInt())))
    val beControlColor = getColor(
      Registry.get(decryptString(-970180140 - 51452, 970180140 + 49052, 116487132772296L.toInt())),
      Registry.get(decryptString(-970180140 - 51445, 970180140 + 56615, 116487132772296L.toInt())))
    // Lux is filled before Be, so where both regions overlap the Be color is painted on top.
    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }
    // The outline uses the Be color at full opacity so nested Lux borders stay visible over the
    // translucent fills.
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  /**
   * Either a particular client property or the accessible panel type marks a Be control; null
   * gives false.
   */
  private fun Component?.isBeControl(): Boolean {
    return (this as? JComponent)?.getClientProperty(
      decryptString(2007074910 - 16203, -2007074910 + 7718, 121691315457541L.toInt())) != null ||
           this is BeControlsAccessibleJPanel
  }

  private fun Component?.isLuxControl() = this is LuxFrontendPanel

  private fun Any?.isBeControlData(): Boolean {
    return this is BeControl
  }

  /**
   * Falls back to magenta when the first registry value is not a color; the second supplies the
   * alpha from 0 to 255.
   */
  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color{
    val railsColor = color.asColor(JBColor.MAGENTA)!!
    return UIUtil.toAlpha(railsColor, alpha.asInteger())
  }

  private companion object {
    /**
     * Seven masks cycled by character position while splitting the stored data.
     */
    private val CHUNK_KEYS = intArrayOf(47, 29, 30, 74, 26, 112, 125)

    /**
     * Lookup of 256 values indexed by the low byte of a masked string's first character, giving
     * the amount subtracted from both starting keys in decryptString.
     */
    private val SHIFT_TABLE = intArrayOf(
      92, 206, 194, 103, 79, 97, 191, 186, 95, 130,
      129, 8, 126, 48, 26, 212, 9, 123, 128, 14,
      146, 37, 1, 86, 159, 0, 41, 168, 174, 39,
      170, 45, 240, 241, 77, 178, 176, 251, 138, 83,
      235, 189, 237, 230, 233, 147, 198, 252, 58, 244,
      164, 197, 108, 122, 118, 19, 165, 54, 149, 219,
      101, 20, 155, 107, 25, 173, 216, 72, 98, 29,
      205, 183, 110, 141, 254, 18, 7, 80, 74, 117,
      23, 90, 171, 207, 229, 91, 120, 202, 188, 76,
      250, 152, 140, 137, 185, 109, 200, 224, 119, 11,
      62, 161, 87, 181, 187, 94, 113, 30, 156, 255,
      218, 2, 236, 52, 180, 163, 184, 227, 232, 199,
      85, 243, 61, 253, 127, 99, 133, 44, 32, 167,
      134, 31, 148, 4, 47, 143, 242, 116, 36, 55,
      28, 70, 88, 57, 131, 27, 247, 67, 89, 142,
      38, 21, 84, 3, 124, 73, 53, 13, 63, 40,
      65, 17, 66, 172, 220, 225, 158, 81, 204, 111,
      24, 157, 50, 33, 75, 195, 213, 145, 201, 71,
      175, 12, 105, 223, 234, 166, 154, 169, 114, 69,
      238, 121, 106, 68, 246, 102, 64, 34, 132, 96,
      190, 78, 49, 112, 6, 135, 151, 22, 182, 192,
      60, 215, 160, 248, 226, 46, 93, 153, 16, 217,
      249, 136, 162, 179, 35, 104, 245, 239, 221, 115,
      43, 203, 193, 214, 231, 139, 209, 196, 82, 5,
      228, 211, 10, 42, 210, 144, 222, 51, 125, 56,
      208, 100, 150, 59, 177, 15)

    /**
     * Masked strings by slot; decryptedStrings caches the unmasked result for the same slot.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Splits the encoded data into length-prefixed chunks and unmasks each one
    init {
      // Fifteen slots; decryptString indexes both arrays with the same slot.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 13
      var pos = -1
      outer@ while (true) {
        var key = 17
        // pos starts at -1 and is pre-incremented, so it steps over each length character before
        // reading the chunk that character announced.
        pos++
        var chunk = data.substring(pos, pos + chunkLength)
        var secondBlock = false
        while (true) {
          val chars = chunk.toCharArray()
          var j = 0
          do {
            // Each character is XORed with the block key combined with CHUNK_KEYS at position j
            // modulo 7.
            chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
            j++
          } while (j < chars.size)
          strings[count++] = String(chars).intern()
          pos += chunkLength
          // After the second block's last chunk the whole split is finished.
          if (secondBlock) {
            if (pos < dataLength) {
              // The character right after a chunk holds the next chunk's length as its code.
              chunkLength = data[pos].code
            }
            else {
              break@outer
            }
          }
          else {
            if (pos < dataLength) {
              chunkLength = data[pos].code
              continue@outer
            }
            // The first block is exhausted, so parsing restarts on the second block with key 12
            // and a starting length of 17.
            data = ""
            dataLength = data.length
            chunkLength = 17
            pos = -1
          }
          key = 12
          pos++
          chunk = data.substring(pos, pos + chunkLength)
          secondBlock = true
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(15)
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the low 16 bits of index, seed and a constant XORed together; the caller's
      // arguments must land inside the 15 slots.
      val slot = (index xor seed xor 0x71b) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        // Even and odd keys start from the low and second bytes of key xor seed minus the shift,
        // wrapped into 0..255; e.g. a low byte of 10 with shift 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 bits within a byte and XORed with the just-unmasked
            // character, so every character depends on earlier ones of the same parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached so later calls with the same slot skip the unmasking.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }}
