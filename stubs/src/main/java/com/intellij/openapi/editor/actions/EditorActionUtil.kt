// Stand-in for the host API: the group ids of typing and deleting commands.
package com.intellij.openapi.editor.actions

object EditorActionUtil {
  @JvmField val EDIT_COMMAND_GROUP: Any = Any()
  @JvmField val DELETE_COMMAND_GROUP: Any = Any()
}
