/*
 * Decides which mod commands a guest session may run through this remote-development backend.
 * Before handing a command to the base executor, both the interactive and the batch path check
 * whether the caller is a guest. For a guest, the command tree is checked recursively, and an
 * unsupported command is swapped for a single error command. The two paths allow different things:
 * conflict and option dialogs depend on a registry flag interactively but always pass in batch.
 * The message key and the registry key come from a companion table that is built when the class
 * loads and decoded lazily, with each slot cached.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

@Suppress("UnstableApiUsage")
class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /**
   * Built once per instance and used in place of the whole rejected command; its text is looked up
   * in SplitBackendBundle under a key produced by decryptString.
   */
  private val commandIsNotAvailable: ModCommand = ModCommand.error(
    SplitBackendBundle.message(decryptString(-1579262430 + 3243, -1579262430 - 8522, 47170046556314L.toInt()))
  )

  /**
   * Read from the Registry on every access, so toggling the flag affects later commands without
   * recreating the executor.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decryptString(1885835160 - 24760, 1885835160 - 18559, 84307798867125L.toInt()))

  /**
   * When an editor is given, the guest check uses that editor's client id rather than
   * ClientId.current, so the decision follows the editor's owner.
   */
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {

    if (isGuest(editor) && !isAvailableForInteractive(command)) {
      // The whole command is replaced, so no part of a rejected composite runs. For example, a
      // composite of ModNavigate and ModUpdateSystemOptions fails all() and only the error is
      // executed.
      super.executeInteractively(context, commandIsNotAvailable, editor)
      return
    }

    super.executeInteractively(context, command, editor)
  }

  /**
   * The when has no else branch, so it compiles only while it covers every ModCommand subtype, and
   * a new subtype forces a decision here. An empty composite passes, because all() on an empty
   * list is true.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
      is ModUpdateSystemOptions -> false
      is ModShowConflicts, is ModEditOptions -> canShowDialog
      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences,
        -> true
    }
  }

  override fun executeInBatch(
    context: ActionContext,
    command: ModCommand,
  ): ModCommandExecutor.BatchExecutionResult {
    // Batch execution has no editor, so the guest check falls back to ClientId.current.
    if (isGuest() && !isAvailableForBatch(command)) {
      return super.executeInBatch(context, commandIsNotAvailable)
    }

    return super.executeInBatch(context, command)
  }

  /**
   * Same tree walk as the interactive check, except that ModShowConflicts and ModEditOptions are
   * accepted unconditionally.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
      is ModUpdateSystemOptions -> false
      is ModShowConflicts,
      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModEditOptions,
      is ModUpdateReferences,
        -> true
    }
  }

  /**
   * A client with no application session counts as not a guest, so its commands pass through
   * unfiltered.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    val clientId = editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current
    val session = ClientSessionsManager.getAppSession(clientId)
    return session?.isGuest ?: false
  }

  private companion object {
    // per-character masks used when unpacking the encoded string table
    private val CHAR_KEYS = intArrayOf(79, 21, 10, 103, 39, 105, 56)

    // offsets selected by the first character of an encoded string
    private val SEED_TABLE = intArrayOf(
      68, 60, 214, 223, 191, 82, 154, 251, 185, 29,
      163, 166, 35, 87, 21, 159, 103, 119, 118, 160,
      211, 221, 143, 65, 138, 78, 113, 104, 108, 207,
      16, 128, 250, 5, 232, 126, 144, 227, 179, 168,
      130, 216, 102, 9, 222, 70, 169, 32, 136, 242,
      59, 133, 210, 46, 209, 233, 111, 101, 231, 85,
      62, 236, 99, 13, 25, 172, 56, 212, 151, 121,
      49, 226, 252, 14, 189, 4, 237, 175, 98, 129,
      203, 217, 190, 183, 84, 39, 19, 208, 91, 10,
      71, 200, 79, 201, 120, 135, 95, 218, 199, 142,
      54, 245, 17, 90, 206, 246, 228, 28, 42, 66,
      72, 238, 122, 27, 41, 18, 37, 180, 240, 6,
      224, 140, 152, 114, 215, 147, 234, 52, 22, 193,
      149, 188, 26, 254, 45, 24, 116, 67, 139, 161,
      106, 107, 124, 11, 125, 195, 83, 150, 64, 241,
      77, 219, 127, 253, 176, 100, 181, 43, 92, 167,
      157, 1, 235, 196, 255, 243, 93, 213, 105, 204,
      40, 171, 109, 23, 244, 239, 153, 36, 156, 194,
      162, 146, 131, 164, 229, 248, 0, 58, 134, 177,
      182, 31, 249, 117, 80, 7, 197, 47, 230, 192,
      145, 97, 158, 186, 76, 173, 69, 81, 75, 88,
      48, 44, 141, 225, 50, 184, 205, 178, 53, 247,
      123, 3, 20, 165, 34, 30, 202, 73, 74, 61,
      110, 89, 38, 63, 148, 15, 112, 155, 187, 174,
      220, 57, 8, 96, 86, 94, 137, 2, 132, 55,
      12, 198, 33, 115, 170, 51,
    )

    /**
     * Filled by init in unpack order, and indexed by the slot that decryptString computes.
     */
    private val encryptedStrings: Array<String>
    /**
     * A lazy cache parallel to encryptedStrings; a slot stays null until it is first decoded.
     */
    private val decryptedStrings = arrayOfNulls<String>(11)

    init {
      val strings = ArrayList<String>(11)
      // Segments from this call take the lower indices; the second call appends after them.
      unpack("", 0x1a, 12, strings)
      unpack("", 0x13, 108, strings)
      encryptedStrings = strings.toTypedArray()
    }

    // splits a blob of length-prefixed segments and unmasks each one
    private fun unpack(blob: String, firstLength: Int, mask: Int, into: MutableList<String>) {
      // The first segment's length comes from the caller; each later length is the char just
      // before that segment.
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles through CHAR_KEYS every seven chars. With mask 12, char 0 is xored
          // with 12 xor 79 = 67, and char 7 reuses the same value.
          chars[i] = (chars[i].code xor (mask xor CHAR_KEYS[i % 7])).toChar()
        }
        into.add(String(chars).intern())
        pos += length
        if (pos >= blob.length) break
        length = blob[pos].code
        pos++
      }
    }

    /**
     * The slot is index xor salt xor 0x1257, cut to 16 bits, and must land inside the arrays or
     * the access throws. A repeat call returns the cached string.
     */
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      val slot = (index xor salt xor 0x1257) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot].toCharArray()
      // The low byte of the first char picks the offset, so the first char also takes part in
      // keying.
      val offset = SEED_TABLE[chars[0].code and 0xff]
      val key = seed xor salt
      // The even key comes from the low byte of key and the odd key from the second byte, each
      // minus the offset, wrapped into 0..255. For example, a low byte of 10 with offset 68 gives
      // -58, which becomes 198.
      var even = (key and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((key and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // After each char, its parity's key is rotated right by 3 within 8 bits and xored with
          // the already-decoded char. This makes every output depend on the earlier chars of the
          // same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and stored in the slot so that later lookups skip the decode loop.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
