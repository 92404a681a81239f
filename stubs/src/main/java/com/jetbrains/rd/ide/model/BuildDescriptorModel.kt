// Stand-in for the IDE's protocol model: a build's descriptor.
package com.jetbrains.rd.ide.model

class BuildDescriptorModel(
  val id: Int, val title: String, val workingDir: String, val startTime: Long,
  val activateToolWindowWhenAdded: Boolean?, val activateToolWindowWhenFailed: Boolean?, val autoFocusContent: Boolean?,
)
