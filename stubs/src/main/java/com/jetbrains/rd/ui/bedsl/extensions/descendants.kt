// Stand-in for the host API (bedsl): walking a BeControl model: a control and all the controls inside it.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

private fun BeControl.children(): List<BeControl> = when (this) {
  is BeGrid -> items.toList()
  is BeBehaviorControl -> listOf(control)
  is BeEditorComboBox -> listOf(editor)
  is BeTreeGrid -> listOf(fakeRoot)
  is BeTreeGridLine -> children.toList()
  else -> emptyList()
}

/** This control and every control inside it, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  children().forEach { yieldAll(it.descendants()) }
}

fun <T : BeControl> BeControl.descendantsOfType(type: Class<T>): Sequence<T> = descendants().filterIsInstance(type)
