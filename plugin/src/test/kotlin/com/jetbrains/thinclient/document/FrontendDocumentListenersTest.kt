package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.listeners.FrontendSaveAllDocumentsListener
import com.jetbrains.thinclient.document.listeners.FrontendSaveAndSyncHandlerListener
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy

class FrontendDocumentListenersTest {
  private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientAppSession::class.java)) { proxy, method, args ->
    when (method.name) {
      "hashCode" -> System.identityHashCode(proxy)
      "equals" -> proxy === args?.get(0)
      else -> null
    }
  } as ClientAppSession

  @Test
  fun `save, refresh and save-settings go to the backend through the application session's executor`() = runBlocking {
    ClientSessionsManager().registerSession({}, session)
    val executor = FrontendAsyncRequestExecutor.getInstance(session)

    FrontendSaveAllDocumentsListener().beforeAllDocumentsSaving()
    assertTrue(executor.queued.last() is RdSaveAllRequest)

    val listener = FrontendSaveAndSyncHandlerListener()
    listener.beforeRefresh()
    assertTrue(executor.queued.last() is RdRefreshRequest)

    listener.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)
    assertEquals(RdSaveSettingsRequest(forceSavingAllSettings = true, forceExecuteImmediately = false), executor.queued.last())
    assertEquals(3, executor.queued.size)
  }
}
