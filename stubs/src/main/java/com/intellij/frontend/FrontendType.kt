// Stand-in for the host API: the kind of front end the application runs as.
package com.intellij.frontend

sealed class FrontendType {
  /** A front end of remote development; [isLuxSupported] tells whether the host's UI is shown through it. */
  class RemoteDev(val isLuxSupported: Boolean) : FrontendType()
}
