// Stand-in for the IDE's protocol model: the key of a settings session: its project, or none for the application's settings.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdProjectId

data class RemoteSettingsSessionKey(val projectId: RdProjectId?)
