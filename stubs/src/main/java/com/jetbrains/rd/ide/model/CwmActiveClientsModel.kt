// Stand-in for the IDE's protocol model: which document each client has in focus, by client id.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.ViewableMap

class CwmActiveClientsModel {
  val activeClients: ViewableMap<String, RdDocumentId> = ViewableMap()
}

val ProjectModel.cwmActiveClientsModel: CwmActiveClientsModel
  get() = getOrCreateExtension(CwmActiveClientsModel::class.java) { CwmActiveClientsModel() }
