// Stand-in for the host API: the marks that say how a component is sent to a remote client (as a BeControl, or painted).
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val FORBID_BE_CONTROLIZATION_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  private const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean =
    component.getClientProperty(FORBID_BE_CONTROLIZATION_IN_LUX) == true

  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean =
    (editor as? EditorImpl)?.component?.let(::isBeControlizationForbiddenInLux) == true

  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true
}
