package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import java.util.concurrent.CopyOnWriteArrayList

/** The settings pages of [project] (or of the application) that a frontend can open, by id. */
class BackendConfigurablesStorage(val project: Project?) {
  private val configurables: Map<String, Configurable> = pages.associateBy { it.javaClass.name }

  val configurablesInfos: List<ConfigurableInfo> = configurables.map { (id, c) -> ConfigurableInfo(id, c.displayName, GROUP_ID) }

  val groupInfos: List<ConfigurableGroupInfo> = listOf(ConfigurableGroupInfo(GROUP_ID, GROUP_ID))

  fun getConfigurable(id: String): Configurable? = configurables[id]

  fun getConfigurables(): Collection<Configurable> = configurables.values

  companion object {
    private const val GROUP_ID = "root"

    /** The settings pages the host offers, as it registers them. */
    val pages: MutableList<Configurable> = CopyOnWriteArrayList()
  }
}

/** All pages of [storage] as one group. */
internal fun groupSettings(storage: BackendConfigurablesStorage): ConfigurableGroup = SettingsGroup(storage.getConfigurables().toList())

internal class SettingsGroup(val configurables: List<Configurable>) : ConfigurableGroup
