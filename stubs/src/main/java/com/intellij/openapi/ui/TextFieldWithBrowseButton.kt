// Stand-in for the host API: a text field with a button that opens a file chooser to fill it.
package com.intellij.openapi.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JFileChooser
import javax.swing.JPanel
import javax.swing.JTextField

class TextFieldWithBrowseButton(browseDialogTitle: String?) : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField(30)
  val button: JButton = JButton("…")

  var text: String
    get() = textField.text
    set(value) { textField.text = value }

  init {
    add(textField, BorderLayout.CENTER)
    add(button, BorderLayout.EAST)
    button.addActionListener {
      val chooser = JFileChooser().apply { dialogTitle = browseDialogTitle; isFileHidingEnabled = false }
      if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) text = chooser.selectedFile.path
    }
  }
}
