// Stand-in for the IDE's protocol model: a sign request the SSH agent refused.
package com.jetbrains.codeWithMe.model

class FailureSignRequestResult : SignRequestResult()
