// Stand-in for the host API: the Kotlin UI DSL (panel/row/cell), laying rows out top to bottom and binding cells to properties.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JToggleButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import kotlin.reflect.KMutableProperty0

enum class AlignX { LEFT, CENTER, RIGHT, FILL }
enum class RightGap { SMALL, COLUMNS }
enum class TopGap { SMALL, MEDIUM }

/** Gaps used by the layout, in pixels. */
open class IntelliJSpacingConfiguration {
  open val horizontalSmallGap: Int get() = 6
  open val verticalSmallGap: Int get() = 4
}

/** A value read and written through [get] and [set]. */
interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> {
  val property = this
  return object : MutableProperty<T> {
    override fun get(): T = property.get()
    override fun set(value: T) = property.set(value)
  }
}

/** A view of a property that refuses no value: a null written is dropped. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> {
  val property = this
  return object : MutableProperty<T?> {
    override fun get(): T? = property.get()
    override fun set(value: T?) { if (value != null) property.set(value) }
  }
}

/** Builds a panel from [init]'s rows. */
fun panel(init: Panel.() -> Unit): DialogPanel {
  val root = DialogPanel()
  Panel(root, root, IntelliJSpacingConfiguration()).apply(init)
  return root
}

class Panel internal constructor(
  private val root: DialogPanel,
  internal val container: JPanel,
  private val spacing: IntelliJSpacingConfiguration,
) {
  internal var buttonGroup: ButtonsGroup? = null

  init {
    container.layout = BoxLayout(container, BoxLayout.Y_AXIS)
  }

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEFT, spacing.horizontalSmallGap, spacing.verticalSmallGap))
    rowPanel.alignmentX = 0f
    if (label != null) rowPanel.add(JLabel(label))
    container.add(rowPanel)
    return Row(root, rowPanel, this).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel = nested(spacing, init)

  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    nested(configuration, init)
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(root)
    val inner = JPanel().apply { alignmentX = 0f }
    if (!title.isNullOrEmpty()) inner.border = BorderFactory.createTitledBorder(title)
    container.add(inner)
    Panel(root, inner, spacing).also { it.buttonGroup = group }.apply(init)
    return group
  }

  private fun nested(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit): Panel {
    val inner = JPanel().apply { alignmentX = 0f }
    container.add(inner)
    return Panel(root, inner, configuration).also { it.buttonGroup = buttonGroup }.apply(init)
  }
}

/** Radio buttons whose selection is bound to one property: each button stands for a value. */
class ButtonsGroup internal constructor(private val root: DialogPanel) {
  internal val group = ButtonGroup()
  internal val buttons = mutableListOf<Pair<JRadioButton, Any?>>()

  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup {
    val current = property.get()
    buttons.firstOrNull { it.second == current }?.first?.isSelected = true
    root.registerApply {
      val selected = buttons.firstOrNull { it.first.isSelected }?.second ?: return@registerApply
      property.set(type.cast(selected))
    }
    return this
  }
}

class Row internal constructor(private val root: DialogPanel, private val rowPanel: JPanel, private val parent: Panel) {
  private fun <T : JComponent> cell(component: T): Cell<T> {
    rowPanel.add(component)
    return Cell(root, component)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = java.awt.Color.GRAY })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
    val button = JRadioButton(text)
    parent.buttonGroup?.let { it.group.add(button); it.buttons += button to value }
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> = cell(ComboBox(items))

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(gap: TopGap): Row {
    rowPanel.border = BorderFactory.createEmptyBorder(if (gap == TopGap.SMALL) 6 else 12, 0, 0, 0)
    return this
  }
}

class Cell<out T : JComponent> internal constructor(internal val root: DialogPanel, val component: T) {
  fun gap(gap: RightGap): Cell<T> = this

  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(action: T.() -> Unit): Cell<T> = apply { component.action() }

  /** Calls [listener] each time the text of the cell's text field changes. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    val field = (component as? TextFieldWithBrowseButton)?.textField ?: (component as? javax.swing.text.JTextComponent) ?: return@apply
    field.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
  }

  fun validationOnApply(validator: (T) -> ValidationInfo?): Cell<T> = apply { root.registerValidator { validator(component) } }
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  component.text = property.get()
  root.registerApply { property.set(component.text) }
}

fun <T, C : ComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> = apply {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  root.registerApply { property.set(component.selectedItem as T?) }
}
