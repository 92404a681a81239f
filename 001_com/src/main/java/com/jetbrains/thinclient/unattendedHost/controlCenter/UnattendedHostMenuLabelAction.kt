package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key

/** The main toolbar's unattended-host label action: its presentation carries the host's status. */
class UnattendedHostMenuLabelAction {
  companion object {
    /** The presentation's client property holding the current [StatusLabelUpdate]. */
    @JvmField val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
