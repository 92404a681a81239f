// Stand-in for the host API: output text of a build.
package com.intellij.build.events

interface OutputBuildEvent : BuildEvent {
  val isStdOut: Boolean
}
