// Stand-in for the host API: message dialogs; with no UI here, a dialog's title and text go to standard error.
package com.intellij.openapi.ui

object Messages {
  @JvmStatic fun showErrorDialog(message: String?, title: String) {
    System.err.println("[$title] ${message ?: ""}")
  }
}
