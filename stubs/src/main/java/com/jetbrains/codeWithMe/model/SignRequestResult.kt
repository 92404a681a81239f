// Stand-in for the IDE's protocol model: the answer to an SSH agent sign request.
package com.jetbrains.codeWithMe.model

sealed class SignRequestResult
