// Stand-in for the host API: the popup factory's placement of a popup for a data context.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.ui.awt.RelativePoint
import java.awt.Point
import javax.swing.JPanel

open class JBPopupFactory {
  /** Under the context's component, or at the origin of an empty panel when it names none. */
  open fun guessBestPopupLocation(dataContext: DataContext): RelativePoint {
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT) ?: return RelativePoint(JPanel(), Point())
    return RelativePoint(component, Point(0, component.height))
  }

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic fun getInstance(): JBPopupFactory = instance
  }
}
