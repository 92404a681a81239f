// Stand-in for the host API: the listener told of the application's start.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appStarted() {}

  companion object {
    @JvmField val TOPIC: Topic<AppLifecycleListener> = Topic("Application lifecycle notifications", AppLifecycleListener::class.java)
  }
}
