// Stand-in for the host API: where a language plug-in's modules and extensions run in a split frontend/backend IDE.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor

class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo = Companion.ModulesInfo(emptyList(), emptyList())

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FE(setOf(ModuleType.FE)), BE(setOf(ModuleType.BE)), COMMON(setOf(ModuleType.COMMON, ModuleType.FE, ModuleType.BE))
    }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val isValid: Boolean, val severity: String, val implementationList: List<String>)
    data class ModuleInfo(val moduleName: String, val type: ModuleType, val extensions: List<ExtensionInfo>)
    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}
