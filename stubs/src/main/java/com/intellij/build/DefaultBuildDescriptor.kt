// Stand-in for the host API: a build descriptor with the build tool window's options.
package com.intellij.build

class DefaultBuildDescriptor(
  override val id: Any,
  override val title: String,
  override val workingDir: String,
  override val startTime: Long,
) : BuildDescriptor {
  var isActivateToolWindowWhenAdded: Boolean = false
  var isActivateToolWindowWhenFailed: Boolean = true
  var isAutoFocusContent: Boolean = false
}
