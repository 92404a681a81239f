package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Copy, cut, paste and delete in client project views; cutMarker holds the ids of the nodes cut and not yet pasted. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = LinkedHashSet()

  private fun selectedIds(dataContext: DataContext): List<Int> =
    dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().mapNotNull { (it as? ThinClientProjectViewNode)?.id }

  override fun performCopy(dataContext: DataContext) { cutMarker.clear() }

  override fun performCut(dataContext: DataContext) {
    cutMarker.clear()
    cutMarker.addAll(selectedIds(dataContext))
  }

  override fun performPaste(dataContext: DataContext) { cutMarker.clear() }

  override fun canDeleteElement(dataContext: DataContext): Boolean = false

  override fun deleteElement(dataContext: DataContext) {}
}
