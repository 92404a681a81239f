// Stand-in for the IDE's protocol model: one settings dialog on the frontend: its pages, the models of the pages it opened, apply and cancel.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class RemoteSettingsSession(val configurableInfos: List<ConfigurableInfo>, val groupInfos: List<ConfigurableGroupInfo>) {
  val canBeDisposed = Property(false)
  val plannedToDispose = Property(false)
  val apply = Signal<Unit>()
  val cancel = Signal<Unit>()
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
}
