// Stand-in for the host API: which client an editor belongs to.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

class ClientEditorManager {
  companion object {
    private val CLIENT_ID = Key.create<ClientId>("editor.clientId")

    @JvmStatic fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)
  }
}
