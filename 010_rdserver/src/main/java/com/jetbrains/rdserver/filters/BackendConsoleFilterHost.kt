/*
 * Runs the IDE's console filters on the backend over text sent by a client, and turns their
 * results into highlighter and hyperlink models; it also navigates to a hyperlink the client
 * picks. Once the service is created, bindWithModel registers two protocol handlers. Both run
 * calculateItems in a non-blocking read action with committed documents, which is dropped once the
 * service lifetime ends. calculateItems runs a composite filter chosen by FilterKind over a
 * temporary document, and createModel maps each result item to a model keyed by an id. Navigation
 * recomputes the items and matches them against the client's model, so both paths must build
 * models the same way.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  /**
   * Source of ids for applyFilter results. It is incremented once per result item, so items that
   * createModel drops still use up an id and the ids sent to the client can have gaps.
   */
  private var idCounter = 0L

  init {
    // Binding is launched under serviceLifetime, so both handlers are removed when the service
    // ends.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  private fun bindWithModel() {
    val filterProviderModel = session.protocolModel.filterProviderModel
    // The filters run again on the same text and kind, and each item's model is built with the
    // hyperlink's own id. A match therefore depends only on the model type, key, properties and
    // offsets, and the first match wins. With no match the item is null and nothing is navigated.
    filterProviderModel.navigate.advise(serviceLifetime) {
      ReadAction.nonBlocking<Filter.ResultItem?> {
        calculateItems(it.text, it.filterKind).find { item ->
          createModel(item, it.hyperlink.id) == it.hyperlink
        }
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) { item ->
        item?.hyperlinkInfo?.navigate(session.project)
      }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // The RdTask is returned at once and filled later from the background read action. Any
    // exception is logged and answered with an empty list.
    filterProviderModel.applyFilter.set { lf, context ->
      RdTask<List<FilterHighlighterModelBase>>().apply {
        ReadAction.nonBlocking(Runnable {
          this.set(runCatching {
            calculateItems(context.text, context.filterKind).mapNotNull {
              // The id is taken before createModel runs, so a dropped item still advances the
              // counter.
              val id = idCounter++
              createModel(it, id)
            }
          }.getOrLogException(LOG) ?: listOf())
        })
          .expireWhen { serviceLifetime.isNotAlive }
          .withDocumentsCommitted(session.project)
          .submit(AppExecutorUtil.getAppExecutorService())
      }
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    // A read-only in-memory document gives the filters line offsets and a Document for the heavy
    // pass.
    val document = DocumentImpl(text, true).apply {
      setReadOnly(true)
    }
    val filter = createFilter(filterKind)
    val list = mutableListOf<Filter.ResultItem>()
    repeat(document.lineCount) {
      val lineStartOffset = document.getLineStartOffset(it)
      val lineText = EditorHyperlinkSupport.getLineText(document, it, true)
      // The second argument is the offset where this line ends in the whole document, so item
      // offsets are document-wide. For example, a line starting at offset 3 whose returned text is
      // 2 chars long gets 5.
      val re = filter.applyFilter(lineText, lineStartOffset + lineText.length)
      re?.let {
        list.addAll(it.resultItems)
      }
    }
    // The heavy pass runs over the whole document from offset 0, and its items are appended after
    // the per-line items.
    if (!filter.shouldRunHeavy()) return list
    filter.applyHeavyFilter(document, 0, 0) {
      list.addAll(it.resultItems)
    }
    return list
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    // StackTrace uses only stack trace analyzer filters, Console only the default provider
    // filters, and All uses both. Any other kind gives an empty composite filter.
    val includeStack =
      filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val includeCommonFilters =
      filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stackTraceAnalyzerFilters =
      if (includeStack) AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
      else listOf()

    val commonFilters =
      if (includeCommonFilters) ConsoleFilterProvider.FILTER_PROVIDERS
        .extensionList
        .flatMap { it.getDefaultFilters(project).toList() } else listOf()

    val filter = CompositeFilter(project, stackTraceAnalyzerFilters + commonFilters)
    return filter
  }

  private fun createModel(
    item: Filter.ResultItem,
    id: Long
  ): FilterHighlighterModelBase? {
    // The global scheme is used to map a filter's own TextAttributes back to a known key.
    val scheme = EditorColorsManager.getInstance().globalScheme
    //Trying to recover the key if a filter uses its own TextAttributes
    val recovered =
      if (item.followedHyperlinkAttributes != null) CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      else tryRecoverKey(scheme, item.highlightAttributes)
    val hyperlinkInfo = item.hyperlinkInfo
    // A plain highlight is kept only if a key was recovered. Otherwise a warning is logged and
    // null is returned, which mapNotNull drops and which can never equal a navigated hyperlink.
    return if (hyperlinkInfo == null) {
      if (recovered == null) {
        LOG.warn(decryptString(-1158992143, 1158974770, 1158994578) + item.highlightAttributes)
        return null
      }
      FilterHighlighterModel(
        recovered.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(
          recovered
        ),
        item.highlightStartOffset, item.highlightEndOffset
      )
    } else {
      val findUsagesFromHere =
        hyperlinkInfo.includeInOccurenceNavigation()
      // Hyperlinks fall back to the standard hyperlink key, so unlike plain highlights they are
      // never dropped.
      val recoveredKey = recovered ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
      FilterHyperlinkModel(
        findUsagesFromHere,
        recoveredKey.toModel(), id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(recoveredKey),
        item.highlightStartOffset, item.highlightEndOffset
      )
    }

  }


  companion object {
    /**
     * Seven masks used in turn by character index when chunks are read.
     */
    private val CHUNK_MASKS = intArrayOf(16, 98, 41, 21, 97, 107, 81)

    /**
     * A 256-entry table indexed by the low byte of a string's first char. It yields the shift
     * subtracted from both key bytes in decryptString.
     */
    private val KEY_TABLE = intArrayOf(
      236, 107, 79, 11, 228, 106, 203, 6, 167, 195, 143, 182, 113, 234, 250, 104,
      94, 214, 36, 238, 127, 80, 157, 138, 185, 67, 199, 247, 184, 10, 3, 92,
      122, 38, 112, 215, 151, 58, 95, 181, 108, 173, 169, 59, 105, 50, 142, 109,
      202, 1, 211, 47, 194, 178, 146, 239, 233, 190, 220, 33, 4, 180, 2, 134,
      83, 12, 249, 71, 165, 132, 193, 221, 13, 24, 207, 40, 60, 163, 229, 232,
      179, 25, 129, 0, 140, 57, 186, 200, 62, 209, 177, 29, 84, 241, 139, 89,
      99, 149, 69, 42, 19, 197, 153, 90, 135, 242, 65, 224, 85, 115, 246, 55,
      125, 44, 63, 28, 176, 101, 124, 102, 53, 16, 39, 88, 118, 81, 222, 252,
      48, 245, 27, 205, 111, 219, 235, 158, 152, 171, 248, 96, 131, 73, 172, 61,
      103, 64, 46, 76, 159, 162, 41, 114, 183, 191, 218, 121, 68, 34, 117, 77,
      188, 32, 26, 74, 254, 82, 8, 161, 147, 7, 137, 66, 192, 98, 174, 164,
      206, 100, 196, 49, 168, 136, 216, 70, 223, 35, 110, 231, 45, 17, 154, 204,
      170, 210, 51, 93, 52, 240, 31, 43, 244, 187, 37, 9, 87, 150, 78, 56,
      144, 201, 230, 251, 20, 97, 22, 213, 217, 141, 227, 243, 54, 21, 237, 91,
      212, 119, 72, 226, 208, 160, 126, 166, 120, 148, 14, 225, 156, 18, 255, 116,
      23, 133, 5, 198, 30, 86, 123, 75, 175, 253, 128, 145, 189, 130, 155, 15
    )

    // Encrypted string table; entries are decoded on first use
    private val encryptedStrings: Array<String?> = readEncryptedStrings()
    /**
     * Cache of decoded strings, with the same 11 slots as encryptedStrings.
     */
    private val decryptedStrings = arrayOfNulls<String>(11)

    private val LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)

    private fun readEncryptedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      // The second chunk sequence is written starting from the slot count the first one returns.
      val count = readChunks("", 7, 73, strings, 0)
      readChunks("", 19, 121, strings, count)
      return strings
    }

    // Each chunk is prefixed by its length, except the first one
    private fun readChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        // Each chunk is a window of the data. After a chunk, the next char holds the next chunk's
        // length, and reading stops once the offset reaches the end of the data.
        val chars = data.substring(offset, offset + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with the key combined with a mask that repeats every seven
          // positions.
          chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        // Returns the next free slot, so a second call can append after it.
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    private fun decryptString(index: Int, keys: Int, seed: Int): String {
      // Only the low 16 bits of the combined values select the slot.
      val slot = (index xor seed xor 0xfffff466.toInt()) and 0xffff
      // Each slot is decoded once; later calls return the cached string.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = keys xor seed
      var evenKey = (mixed and 0xff) - shift
      // Key bytes wrap into 0..255. For example, a low byte of 10 with a shift of 20 gives -10,
      // which becomes 246.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        // Even and odd positions use separate key streams. After each char, its key is rotated
        // right by 3 within 8 bits and XORed with the decoded char. For example, a key of 1
        // rotates to 32 before that XOR.
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The interned result is cached so later calls skip decoding.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

}
