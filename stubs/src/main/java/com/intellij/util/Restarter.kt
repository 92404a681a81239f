// Stand-in for the host API: restarts the IDE; keeps the arguments the restarted application gets.
package com.intellij.util

object Restarter {
  @Volatile private var mainAppArgs: List<String> = emptyList()

  @JvmStatic fun setMainAppArgs(args: List<String>) { mainAppArgs = args.toList() }
}
