/*
 * Handles drops onto the thin-client project view tree. It turns the dragged object into a
 * supported source, takes the tree node under the drop as the target, and schedules a matching
 * drag-and-drop action on the backend. Items dragged from the view become a DndItemsInsideSelf
 * action carrying their ids. Native drops of local files are read as a file list, mapped to remote
 * addresses and sent as DndFileFromClientFsToBackend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(
  private val pane: ThinClientProjectViewPane,
): DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  /**
   * Anything that is neither an attached object nor a native event offering a file list yields
   * null, so that drag is not accepted as a source.
   */
  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? =
    path.lastPathComponent as? ThinClientProjectViewNode

  /**
   * A node without a descriptor falls back to RdDndTargetType.Default.
   */
  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType =
    target.descriptor?.dndTargetType ?: RdDndTargetType.Default

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A target node without an id cannot be named in a backend action, so the drop does nothing.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(
          source.ids,
          targetId,
          actionType,
          orderType,
        )
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferable = source.filesTransferable
        val flavor = DataFlavor.javaFileListFlavor
        // The dropped file list, or null when it is unavailable or cannot be read
        @Suppress("UNCHECKED_CAST")
        val files = if (transferable != null && transferable.isDataFlavorSupported(flavor)) {
          try {
            transferable.getTransferData(flavor) as? List<File>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else {
          null
        }
        // An unreadable list sends nothing, and an empty one is stopped two lines below.
        if (files == null) return
        val paths = files.map { it.absolutePath.toRemoteFileAddress() }
        if (paths.isEmpty()) return
        val action = DndFileFromClientFsToBackend(
          paths,
          targetId,
          actionType,
          orderType,
        )
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any?): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) return obj
    if (obj !is DnDNativeTarget.EventInfo) return null
    // A native drop that does not offer javaFileListFlavor is rejected.
    if (!obj.isFileFromLocalFileSystem()) return null
    return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean =
    transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}
