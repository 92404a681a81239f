// Stand-in for the IDE's protocol model: a signature made by the SSH agent.
package com.jetbrains.codeWithMe.model

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()
