// Stand-in for the host API: an embedded browser, and the panel it is shown in.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser {
  open class MyPanel : JPanel()
}
