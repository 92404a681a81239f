// Stand-in for the host API: the listener the document manager calls around saving documents.
package com.intellij.openapi.fileEditor

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}
}
