// The file-editor synchronisation that would fill this map is in no file of this source and would outgrow all its
// callers: until that code exists, a lookup answers none.
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditor
import java.util.concurrent.ConcurrentHashMap

/** The file editors of one client's project session that are shown on its frontend, by id. */
class BackendFileEditorHost {
  private val editors = ConcurrentHashMap<String, FileEditor>()

  fun getEditor(id: String): FileEditor? = editors[id]

  companion object {
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.service()
  }
}
