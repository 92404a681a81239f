/*
 * Keeps the session's users, their properties and who-follows-whom links in reactive maps.
 * registerUser adds a user, gives it a colour bucket and feeds its connected flag into its
 * properties; ending the lifetime passed in undoes all of this and drops follower links to or from
 * that user. registerFollower records one target per follower and collapses a single transitive
 * step, then tells the subclass through onFollowingRetargeted. The query methods only read the
 * followers map. Mutating calls check the dispatch thread, which each subclass defines.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The constructor lifetime bounds the mirroring set up in init; each user's own lifetime is passed
 * separately to registerUser.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  private val myUsers: ViewableMap<ClientId, RdUserModel> = ViewableMap()
  private val myUserProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
  /**
   * Key is the follower and value is the user being followed, so a follower can have at most one
   * target.
   */
  private val myFollowers: ViewableMap<ClientId, ClientId> = ViewableMap()
  private val myConnectableUsers: ViewableMap<ClientId, ConnectableUser> = ViewableMap()
  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

  /**
   * Each user added to myUsers gets a ConnectableUser whose connected flag starts as true, and
   * flowInto keeps the mirror map in step with myUsers.
   */
  init {
    myUsers.flowInto(lifetime, myConnectableUsers) { user ->
      ConnectableUser(user, Property(true))
    }
  }

  /**
   * Buckets held by the registered users. Because this is a List, the same bucket may appear
   * twice, and remove drops only one occurrence.
   */
  private val occupiedColorBuckets: MutableList<Int> = mutableListOf()

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  /**
   * Builds a snapshot copy filtered by each user's connected flag at call time. Later changes to
   * the flag do not update the result.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filter { it.value.connected.value }

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  protected abstract fun assertIsDispatchThread()

  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  companion object {
    // XOR offsets applied to each packed chunk, by position modulo 7
    private val CHUNK_XOR_KEYS = intArrayOf(69, 122, 64, 52, 36, 25, 83)

    // key offset chosen by the first character of an encoded string
    private val STRING_SUBSTITUTION = intArrayOf(
      208, 186, 63, 54, 238, 168, 53, 25, 218, 192,
      47, 191, 243, 213, 224, 69, 148, 151, 180, 37,
      107, 198, 1, 220, 64, 112, 173, 97, 236, 48,
      207, 131, 24, 139, 113, 23, 200, 88, 255, 132,
      125, 4, 183, 153, 102, 217, 62, 68, 204, 197,
      119, 117, 10, 108, 215, 46, 212, 65, 51, 7,
      3, 137, 83, 32, 45, 106, 59, 50, 194, 6,
      36, 30, 184, 250, 190, 18, 175, 96, 55, 14,
      201, 79, 248, 195, 253, 240, 34, 141, 111, 160,
      42, 233, 72, 156, 147, 31, 149, 60, 244, 154,
      239, 245, 146, 105, 230, 136, 189, 120, 185, 16,
      169, 124, 155, 219, 216, 9, 177, 44, 92, 87,
      21, 202, 182, 104, 114, 84, 33, 210, 242, 179,
      235, 78, 38, 172, 20, 122, 35, 249, 237, 73,
      90, 5, 228, 95, 15, 135, 134, 247, 11, 246,
      211, 121, 28, 181, 206, 101, 140, 143, 152, 103,
      231, 254, 0, 8, 71, 214, 127, 94, 171, 49,
      167, 19, 162, 209, 174, 222, 75, 227, 77, 91,
      170, 241, 205, 39, 187, 61, 150, 203, 158, 17,
      252, 234, 123, 229, 89, 80, 29, 58, 52, 165,
      188, 193, 178, 223, 110, 232, 164, 130, 142, 133,
      43, 129, 161, 116, 22, 13, 74, 66, 56, 138,
      159, 225, 40, 26, 12, 85, 221, 2, 176, 157,
      57, 145, 144, 115, 81, 226, 196, 93, 99, 251,
      166, 70, 98, 163, 118, 82, 126, 199, 100, 109,
      76, 41, 128, 67, 86, 27
    )

    // Filled once when the companion is initialised. decodedStrings caches results by slot, so
    // each slot is decoded at most once.
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings: Array<String?> = arrayOfNulls(33)

    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    fun getInstance(project: Project): FollowMeManager {
      return project.service<FollowMeManager>()
    }

    // Each block is split into chunks. The first chunk has the given length, and every later
    // chunk's length is the code of the character that follows the previous chunk. Each decoded
    // chunk becomes the next entry in the result, in order.
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(33)
      var count = 0
      // each block: packed text, length of its first chunk, xor key
      for ((packed, firstLength, key) in listOf(Triple("", 8, 58), Triple("", 13, 55))) {
        var chunkLength = firstLength
        var pos = 0
        while (true) {
          val chars = packed.substring(pos, pos + chunkLength).toCharArray()
          for (j in chars.indices) {
            // j restarts at 0 in every chunk, so the per-position offset cycles through
            // CHUNK_XOR_KEYS by j % 7. For example, j = 8 uses CHUNK_XOR_KEYS[1] combined with the
            // block key.
            chars[j] = (chars[j].code xor (key xor CHUNK_XOR_KEYS[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          pos += chunkLength
          // The length character is consumed (pos++) so that it is not part of the next chunk.
          if (pos >= packed.length) break
          chunkLength = packed[pos].code
          pos++
        }
      }
      return result
    }

    private fun decodeString(index: Int, mask: Int, seed: Int): String {
      // The slot is masked to 16 bits before it indexes the 33-entry tables.
      val slot = (index xor seed xor 0x747b) and 0xffff
      val cached = decodedStrings[slot]
      if (cached != null) return cached
      val chars = encodedStrings[slot]!!.toCharArray()
      // The offset is looked up from the low byte of the first stored character. It is subtracted
      // from both key bytes with wrap-around, so a key byte of 10 with an offset of 30 gives 236.
      val offset = STRING_SUBSTITUTION[chars[0].code and 0xff]
      val keyBits = mask xor seed
      var evenKey = (keyBits and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((keyBits and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate 8-bit key streams. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded character, so later characters
      // depend on earlier ones. For example, rotating 1 gives 32.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * Registers the local client under the host name. The given lifetime decides when the host is
   * removed.
   */
  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  private var nextId = 0

  /**
   * Callers must not register the same clientId twice, though the assert only runs when assertions
   * are enabled. The properties and the connected view are set up before myUsers is written,
   * because the write creates the ConnectableUser through the init mirror and triggers the view
   * callback.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val seed = 8915253613570L.toInt()
    assertIsDispatchThread()

    val alreadyRegistered = users.containsKey(clientId)
    assert(!alreadyRegistered) { decodeString(-1098497670 - 8445, -1098497670 - -5259, seed) + clientId }
    val newBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(newBucket)

    val id = RdUserId(clientId.value)
    val userPropertiesLocal = RdUserProperties()
    // Only the entry for this user's id is wired. The flow stops when that entry's lifetime ends.
    connectableUsers.view(lifetime) { connectableUserLifetime, entry ->
      if (entry.key.value == id.clientIdValue) {
        entry.value.connected.flowInto(connectableUserLifetime, userPropertiesLocal.connected)
      }
    }
    myUserProperties[id] = userPropertiesLocal

    val user = RdUserModel(id, userName, newBucket)
    myUsers[clientId] = user
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(-1098497670 - 8446, -1098497670 - 12533, seed) + userName +
                decodeString(-1098497670 - 8443, 1098497670 + 329, seed) + clientId.value, null)
    }

    // Cleanup runs when the caller's lifetime ends. It frees the colour bucket, removes the user
    // and its properties, and clears the user's own follow link.
    lifetime.onTermination {
      val removalSeed = 71989215911260L.toInt()
      assertIsDispatchThread()
      assert(users.containsKey(clientId)) { decodeString(1269019740 + 29918, -1269019740 - 27147, removalSeed) + clientId.value }
      if (LOG.isDebugEnabled) {
        LOG.debug(decodeString(1269019740 + 29917, 1269019740 + 25574, removalSeed) + userName +
                  decodeString(1269019740 + 29916, 1269019740 + 34457, removalSeed) + clientId.value, null)
      }

      occupiedColorBuckets.remove(newBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(id)
      myFollowers.remove(clientId)

      // remove users follow this disconnected client
      for ((whoId, followingTo) in followers.toList()) {
        if (followingTo == clientId) {
          myFollowers.remove(whoId)
        }
      }
    }
  }

  /**
   * Throws via error when the client is not registered, instead of returning null.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    val seed = 65514575087357L.toInt()
    assertIsDispatchThread()
    return users[clientId] ?: error(decodeString(-856018170 - 32888, -856018170 - 22727, seed) + clientId)
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    val seed = 70423113198208L.toInt()
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)]
           ?: error(decodeString(-1465624740 + 51093, -1465624740 + 61651, seed) + clientId)
  }

  /**
   * Both users must be registered, because getUser throws before any change is made. Example: if B
   * already follows C, calling registerFollower(A, B) stores A -> C and calls
   * onFollowingRetargeted(C, A, B's model). Only one step is collapsed, so C's own target is not
   * followed further.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val seed = 109676424205841L.toInt()
    assertIsDispatchThread()
    assert(who != whom) { decodeString(139327410 + 27317, -139327410 - 11315, seed) + who }
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info(decodeString(139327410 + 27314, 139327410 + 28360, seed) + whoUser.name +
             decodeString(139327410 + 27315, -139327410 - 23935, seed) + who +
             decodeString(139327410 + 27336, 139327410 + 33608, seed) + whomUser.name +
             decodeString(139327410 + 27337, 139327410 + 5014, seed) + whom)

    val mappedTo = followers[whom]
    myFollowers[who] = whom

    if (mappedTo == null) return
    // If whom already follows who, the pair stays mutual, which is the case isFullSyncBetween
    // detects.
    if (mappedTo == who) return

    // this mean there is transitive following and one user should catch mappedTo
    myFollowers[who] = mappedTo
    onFollowingRetargeted(mappedTo, who, whomUser)
  }

  /**
   * The user must still be registered. Removing an absent link does nothing, and users who follow
   * who keep their links.
   */
  fun unregisterFollower(who: ClientId) {
    val seed = 114889114741361L.toInt()
    assertIsDispatchThread()
    val whoUser = getUser(who)
    LOG.info(decodeString(-1260500190 + 54007, -1260500190 + 54881, seed) + whoUser.name +
             decodeString(-1260500190 + 54012, 1260500190 - 62214, seed) + who +
             decodeString(-1260500190 + 54013, 1260500190 - 48951, seed))
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean {
    return isFollowing(who = ClientId.localId, whom)
  }

  fun isClientFollowingHost(who: ClientId): Boolean {
    return isFollowing(who, whom = ClientId.localId)
  }

  /**
   * Checks only the direct stored link, so after retargeting A is following C rather than B.
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean {
    return followers[who] == whom
  }

  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    return isFollowing(user1, user2) && isFollowing(user2, user1)
  }

  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
  }

  /**
   * Scans every follower entry on each call and returns a new list.
   */
  fun getFollowers(whom: ClientId): List<ClientId> {
    return followers.filter { it.value == whom }.map { it.key }.toList()
  }

  /**
   * Same as getFollowers, but with the local host client filtered out.
   */
  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
    return getFollowers(whom).filter { it != ClientId.localId }.toList()
  }
}
