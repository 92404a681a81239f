// Stand-in for the IDE's protocol model (BeControl UI): a link to [url], or one whose click fires [clicked].
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Signal

class BeLink(val text: String) : BeControl() {
  var url: String? = null
  val clicked = Signal<Unit>()
}
