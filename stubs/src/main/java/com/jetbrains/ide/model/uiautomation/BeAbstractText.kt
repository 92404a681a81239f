// Stand-in for the IDE's protocol model (BeControl UI): a control that shows a text, and which of its characters is the mnemonic (-1 for none).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}
