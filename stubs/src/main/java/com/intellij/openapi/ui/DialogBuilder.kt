// Stand-in for the host API: builds and shows a simple modal dialog with a centre panel and OK/Cancel actions.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.GraphicsEnvironment
import java.awt.Component
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JOptionPane
import javax.swing.JPanel

open class DialogBuilder {
  /** A button of the dialog; [setText] names it. */
  class DialogActionDescriptor(internal val exitCode: Int, internal var text: String) {
    fun setText(text: String): DialogActionDescriptor = apply { this.text = text }
  }

  private var centerPanel: JComponent? = null
  private var title: String = ""
  private val actions = mutableListOf<DialogActionDescriptor>()

  fun setCenterPanel(panel: JComponent) { centerPanel = panel }
  fun setTitle(title: String) { this.title = title }
  fun addOkAction(): DialogActionDescriptor = DialogActionDescriptor(DialogWrapper.OK_EXIT_CODE, "OK").also { actions += it }
  fun addCancelAction(): DialogActionDescriptor = DialogActionDescriptor(DialogWrapper.CANCEL_EXIT_CODE, "Cancel").also { actions += it }

  /** Shows the dialog modally and returns the exit code of the button that closed it (cancel when closed otherwise or with no screen). */
  fun show(): Int {
    if (GraphicsEnvironment.isHeadless()) return DialogWrapper.CANCEL_EXIT_CODE
    var exitCode = DialogWrapper.CANCEL_EXIT_CODE
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    for (action in actions) {
      buttons.add(JButton(action.text).apply {
        addActionListener {
          if (action.exitCode == DialogWrapper.OK_EXIT_CODE) {
            val problem = dialogPanels(centerPanel).flatMap { it.validateAll() }.firstOrNull()
            if (problem != null) {
              JOptionPane.showMessageDialog(dialog, problem.message, title, JOptionPane.WARNING_MESSAGE)
              return@addActionListener
            }
          }
          exitCode = action.exitCode
          dialog.dispose()
        }
      })
    }
    dialog.contentPane.layout = BorderLayout()
    centerPanel?.let { dialog.contentPane.add(it, BorderLayout.CENTER) }
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
    return exitCode
  }

  private fun dialogPanels(component: Component?): List<DialogPanel> = when (component) {
    null -> emptyList()
    is DialogPanel -> listOf(component)
    is java.awt.Container -> component.components.flatMap { dialogPanels(it) }
    else -> emptyList()
  }
}
