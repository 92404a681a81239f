// Stand-in for the IDE's protocol model: a popup centred in a project's active window on the client.
package com.jetbrains.rd.ide.model

data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
