// Stand-in for the host API: the keyboard shortcuts of an action, as their texts.
package com.intellij.openapi.actionSystem

class ShortcutSet(val shortcuts: List<String>)
