// Stand-in for the host API: an extension told of each protocol the front end opens.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.IProtocol

interface FrontendProtocolInitializer {
  fun initialize(protocol: IProtocol)

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<FrontendProtocolInitializer> = ExtensionPointName("com.jetbrains.rdclient.frontendProtocolInitializer")
  }
}
