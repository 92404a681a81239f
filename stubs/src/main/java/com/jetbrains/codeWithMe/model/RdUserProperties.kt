// Stand-in for the host API: the protocol model of a user's changing properties.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class RdUserProperties {
  val connected: IProperty<Boolean> = Property(false)
}
