package com.intellij.cwm.client.users

import com.jetbrains.codeWithMe.model.UserModel

/** What the UI shows of a user. */
data class UserInfo(val name: String)

object UserInfoMapper {
  fun toUserInfo(user: UserModel): UserInfo = UserInfo(user.name)
}
