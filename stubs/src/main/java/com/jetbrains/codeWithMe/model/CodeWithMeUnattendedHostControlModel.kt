// Stand-in for the host API: the protocol model between a frontend and an unattended host; its session while one is open, and its licensing calls.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val session: IProperty<UnattendedHostSessionModel?> = Property(null)

  /** Whether the client's licence holds on the host. */
  val checkLicense = RdCall<Unit, Boolean>()

  /** Whether the host's plug-in with this id is licensed there. */
  val isPluginLicensed = RdCall<String, Boolean>()

  /** The client's licensing facts, as JSON, for the host. */
  val licensingFacadeJson: IProperty<String?> = Property(null)
}

/** The model bound to a protocol, created on first use. */
val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }
