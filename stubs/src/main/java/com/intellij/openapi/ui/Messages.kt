// Stand-in for the host API: message dialogs; with no UI here, a dialog's title and text go to standard error, and a question is closed unanswered.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project

object Messages {
  const val OK: Int = 0
  const val CANCEL: Int = 2

  @JvmStatic fun getWarningIcon(): javax.swing.Icon? = null
  @JvmStatic fun getErrorIcon(): javax.swing.Icon? = null

  @JvmStatic fun showMessageDialog(project: com.intellij.openapi.project.Project?, message: String, title: String, icon: javax.swing.Icon?) {
    System.err.println("[$title] $message")
  }

  /** With no one to answer here, the dialog is shown on standard error and answered [CANCEL]. */
  @JvmStatic fun showOkCancelDialog(project: com.intellij.openapi.project.Project?, message: String, title: String,
                                    okText: String, cancelText: String, icon: javax.swing.Icon?): Int {
    System.err.println("[$title] $message [$okText/$cancelText]")
    return CANCEL
  }

  @JvmStatic fun showErrorDialog(message: String?, title: String) {
    System.err.println("[$title] ${message ?: ""}")
  }

  @JvmStatic fun showInfoMessage(message: String, title: String) {
    System.err.println("[$title] $message")
  }

  const val YES = 0
  const val NO = 1

  @JvmStatic fun showYesNoDialog(project: Project?, message: String, title: String, icon: javax.swing.Icon?): Int {
    System.err.println("[$title] $message")
    return NO
  }
}
