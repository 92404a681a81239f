package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the SSH auth request dialog shows and the user chose: the connection parameters and how long the access holds. */
class AuthDialogState(
  var connectionParams: ConnectionParams = ConnectionParams(),
  var accessType: ProvideAccessType = ProvideAccessType.AllowForSession,
) {
  /** [accessType] under the name the dialog's combo box binds to. */
  var accessTypeProp: ProvideAccessType
    get() = accessType
    set(value) { accessType = value }
}
