package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** The project's follow-me registry on the host, which starts with the host user registered. */
internal class FollowMeManagerImpl : FollowMeManager(Lifetime.Eternal) {
  init {
    initializeHostUser(Lifetime.Eternal)
  }

  override fun assertIsDispatchThread() = ThreadingAssertions.assertEventDispatchThread()

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    Logger.getInstance(FollowMeManagerImpl::class.java).info("${who.value} now follows ${transitiveFollowId.value}, whom ${whomUser.name} follows")
  }
}
