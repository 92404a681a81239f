// Stand-in for the host API: a tool window of a project.
package com.intellij.openapi.wm

import com.intellij.ui.content.ContentManager

interface ToolWindow {
  val id: String
  /** The window's content manager, or null while its content has not been created. */
  val contentManagerIfCreated: ContentManager?
}
