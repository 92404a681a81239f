// Stand-in for the host API: an extension that adds marshallers to a protocol's serializers before it starts.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Serializers

interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<RdStartUpSerializerRegistrar> = ExtensionPointName("com.jetbrains.rdclient.startUpSerializerRegistrar")
  }
}
