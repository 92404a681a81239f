// Stand-in for the IDE's protocol model: the start of a build.
package com.jetbrains.rd.ide.model

class StartBuildEventModel(
  val descriptor: BuildDescriptorModel, val consoleTextControlId: TextControlId?,
  buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)
