// Stand-in for the host API: the protocol model of port forwarding between backend and frontend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class PortForwardingModel {
  /** Asks the frontend to open a URL in its browser. */
  val openUrlInBrowser = Signal<String>()
}

val IProtocol.portForwardingModel: PortForwardingModel get() = getOrCreateExtension(PortForwardingModel::class.java) { PortForwardingModel() }
