// Stand-in for the host API: why the host declined a connection (the reason carried by ConnectionStateKind.Declined).
package com.intellij.platform.split.connection

enum class ConnectionDeclineReason { UserDeclined, GuestLimitReached, OtherControllerLaunched, HostExit }
