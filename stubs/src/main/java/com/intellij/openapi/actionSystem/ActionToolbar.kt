// Stand-in for the host API: a toolbar of actions (its Swing component).
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
}
