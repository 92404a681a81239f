// Stand-in for the host API: facts about the running IDE build.
package com.intellij.openapi.application

abstract class ApplicationInfo {
  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance()
  }
}
