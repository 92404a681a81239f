// Stand-in for the host API: facts about how the application was started.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  /** Whether the application runs under an integration-test harness (set by that harness through `idea.is.integration.test`). */
  @JvmStatic fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test").toBoolean()
}
