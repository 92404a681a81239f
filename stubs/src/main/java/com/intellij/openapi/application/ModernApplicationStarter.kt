// Stand-in for the host API: an application starter whose work after loading is a suspending start().
package com.intellij.openapi.application

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  abstract suspend fun start(args: List<String>)
}
