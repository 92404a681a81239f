// Stand-in for the host API: a yes/no question to the user; with no screen there is no one to answer, so the answer is no.
package com.intellij.openapi.ui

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
}
