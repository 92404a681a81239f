package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveSettingsRequest(private val forceSavingAllSettings: Boolean, private val forceExecuteImmediately: Boolean) :

    FrontendSimpleRequest<Unit>() {
    override fun createModel(): RdSaveSettingsRequest =
        RdSaveSettingsRequest(forceSavingAllSettings, forceExecuteImmediately)

    override fun debugDescription(): String = ""
}
