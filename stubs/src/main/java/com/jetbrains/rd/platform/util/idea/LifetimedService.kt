// Stand-in for the host API: a service whose lifetime ends when the service is disposed.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService {
  private val definition = LifetimeDefinition()
  val serviceLifetime: Lifetime get() = definition

  open fun dispose() = definition.terminate()
}
