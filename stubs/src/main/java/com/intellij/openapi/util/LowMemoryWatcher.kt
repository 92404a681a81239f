// Stand-in for the host API: runs its listener when the JVM is short of memory, until stopped.
package com.intellij.openapi.util

class LowMemoryWatcher private constructor(val runnable: Runnable) {
  fun stop() {
    synchronized(watchers) { watchers.remove(this) }
  }

  companion object {
    private val watchers = ArrayList<LowMemoryWatcher>()

    @JvmStatic fun register(runnable: Runnable): LowMemoryWatcher =
      LowMemoryWatcher(runnable).also { synchronized(watchers) { watchers.add(it) } }
  }
}
