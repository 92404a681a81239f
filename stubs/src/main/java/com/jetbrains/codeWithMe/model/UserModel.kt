// Stand-in for the host API: the protocol model of the session's users (one peer's user, named, or the session-wide model).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

class UserModel(val name: String = "") {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()
  /** Who follows whom: follower's id to lead's id. */
  val followers = ViewableMap<RdUserId, RdUserId>()
  val follow = Property<RdUserId?>(null)
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdUserFollowingRetarget>()
  val jumpTo = Signal<RdUserId>()
}

val IProtocol.userModel: UserModel get() = getOrCreateExtension(UserModel::class.java) { UserModel() }
