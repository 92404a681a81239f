// Stand-in for the host API (bedsl): a drop-down list built from values.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * A drop-down list of [items], each shown as [toControl] makes it, with [selected] chosen; [onChange] gets the value
 * the client chooses while [lifetime] lasts. [placeholder] is what the client shows when nothing is chosen.
 */
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, placeholder: String, onChange: (T) -> Unit, toControl: (T) -> BeControl): BeComboBox {
  val controls = items.map(toControl)
  val comboBox = BeComboBox(controls, toControl(selected))
  comboBox.selected.change.advise(lifetime) { control ->
    val index = comboBox.items.value.indexOf(control)
    if (index in items.indices) onChange(items[index])
  }
  return comboBox
}
