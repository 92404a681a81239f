/*
 * Turns the cached results of a suspending action update session into frontend models:
 * presentations, group children and inline actions, each keyed by a string id.
 * dumpUpdateSessionCaches walks the session's caches once and sorts each entry by its cache key.
 * It then fetches, concurrently, presentations for groups whose children were cached without a
 * presentation. When a target group is given, checkResultForTargetGroup logs errors if the result
 * is empty or lacks child lists for it. String constants come from decryptString, which decodes a
 * slot of the packed table built at load time and caches the result.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-position masks used to unpack the segments of the string blobs
private val SEGMENT_MASKS = intArrayOf(28, 24, 121, 3, 9, 21, 83)

// Packed string table: each segment is masked and followed by the length of the next one
private val encryptedStrings: Array<String?> = run {
  // The loop reads segments in order: position starts one before a segment, the segment is
  // unmasked with the current base, and the char after it gives the next segment's length. When
  // the first blob ends, the loop switches to a second blob with base 43 and stops after that one.
  val table = arrayOfNulls<String>(16)
  var count = 0
  var blob = ""
  var segmentLength = 'W'.code
  var position = -1
  var base = 47
  while (true) {
    position++
    table[count++] = unmaskSegment(blob.substring(position, position + segmentLength), base)
    position += segmentLength
    if (position < blob.length) {
      segmentLength = blob[position].code
      continue
    }
    if (base == 43) {
      break
    }
    blob = ""
    segmentLength = '\u001a'.code
    position = -1
    base = 43
  }
  table
}

/**
 * Lazily filled cache of decoded strings, indexed by the same slot as the packed table.
 */
private val decryptedStrings = arrayOfNulls<String>(16)

// Substitution table for the first character of an encoded string
private val STRING_KEY_TABLE = intArrayOf(
  240, 156, 225, 95, 166, 57, 21, 90, 10, 94, 251, 196, 44, 160, 46, 220,
  51, 210, 40, 159, 201, 242, 9, 52, 206, 218, 78, 33, 80, 230, 139, 63,
  99, 6, 142, 249, 203, 72, 237, 11, 100, 137, 150, 82, 143, 213, 19, 35,
  216, 65, 42, 109, 200, 232, 131, 158, 177, 34, 106, 123, 217, 235, 195, 157,
  130, 138, 20, 31, 48, 214, 26, 167, 192, 179, 162, 126, 211, 191, 74, 122,
  113, 14, 247, 244, 76, 104, 239, 41, 64, 215, 182, 198, 121, 27, 22, 117,
  202, 47, 125, 12, 98, 245, 107, 241, 73, 5, 207, 141, 184, 68, 246, 93,
  224, 233, 29, 176, 190, 37, 115, 49, 165, 140, 228, 168, 2, 103, 163, 67,
  7, 81, 3, 185, 118, 36, 186, 114, 199, 148, 170, 187, 236, 146, 79, 116,
  173, 250, 145, 24, 223, 108, 134, 189, 154, 254, 18, 45, 252, 175, 243, 50,
  155, 144, 149, 161, 226, 111, 253, 212, 208, 231, 164, 102, 178, 4, 53, 151,
  222, 127, 221, 70, 28, 8, 89, 16, 55, 62, 209, 69, 152, 193, 0, 17,
  84, 87, 180, 66, 234, 188, 238, 147, 61, 43, 75, 59, 181, 136, 85, 97,
  56, 194, 205, 120, 135, 71, 124, 128, 110, 15, 183, 119, 197, 58, 101, 38,
  153, 32, 174, 92, 54, 129, 25, 77, 132, 219, 248, 60, 86, 39, 229, 255,
  83, 91, 204, 13, 169, 23, 105, 227, 172, 96, 133, 171, 1, 30, 88, 112)

/**
 * Shared by this file's error reports, under BackendAsyncActionHost's logger category.
 */
