package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/**
 * A popup's content streamed to the client as it is drawn, rather than converted into controls
 */
class BeLuxPopupContentProvider(override val initialContent: JComponent) : BePopupContentProvider {
  override var finalRunnable: Runnable? = null

  override fun modifySettings(settings: BePopupSettings) {}
}
