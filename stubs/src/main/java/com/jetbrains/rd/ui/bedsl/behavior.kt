// Stand-in for the host API (bedsl): client-side behaviour added to a control: shortcuts and double clicks.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

private fun BeControl.behavior(): BeBehaviorControl = this as? BeBehaviorControl ?: BeBehaviorControl(this)

/** Runs [action] each time the client presses [shortcut] on this control while [lifetime] lasts; [consume] keeps the key from the client's own handling. */
fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeBehaviorControl =
  behavior().also { control ->
    control.shortcuts.add(shortcut)
    control.shortcutPressed.advise(lifetime) { if (it == shortcut) action() }
  }

/** Runs [action] each time the client double-clicks this control while [lifetime] lasts. */
fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeBehaviorControl =
  behavior().also { control -> control.doubleClicked.advise(lifetime) { action() } }
