// Stand-in for the IDE's protocol model: the start of a build step.
package com.jetbrains.rd.ide.model

class StartEventModel(buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)
