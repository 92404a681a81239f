// The document synchronisation that would fill this map is in no file of this source and would outgrow all its
// callers: until that code exists, a lookup answers none.
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

/** The documents of one client session that are kept in step with its frontend. */
class BackendDocumentHost {
  internal val synchronizers = ConcurrentHashMap<RdDocumentId, PatchEngineDocumentSynchronizer>()

  fun tryGetSynchronizer(document: Document): PatchEngineDocumentSynchronizer? =
    synchronizers.values.firstOrNull { it.document == document }

  companion object {
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.service()
  }
}

fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): PatchEngineDocumentSynchronizer? =
  BackendDocumentHost.getInstance(session).synchronizers[this]
