// Stand-in for the host API: the running product's names, from the `idea.product.name` property.
package com.intellij.openapi.application

class ApplicationNamesInfo private constructor() {
  val fullProductName: String? get() = System.getProperty("idea.product.name")
  val lowercaseProductName: String? get() = fullProductName?.lowercase()

  companion object {
    private val instance = ApplicationNamesInfo()
    @JvmStatic fun getInstance(): ApplicationNamesInfo = instance
  }
}