internal val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)
/**
 * The key's name is decoded at class load, and the key holds a list of actions.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> = Key.create(
  decryptString(1877886897, -1877892865, 40946340326977L.toInt()))

suspend fun dumpUpdateSessionCaches(updateSession: SuspendingUpdateSession,
                                    session: ClientAppSession,
                                    converter: BackendActionConverter,
                                    options: BackendActionConverter.Options,
                                    targetGroup: ActionGroup?): Triple<List<ActionIdAndPresentationModel>,
  List<GroupIdAndChildrenModel>,
  List<GroupIdAndChildrenModel>> {

  // Suspends until the id holder service is available; the session must also be a
  // ComponentManagerEx or the cast throws.
  val holder = (session as ComponentManagerEx).getServiceAsync(DynamicActionsIdHolder::class.java)
  val alreadyReportedPresentationsIds = hashSetOf<String>()
  val unreportedGroupActionsIds = hashMapOf<String, AnAction>()

  val presentations = arrayListOf<ActionIdAndPresentationModel>()
  val groupChildrenList = arrayListOf<GroupIdAndChildrenModel>()
  val groupInlineActionsList = arrayListOf<GroupIdAndChildrenModel>()

  // The callback receives each cached action with its cache key and value; returning from it only
  // skips that entry.
  updateSession.visitCaches { action, key, value ->
    if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup) {
      return@visitCaches
    }
    if (action is ActionRemoteBehaviorSpecification &&
        action.behavior == ActionRemoteBehavior.FrontendOnly) {
      return@visitCaches
    }
    // Ids fall back in order: the provider's id, then the action's merge id, then a holder-created
    // id.
    val id = (BackendActionIdProvider.getId(action, session)
              ?: (action as? ActionWithMergeId)?.mergeId
              ?: holder.getOrCreateId(action))
    when (key) {
      // Under this key the value is a Presentation; its id is recorded so the later pass does not
      // fetch it again.
      decryptString(-1360866349, -1360865705, 12684399311399L.toInt()) -> {
        val p = value as Presentation
        presentations.add(ActionIdAndPresentationModel(id, p.toModel(action)))
        alreadyReportedPresentationsIds.add(id)
        // Without inline actions the entry stops here, so such actions add no inline-actions
        // record.
        val inlineActions = p.getClientProperty(ActionUtil.INLINE_ACTIONS) ?: return@visitCaches
        // Actions the converter returns null for are dropped rather than sent as empty models.
        val inlineActionModels = inlineActions.mapNotNull {
          converter.createModel(it, options)
        }
        groupInlineActionsList.add(GroupIdAndChildrenModel(id, inlineActionModels))
      }
      // Under this key the value is the group's child list.
      decryptString(-1360866350, 1360882479, 12684399311399L.toInt()) -> {
        @Suppress("UNCHECKED_CAST")
        val children = (value as List<AnAction>).mapNotNull {
          if (it is ActionRemoteBehaviorSpecification &&
              it.behavior == ActionRemoteBehavior.FrontendOnly) {
            return@mapNotNull null
          }
          return@mapNotNull converter.createModel(it, options)
        }
        groupChildrenList.add(GroupIdAndChildrenModel(id, children))
        // Keeps the group's action so its presentation can be fetched later if it was never
        // cached.
        unreportedGroupActionsIds[id] = action
      }
      else -> {
      }
    }
  }

  // coroutineScope returns only after every async fetch finishes, and a failure in one cancels the
  // rest.
  coroutineScope {
    val deffer = groupChildrenList.filter {
      it.id !in alreadyReportedPresentationsIds
    }.map { child ->
      async {
        // The !! holds because each groupChildrenList entry was added together with a map entry
        // for the same id.
        val cAction = unreportedGroupActionsIds.get(child.id)!!
        val presentation = updateSession.presentationSuspend(cAction)
        return@async ActionIdAndPresentationModel(child.id, presentation.toModel(cAction))
      }
    }
    // Fetched presentations are appended after the cached ones, in groupChildrenList order.
    deffer.awaitAll().toCollection(presentations)
  }
  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentations, groupChildrenList, unreportedGroupActionsIds)
  }
  return Triple(presentations, groupChildrenList, groupInlineActionsList)
}

private fun checkResultForTargetGroup(targetGroup: ActionGroup,
                                      session: ClientAppSession,
                                      presentations: List<ActionIdAndPresentationModel>,
                                      children: List<GroupIdAndChildrenModel>,
                                      unreportedChildren: HashMap<String, AnAction>) {
  // An entirely empty result is logged with the group's class and id, and no further checks run.
  if (presentations.isEmpty() && children.isEmpty()) {
    val id = ((targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session))
    LOG.error(decryptString(-1119007064, 1119017437, 83873240377172L.toInt()) +
              targetGroup.javaClass.name +
              decryptString(-1119007063, 1118997179, 83873240377172L.toInt()) +
              id)
    return
  }
  // A wrapper group is checked through its wrapped actions; any that are not groups are ignored.
  val targets = ((targetGroup as? CompositeIdWrapperGroup)?.actions
                 ?: listOf(targetGroup)).asSequence().filterIsInstance<ActionGroup>()
  val unreportedIds = targets.mapNotNull { group ->
    val id = BackendActionIdProvider.getId(group, session)
    // A group is listed only when no child list was recorded under its id.
    return@mapNotNull if (unreportedChildren[id] == null) id else null
  }.joinToString(separator = decryptString(-1119007057, -1119013213, 83873240377172L.toInt()))
  // An empty joined string means every target group had its children recorded.
  if (unreportedIds.isNotEmpty()) {
    LOG.error(decryptString(-1119007060, -1119018680, 83873240377172L.toInt()) + unreportedIds)
  }
}

private fun unmaskSegment(segment: String, base: Int): String {
  val chars = segment.toCharArray()
  for (j in chars.indices) {
    // Each char is XORed with base XOR a per-position mask, so the masks repeat every seven chars;
    // for example, j = 8 uses SEGMENT_MASKS[1].
    chars[j] = (chars[j].code xor (base xor SEGMENT_MASKS[j % 7])).toChar()
  }
  return String(chars).intern()
}

// Decodes an entry of the string table on first use and caches it
private fun decryptString(index: Int, key: Int, seed: Int): String {
  // Only the low 16 bits of the three mixed values are kept, and the slot must fall within the
  // table's 16 entries.
  val slot = (index xor seed xor 0xffffa9fe.toInt()) and 0xffff
  if (decryptedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The first encoded char's low byte picks a shift from the substitution table, and that shift
    // offsets both starting masks.
    val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
    val mixed = key xor seed
    // Each subtraction wraps into 0–255; for example, a low byte of 10 with a shift of 20 gives
    // -10, then 246.
    var evenMask = (mixed and 0xff) - shift
    if (evenMask < 0) {
      evenMask += 256
    }
    var oddMask = ((mixed and 0xffff) ushr 8) - shift
    if (oddMask < 0) {
      oddMask += 256
    }
    // Even and odd positions use separate masks. After each char, its mask is rotated right by
    // three bits and XORed with the decoded char, so every char depends on the one two places
    // before it; for example, a mask of 8 rotates to 1.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded string is interned and cached, so later calls for the same slot skip decoding.
    decryptedStrings[slot] = String(chars).intern()
  }
  return decryptedStrings[slot]!!
}
