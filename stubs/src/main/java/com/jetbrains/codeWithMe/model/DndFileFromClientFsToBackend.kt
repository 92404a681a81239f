// Stand-in for the IDE's protocol model: client files dropped on a project view node.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdRemoteFileAddress

class DndFileFromClientFsToBackend(val paths: List<RdRemoteFileAddress>, val targetId: Int, actionType: RdDndActionType,
                                   orderType: RdDndOrderType) : AbstractRdProjectViewDndAction(actionType, orderType)
