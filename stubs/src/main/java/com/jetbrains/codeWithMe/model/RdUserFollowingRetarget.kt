// Stand-in for the host API: the protocol model telling that following moved from one user to another.
package com.jetbrains.codeWithMe.model

data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
