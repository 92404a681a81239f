// Stand-in for the host API (client): a project view pane's drop target: finds the source and the target node under
// the drop point and executes the drop (into the node, or before it when the node is ordered; copy or move by the drag's action).
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(private val clientPane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun update(event: DnDEvent): Boolean {
    event.isDropPossible = find(event) != null
    return event.isDropPossible
  }

  override fun drop(event: DnDEvent) {
    val (source, target) = find(event) ?: return
    val orderType = if (getTargetOrderType(target) == RdDndTargetType.Ordered) RdDndOrderType.Before else RdDndOrderType.None
    val actionType = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    execute(source, target, orderType, actionType)
  }

  private fun find(event: DnDEvent): Pair<S, T>? {
    val source = event.attachedObject?.let { getSource(it) } ?: return null
    val point = event.point ?: return null
    val path = clientPane.tree?.getClosestPathForLocation(point.x, point.y) ?: return null
    val target = getTarget(path) ?: return null
    return source to target
  }
}
