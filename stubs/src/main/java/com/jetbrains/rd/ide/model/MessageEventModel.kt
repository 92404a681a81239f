// Stand-in for the IDE's protocol model: a build message.
package com.jetbrains.rd.ide.model

class MessageEventModel(
  val kind: MessageEventKind, val group: String, val position: FilePositionModel?, val details: String?,
  buildId: Int, id: Int, parentId: Int?, eventTime: Long, message: String,
) : BuildEventModel(buildId, id, parentId, eventTime, message)
