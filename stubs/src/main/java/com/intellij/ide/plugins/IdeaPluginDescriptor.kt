// Stand-in for the host API: the descriptor of an installed plug-in.
package com.intellij.ide.plugins

interface IdeaPluginDescriptor
