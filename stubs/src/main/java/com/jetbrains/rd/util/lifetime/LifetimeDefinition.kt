// Stand-in for the host API: a lifetime that its owner terminates; a nested one ends with its parent.
package com.jetbrains.rd.util.lifetime

class LifetimeDefinition() : Lifetime() {
  private val actions = ArrayList<() -> Unit>()

  @Volatile override var status: LifetimeStatus = LifetimeStatus.Alive
    private set

  constructor(parent: Lifetime) : this() {
    if (parent.onTerminationIfAlive { terminate() }) return
    status = LifetimeStatus.Terminated
  }

  val lifetime: Lifetime get() = this

  override fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(actions) {
    if (status != LifetimeStatus.Alive) return false
    actions.add(action)
    true
  }

  fun terminate(supportsTerminationUnderExecuting: Boolean) = terminate()

  fun terminate() {
    val toRun = synchronized(actions) {
      if (status != LifetimeStatus.Alive) return
      status = LifetimeStatus.Terminating
      actions.reversed().also { actions.clear() }
    }
    try {
      toRun.forEach { it() }
    } finally {
      status = LifetimeStatus.Terminated
    }
  }
}
