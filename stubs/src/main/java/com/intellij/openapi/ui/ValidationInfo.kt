// Stand-in for the host API: a message telling why a dialog's input is not valid.
package com.intellij.openapi.ui

import javax.swing.JComponent

class ValidationInfo @JvmOverloads constructor(val message: String, val component: JComponent? = null)
