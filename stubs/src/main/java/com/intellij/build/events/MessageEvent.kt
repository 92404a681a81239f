// Stand-in for the host API: a message (error, warning, ...) of a build.
package com.intellij.build.events

import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable

interface MessageEvent : BuildEvent {
  enum class Kind { ERROR, WARNING, INFO, STATISTICS, SIMPLE }

  val kind: Kind
  val group: String
  val result: MessageEventResult
  fun getNavigatable(project: Project): Navigatable?
}
