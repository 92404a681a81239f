// Stand-in for the host API: an open project.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

interface Project : ComponentManager {
  val name: String
}
