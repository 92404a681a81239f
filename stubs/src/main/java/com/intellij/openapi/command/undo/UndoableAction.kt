// Stand-in for the host API: one action the undo manager can undo.
package com.intellij.openapi.command.undo

interface UndoableAction {
  val affectedDocuments: Array<DocumentReference>?
  val isGlobal: Boolean
}
