// Stand-in for the host API: the shortcuts many actions share.
package com.intellij.openapi.actionSystem

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(listOf("ENTER"))
  @JvmField val ESCAPE = ShortcutSet(listOf("ESCAPE"))

  @JvmStatic fun getMoveUp(): ShortcutSet = ShortcutSet(listOf("UP"))

  @JvmStatic fun getMoveDown(): ShortcutSet = ShortcutSet(listOf("DOWN"))
}
