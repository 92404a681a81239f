// Stand-in for the IDE's protocol model: the calls through which the backend asks the client's SSH agent, and whether forwarding is on.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class SshAgentProxyModel {
  val requestIdentities: RdCall<RequestIdentitiesArg, List<SshKeyIdentity>> = RdCall()
  val signRequest: RdCall<SignRequestArg, SignRequestResult> = RdCall()
  val enabled: IProperty<Boolean> = Property(false)
}

val Protocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
