// Stand-in for the host API: a page of settings.
package com.intellij.openapi.options

interface Configurable {
  fun disposeUIResources() {}
}
