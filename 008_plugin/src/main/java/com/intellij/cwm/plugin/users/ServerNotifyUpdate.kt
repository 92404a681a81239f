/*
 * Publishes the document a client is focused on to each remote client's project sessions, storing
 * the document's synchronized id under the client's id in each session's active-clients map.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.editor.Document
import com.intellij.util.application
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.document.BackendDocumentHost

/**
 * The client id is also this update's identity, so queued updates for the same client can merge
 * into one.
 */
class ServerNotifyUpdate(val clientId: ClientId, val document: Document) :
  Update(clientId) {

    override fun run() {
        ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { clientAppSession ->
            for (session in clientAppSession.projectSessions) { 
                val userFocus = session.protocolModel.cwmActiveClientsModel.activeClients
                val synchronizer =
                    BackendDocumentHost.getInstance(clientAppSession).tryGetSynchronizer(document)
                // With no synchronizer, this session has no id for the document, so the client's
                // old entry is removed.
                if (synchronizer == null) {
                    userFocus.remove(clientId.value)
                } else {
                    userFocus.put(clientId.value, synchronizer.documentId)
                }
            }
        }
    }
}
