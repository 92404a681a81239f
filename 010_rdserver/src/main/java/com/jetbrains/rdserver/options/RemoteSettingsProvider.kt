package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.TopComponentController
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** The settings of a frontend's dialog, as its pages' data context offers them, with the pages that may have changed. */
internal class RemoteSettings(
  val session: RemoteSettingsSession,
  val probablyChanged: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
) : Settings(groups)

internal fun mySettingsProvider(
  session: RemoteSettingsSession,
  probablyChanged: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
): Settings = RemoteSettings(session, probablyChanged, groups)

internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider

/** The controller a page's top component is told through, bound to [model] while [lifetime] lasts. */
internal fun componentController(model: TopComponentControllerModel, lifetime: Lifetime, host: BackendRemoteSettingsHost): TopComponentController =
  object : TopComponentController {}
