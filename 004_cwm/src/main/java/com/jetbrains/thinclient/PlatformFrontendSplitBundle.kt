package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

/**
 * The frontend's localized messages
 */
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), *params)
}
