/*
 * Passes connection peer changes to a progress dialog. On each change it launches a coroutine in
 * the dialog's scope, maps each non-null user model to user info, and hands both results to the
 * dialog. Connection responses are ignored.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.api.ConnectionEventListener
import com.intellij.cwm.client.users.UserInfoMapper
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.UserModel
import kotlinx.coroutines.launch

class ConnectionDialogListener(
  private val dialog: CWMConnectionProgressDialog
): ConnectionEventListener {

  override fun onResponse(response: ConnectionResponse) {
  }

  override fun onPeersChanged(local: UserModel?, remote: UserModel?) {
    // The any-modality context lets this coroutine run even while a modal dialog is showing.
    dialog.cs.launch(ModalityState.any().asContextElement()) {
      val localUserInfo = local?.let { UserInfoMapper.toUserInfo(it) }
      val remoteUserInfo = remote?.let { UserInfoMapper.toUserInfo(it) }
      dialog.consumeUserInfos(localUserInfo, remoteUserInfo)
    }
  }
}
