package com.intellij.cwm.api

import com.jetbrains.codeWithMe.model.ConnectionResponse
import com.jetbrains.codeWithMe.model.UserModel

/** Told what happens while a connection is made: the answer to the request, and the users on both ends. */
interface ConnectionEventListener {
  fun onResponse(response: ConnectionResponse)

  fun onPeersChanged(local: UserModel?, remote: UserModel?)
}
