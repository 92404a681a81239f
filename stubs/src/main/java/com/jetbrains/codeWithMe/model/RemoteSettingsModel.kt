// Stand-in for the IDE's protocol model: the settings sessions a frontend shows, by key.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.ViewableMap

class RemoteSettingsModel {
  val remoteSettingsSessions = ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession>()
}

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = getOrCreateExtension(RemoteSettingsModel::class.java) { RemoteSettingsModel() }
