// Stand-in for the host API: something that can be navigated to.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean) {}
  fun canNavigate(): Boolean = false
}
