// Stand-in for the host API: a component shown in a popup's caption, such as a button.
package com.intellij.ui

import javax.swing.JComponent

interface ActiveComponent {
  fun getComponent(): JComponent
}
