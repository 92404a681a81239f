// Stand-in for the host API: the protocol model of a user's id (its client id's value).
package com.jetbrains.codeWithMe.model

data class RdUserId(val clientIdValue: String)
