// Stand-in for the host API: the end of a build step.
package com.intellij.build.events

interface FinishEvent : BuildEvent {
  val result: EventResult
}
