// Stand-in for the host API: the IDE's protocol model of a save-settings request.
package com.jetbrains.rd.ide.model

data class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest<Unit>()
