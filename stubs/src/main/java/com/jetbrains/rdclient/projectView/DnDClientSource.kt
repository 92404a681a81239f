// Stand-in for the host API (client): a project view pane's drag source; names the dragged object.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane

abstract class DnDClientSource(pane: AbstractProjectViewPane) : DnDSource {
  /** The text shown for the dragged object. */
  abstract fun getName(bean: DnDDragStartBean): String?
}
