// The editor synchronisation that would create BackendEditorSynchronizer and fill BackendEditorHost's map is in no
// file of this source and would outgrow all its callers: until that code exists, tryGetSynchronizer answers none.
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MethodResolver
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendEditorMarkupModelContributor
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.lang.reflect.InvocationTargetException

// Per-position XOR keys used while unpacking the encoded string table
private val CHUNK_KEYS = intArrayOf(3, 11, 48, 29, 100, 126, 113)

// Substitution table for the first character of an encoded string
private val STRING_KEY_TABLE = intArrayOf(
  250, 37, 146, 240, 210, 222, 21, 67, 23, 16, 123, 168, 15, 43, 66, 247,
  98, 81, 239, 186, 114, 172, 30, 46, 96, 187, 255, 94, 129, 142, 245, 143,
  204, 158, 164, 121, 139, 201, 149, 42, 145, 3, 92, 36, 190, 232, 163, 14,
  127, 209, 141, 47, 205, 20, 196, 106, 113, 27, 101, 161, 208, 115, 218, 6,
  154, 56, 71, 213, 197, 100, 62, 70, 132, 13, 18, 228, 2, 227, 138, 175,
  35, 88, 93, 202, 44, 215, 87, 136, 244, 58, 55, 85, 34, 242, 10, 1,
  212, 112, 160, 120, 28, 134, 110, 174, 84, 48, 118, 144, 104, 189, 52, 155,
  233, 169, 91, 116, 249, 237, 180, 241, 75, 53, 131, 252, 89, 40, 171, 86,
  108, 224, 12, 170, 243, 78, 125, 79, 72, 234, 41, 195, 198, 5, 0, 25,
  166, 32, 77, 82, 246, 45, 251, 65, 50, 8, 57, 150, 7, 73, 54, 184,
  254, 157, 214, 130, 238, 216, 90, 51, 11, 151, 49, 152, 179, 61, 162, 194,
  126, 76, 105, 80, 185, 102, 95, 83, 103, 33, 59, 188, 9, 225, 203, 236,
  199, 137, 248, 167, 207, 39, 60, 29, 99, 159, 178, 135, 235, 26, 191, 173,
  231, 211, 74, 119, 183, 223, 68, 24, 156, 219, 19, 200, 109, 230, 226, 182,
  111, 117, 217, 221, 31, 17, 176, 97, 128, 193, 124, 133, 107, 69, 38, 220,
  4, 165, 122, 153, 140, 229, 177, 253, 206, 147, 64, 148, 192, 181, 22, 63,
)

// Encoded string table, unpacked when the file is loaded
private val encryptedStrings: Array<String?> = decodeStringTable()
private val decryptedStrings = arrayOfNulls<String>(17)

internal val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)

internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
  // The key is narrowed with toInt() at every decryptString call, so only its low 32 bits shape
  // those strings; MethodResolver.resolve below receives the full Long.
  val key = 53590344900283L
  // The message lambda runs only when the assertion fails, so its string is decoded only then;
  // callers must pass at least one id.
  assert(ids.isNotEmpty()) {
    decryptString(-2038007430 - -(-15677).toChar().code, 2038007430 - (-24315).toChar().code, key.toInt())
  }

  LOG.warn(decryptString(-2038007430 - -(-15678).toChar().code, -2038007430 - -(-3515).toChar().code, key.toInt()) +
           session.clientId +
           decryptString(-2038007430 - -(-15675).toChar().code, -2038007430 - -(-2051).toChar().code, key.toInt()) +
           ids)

  // Any throwable from building the patch or scheduling recovery is logged by the outer catch and
  // rethrown unchanged.
  val patch = try {
    val host = BackendEditorHost.getInstance(session)
    val result = session.getEngine().let { engine ->
      val origin = decryptString(-2038007430 - -(-15676).toChar().code, 2038007430 - (-1027).toChar().code, key.toInt())
      engine.softAssertThereIsNoActivePatch(
        decryptString(-2038007430 - -(-15681).toChar().code, -2038007430 - -(-29834).toChar().code, key.toInt()))
      // The snapshot lets both cleanup checks below close only sessions this call opened, not one
      // a caller already held open.
      val hadActivePatch = engine.hasActivePatch
      val statePatch = try {
        // The use block closes the token even when the block throws; the buildPatchAndClear result
        // becomes statePatch.
        engine.openAccumulatingSession(false, origin).use { token ->
          // The logger class is obtained through reflective calls
          val lookupArguments = MethodResolver.noArguments()
          // The first resolved method is invoked with a null receiver and no arguments, and its
          // result is the receiver of the second method, whose result must be a Class or the cast
          // throws.
          val lookupMethod = MethodResolver.resolve(-7130520214471810871L, key)
          val lookup = try {
            lookupMethod.invoke(null, *lookupArguments)
          }
          catch (e: InvocationTargetException) {
            // Unwrapping the reflective wrapper lets the catch at the engine level see the real
            // exception.
            throw e.targetException
          }
          val classArguments = MethodResolver.noArguments()
          val classMethod = MethodResolver.resolve(-7099156466861582381L, key)
          val loggerClass = try {
            classMethod.invoke(lookup, *classArguments) as Class<*>
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
          val logger = Logger.getInstance(loggerClass)

          // A failure while pushing state is logged and swallowed, so the patch still holds every
          // change pushed before the failure.
          runCatching {
            token.session.changeScope.run {
              // An id whose document has no synchronizer is skipped whole, so neither its text nor
              // its caret is sent; only a PatchEngineDocumentSynchronizer sends text.
              ids.forEach { id ->
                val sync = id.documentId.toSynchronizerOrNull(session) ?: return@forEach
                (sync as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()

                // Yields nothing when the host has no synchronizer registered for this id.
                host.tryGetSynchronizer(id)?.sendInitialCaretState()
              }
            }
          }.getOrLogException(logger)
          token.session.buildPatchAndClear()
        }
      }
      catch (t: Throwable) {
        // On failure, nested sessions this call left open are closed one per call until none
        // remain, then the original throwable is rethrown.
        if (!hadActivePatch && engine.hasActivePatch) {
          logger<PatchEngine>().error(
            decryptString(-2038007430 - -(-15686).toChar().code, -2037876360 + -(-1491).toChar().code, key.toInt()))
          while (engine.hasActivePatch) {
            engine.closeCurrentSession(
              decryptString(-2038007430 - -(-15683).toChar().code, 2038007430 - (-482).toChar().code, key.toInt()) + origin)
          }
        }
        throw t
      }
      // The success path repeats the check, so a session left open after the token closed is still
      // closed before the patch is returned.
      if (!hadActivePatch && engine.hasActivePatch) {
        logger<PatchEngine>().error(
          decryptString(-2038007430 - -(-15680).toChar().code, 2038007430 - (-27826).toChar().code, key.toInt()))
        while (engine.hasActivePatch) {
          engine.closeCurrentSession(
            decryptString(-2038007430 - -(-15685).toChar().code, 2038007430 - (-12321).toChar().code, key.toInt()) + origin)
        }
      }
      statePatch
    }

    // The patch is returned without waiting for this block; it runs later on the UI thread,
    // possibly after the session is disposed, hence the check.
    application.invokeLater {
      if (session.isDisposed) return@invokeLater

      // Restore the markup state of the affected documents and editors
      val editors = HashSet<Editor>()
      val documents = HashSet<Document>()
      // The elvis fires only when the document has no synchronizer, because add returns a non-null
      // Boolean even for a duplicate; the sets let each document or editor shared by several ids
      // recover once.
      ids.forEach { id ->
        id.documentId.toSynchronizerOrNull(session)?.let { documents.add(it.document) } ?: return@forEach
        host.tryGetSynchronizer(id)?.let { editors.add(it.editor) }
      }

      val markupHost = BackendMarkupHost.getInstance(session)
      // Every document is paired with every project session, and only
      // BackendMarkupModelContributor instances recover.
      documents.forEach { document ->
        session.projectSessions.forEach { projectSession ->
          val contributor = markupHost.getContributor(document, projectSession.project)
          if (contributor is BackendMarkupModelContributor) {
            contributor.recoverMarkupState()
          }
        }
      }

      editors.forEach { editor ->
        val contributor = markupHost.getContributor(editor)
        if (contributor is BackendEditorMarkupModelContributor) {
          contributor.recoverMarkupState()
        }
      }
    }

    result
  }
  catch (t: Throwable) {
    LOG.warn(decryptString(-2038007430 - -(-15689).toChar().code, -2038007430 - -(-29462).toChar().code, key.toInt()))
    throw t
  }

  // Reached only on success, since the catch above always rethrows.
  LOG.warn(decryptString(-2038007430 - -(-15684).toChar().code, -2038007430 - -(-24768).toChar().code, key.toInt()))
  return patch
}

// Splits the length-prefixed blobs into chunks and unmasks each one
private fun decodeStringTable(): Array<String?> {
  // Both tables hold 17 entries, matching the size of decryptedStrings.
  val table = arrayOfNulls<String>(17)
  var index = 0
  // Each triple gives a blob, the length of its first chunk and a salt; every later chunk's length
  // is the character just before that chunk.
  for ((blob, firstChunkLength, salt) in listOf(Triple("", '\u001b'.code, 98), Triple("", '\r'.code, 97))) {
    var chunkLength = firstChunkLength
    var offset = 0
    while (true) {
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      for (i in chars.indices) {
        // The key cycles every seven characters and restarts with each chunk, so position i = 7
        // reuses CHUNK_KEYS[0].
        chars[i] = (chars[i].code xor (salt xor CHUNK_KEYS[i % 7])).toChar()
      }
      // The index keeps counting across both blobs, so the second blob's entries follow the
      // first's.
      table[index++] = String(chars).intern()
      offset += chunkLength
      if (offset >= blob.length) break
      chunkLength = blob[offset].code
      offset++
    }
  }
  return table
}

// Decodes a table entry once and caches the result
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // The index is the low 16 bits of id xor key xor the constant and must land in 0..16; a cached
  // entry is returned without looking at seed.
  val index = (id xor key xor 0xffffa286.toInt()) and 0xffff
  decryptedStrings[index]?.let { return it }
  val chars = encryptedStrings[index]!!.toCharArray()
  // The low byte of the first encoded character picks the shift that is subtracted from both
  // starting keys.
  val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
  val mixed = seed xor key
  // The low byte and the second byte of seed xor key give the even and odd keys, and a negative
  // difference wraps by adding 256, so both stay in 0..255.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // Each key is rotated right by three within eight bits and then mixed with the decoded
      // character, so key 1 becomes 32 before that XOR; each character depends on the previous one
      // of the same parity, so decoding must run in order.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  // Unsynchronized, so two threads may both decode an entry; each stores an interned result.
  decryptedStrings[index] = decoded
  return decoded
}

