// Stand-in for the IDE's protocol model: build output text.
package com.jetbrains.rd.ide.model

class OutputBuildEventModel(val isStdOut: Boolean, buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)
