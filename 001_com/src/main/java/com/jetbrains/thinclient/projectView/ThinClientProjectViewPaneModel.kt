package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.ide.model.uiautomation.IconModel
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** A project view pane as the backend describes it: its look, its nodes by parent id (null: top level) and its requests. */
class ThinClientProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: ActionGroup,
  val dndEnabled: Boolean,
) {
  val children: MutableMap<Int?, List<ThinClientProjectViewNode>> = HashMap()
  /** Drops for the backend to carry out. */
  val dndActions = Signal<AbstractRdProjectViewDndAction>()
  /** Node ids to select (open) on the backend, with whether to focus. */
  val selections = Signal<Pair<Int, Boolean>>()
}
