// Stand-in for the IDE's protocol model: the local process that asks the SSH agent.
package com.jetbrains.codeWithMe.model

data class SshRequesterProcessInfo(
  val pid: Long,
  val executable: String?,
  val fullCommandLine: String = executable ?: "",
  val processTree: String? = null,
)
