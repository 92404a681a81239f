// Stand-in for the host API: opens a URL in the system browser, where the desktop has one.
package com.intellij.ide

import java.awt.Desktop
import java.net.URI

object BrowserUtil {
  @JvmStatic
  fun browse(url: String) {
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
      Desktop.getDesktop().browse(URI(url))
    }
  }
}
