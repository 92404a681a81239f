package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

internal class ThinClientUserManager(project: Project) : UserManager(project) {

  companion object {
    // Per-position mask applied to each packed segment of the string table.
    private val SEGMENT_MASK = intArrayOf(126, 1, 24, 60, 42, 25, 125)

    // Maps the first character of a masked entry to the offset subtracted from the key bytes.
    private val KEY_SUBSTITUTION = intArrayOf(
      140, 162, 235, 7, 166, 113, 205, 11, 133, 106,
      208, 39, 241, 40, 101, 100, 183, 5, 231, 52,
      107, 15, 153, 99, 248, 207, 33, 93, 179, 228,
      197, 60, 75, 6, 147, 10, 131, 23, 192, 127,
      201, 218, 254, 105, 102, 125, 240, 61, 35, 74,
      13, 220, 45, 158, 54, 195, 30, 81, 70, 157,
      87, 238, 108, 116, 223, 154, 255, 190, 229, 29,
      189, 233, 59, 97, 181, 180, 8, 44, 204, 104,
      135, 232, 163, 34, 251, 17, 174, 88, 83, 24,
      134, 86, 243, 41, 68, 242, 193, 142, 130, 26,
      155, 123, 80, 253, 236, 9, 148, 121, 178, 237,
      167, 203, 169, 63, 27, 226, 210, 132, 69, 219,
      22, 48, 217, 173, 185, 89, 198, 126, 234, 53,
      118, 14, 21, 51, 194, 73, 149, 239, 91, 36,
      247, 230, 152, 225, 196, 145, 172, 244, 250, 31,
      67, 98, 139, 171, 144, 165, 161, 156, 150, 4,
      58, 177, 214, 164, 137, 62, 128, 95, 170, 227,
      46, 66, 79, 122, 146, 42, 1, 216, 129, 71,
      141, 38, 175, 0, 2, 96, 32, 37, 249, 117,
      209, 43, 160, 57, 92, 19, 55, 200, 224, 246,
      202, 215, 151, 138, 176, 212, 3, 159, 112, 56,
      16, 84, 136, 49, 213, 82, 120, 114, 77, 245,
      124, 119, 109, 222, 20, 18, 50, 111, 221, 199,
      25, 186, 28, 64, 65, 184, 188, 211, 143, 110,
      191, 206, 72, 47, 168, 252, 115, 76, 103, 182,
      90, 12, 85, 187, 94, 78
    )

    // Masked string table, unpacked from two packed chunks.
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(31).also { table ->
      val count = unpackChunk("", 7, 3, table, 0)
      unpackChunk("", 8, 76, table, count)
    }

    private val decodedStrings = arrayOfNulls<String>(31)

    private val logger = logger<ThinClientUserManager>()

    // Each segment is followed by one character holding the length of the next segment.
    private fun unpackChunk(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor SEGMENT_MASK[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return count
        length = data[pos].code
      }
    }

    // Unmasks a table entry with a rolling key (separate for even and odd positions) and caches the result.
    private fun decodeString(index: Int, key: Int): String {
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  private lateinit var model: UserModel

  val cwmActionsAllowed: Boolean get() {
    return !FrontendProcessInfo.isController()
  }

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      model.userProperties[connectableUser.user.userId]?.let { properties ->
        properties.connected.flowInto(connectableUserLt, connectableUser.connected)
      }
    }

    model.users.view(serviceLifetime) { lt, _, rdUserModel ->
      registerUser(lt, sanitizeUser(rdUserModel))
    }

    model.followers.view(serviceLifetime) { lt, _, id ->
      val lead = model.users[id] ?: error(decodeString(15, 0x3B14) + id + decodeString(16, 0xADDF))
      logger.debug { decodeString(17, 0xD8ED) + lead.userId.clientIdValue + decodeString(18, 0xBF6A) + lead.name }
      followersList.addUnique(lt, lead)
    }

    model.follow.advise(serviceLifetime) { id ->
      if (id == null) {
        logger.debug { decodeString(19, 0xA3CB) }
      }
      else {
        logger.debug { decodeString(20, 0xDB92) + id }
      }

      leadProperty.value = id?.let { model.users[it] }
    }

    model.followingRequest.advise(serviceLifetime) {
      if (UserRequestFollowingCookie.isLocalChange) return@advise

      val user = model.users[it.userId] ?: error(decodeString(22, 0x4DB4) + it.userId + decodeString(23, 0xB9AC))
      logger.debug { decodeString(24, 0x97A5) + user.userId.clientIdValue + decodeString(25, 0x4C0B) + user.name }
      UserNotifications.askForFollowOtherUser(project, user, it.force) { startFollowing(user) }
    }

    model.stopFollowingRequest.advise(serviceLifetime) {
      if (UserRequestFollowingCookie.isLocalChange) return@advise

      val hostId = getMe().value?.userId
      if (hostId != it) error(decodeString(27, 0xCD64))

      if (lead.value != null) {
        logger.debug { decodeString(28, 0x5502) }
        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }

    model.followingRetarget.advise(serviceLifetime) {
      UserNotifications.showFollowingRetargetNotification(project, it.fromUser, it.toUser)
    }

    application.invokeLater {
      sessionEnabledProperty.set(true)
    }
  }

  private fun sanitizeUser(user: RdUserModel): RdUserModel {
    val nameSanitized = RdConstants.notAllowedNameCharactersRegex.replace(user.name, "")
    return RdUserModel(user.userId, nameSanitized, user.colorBucket)
  }

  override fun jumpTo(user: RdUserModel) {
    logger.debug { decodeString(5, 0x8DE3) + user.userId }
    model.jumpTo.fire(user.userId)
  }

  fun startFollowing(user: RdUserModel) {
    model.follow.value = model.users.entries.singleOrNull { it.value == user }?.key
    setRecentLead(Property(lead.value))
  }

  fun stopFollowing() {
    val lastLead = Property(lead.value)
    model.follow.value = null
    setRecentLead(lastLead)
  }

  fun requestFollowing(user: RdUserModel, force: Boolean) {
    UserRequestFollowingCookie.using {
      model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
    }
  }

  fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      model.stopFollowingRequest.fire(user.userId)
    }
  }

  fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

  override fun getUserProperties(user: RdUserModel): RdUserProperties? {
    return model.userProperties[user.userId]
  }

  override fun createUserActions(user: RdUserModel): List<AnAction> {
    val unattendedModel = ThinClientUnattendedHostControlHost.getInstance().session.value?.model
    val session = unattendedModel?.session?.value ?: return super.createUserActions(user)
    if (isHost(user)) return super.createUserActions(user)
    return super.createUserActions(user) + Separator() + createKickAction(session, user)
  }
}
