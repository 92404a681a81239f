// Stand-in for the host API (rd UI): the icon a protocol icon model stands for (here: an empty icon of its size).
package com.jetbrains.rd.ui.icons

import com.jetbrains.ide.model.uiautomation.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

fun IconModel.fromModel(): Icon = object : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = width
  override fun getIconHeight() = height
}
