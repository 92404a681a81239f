// Stand-in for the IDE's protocol model (BeControl UI): an icon.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

class BeIcon(icon: Icon?) : BeControl() {
  val icon = Property(icon)
}
