// Stand-in for the IDE's protocol model (BeControl UI): a plain text label.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeLabel(text: String) : BeAbstractText() {
  /** An empty label; [multiline] is whether the client wraps its text. */
  constructor(multiline: Boolean) : this("") {
    this.multiline = multiline
  }

  val text = Property(text)
  var multiline: Boolean = false
}
