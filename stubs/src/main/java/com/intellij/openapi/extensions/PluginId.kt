// Stand-in for the host API: the id of a plug-in.
package com.intellij.openapi.extensions

class PluginId
