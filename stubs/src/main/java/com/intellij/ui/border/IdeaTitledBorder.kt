// Stand-in for the host API: a titled border with insets inside and outside its title line.
package com.intellij.ui.border

import java.awt.Insets
import javax.swing.border.TitledBorder

open class IdeaTitledBorder(title: String, indent: Int, val outsideInsets: Insets) : TitledBorder(title) {
  val insideInsets = Insets(0, indent, 0, 0)
}
