// Stand-in for the host API: the backend's call that reports its modules of a language plug-in.
package com.jetbrains.rd.platform.codeWithMe.lang

class RdLanguageSplitRpc {
  suspend fun getModulesInfo(pluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo =
    RdLanguageSplitHelper.Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    @JvmStatic fun getInstance(): RdLanguageSplitRpc = RdLanguageSplitRpc()
  }
}
