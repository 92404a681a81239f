// Stand-in for the host API: the protocol model between a frontend and an unattended host; its session while one is open.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val session: IProperty<UnattendedHostSessionModel?> = Property(null)
}

