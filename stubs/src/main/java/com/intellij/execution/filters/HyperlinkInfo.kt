// Stand-in for the host API: a link found in console text.
package com.intellij.execution.filters

import com.intellij.openapi.project.Project

interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}
