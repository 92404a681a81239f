// Stand-in for the host API: a reference to a document or file that an undoable action touches.
package com.intellij.openapi.command.undo

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

interface DocumentReference {
  val file: VirtualFile?
  val document: Document?
}
