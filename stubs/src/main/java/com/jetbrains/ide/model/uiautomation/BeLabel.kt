// Stand-in for the IDE's protocol model (BeControl UI): a plain text label.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeLabel(text: String) : BeControl() {
  val text = Property(text)
}
