package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.ResourceBundle

/**
 * The localized messages of the host side
 */
object CodeWithMeBackendBundle {
  private const val BUNDLE = "messages.CodeWithMeBackendBundle"

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
