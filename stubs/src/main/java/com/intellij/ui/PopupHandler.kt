// Stand-in for the host API: shows an action group's popup menu on a component (here: the group is only kept on the component).
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import javax.swing.JComponent

object PopupHandler {
  @JvmStatic fun installPopupMenu(component: JComponent, group: ActionGroup, place: String) {
    component.putClientProperty(PopupHandler::class.java, place to group)
  }
}
