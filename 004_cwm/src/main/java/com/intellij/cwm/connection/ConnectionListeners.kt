/*
 * Gives static, Java-callable access to a shared logger and builds a dialog-driven connection
 * listener for a given progress dialog.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.api.ConnectionEventListener
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.diagnostic.Logger

object ConnectionListeners {
  /**
   * The logger is registered under ConnectionService's class, not this object's.
   */
  private val LOG: Logger = Logger.getInstance(ConnectionService::class.java)

  private fun newDialogListener(connectionDialog: CWMConnectionProgressDialog): ConnectionEventListener {
    return ConnectionDialogListener(connectionDialog)
  }

  @JvmStatic
  fun getLogger(): Logger = LOG

  @JvmStatic
  fun listenerFor(dialog: CWMConnectionProgressDialog): ConnectionEventListener {
    return newDialogListener(dialog)
  }
}
