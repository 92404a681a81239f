// Stand-in for the IDE's protocol model: the argument of an SSH agent identities request.
package com.jetbrains.codeWithMe.model

data class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo?)
