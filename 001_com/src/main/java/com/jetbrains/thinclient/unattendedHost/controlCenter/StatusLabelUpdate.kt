package com.jetbrains.thinclient.unattendedHost.controlCenter

import org.jetbrains.annotations.Nls

/**
 * A new status for the host label's status part: its [kind] and the [text] told with it
 * (put on the host label action's presentation under [UnattendedHostMenuLabelAction.STATUS_KEY]).
 */
data class StatusLabelUpdate(val kind: Kind, @Nls val text: String?) {
  /** How the status shows: not at all, or with an information, warning or error sign. */
  enum class Kind { NONE, INFO, WARNING, ERROR }
}
