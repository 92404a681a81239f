// Stand-in for the host API: facts about the running IDE build; an early-access build when the `idea.is.eap` property says so.
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap").toBoolean()

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = shadow
  }
}
