// Stand-in for the host API: the protocol model of a user: id, name and colour bucket.
package com.jetbrains.codeWithMe.model

data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)
