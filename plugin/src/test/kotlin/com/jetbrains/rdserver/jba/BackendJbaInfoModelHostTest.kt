package com.jetbrains.rdserver.jba

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  /** One process plays both ends of the protocol: the models bound to it are shared. */
  private val protocol = object : IProtocol {
    private val extensions = HashMap<Class<*>, Any>()
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T = extensions.getOrPut(type, create) as T
  }

  private val session = object : ClientAppSession {
    override val clientId = ClientId("Guest")
    override val name = "guest"
    override val isController = false
    override val isOwner = false
    override val isRemote = true
    override val projectSessions = emptyList<ClientProjectSession>()
    override val isDisposed = false
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(serviceClass: Class<T>): T? = if (serviceClass.isInstance(protocol)) protocol as T else null
  }

  @Test
  fun `the backend asks the frontend's account service over the protocol`() {
    val frontend = protocol.jbaInfoModel
    frontend.getAvailableLicenses.set { _, params ->
      RdTask.fromResult(if (params.productCode == "CWM") LicenseListResultModel(listOf("L-1"), false, null) else LicenseListResultModel(null, true, null))
    }
    val host = BackendJbaInfoModelHost(session)

    assertEquals(null, host.userData.value)
    frontend.jbaAuthData.set(JbaAuthDataModel(JbaUserModel("42", "ann", "ann@example.test", "Ann"), "token"))
    assertEquals(JBAData("42", "ann", "ann@example.test", "Ann"), host.userData.value)
    assertEquals("token", host.idToken.value)

    runBlocking {
      assertEquals(LicenseListResult.LicenseList(listOf("L-1")), host.getAvailableLicenses("CWM"))
      assertEquals(LicenseListResult.LoginRequired(null), host.getAvailableLicenses("OTHER"))
    }
  }
}
