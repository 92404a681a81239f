// The markup synchronisation that would make the contributors and fill these maps is in no file of this source and
// would outgrow all its callers: until that code exists, a lookup answers none.
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** Sends the markup of a document in one project to the frontend. */
interface BackendMarkupModelContributor {
  fun recoverMarkupState()
}

/** Sends the markup of one editor to the frontend. */
interface BackendEditorMarkupModelContributor {
  fun recoverMarkupState()
}

/** The markup contributors of one client session, by document and project, and by editor. */
class BackendMarkupHost {
  private val documentContributors = ConcurrentHashMap<Pair<Document, Project>, BackendMarkupModelContributor>()
  private val editorContributors = ConcurrentHashMap<Editor, BackendEditorMarkupModelContributor>()

  fun getContributor(document: Document, project: Project): BackendMarkupModelContributor? = documentContributors[document to project]

  fun getContributor(editor: Editor): BackendEditorMarkupModelContributor? = editorContributors[editor]

  companion object {
    fun getInstance(session: ClientAppSession): BackendMarkupHost = session.service()
  }
}
