// Stand-in for the host API: the protocol model of a session on an unattended host, through which a controller removes a user.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal

class UnattendedHostSessionModel {
  val kickUser = Signal<RdUserId>()
}
