package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdDndTargetType

/** A node of a client project view: the backend's node id, its name, file and drop behaviour. */
class ThinClientProjectViewNode(
  project: Project,
  val id: Int?,
  val name: String,
  val virtualFile: VirtualFile?,
  val descriptor: Descriptor?,
) : AbstractTreeNode<Int?>(project, id) {
  class Descriptor(val dndTargetType: RdDndTargetType)

  override fun toString(): String = name
}
