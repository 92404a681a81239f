package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.ResourceBundle

/**
 * The localized messages shared by host and guest
 */
object CodeWithMeCommonBundle {
  private const val BUNDLE = "messages.CodeWithMeCommonBundle"

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
