/*
 * Describes a save-all request that yields no result; createModel declares the concrete
 * RdSaveAllRequest type as its return type.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest :

    FrontendSimpleRequest<Unit>() {
    override fun createModel(): RdSaveAllRequest =
        RdSaveAllRequest()

    override fun debugDescription(): String = ""
}
