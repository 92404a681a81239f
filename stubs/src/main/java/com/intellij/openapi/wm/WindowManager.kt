// Stand-in for the host API: the windows of the application and the component focused in them.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.KeyboardFocusManager

open class WindowManager {
  open fun getFocusedComponent(project: Project?): Component? = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  companion object {
    private val instance = WindowManager()

    @JvmStatic fun getInstance(): WindowManager = instance
  }
}
