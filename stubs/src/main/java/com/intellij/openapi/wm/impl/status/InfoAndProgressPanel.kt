// Stand-in for the host API: the status bar's progress panel's marker on a balloon that is never shown.
package com.intellij.openapi.wm.impl.status

import com.intellij.openapi.util.Key

object InfoAndProgressPanel {
  @JvmField val FAKE_BALLOON: Key<Any> = Key.create("FAKE_BALLOON")
}
