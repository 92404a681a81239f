// Stand-in for the host API: a question to the user (yes/no, or a message with buttons); with no screen there is no one to
// answer, so the answer is no (or none).
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane

object MessageDialogBuilder {
  @JvmStatic fun yesNo(title: String, message: String): YesNo = YesNo(title, message)

  class YesNo(private val title: String, private val message: String) {
    private var yesText = "Yes"
    private var noText = "No"

    fun yesText(text: String): YesNo = apply { yesText = text }

    fun noText(text: String): YesNo = apply { noText = text }

    fun guessWindowAndAsk(): Boolean {
      if (GraphicsEnvironment.isHeadless()) return false
      val options = arrayOf<Any>(yesText, noText)
      return JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, options, options[0]) == 0
    }
  }

  class Message(private val title: String, private val message: String) {
    private var buttons: Array<out String> = arrayOf("OK")

    fun buttons(vararg buttons: String): Message = apply { this.buttons = buttons }

    /** Shows the dialog; the text of the button chosen, or null when it is closed or there is no screen. */
    fun show(project: Project?, parent: Component?): String? {
      if (GraphicsEnvironment.isHeadless()) return null
      val chosen = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, buttons, buttons.last())
      return if (chosen < 0) null else buttons[chosen]
    }
  }
}
