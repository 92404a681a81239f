// Stand-in for the host API: a banner with a message, action links and an optional close button.
package com.intellij.ui

import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class InlineBanner(message: String, private val status: EditorNotificationPanel.Status) :
  JPanel(FlowLayout(FlowLayout.LEADING)) {
  private val closeButton = JButton("x")
  private var closeAction: Runnable? = null

  init {
    add(JLabel(message))
    closeButton.addActionListener { closeAction?.run() }
  }

  fun addAction(text: String, action: Runnable): InlineBanner {
    val link = JButton(text)
    link.addActionListener { action.run() }
    add(link)
    return this
  }

  fun setCloseAction(action: Runnable): InlineBanner {
    closeAction = action
    return this
  }

  fun showCloseButton(show: Boolean): InlineBanner {
    if (show) add(closeButton) else remove(closeButton)
    return this
  }
}
