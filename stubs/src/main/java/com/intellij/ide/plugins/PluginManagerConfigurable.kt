// Stand-in for the host API: the settings page of installed and available plug-ins.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable

class PluginManagerConfigurable : Configurable
