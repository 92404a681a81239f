// Stand-in for the host API: the start of a build.
package com.intellij.build.events

import com.intellij.build.BuildDescriptor

interface StartBuildEvent : StartEvent {
  val buildDescriptor: BuildDescriptor
}
