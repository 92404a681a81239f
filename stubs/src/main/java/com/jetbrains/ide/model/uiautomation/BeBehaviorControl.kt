// Stand-in for the IDE's protocol model (BeControl UI): a control wrapped with the client-side behaviour of a popup's content: the shortcuts it takes, and the shortcut presses and double clicks the client reports.
package com.jetbrains.ide.model.uiautomation

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.rd.util.reactive.Signal

class BeBehaviorControl(val control: BeControl) : BeControl() {
  val shortcuts = mutableListOf<ShortcutSet>()
  val shortcutPressed = Signal<ShortcutSet>()
  val doubleClicked = Signal<Unit>()
}
