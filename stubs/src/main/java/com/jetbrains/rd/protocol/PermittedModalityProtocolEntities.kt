// Stand-in for the host API: the modality in which each protocol entity's messages may be handled, for as long as a lifetime lasts.
package com.jetbrains.rd.protocol

import com.intellij.openapi.application.ModalityState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

class PermittedModalityProtocolEntities {
  private val modalities = ConcurrentHashMap<Any, ModalityState>()

  fun setModalityForPumping(lifetime: Lifetime, entity: Any, modality: ModalityState) {
    if (lifetime.onTerminationIfAlive { modalities.remove(entity) }) modalities[entity] = modality
  }

  companion object {
    private val instance = PermittedModalityProtocolEntities()

    @JvmStatic fun getInstance(): PermittedModalityProtocolEntities = instance
  }
}
