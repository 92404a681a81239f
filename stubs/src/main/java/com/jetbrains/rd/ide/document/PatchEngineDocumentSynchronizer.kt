// Stand-in for the host API: keeps one document in step with a client through its patch engine.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.requests.PatchEngine

open class PatchEngineDocumentSynchronizer(val documentId: RdDocumentId, val document: Document, private val engine: PatchEngine) {
  fun sendInitialTextChange() {
    engine.currentChangeScope.pushChange(documentId to document.text)
  }
}
