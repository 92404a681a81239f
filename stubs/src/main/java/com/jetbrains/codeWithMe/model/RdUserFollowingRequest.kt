// Stand-in for the host API: the protocol model of a request that a user follow another.
package com.jetbrains.codeWithMe.model

data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)
