// Stand-in for the host API: where the application keeps the kind of front end it runs as.
package com.intellij.frontend

import com.intellij.openapi.util.Key

object FrontendApplicationInfo {
  private val frontendTypeKey = Key.create<FrontendType>("FrontendType")

  @JvmStatic fun getFrontendTypeDataKey(): Key<FrontendType> = frontendTypeKey
}
