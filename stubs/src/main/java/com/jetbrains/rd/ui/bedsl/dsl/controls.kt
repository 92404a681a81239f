// Stand-in for the host API (bedsl): building BeControl models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeValidationResult
import com.jetbrains.ide.model.uiautomation.RdRichText
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.flowInto
import javax.swing.Icon

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(BeGrid.Orientation.Horizontal).apply(init)

/** An icon showing [icon]'s value, and each new one while [lifetime] lasts. */
fun icon(lifetime: Lifetime, icon: IPropertyView<Icon?>): BeIcon = BeIcon(icon.value).also { icon.flowInto(lifetime, it.icon) }

fun String.label(): BeLabel = BeLabel(this)

fun RdRichText.richText(): BeRichText = BeRichText(this)

/** Makes [control] the grid's only element. */
fun BeGrid.setElement(control: BeControl) {
  items.clear()
  items.add(control)
}

/** A text box editing this property. */
fun IProperty<String>.textBox(lifetime: Lifetime): BeTextBox = BeTextBox(this)

fun <T : BeControl> T.withMargin(margin: BeMargin): T = apply { this.margin = margin }

/** Validates the box's text with [validator] now and on each change while [lifetime] lasts. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, validator: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { value ->
    val result = validator(value)
    validationResult.set(BeValidationResult(result.validationState, result.message.orEmpty()))
  }
}
