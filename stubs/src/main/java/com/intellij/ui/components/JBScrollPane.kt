// Stand-in for the host API: a scroll pane.
package com.intellij.ui.components

import java.awt.Component
import javax.swing.JScrollPane

open class JBScrollPane : JScrollPane {
  constructor() : super()

  constructor(view: Component?) : super(view)
}