/** Keeps the caret of one editor in step with the frontend through the client's patch engine. */
class BackendEditorSynchronizer(val textControlId: TextControlId, val editor: Editor, private val engine: PatchEngine) {
  init {
    // Construction records the id on the editor, which is what lets getTextControlId answer for
    // it.
    editor.putUserData(BackendEditorHost.TEXT_CONTROL_ID, textControlId)
  }

  fun sendInitialCaretState() {
    // Pushes the caret offset into whichever change scope is current, which in getEditorStates is
    // the accumulating session's scope.
    engine.currentChangeScope.pushChange(textControlId to editor.caretModel.offset)
  }
}

/** The editors of one client session that are shown on its frontend, by text-control id. */
class BackendEditorHost {
  /**
   * This class only reads the map; the concurrent map tolerates lookups from several threads.
   */
  private val synchronizers = java.util.concurrent.ConcurrentHashMap<TextControlId, BackendEditorSynchronizer>()

  fun tryGetSynchronizer(id: TextControlId): BackendEditorSynchronizer? = synchronizers[id]

  companion object {
    /** Kept here, not beside the file's string table, so that reading it unpacks no table. */
    internal val TEXT_CONTROL_ID = com.intellij.openapi.util.Key<TextControlId>("BackendEditorHost.textControlId")

    /**
     * One instance per client session, obtained as that session's service.
     */
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.service()

    /** The id of [editor]'s text control on the frontend, once a synchronizer keeps it in step. */
    fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(TEXT_CONTROL_ID)
  }
}
