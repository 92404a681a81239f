// Stand-in for the host API: a caption bar with a title and its icons when active and inactive.
package com.intellij.ui

import javax.swing.Icon
import javax.swing.JLabel

class TitlePanel(val regularIcon: Icon?, val inactiveIcon: Icon?) : CaptionPanel() {
  private val label = JLabel()

  init {
    add(label)
  }

  fun setText(text: String) = label.setText(text)
}
