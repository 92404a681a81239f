package com.intellij.cwm.connection

import com.intellij.cwm.client.users.UserInfo
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.jetbrains.codeWithMe.model.UserModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConnectionListenersTest {
  @Test
  fun `the dialog's listener hands the peers on to the dialog as user infos`() {
    lateinit var dialog: CWMConnectionProgressDialog
    runBlocking {
      dialog = CWMConnectionProgressDialog(this)
      ConnectionListeners.listenerFor(dialog).onPeersChanged(UserModel("host"), null)
    }
    assertEquals(UserInfo("host"), dialog.localUser)
    assertNull(dialog.remoteUser)
  }
}
