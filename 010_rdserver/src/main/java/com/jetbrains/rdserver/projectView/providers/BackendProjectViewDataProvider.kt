/*
 * Fills an action data sink with data derived from the project view selection stored for a
 * client's project session. It reads the session and selection from the snapshot and keeps only
 * ProjectViewNode entries. It then sets eager keys (IDE view, clipboard and delete providers gated
 * by write access, selected items) and lazy keys computed from that same node list only when
 * requested. dataSnapshotPsiItems maps nodes to file system items and is shared with
 * DataSnapshotDelegator, so copy, cut and paste act on the same selection.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

/**
 * Provides the project view selection data to the action data context.
 */
class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // Without a session or a selection the sink is left untouched.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val projectViewSelection: BackendProjectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    // takeIf turns an empty selection into null, so every key below then yields null rather than
    // an empty array.
    val nodes = projectViewSelection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val project = session.project
    // The delegator takes its selection from nodes, not from this placeholder panel.
    val copyPasteDelegator = DataSnapshotDelegator(nodes, this, project, JPanel())

    with(sink) {
      set(LangDataKeys.IDE_VIEW, BackendIdeView { dataSnapshotPsiItems(nodes) })
      set(PlatformDataKeys.COPY_PROVIDER, session.withCheckingPermissions(copyPasteDelegator::getCopyProvider))
      set(PlatformDataKeys.CUT_PROVIDER, session.withCheckingPermissions(copyPasteDelegator::getCutProvider))
      set(PlatformDataKeys.PASTE_PROVIDER, session.withCheckingPermissions(copyPasteDelegator::getPasteProvider))
      set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, session.withCheckingPermissions {
        // Deletion is offered only under the same write-access check as the clipboard providers.
        BackendProjectViewDeleteElementProvider
      })

      // SELECTED_ITEM is set only for exactly one node; with two selected it is null.
      val singleNode = nodes?.singleOrNull()
      set(PlatformCoreDataKeys.SELECTED_ITEM, singleNode)
      set(PlatformCoreDataKeys.SELECTED_ITEMS, nodes?.toTypedArray())

      lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
        nodes?.toTypedArray<Navigatable>()
      }
      lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
        dataSnapshotPsiItems(nodes)?.map {
          it.virtualFile
        }?.toTypedArray()
      }
      lazy(CommonDataKeys.VIRTUAL_FILE) {
        dataSnapshotPsiItems(nodes)?.firstOrNull()?.virtualFile
      }
      lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
        // Uses node values directly, so nodes whose value is not a PsiElement are skipped without
        // any file lookup.
        nodes?.mapNotNull { it.value }?.filterIsInstance<PsiElement>()?.toTypedArray()
      }
      lazy(LangDataKeys.PSI_ELEMENT) {
        nodes?.firstNotNullOfOrNull { it.value as? PsiElement }
      }
      // Prefers the first selected directory; otherwise the directory of the first selected file
      // that has one. For example, selecting file a.txt and directory lib yields lib.
      lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
        val items = dataSnapshotPsiItems(nodes) ?: return@lazy null
        items.filterIsInstance<PsiDirectory>().firstOrNull()?.let { return@lazy it }
        return@lazy items.asSequence().mapNotNull {
          (it as? PsiFile)?.containingDirectory
        }.firstOrNull()
      }
      lazy(PlatformCoreDataKeys.MODULE) {
        // A module is reported only when every item that resolves maps to the same one; files from
        // two modules give null.
        dataSnapshotPsiItems(nodes)?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }?.distinct()?.singleOrNull()
      }

      lazy(LangDataKeys.MODULE_CONTEXT) {
        // Module context is given only for a single selected node.
        nodes?.singleOrNull()?.let {
          moduleContext(session.project, it.value)
        }
      }
      lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
        moduleContexts(session.project, nodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()).toTypedArray()
      }
      lazy(ModuleGroup.ARRAY_DATA_KEY) {
        // Ignores the selection and builds one group per project module from its module file path.
        ModuleGrouper.instanceFor(session.project).allModules.map {
          ModuleGroup(listOf(it.moduleFilePath))
        }.toTypedArray()
      }
    }
  }

  /** File system items of the selected nodes, or null when there are none. */
  internal fun dataSnapshotPsiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? =
    nodes?.mapNotNull { findPsiFileSystemItem(it) }?.takeIf { it.isNotEmpty() }

  /**
   * Yields the getter's result only when the client has file write access, otherwise null, so
   * read-only clients get no providers.
   */
  private fun <T> ClientProjectSession.withCheckingPermissions(getter: () -> T): T? =
    ClientPermissionManager.getInstance(this).run {
      if (hasFileWriteAccess()) getter() else null
    }

  /**
   * Tries the node value as a file system item, then the containing file of a PSI value, then
   * looks up the node's virtual file in its project; anything else gives null.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    (node.value as? PsiFileSystemItem)?.let { return it }
    (node.value as? PsiElement)?.let { return it.containingFile }
    val projectViewNode = node as? ProjectViewNode<*>
    val file = projectViewNode?.virtualFile ?: return null
    return PsiUtilCore.findFileSystemItem(projectViewNode.project, file)
  }
}
