package com.jetbrains.thinclient.projectView.dnd

import java.awt.datatransfer.Transferable

/** What a drag in a client project view carries: the pane's own items, or files from the client's file system. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()
  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}
