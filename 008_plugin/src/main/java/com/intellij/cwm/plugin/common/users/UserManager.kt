package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UnattendedHostSessionModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/**
 * The users of a session as this side sees them: who they are, who follows the local user, whom the local user follows.
 */
abstract class UserManager(val project: Project) {
  protected val serviceLifetime: Lifetime = project.lifetime

  private val myConnectableUsers = ViewableMap<RdUserId, ConnectableUser>()
  val connectableUsers: IViewableMap<RdUserId, ConnectableUser> get() = myConnectableUsers

  /** The users that follow the local user. */
  protected val followersList = ViewableList<RdUserModel>()
  val followers: ViewableList<RdUserModel> get() = followersList

  protected val leadProperty = Property<RdUserModel?>(null)
  val lead: IPropertyView<RdUserModel?> get() = leadProperty

  private var recentLead: IPropertyView<RdUserModel?> = Property(null)

  private val me = Property<RdUserModel?>(null)

  protected val sessionEnabledProperty = Property(false)
  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }

  fun getMe(): IPropertyView<RdUserModel?> = me

  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    myConnectableUsers[user.userId] = ConnectableUser(user, Property(false))
    val isMe = user.userId.clientIdValue == ClientId.current.value
    if (isMe) me.set(user)
    lifetime.onTermination {
      myConnectableUsers.remove(user.userId)
      if (isMe) me.set(null)
    }
  }

  protected fun setRecentLead(lead: Property<RdUserModel?>) {
    recentLead = lead
  }

  abstract fun jumpTo(user: RdUserModel)

  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  /** The actions offered on a user in the user list. */
  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) = jumpTo(user)
  })

  /** An action that removes [user] from the unattended host's [session]. */
  protected fun createKickAction(session: UnattendedHostSessionModel, user: RdUserModel): AnAction = object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) = session.kickUser.fire(user.userId)
  }
}

/** Whether [user] is the host's own user. */
fun isHost(user: RdUserModel): Boolean = user.userId.clientIdValue == ClientId.localId.value
