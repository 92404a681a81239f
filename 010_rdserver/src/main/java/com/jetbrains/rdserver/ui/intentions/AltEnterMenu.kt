/*
 * Turns the cached quick fixes and intentions for one editor into a remote popup menu model, then
 * answers that model's execute, preview and submenu-expand requests. createModel converts each
 * supported action into a menu item. Each item gets a fresh id from a counter shared by every
 * instance, and the id goes into actionsById (and, for top-level items, itemsById) so later
 * requests can be mapped back to the action. Execution and preview first check that the lifetime,
 * project and editor are still alive and that the action may run in dumb mode. Only then do they
 * read PSI under a read action with committed documents. Log text comes from packed constants that
 * the companion object unpacks when it is initialized and decodes on first use.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.Icon

class AltEnterMenu (private val session: ClientProjectSession, private val editor: Editor) {
  /**
   * Maps top-level item ids to their cached wrappers. Submenu expansion and preview's fix offset
   * look ids up here, so option-action ids are never found in it.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Maps every id handed to the client, top-level or option action, to the action that execute and
   * preview run. Entries are only ever added, so ids from earlier conversions stay resolvable.
   */
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  /**
   * Builds the root model: items first, then the execute, preview and expand handlers, and only
   * then isPrepared, so the model is fully wired before it reports ready.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    return RdPopupMenuModel(
      listOf(),
      RdDefaultPopupWindowContext(),
      null,
      true,
      true).apply {
      items.set(RdPopupMenuModelItems(convertItems(cachedIntentions, session), 0, 0))
      // Both root-level and submenu execution go through the same executeItem, which resolves any
      // id through actionsById.
      executeItem.setSuspendPreserveClientId(action = { cancellationLifetime, itemId ->
        executeItem(cancellationLifetime, itemId)
      })
      previewItem.setSuspendPreserveClientId(action = { cancellationLifetime, itemId ->
        previewItem(cancellationLifetime, itemId)
      })

      // Builds a submenu only when the client expands an item. Each expansion converts the option
      // actions again, so they get new ids on top of those already assigned when the parent item
      // was built.
      expandSubmenu.viewNotNull(lifetime) { _, filterData ->
        val cachedItem = itemsById.get(filterData.expandedItem)
        // An id missing from itemsById (for example an option action's id) is logged at debug
        // level and leaves the submenu unset.
        if (cachedItem == null) {
          LOG.debug("${decryptString(332092535, -332080333, 132216605338825L.toInt())}${filterData.expandedItem}")
          return@viewNotNull
        }

        LOG.debug("${decryptString(332092521, -332089912, 132216605338825L.toInt())}${filterData.expandedItem}")

        // The submenu gets an execute handler but no preview handler.
        val submenuModel = RdPopupSubmenuModel(null, true, true).apply {
          items.set(RdPopupMenuModelItems(convertItems(cachedItem.getOptionActions(), session), 0, 0))
          executeItem.setSuspendPreserveClientId(action = { cancellationLifetime, itemId ->
            executeItem(cancellationLifetime, itemId)
          })
          isPrepared.set(true)
        }

        filterData.submenu.set(submenuModel)
      }

      isPrepared.set(true)
    }
  }

  /**
   * Returns true when the request is stale: unknown id, dead lifetime, or disposed project or
   * editor. Returns false when the action cannot run now, because of dumb mode or because no PSI
   * file is found. Otherwise it returns whatever the helper's wrapped invocation yields.
   */
  private suspend fun executeItem(lifetime: Lifetime, itemId: Int): Boolean {
    val action = actionsById[itemId] ?: return true

    // Hints are hidden before any check, so even a stale request clears them.
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) {
      return true
    }

    if (session.project.isDisposed) {
      return true
    }

    if (editor.isDisposed) {
      return true
    }

    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) {
      return false
    }

    // The file is looked up only once all documents are committed, so the action sees PSI that
    // matches the editor text.
    val file = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false

    // The marker token is built from this action and passed along with the invocation.
    return BackendFeelLuckyUiHelper.getInstance(session.appSession).executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(action)) {
      // Running in a non-cancelable section means cancellation cannot interrupt
      // chooseActionAndInvoke once it has started.
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(
          file,
          editor,
          action,
          action.text)
      }
    }
  }

  /**
   * Mirrors the checks in executeItem, but every failure, including an unknown id or dumb-mode
   * refusal, simply yields no preview.
   */
  private suspend fun previewItem(lifetime: Lifetime, itemId: Int): RdIntentionPreviewInfo? {
    val action = actionsById[itemId] ?: return null

    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) {
      return null
    }

    if (session.project.isDisposed) {
      return null
    }

    if (editor.isDisposed) {
      return null
    }

    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(action)) {
      return null
    }

    return constrainedReadAction (ReadConstraint.withDocumentsCommitted(session.project )) {
      val file = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null

      // Only top-level items carry a fix offset. Option actions are absent from itemsById, so they
      // fall back to -1.
      val item = itemsById[itemId]
      val fixOffset = item?.fixOffset ?: -1
      val previewInfo = IntentionPreviewComputable(session.project, action, file, editor, fixOffset).call()
      previewInfo.toRd().also {
        // A null conversion result is not an error. At trace level it records the preview's class
        // and value to show which kind could not be sent.
        if (it == null && LOG.isTraceEnabled) {
          LOG.trace("${decryptString(1364083241, 1364093185, 15905627994774L.toInt())}${previewInfo::class.java.simpleName}${decryptString(1364083242, 1364092520, 15905627994774L.toInt())}$previewInfo")
        }
      }
    }
  }

  /**
   * Converts the top-level list. Unsupported actions are dropped before ids are assigned, so they
   * never enter the maps.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.getAllActions().filter { isSupported(it.action, session) }.map {
      val icon = cachedIntentions.getIcon(it)
      val kind = getKind(cachedIntentions, it)
      convertItem(it, icon, kind, session)
    }
  }

  /**
   * The first matching category wins, in the order error fix, inspection fix, intention, gutter,
   * notification. An action listed in several categories therefore gets the earliest one, and an
   * action in none becomes Other.
   */
  private fun getKind(cachedIntentions: CachedIntentions, action: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    return when {
      cachedIntentions.getErrorFixes().contains(action) -> RdPopupMenuItemKind.ErrorFix
      cachedIntentions.getInspectionFixes().contains(action) -> RdPopupMenuItemKind.InspectionFix
      cachedIntentions.getIntentions().contains(action) -> RdPopupMenuItemKind.Intention
      cachedIntentions.getGutters().contains(action) -> RdPopupMenuItemKind.Gutter
      cachedIntentions.getNotifications().contains(action) -> RdPopupMenuItemKind.Notification
      else -> RdPopupMenuItemKind.Other
    }
  }

  /**
   * Unwrapping first lets a delegate around a PriorityAction still report that priority. Actions
   * without a priority get null rather than NORMAL.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val action = IntentionActionDelegate.unwrap(intention)
    if (action !is PriorityAction) return null
    return when (action.priority) {
      PriorityAction.Priority.TOP                              -> RdPopupMenuItemPriority.TOP
      PriorityAction.Priority.HIGH                             -> RdPopupMenuItemPriority.HIGH
      PriorityAction.Priority.NORMAL                           -> RdPopupMenuItemPriority.NORMAL
      PriorityAction.Priority.LOW                              -> RdPopupMenuItemPriority.LOW
      PriorityAction.Priority.BOTTOM                           -> RdPopupMenuItemPriority.BOTTOM
    }
  }

  /**
   * Registers the new id in both maps. The wrapper's option actions become this item's children.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val id = idCounter.incrementAndGet()
    itemsById[id] = item
    actionsById[id] = item.getAction()

    return doConvertItem(item.getAction(), id, icon, item.getOptionActions(), kind, session)
  }

  /**
   * Only intentions that are also AnActions can have an id, and ActionManager may still return
   * null for one it does not know.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    return if (intention is AnAction) ActionManager.getInstance().getId(intention) else null
  }

  /**
   * A controller session sees every action. Other sessions lose only RunInspectionIntention.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) return true

    return when (action) {
      is RunInspectionIntention -> false
      else -> true
    }
  }

  /**
   * Converts option actions with no children of their own, so menus built from this path nest one
   * level at most.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions.filter { isSupported(it, session) }.map { convertItem(it, emptyList(), session) }
  }

  /**
   * Option actions are registered only in actionsById. Their icon comes from Iconable with flags
   * 0, and their kind is always Other.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    val icon = if (intention is Iconable) intention.getIcon(0) else null
    val id = idCounter.incrementAndGet()
    actionsById[id] = intention

    return doConvertItem(intention, id, icon, children, RdPopupMenuItemKind.Other, session)
  }

  private fun doConvertItem(intention: IntentionAction, id: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // Extra display properties are sent only for actions that implement
    // CustomizableIntentionAction.
    val customProperties = if (intention is CustomizableIntentionAction) {
      RdCustomizableIntentionActionProperties(
        intention.isShowIcon,
        intention.isSelectable,
        intention.isShowSubmenu,
        intention.tooltipText
      )
    } else {
      null
    }
    return RdPopupMenuModelItem(
      id,
      icon?.toModel(),
      null,
      intention.getText().toRichAttributedText(),
      IntentionActionWithTextCaching.getShortcutSet(intention)?.let {
        // Only the first string form of the shortcut set is shown. With no shortcut set, or no
        // string form, the shortcut field is null.
        it.getStringPresentation()?.firstOrNull()?.toRichAttributedText()
      },
      tryGetActionId(intention),
      null,
      null,
      false,
      true,
      children.isNotEmpty(),
      false,
      convertItems(children, session),
      kind,
      getPriority(intention),
      customProperties)
  }

  companion object {
    private val LOG = logger<AltEnterMenu>()
    /**
     * Shared by all instances and incremented atomically, so ids stay distinct across menus. The
     * first id handed out is 1.
     */
    private val idCounter = AtomicInteger()
    /**
     * Both arrays have the same 19 slots. The first holds unpacked constants and the second caches
     * their decoded form.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(19)
    private val decryptedStrings: Array<String?> = arrayOfNulls(19)

    init {
      // The second call starts at the count returned by the first, so its segments fill the slots
      // that follow.
      val count = unpackStrings("", 7, 22, 0)
      unpackStrings("", 31, 14, count)
    }

    // Each segment after the first is prefixed by a char holding its length
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      // count is the next slot to fill and is returned so a following call can continue from it.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // Each char is xored with the key combined with one of seven masks chosen by index mod
          // 7. The masks therefore repeat every seven chars within a segment.
          chars[index] = (chars[index].code xor (key xor charMask(index % 7))).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        position += length
        // Reaching the end of the blob after a segment stops unpacking. Otherwise the next char is
        // read as the following segment's length and skipped. For example, with firstLength 7 the
        // first segment covers positions 0 to 6, position 7 gives the next length, and that
        // segment starts at 8.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    /**
     * A fixed mask for each of the seven positions, used only by unpackStrings.
     */
    private fun charMask(position: Int): Int = when (position) {
      0 -> 73
      1 -> 97
      2 -> 3
      3 -> 9
      4 -> 71
      5 -> 113
      else -> 49
    }

    // Decodes a packed string constant once and caches the result
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The low 16 bits of index xor salt xor a constant select the slot used in both arrays.
      val slot = (index xor salt xor 0x38ae) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored char picks a table offset, which is subtracted from both
      // starting keys.
      val offset = charOffset(chars[0].code and 0xff)
      val mixed = seed xor salt
      // The even key starts from the low byte of seed xor salt and the odd key from its second
      // byte. A negative difference wraps back into 0 to 255. For example, a byte of 10 minus an
      // offset of 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then xored with the decoded char, so
          // each char changes the key for the next one in its parity. For example, a key of 16
          // rotates to 2.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning and storing the result means later calls with the same slot return the cached
      // string without decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }

    /**
     * A fixed table for inputs 0 to 254. The caller masks its input to 0 to 255, so only 255
     * reaches the else arm.
     */
    private fun charOffset(value: Int): Int = when (value) {
      0 -> 146; 1 -> 46; 2 -> 36; 3 -> 24; 4 -> 164; 5 -> 135; 6 -> 47; 7 -> 12
      8 -> 60; 9 -> 137; 10 -> 231; 11 -> 85; 12 -> 41; 13 -> 194; 14 -> 250; 15 -> 153
      16 -> 186; 17 -> 74; 18 -> 92; 19 -> 142; 20 -> 140; 21 -> 13; 22 -> 222; 23 -> 80
      24 -> 19; 25 -> 160; 26 -> 94; 27 -> 22; 28 -> 239; 29 -> 237; 30 -> 64; 31 -> 25
      32 -> 58; 33 -> 192; 34 -> 95; 35 -> 35; 36 -> 187; 37 -> 120; 38 -> 125; 39 -> 14
      40 -> 223; 41 -> 218; 42 -> 101; 43 -> 202; 44 -> 63; 45 -> 216; 46 -> 228; 47 -> 229
      48 -> 212; 49 -> 86; 50 -> 240; 51 -> 78; 52 -> 205; 53 -> 8; 54 -> 104; 55 -> 152
      56 -> 185; 57 -> 112; 58 -> 127; 59 -> 233; 60 -> 44; 61 -> 169; 62 -> 72; 63 -> 226
      64 -> 111; 65 -> 100; 66 -> 20; 67 -> 124; 68 -> 246; 69 -> 18; 70 -> 126; 71 -> 37
      72 -> 49; 73 -> 110; 74 -> 97; 75 -> 254; 76 -> 215; 77 -> 255; 78 -> 197; 79 -> 248
      80 -> 193; 81 -> 208; 82 -> 114; 83 -> 87; 84 -> 182; 85 -> 190; 86 -> 38; 87 -> 162
      88 -> 156; 89 -> 158; 90 -> 93; 91 -> 245; 92 -> 148; 93 -> 191; 94 -> 243; 95 -> 103
      96 -> 102; 97 -> 77; 98 -> 31; 99 -> 99; 100 -> 50; 101 -> 129; 102 -> 165; 103 -> 145
      104 -> 150; 105 -> 122; 106 -> 178; 107 -> 176; 108 -> 9; 109 -> 56; 110 -> 45; 111 -> 61
      112 -> 71; 113 -> 211; 114 -> 252; 115 -> 253; 116 -> 30; 117 -> 236; 118 -> 34; 119 -> 232
      120 -> 82; 121 -> 6; 122 -> 159; 123 -> 230; 124 -> 131; 125 -> 107; 126 -> 67; 127 -> 196
      128 -> 40; 129 -> 136; 130 -> 98; 131 -> 15; 132 -> 70; 133 -> 217; 134 -> 53; 135 -> 42
      136 -> 181; 137 -> 109; 138 -> 147; 139 -> 75; 140 -> 88; 141 -> 214; 142 -> 180; 143 -> 207
      144 -> 151; 145 -> 48; 146 -> 220; 147 -> 3; 148 -> 11; 149 -> 241; 150 -> 204; 151 -> 79
      152 -> 170; 153 -> 238; 154 -> 210; 155 -> 113; 156 -> 4; 157 -> 90; 158 -> 235; 159 -> 115
      160 -> 155; 161 -> 244; 162 -> 89; 163 -> 7; 164 -> 249; 165 -> 116; 166 -> 213; 167 -> 39
      168 -> 234; 169 -> 17; 170 -> 163; 171 -> 0; 172 -> 23; 173 -> 209; 174 -> 201; 175 -> 76
      176 -> 203; 177 -> 43; 178 -> 225; 179 -> 198; 180 -> 168; 181 -> 171; 182 -> 55; 183 -> 29
      184 -> 177; 185 -> 219; 186 -> 62; 187 -> 51; 188 -> 134; 189 -> 65; 190 -> 143; 191 -> 184
      192 -> 174; 193 -> 16; 194 -> 32; 195 -> 175; 196 -> 1; 197 -> 195; 198 -> 199; 199 -> 84
      200 -> 26; 201 -> 27; 202 -> 119; 203 -> 96; 204 -> 189; 205 -> 5; 206 -> 221; 207 -> 59
      208 -> 154; 209 -> 66; 210 -> 2; 211 -> 118; 212 -> 52; 213 -> 251; 214 -> 128; 215 -> 200
      216 -> 81; 217 -> 161; 218 -> 133; 219 -> 21; 220 -> 105; 221 -> 10; 222 -> 173; 223 -> 121
      224 -> 188; 225 -> 149; 226 -> 132; 227 -> 83; 228 -> 247; 229 -> 242; 230 -> 224; 231 -> 69
      232 -> 91; 233 -> 106; 234 -> 54; 235 -> 68; 236 -> 167; 237 -> 57; 238 -> 172; 239 -> 117
      240 -> 130; 241 -> 138; 242 -> 166; 243 -> 227; 244 -> 73; 245 -> 108; 246 -> 139; 247 -> 157
      248 -> 123; 249 -> 28; 250 -> 144; 251 -> 141; 252 -> 179; 253 -> 33; 254 -> 183
      else -> 206
    }
  }
}
