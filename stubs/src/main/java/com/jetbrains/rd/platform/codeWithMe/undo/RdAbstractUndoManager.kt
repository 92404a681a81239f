// Stand-in for the host API: the split-mode undo manager a backend extends (its undo engine is the host's and not rebuilt).
package com.jetbrains.rd.platform.codeWithMe.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId

abstract class RdAbstractUndoManager(val project: Project) : UndoManager() {
  private val docRefs = ArrayList<DocumentReference>()

  open fun canUseOriginator(): Boolean = true
  abstract fun createUndoSpy(): UndoSpy
  abstract fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId?

  /** What the host does when an undoable action touches a document. */
  fun addDocRef(docRef: DocumentReference) { docRefs.add(docRef) }

  fun getDocRefs(session: ClientAppSession, fileEditor: FileEditor?): List<FileDocRef> =
    docRefs.mapNotNull { ref -> getFileId(session, ref)?.let { FileDocRef(it, ref) } }

  data class FileDocRef(val fileId: RdFileId, val docRef: DocumentReference)

  fun getStackSize(docRef: DocumentReference?, isUndo: Boolean): Int = 0
  fun isUndoRedoAvailable(fileEditor: FileEditor?, isUndo: Boolean): Boolean = false
  fun undoOrRedo(fileEditor: FileEditor?, isUndo: Boolean) {}
  fun dumpState(fileEditor: FileEditor?, title: String): String = title
  fun clearStacks(fileEditor: FileEditor?) {}
  fun flushCurrentCommandMerger() {}
  override fun isUndoInProgress(): Boolean = false
  override fun isRedoInProgress(): Boolean = false
}
