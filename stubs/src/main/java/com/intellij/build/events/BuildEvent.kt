// Stand-in for the host API: an event of a build shown in the build tool window.
package com.intellij.build.events

interface BuildEvent {
  val id: Any
  val parentId: Any?
  val eventTime: Long
  val message: String
}
