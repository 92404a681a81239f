// Stand-in for the host API: a banner with a text, a tooltip and a close action.
package com.intellij.ui

import java.awt.Color
import javax.swing.JLabel
import javax.swing.JPanel

open class EditorNotificationPanel(background: Color?) : JPanel() {
  private val label = JLabel()
  var closeAction: Runnable? = null
    private set

  init {
    this.background = background
    add(label)
  }

  fun setText(text: String) = label.setText(text)

  fun setCloseAction(action: Runnable) {
    closeAction = action
  }

  enum class Status { Info, Error }
}
