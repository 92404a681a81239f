// Stand-in for the IDE's protocol model: any other build event.
package com.jetbrains.rd.ide.model

class PlainBuildEventModel(buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String) :
  BuildEventModel(buildId, id, parentId, eventTime, message)
