// Stand-in for the host API: the kind of an undoable action, as the undo manager names it.
package com.intellij.openapi.command.impl

class UndoableActionType(private val name: String) {
  override fun toString(): String = name
}
