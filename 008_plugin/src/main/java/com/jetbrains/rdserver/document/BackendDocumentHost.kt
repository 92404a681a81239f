package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * A client session's documents that are synchronized with the client, each under its protocol id.
 */
class BackendDocumentHost {
  class DocumentSynchronizer(val document: Document, val documentId: Int)

  private val nextId = AtomicInteger()
  private val synchronizers = ConcurrentHashMap<Document, DocumentSynchronizer>()

  /** Starts synchronizing [document] with the client, once. */
  fun bind(document: Document): DocumentSynchronizer =
    synchronizers.computeIfAbsent(document) { DocumentSynchronizer(it, nextId.incrementAndGet()) }

  fun tryGetSynchronizer(document: Document): DocumentSynchronizer? = synchronizers[document]

  companion object {
    @JvmStatic fun getInstance(session: ClientAppSession): BackendDocumentHost = session.service()
  }
}
