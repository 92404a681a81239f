// Stand-in for the host API: the service that loads paid plug-ins without a restart once they are licensed (no plug-in loader here).
package com.intellij.ide.plugins

class DynamicPaidPluginsService private constructor() {
  fun loadPaidPlugins() {
  }

  companion object {
    private val instance = DynamicPaidPluginsService()

    @JvmStatic fun getInstance(): DynamicPaidPluginsService = instance
  }
}
