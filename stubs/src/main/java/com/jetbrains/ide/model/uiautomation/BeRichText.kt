// Stand-in for the IDE's protocol model (BeControl UI): a text with styles.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeRichText(text: RdRichText) : BeAbstractText() {
  val text = Property(text)
}
