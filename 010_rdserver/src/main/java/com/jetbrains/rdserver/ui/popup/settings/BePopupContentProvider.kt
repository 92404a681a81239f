package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/**
 * What a backend popup shows, and what runs when it closes
 */
interface BePopupContentProvider {
  val initialContent: JComponent
  var finalRunnable: Runnable?

  fun modifySettings(settings: BePopupSettings)
}
