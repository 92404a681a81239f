// Stand-in for the IDE's protocol model: the id of an editor's text control shared with the frontend.
package com.jetbrains.rd.ide.model

open class TextControlId() {
  lateinit var documentId: RdDocumentId

  constructor(documentId: RdDocumentId) : this() {
    this.documentId = documentId
  }
}
