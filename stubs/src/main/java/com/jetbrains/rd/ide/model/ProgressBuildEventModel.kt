// Stand-in for the IDE's protocol model: the progress of a build step.
package com.jetbrains.rd.ide.model

class ProgressBuildEventModel(
  val total: Long, val progress: Long, val unit: String,
  buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)
