// Stand-in for the host API: the listener to a project's tool-window events.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import com.intellij.util.messages.Topic

interface ToolWindowManagerListener {
  fun toolWindowShown(toolWindow: ToolWindow) {}

  companion object {
    @JvmField val TOPIC = Topic("tool window events", ToolWindowManagerListener::class.java)
  }
}
