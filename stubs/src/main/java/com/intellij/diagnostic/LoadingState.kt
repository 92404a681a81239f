// Stand-in for the host API: the application's loading stages. The stand-in application is created whole, so every stage has occurred.
package com.intellij.diagnostic

enum class LoadingState {
  APP_STARTED, APP_READY;

  fun isOccurred(): Boolean = true
}
