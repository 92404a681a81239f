package com.intellij.ide.licensing.plugins

import com.intellij.openapi.extensions.PluginId
import com.intellij.util.Producer

/** A paid plug-in of the host, and how to ask whether it is licensed there ([isLicensed]). */
class LicensedPlugin(
    val name: String,
    val pluginId: PluginId,
    val productCode: String,
    val isLicensed: Producer<Boolean>,
)
