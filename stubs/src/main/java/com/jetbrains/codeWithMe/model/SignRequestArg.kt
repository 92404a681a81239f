// Stand-in for the IDE's protocol model: the argument of an SSH agent sign request.
package com.jetbrains.codeWithMe.model

class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo?,
  val keyComment: ByteArray?,
)
