// Stand-in for the host API: a connection to an SSH agent that lists identities and signs data.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity

interface SshAgentConnection {
  fun requestIdentities(arg: RequestIdentitiesArg): List<SshKeyIdentity>
  fun sign(arg: SignRequestArg): SignRequestResult
}
