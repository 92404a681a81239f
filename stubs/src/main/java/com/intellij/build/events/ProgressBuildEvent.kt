// Stand-in for the host API: the progress of a build step.
package com.intellij.build.events

interface ProgressBuildEvent : BuildEvent {
  val total: Long
  val progress: Long
  val unit: String
}
