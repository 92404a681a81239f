package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.ProjectModel
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.document.BackendDocumentHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class ServerNotifyUpdateTest {
  private class TextDocument(override val text: String) : Document {
    override val lineCount = 1
    override fun getLineStartOffset(line: Int) = 0
    override fun getLineEndOffset(line: Int) = text.length
  }

  private fun services(vararg services: Any) = object {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T? = services.firstOrNull { type.isInstance(it) } as T?
  }

  @Test
  fun `a remote client's focused document is published, and withdrawn when it is no longer synchronized`() {
    val documentHost = BackendDocumentHost()
    val projectModel = ProjectModel()
    val appServices = services(documentHost)
    val projectServices = services(projectModel)
    val project = object : Project {
      override val name = "demo"
      override val isDisposed = false
      override fun <T : Any> getService(serviceClass: Class<T>): T? = null
    }
    lateinit var appSession: ClientAppSession
    val projectSession = object : ClientProjectSession {
      override val appSession get() = appSession
      override val project = project
      override val isDisposed = false
      override fun <T : Any> getService(serviceClass: Class<T>): T? = projectServices.get(serviceClass)
    }
    appSession = object : ClientAppSession {
      override val clientId = ClientId("Guest-1")
      override val name = "guest"
      override val isController = false
      override val isOwner = false
      override val isRemote = true
      override val projectSessions = listOf(projectSession)
      override val isDisposed = false
      override fun <T : Any> getService(serviceClass: Class<T>): T? = appServices.get(serviceClass)
    }
    ClientSessionsManager.registerAppSession(appSession)
    try {
      val focused = TextDocument("fun main() {}")
      val id = RdDocumentId("doc-1")
      documentHost.synchronizers[id] = PatchEngineDocumentSynchronizer(id, focused, PatchEngine())
      ServerNotifyUpdate(appSession.clientId, focused).run()
      val activeClients = projectModel.cwmActiveClientsModel.activeClients
      assertEquals(id, activeClients["Guest-1"])

      ServerNotifyUpdate(appSession.clientId, TextDocument("not synchronized")).run()
      assertFalse(activeClients.containsKey("Guest-1"))
    } finally {
      ClientSessionsManager.unregister(appSession)
    }
  }
}
