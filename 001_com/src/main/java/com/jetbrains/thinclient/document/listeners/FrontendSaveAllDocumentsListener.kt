package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.frontendAppSession
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest

/**
 * Frontend implementation of FileDocumentManagerListener.
 * Submits a save-all request to the backend before all documents are saved.
 */
class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {

    override fun beforeAllDocumentsSaving() {
        FrontendAsyncRequestExecutor
            .getInstance(frontendAppSession)
            .submitRequest(FrontendSaveAllRequest())
    }
}
