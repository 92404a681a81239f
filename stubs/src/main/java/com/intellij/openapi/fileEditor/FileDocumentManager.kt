// Stand-in for the host API: the documents of files, and the file of a document.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

class FileDocumentManager {
  private val files = ConcurrentHashMap<Document, VirtualFile>()

  /** What the host does when it loads a file's document. */
  fun register(file: VirtualFile, document: Document) { files[document] = file }

  fun getFile(document: Document): VirtualFile? = files[document]

  companion object {
    private val instance = FileDocumentManager()
    @JvmStatic fun getInstance(): FileDocumentManager = instance
  }
}
