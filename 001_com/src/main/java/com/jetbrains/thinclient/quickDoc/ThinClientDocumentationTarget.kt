/*
 * Gives the thin client a documentation target that fetches quick-doc content from the backend
 * over the rd protocol. For a given editor id and offset, it starts a quick-doc session only when
 * one is needed, tied to a lifetime that is either passed in or taken from the provider.
 * computeDocumentation awaits the session's initial element info and turns its HTML into a
 * documentation result. resolveLink asks the same session about a link and wraps the answer in a
 * new target that reuses the session and lifetime. The companion fills an encoded string table
 * when the class loads and decodes entries on demand, caching each one.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.framework.util.startSuspending
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Acts as its own pointer, so dereferencing hands back this instance and its state. When
 * resolveLink builds it, it already carries a session and element info; otherwise it creates both
 * on demand.
 */
class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  /**
   * Requested from the provider only on the first read of lifetime with no initial lifetime, so a
   * target built with a lifetime never takes one.
   */
  private val newLifetime: Lifetime by lazy { provider.getNextLifetime() }

  /**
   * With LAZY start, the request runs only on the first await, so a target given initialSession
   * never sends it. Every later await returns the same session.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(
      editorId,
      offset
    )
    // The call is bound to lifetime, so ending that lifetime also ends the backend request.
    provider.project.frontendProjectSession.protocolModel.quickDocHostModel
      .startQuickDocSession.startSuspending(lifetime, request)
  }

  /**
   * The passed-in lifetime wins, which lets targets built by resolveLink share their parent's
   * lifetime.
   */
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime
  override fun createPointer(): ThinClientDocumentationTarget = this
  override fun dereference() = this

  /**
   * Returns null once the lifetime is dead, and this check comes before initialSession, so a
   * terminated target yields no session.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    if (lifetime.isNotAlive) return null
    if (initialSession != null) return initialSession
    return quickDocSessionAsync.await()
  }

  /**
   * Pre-supplied info is returned without the lifetime check; otherwise it falls back to the
   * session's initial info.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    if (initialElementInfo != null) return initialElementInfo
    return tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    return TargetPresentation.builder(
      PlatformFrontendSplitBundle.message(decodeString(1414769580 + 46203, 1414769580 + 52565, 97962494247459L.toInt()))
    ).presentation()
  }

  /**
   * Each step can stop with null: no element info, no description HTML, or a null result from
   * highlighting all mean no documentation.
   */
  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val renderedHtml = info.descriptionHtml ?: return@asyncDocumentation null
      val docHtml = RichTextHtmlUtils.highlightAttributedParts(renderedHtml) ?: return@asyncDocumentation null
      return@asyncDocumentation DocumentationResult.documentation(docHtml)
    }
  }

  /**
   * The new target keeps editorId and offset, but its documentation comes straight from the
   * fetched element info rather than a new session request.
   */
  override suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    val elementInfo = session.fetchInfoByLink.startSuspending(lifetime, url)
    return LinkResolveResult.resolvedTarget(
      ThinClientDocumentationTarget(provider, editorId, offset, lifetime, session, elementInfo)
    )
  }

  companion object {
    // Per-position xor keys used when unpacking the encoded string table
    private val SEGMENT_KEYS = intArrayOf(75, 109, 8, 28, 125, 2, 109)

    // Substitution table selected by the first char of an encoded string
    private val KEY_TABLE = intArrayOf(
      89, 60, 163, 91, 210, 66, 97, 145, 96, 39, 144, 128, 114, 55, 57, 25,
      72, 207, 153, 58, 180, 223, 99, 166, 168, 214, 143, 135, 133, 115, 21, 252,
      37, 75, 47, 11, 41, 74, 234, 211, 141, 16, 0, 8, 162, 228, 205, 93,
      137, 83, 155, 190, 27, 2, 98, 254, 151, 206, 12, 24, 116, 178, 38, 3,
      184, 61, 101, 106, 5, 246, 231, 68, 85, 104, 213, 29, 134, 176, 119, 156,
      63, 185, 13, 149, 95, 161, 18, 84, 94, 222, 202, 33, 208, 160, 43, 182,
      102, 62, 105, 6, 183, 173, 164, 107, 191, 64, 216, 147, 54, 78, 53, 157,
      136, 124, 4, 125, 218, 230, 26, 103, 28, 243, 65, 146, 7, 131, 100, 152,
      148, 123, 226, 23, 209, 138, 59, 238, 46, 236, 196, 130, 172, 245, 174, 49,
      204, 169, 70, 201, 121, 253, 14, 227, 87, 109, 220, 247, 118, 165, 219, 170,
      250, 255, 215, 200, 242, 92, 10, 249, 77, 159, 224, 229, 40, 122, 188, 239,
      56, 233, 225, 30, 158, 217, 50, 20, 76, 113, 142, 15, 221, 17, 189, 48,
      35, 251, 42, 240, 139, 1, 235, 177, 19, 52, 193, 86, 111, 150, 31, 129,
      194, 126, 81, 34, 110, 175, 198, 117, 9, 212, 179, 197, 82, 80, 79, 36,
      51, 90, 73, 199, 22, 67, 241, 45, 171, 195, 237, 88, 167, 44, 244, 132,
      232, 120, 112, 140, 32, 203, 154, 248, 108, 192, 69, 181, 127, 71, 187, 186
    )

    /**
     * Both arrays have six slots, and decoded results are cached per slot index.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 8
      var position = -1
      var xorKey = 121
      var lastSegment = false
      // Each segment is a sequence of chunks, every chunk prefixed by its length
      while (true) {
        // The increment steps past the length char before each chunk; starting at -1 makes the
        // first chunk begin at index 0.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each char is xored with the segment key combined with the per-position key for its
          // index modulo 7.
          chars[j] = (chars[j].code xor (xorKey xor SEGMENT_KEYS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          // The char just after a chunk holds the next chunk's length.
          chunkLength = data[position].code
          continue
        }
        // After the second segment the loop ends; after the first, it resets to the second segment
        // with its own chunk length and key.
        if (lastSegment) break
        data = ""
        length = data.length
        chunkLength = 17
        position = -1
        xorKey = 82
        lastSegment = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(6)
    }

    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of index, salt and a fixed mask xored together, and it must
      // land in 0..5 to index the arrays.
      val slot = (index xor salt xor 0xffffa207.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first encoded char, masked to a byte, picks from KEY_TABLE a shift that is subtracted
      // from both starting keys.
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even-position key starts from the low byte of seed xor salt minus the shift, wrapped
      // into 0..255; the odd key uses the second byte the same way.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // After each char, its key is rotated right by 3 within a byte and xored with the decoded
      // char, so each output depends on earlier chars of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
