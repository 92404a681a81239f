// Stand-in for the host API: settings that cannot be applied, with the message to show.
package com.intellij.openapi.options

class ConfigurationException(val messageHtml: String, val title: String = "Cannot Save Settings") : Exception(messageHtml)
