/*
 * Makes the thin-client project view a drag source. A drag can start when the pane has a
 * selection, and it carries the first node's name and the ids of the selected project view nodes.
 * The drag label is either that name or, for attached local files, a localized message built from
 * the file list. A project view drag whose drop fails and whose release point lies outside the
 * window's root pane becomes a backend request to copy the items to the client file system.
 * Message keys come from a companion that decodes two string pools once and caches each decoded
 * slot.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pane supplies the selection, the tree used for window geometry, and the binding lifetime
 * whose coroutine scope runs the drag-end work.
 */
class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) :
  DnDClientSource(pane) {
  /**
   * This only checks for a selection, so startDragging can still refuse when no selected object is
   * a node with an id.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    val selectedUserObjects = pane.selectedUserObjects
    return selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val currentUserObjects = pane.selectedUserObjects
    // Selected objects that are not thin-client nodes are ignored. With three nodes where one has
    // a null id, two ids are sent, and the label still uses the first node's name even if that
    // node had no id.
    val thinClientProjectViewNodes = currentUserObjects.filterIsInstance<ThinClientProjectViewNode>()
    if (thinClientProjectViewNodes.isEmpty()) {
      return null
    }

    val firstElementName = thinClientProjectViewNodes.first().name
    val ids = thinClientProjectViewNodes.mapNotNull { it.id }
    // Without any id the backend could resolve nothing, so no drag starts.
    if (!ids.any()) return null
    return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(firstElementName, ids))
  }

  /**
   * Any other kind of attached object gets no name.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    return when (val attachedObject = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attachedObject.name
      is ThinClientDndAttachedObject.LocalFiles -> {
        getCopiedFileName(attachedObject)
      }
      else -> {
        null
      }
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    // A successful drop was already handled by its target, so only failed drops of project view
    // items go on.
    if (dropEvent.dropSuccess) return
    val attachedObject = dragEvent.attachedObject
    if (attachedObject !is ThinClientDndAttachedObject.ProjectViewItems) return

    // The point and root pane checks run on the EDT because they read and convert Swing geometry.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val point = dropEvent.location
              ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree)
              ?: return@launch

      // The conversion changes the drop location in place from screen to root pane coordinates. A
      // release inside the window is treated as a rejected drop, and only a release outside it
      // exports the items.
      SwingUtilities.convertPointFromScreen(point, rootPane)
      if (rootPane.contains(point)) return@launch

      val dndActionModel = createProjectViewToClientFsDndRequest(attachedObject)
              ?: return@launch

      // The backend request is scheduled on the default dispatcher, off the EDT.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(dndActionModel, pane)
      }
    }
  }

  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    // The request is always a copy with no ordering, and it carries every collected id.
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String {
    val salt = 13944028964513L.toInt()
    val flavor = DataFlavor.javaFileListFlavor
    val transferable = data.filesTransferable
    // If the flavor is unsupported, or reading the data throws either exception, files is null and
    // the empty-list message is used.
    val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
      try {
        @Suppress("UNCHECKED_CAST")
        transferable.getTransferData(flavor) as? List<File>
      }
      catch (e: UnsupportedFlavorException) {
        null
      }
      catch (e: IOException) {
        null
      }
    }
    else null
    if (files.isNullOrEmpty()) {
      return PlatformFrontendSplitBundle.message(decryptString(-1729861860 + 35454, -1729861860 + 20756, salt))
    }
    // The message gets the first file's name and the count of the other files, so three files give
    // the first name and 2.
    return PlatformFrontendSplitBundle.message(decryptString(-1729861860 + 35449, -1729861860 + 14784, salt),
                                               files.first().name, files.size - 1)
  }

  private companion object {
    // Encoded string pools: a length char followed by that many encoded chars, repeated
    private const val FIRST_POOL = ""
    private const val SECOND_POOL = ""
    private val POOL_MASKS = intArrayOf(89, 121, 75, 78, 43, 22, 96)
    private val SUBSTITUTION = intArrayOf(
      10, 230, 4, 85, 38, 122, 218, 146, 21, 82,
      195, 26, 42, 177, 79, 193, 157, 116, 88, 205,
      136, 183, 185, 211, 111, 100, 80, 244, 75, 202,
      181, 203, 5, 46, 12, 215, 78, 83, 23, 219,
      138, 159, 1, 228, 7, 90, 227, 162, 45, 84,
      55, 154, 166, 234, 144, 28, 186, 107, 18, 225,
      196, 243, 65, 133, 36, 17, 52, 92, 135, 187,
      160, 168, 206, 226, 199, 190, 179, 99, 209, 22,
      15, 16, 174, 119, 253, 106, 58, 169, 132, 232,
      176, 48, 248, 148, 191, 150, 93, 117, 246, 14,
      70, 29, 56, 94, 121, 217, 74, 108, 165, 31,
      163, 3, 24, 204, 44, 8, 86, 76, 197, 96,
      81, 170, 37, 139, 41, 49, 51, 214, 126, 47,
      254, 140, 53, 34, 155, 184, 156, 112, 145, 255,
      151, 210, 167, 134, 221, 237, 69, 89, 249, 39,
      238, 171, 57, 20, 149, 194, 189, 178, 128, 161,
      182, 120, 252, 54, 30, 59, 233, 173, 101, 147,
      172, 32, 123, 33, 105, 235, 102, 131, 98, 192,
      2, 175, 9, 208, 64, 251, 62, 240, 236, 241,
      201, 137, 222, 115, 220, 25, 91, 164, 27, 200,
      224, 250, 87, 130, 114, 229, 71, 188, 68, 239,
      245, 110, 223, 103, 40, 129, 35, 113, 118, 19,
      124, 127, 104, 141, 60, 231, 142, 77, 61, 152,
      247, 213, 207, 13, 125, 11, 72, 50, 95, 198,
      212, 109, 0, 242, 6, 216, 143, 66, 97, 158,
      43, 63, 67, 180, 153, 73
    )
    /**
     * This runs at class initialization and reads POOL_MASKS, so POOL_MASKS must stay declared
     * above it or it would still be null here.
     */
    private val encodedStrings: Array<String?> = decodePools()
    /**
     * The cache has the same ten slots that decodePools fills.
     */
    private val decodedStrings = arrayOfNulls<String>(10)

    private fun decodePools(): Array<String?> {
      val result = arrayOfNulls<String>(10)
      val next = decodePool(FIRST_POOL, '\u0004', 45, result, 0)
      // The second pool continues from the slot after the last one the first pool filled.
      decodePool(SECOND_POOL, ')', 42, result, next)
      return result
    }

    /**
     * The caller supplies the first segment's length, and each later segment starts with its own
     * length char. Each char is XORed with key XOR the mask at its index modulo 7. The return
     * value is the next free slot.
     */
    private fun decodePool(pool: String, firstLength: Char, key: Int, into: Array<String?>, from: Int): Int {
      var next = from
      var length = firstLength.code
      var start = 0
      while (true) {
        val chars = pool.substring(start, start + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor POOL_MASKS[index % 7])).toChar()
        }
        into[next++] = String(chars).intern()
        start += length
        if (start >= pool.length) break
        length = pool[start].code
        start++
      }
      return next
    }

    // Decodes the pooled string selected by slotKey and salt, caching the result
    private fun decryptString(slotKey: Int, cipherKey: Int, salt: Int): String {
      // The slot comes from slotKey, salt and a constant, masked to 16 bits. It must land in 0..9,
      // and the array bounds enforce this.
      val slot = (slotKey xor salt xor 0x573c) and 0xffff
      decodedStrings[slot]?.let { return it }
      // The non-null assertion relies on decodePools having filled this slot.
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = cipherKey xor salt
      // The even and odd keys come from the low and high bytes of cipherKey XOR salt minus the
      // shift, wrapped into 0..255. A low byte of 10 with a shift of 30 gives -20, which becomes
      // 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The 8-bit key rotates right by 3 and is XORed with the char just decoded. A key of 8
          // becomes 1 XOR that char, so each char depends on the earlier chars of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caching the interned result lets later calls for this slot return it without decoding
      // again.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
