package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionModel

/** Converts an action to the model a remote client gets; an action with no id for [session] is not sent. */
class BackendActionConverter(private val session: ClientAppSession) {
  class Options

  fun createModel(action: AnAction, options: Options): ActionModel? =
    BackendActionIdProvider.getId(action, session)?.let { ActionModel(it) }
}
