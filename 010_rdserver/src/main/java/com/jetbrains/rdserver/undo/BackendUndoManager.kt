/*
 * Handles undo, redo and flush requests from a frontend client on the backend, running the undo
 * manager on the target editor and sending back the resulting stack sizes. handleFrontendRequest
 * dispatches by request type. An undo/redo request resolves the file editor from the request
 * context and runs undoOrRedo while a processing flag is set. It then pushes one RdStackSizeItem
 * for the editor and one per matching document into the change scope. Sizes that differ from the
 * frontend's are marked -1 and gathered into one error, which is logged with a state dump and may
 * clear the stacks; log texts come from an encoded table in the companion, decoded lazily.
 */
package com.jetbrains.rdserver.undo

import com.intellij.ide.impl.UndoRemoteBehaviorService
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdAbstractUndoRequest
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdStackSizeItem
import com.jetbrains.rd.ide.model.RdUndoFlushRequest
import com.jetbrains.rd.ide.model.RdUndoRedoRequest
import com.jetbrains.rd.ide.requests.ChangeScope
import com.jetbrains.rd.platform.codeWithMe.undo.RdAbstractUndoManager
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.requests.RequestExecutionContext
import com.jetbrains.rdserver.vfs.bind
import org.jetbrains.annotations.ApiStatus
import java.util.concurrent.atomic.AtomicBoolean

@ApiStatus.Experimental
class BackendUndoManager(project: Project) : RdAbstractUndoManager(project) {
  /**
   * Set only while undoOrRedo runs in handleUndoRedoRequest and reset in a finally block, so an
   * exception cannot leave it set; read through isFrontendRequestProcessing.
   */
  private val isFrontendUndoRequestProcessing = AtomicBoolean()

  /**
   * Toggled by frontendRequestExecutionStarted and frontendRequestExecutionFinished, which callers
   * must pair; if the finishing call is skipped it stays true and canUseOriginator keeps returning
   * false.
   */
  private val isFrontendRequestExecuting = AtomicBoolean()

  /**
   * Originator document references are allowed only while no frontend request is being executed.
   */
  override fun canUseOriginator(): Boolean = !isFrontendRequestExecuting.get()

  /**
   * Each call builds a new BackendUndoSpy for this manager's project.
   */
  override fun createUndoSpy(): UndoSpy = BackendUndoSpy(project)

  override fun getFileId(
    session: ClientAppSession,
    docRef: DocumentReference,
  ): RdFileId? {
    // Prefers the reference's own virtual file; only when it has none is the document mapped to a
    // file through FileDocumentManager.
    val file: VirtualFile? = docRef.file
                             ?: docRef.document?.let {
                               // This return leaves getFileId itself, not just the let block, so
                               // the document path returns its bound id directly; when both file
                               // and document are null, file stays null and the method returns
                               // null.
                               return FileDocumentManager.getInstance().getFile(it)?.bind(session)
                             }
    return file?.bind(session)
  }

  internal fun frontendRequestExecutionStarted() {
    isFrontendRequestExecuting.set(true)
  }

  internal fun frontendRequestExecutionFinished() {
    isFrontendRequestExecuting.set(false)
  }

  /**
   * Dispatches on the concrete request type; a request that is neither undo/redo nor flush is
   * ignored and pushes no change.
   */
  internal fun handleFrontendRequest(
    context: RequestExecutionContext,
    changeScope: ChangeScope,
    request: RdAbstractUndoRequest,
  ) = when {
    request is RdUndoRedoRequest -> handleUndoRedoRequest(context, changeScope, request)
    request is RdUndoFlushRequest -> handleUndoFlushRequest()
    else -> {
    }
  }

  internal fun isFrontendRequestProcessing(): Boolean = isFrontendUndoRequestProcessing.get()

  private fun handleUndoRedoRequest(
    context: RequestExecutionContext,
    changeScope: ChangeScope,
    request: RdUndoRedoRequest,
  ) {
    // toInt keeps only the low 32 bits of the long; the result is the seed this method passes to
    // decryptString.
    val seed = 57391688379824L.toInt()
    val isUndo = request.isUndo
    var errorMessage: String? = null
    // Null when the request names no file editor; undo and redo then run with a null editor.
    val fileEditor = getFileEditor(context, request)

    // Keeps only document references whose file id the frontend listed, so items are pushed just
    // for files the request asked about.
    val docRefs = getDocRefs(context.appSession, fileEditor).filter { request.fileIds.contains(it.fileId) }

    // Compares the backend's current undo and redo sizes for one target with what the frontend
    // reported; a null fileId and docRef stand for the editor's own stack. On mismatch the item
    // carries -1 for both sizes and an error line naming the file id is appended, so several
    // mismatches end up newline-joined in one message.
    fun pushStackSizeItem(fileId: RdFileId?, docRef: DocumentReference?) {
      val itemSeed = 134495273602600L.toInt()
      val undoStackSize = getStackSize(docRef, true)
      val redoStackSize = getStackSize(docRef, false)
      val stackSizesAreTheSame = sameStackSizes(fileId, request, undoStackSize, redoStackSize)

      val item = if (stackSizesAreTheSame) {
        RdStackSizeItem(fileId, undoStackSize, redoStackSize)
      }
      else {
        val errorText = decryptString(-1627279494, 1627291404, itemSeed) + fileId +
                        decryptString(-1627279495, 1627272766, itemSeed)
        errorMessage = if (errorMessage != null) "$errorMessage\n$errorText" else errorText
        RdStackSizeItem(fileId, -1, -1)
      }
      changeScope.pushChange(item)
    }

    // When undo or redo is unavailable nothing is executed and no stack sizes are pushed; only the
    // error is reported.
    if (!isUndoRedoAvailable(fileEditor, isUndo)) {
      errorMessage = decryptString(-1959621399, -1959620022, seed)
    }
    else {
      isFrontendUndoRequestProcessing.set(true)
      try {
        undoOrRedo(fileEditor, isUndo)
      }
      finally {
        isFrontendUndoRequestProcessing.set(false)
      }

      // Dumps the post-operation state as a warning only when the experimental debug switch is on.
      if (UndoRemoteBehaviorService.debugExperimentalFrontendUndo()) {
        LOG.warn(dumpState(fileEditor, decryptString(-1959621400, 1959620588, seed)))
      }

      // The editor's own stack sizes are pushed first, then those of each matching document.
      pushStackSizeItem(null, null)
      for ((fileId, docRef) in docRefs) {
        pushStackSizeItem(fileId, docRef)
      }
    }

    // Corruption is reported once, after all items are pushed, whether the error came from
    // unavailability or from any number of size mismatches.
    errorMessage?.let {
      reportUndoCorruption(fileEditor, it)
    }
  }

  /**
   * Flush requests carry no data; they only flush the current command merger.
   */
  private fun handleUndoFlushRequest() {
    flushCurrentCommandMerger()
  }

  /**
   * Logs the fallback flag, the error and a state dump; with backend fallback enabled the editor's
   * stacks are cleared and the state is dumped again, so the log shows both before and after.
   */
  private fun reportUndoCorruption(fileEditor: FileEditor?, errorMessage: String) {
    val seed = 117419913263415L.toInt()
    val backendFallbackEnabled = UndoRemoteBehaviorService.isBackendFallbackEnabled()
    LOG.warn(
      decryptString(-197633951, 197649181, seed) + backendFallbackEnabled + "\n" +
      errorMessage + "\n" +
      dumpState(fileEditor, decryptString(-197633952, 197648544, seed))
    )
    if (backendFallbackEnabled) {
      clearStacks(fileEditor)
      LOG.warn(dumpState(fileEditor, decryptString(-197633950, -197624759, seed)))
    }
  }

  private fun getFileEditor(context: RequestExecutionContext, request: RdUndoRedoRequest): FileEditor? {
    val seed = 50454938025493L.toInt()
    // A request without an editor id yields null rather than failing.
    val fileEditorId = request.fileEditorId ?: return null
    // requireNotNull throws IllegalArgumentException, with its message built lazily by the lambda,
    // if the client has no session for this project; the next step does the same when the editor
    // id is unknown to that session's editor host.
    val frontedProjectSession = requireNotNull(context.appSession.projectSessions.firstOrNull { it.project == this.project }) {
      decryptString(1957175105, 1957167647, seed)
    }
    return requireNotNull(BackendFileEditorHost.getInstance(frontedProjectSession).getEditor(fileEditorId)) {
      decryptString(1957175110, 1957184021, seed)
    }
  }

  /**
   * A target missing from the request's file ids counts as matching, so it never produces an
   * error.
   */
  private fun sameStackSizes(fileId: RdFileId?, request: RdUndoRedoRequest, undoStackSize: Int, redoStackSize: Int): Boolean {
    val index = getIndex(fileId, request)
    if (index == -1) return true
    return undoStackSize == request.undoStackSizes[index] && redoStackSize == request.redoStackSizes[index]
  }

  /**
   * The first index corresponds to the editor's undo stack. The other indexes sequentially correspond to files related to the text content.
   */
  private fun getIndex(fileId: RdFileId?, request: RdUndoRedoRequest): Int = if (fileId == null) {
    0
  }
  else {
    // Example: with fileIds [a, b], file b is found at 1 and maps to 2, so its sizes are read from
    // undoStackSizes[2] and redoStackSizes[2]; an unknown id stays -1.
    val index = request.fileIds.indexOfFirst { it == fileId }
    if (index == -1) index else index + 1
  }

  companion object {
    internal var timestamps: Array<Any?>? = null
    /**
     * Parallel arrays indexed by slot: encoded entries filled by init, and the decoded cache that
     * decryptString fills on first use.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table once, when the class is loaded.
    init {
      val strings = arrayOfNulls<String>(16)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Each later segment takes its length from the character that follows the previous segment;
      // the first segment of each block uses a fixed starting length and its own key.
      var segmentLength = 7
      var position = -1
      var segmentKey = 21
      var lastBlock = false
      while (true) {
        // The increment steps past the length character read at the end of the previous round.
        position++
        strings[count++] = decodeSegment(data.substring(position, position + segmentLength), segmentKey)
        position += segmentLength
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // Two blocks are read: once the first is exhausted the state is reset for the second with
        // another starting length and key, and the loop breaks after the second.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        segmentLength = 10
        position = -1
        segmentKey = 125
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(16)
    }

    private val LOG = Logger.getInstance(BackendUndoManager::class.java)

    /**
     * Each character is XORed with the segment key combined with a mask picked by position modulo
     * 7 from seven fixed values; the result is interned.
     */
    private fun decodeSegment(segment: String, segmentKey: Int): String {
      val chars = segment.toCharArray()
      for (i in chars.indices) {
        val mask = when (i % 7) {
          0 -> 45
          1 -> 79
          2 -> 73
          3 -> 41
          4 -> 30
          5 -> 81
          else -> 77
        }
        chars[i] = (chars[i].code xor (segmentKey xor mask)).toChar()
      }
      return String(chars).intern()
    }

    // Decodes an entry of the string table on first use and caches the result.
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot comes from the index XORed with the seed and a fixed constant, kept to the low 16
      // bits, and addresses both the encoded table and the cache.
      val slot = (index xor seed xor 0x615f) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character selects a shift from this 256-entry table;
        // the shift is subtracted from both running keys below.
        val shift = when (chars[0].code and 0xff) {
          0 -> 156
          1 -> 25
          2 -> 131
          3 -> 108
          4 -> 15
          5 -> 117
          6 -> 59
          7 -> 200
          8 -> 234
          9 -> 153
          10 -> 214
          11 -> 208
          12 -> 47
          13 -> 0
          14 -> 125
          15 -> 170
          16 -> 193
          17 -> 101
          18 -> 221
          19 -> 66
          20 -> 106
          21 -> 78
          22 -> 86
          23 -> 96
          24 -> 118
          25 -> 181
          26 -> 175
          27 -> 16
          28 -> 158
          29 -> 69
          30 -> 9
          31 -> 103
          32 -> 105
          33 -> 2
          34 -> 148
          35 -> 26
          36 -> 128
          37 -> 224
          38 -> 232
          39 -> 162
          40 -> 39
          41 -> 94
          42 -> 64
          43 -> 130
          44 -> 139
          45 -> 48
          46 -> 11
          47 -> 52
          48 -> 68
          49 -> 255
          50 -> 111
          51 -> 180
          52 -> 250
          53 -> 85
          54 -> 177
          55 -> 204
          56 -> 230
          57 -> 67
          58 -> 248
          59 -> 93
          60 -> 37
          61 -> 32
          62 -> 22
          63 -> 35
          64 -> 155
          65 -> 182
          66 -> 102
          67 -> 236
          68 -> 225
          69 -> 223
          70 -> 21
          71 -> 112
          72 -> 219
          73 -> 126
          74 -> 43
          75 -> 147
          76 -> 246
          77 -> 7
          78 -> 63
          79 -> 187
          80 -> 179
          81 -> 149
          82 -> 55
          83 -> 190
          84 -> 197
          85 -> 157
          86 -> 205
          87 -> 209
          88 -> 124
          89 -> 75
          90 -> 34
          91 -> 210
          92 -> 188
          93 -> 226
          94 -> 145
          95 -> 252
          96 -> 243
          97 -> 137
          98 -> 62
          99 -> 44
          100 -> 30
          101 -> 132
          102 -> 104
          103 -> 241
          104 -> 77
          105 -> 169
          106 -> 189
          107 -> 203
          108 -> 71
          109 -> 121
          110 -> 135
          111 -> 168
          112 -> 56
          113 -> 165
          114 -> 178
          115 -> 206
          116 -> 80
          117 -> 5
          118 -> 228
          119 -> 122
          120 -> 95
          121 -> 60
          122 -> 245
          123 -> 198
          124 -> 159
          125 -> 160
          126 -> 191
          127 -> 42
          128 -> 100
          129 -> 217
          130 -> 89
          131 -> 253
          132 -> 195
          133 -> 140
          134 -> 24
          135 -> 215
          136 -> 142
          137 -> 14
          138 -> 110
          139 -> 49
          140 -> 151
          141 -> 184
          142 -> 4
          143 -> 167
          144 -> 109
          145 -> 244
          146 -> 238
          147 -> 231
          148 -> 143
          149 -> 212
          150 -> 70
          151 -> 242
          152 -> 229
          153 -> 192
          154 -> 249
          155 -> 58
          156 -> 211
          157 -> 81
          158 -> 227
          159 -> 87
          160 -> 201
          161 -> 154
          162 -> 138
          163 -> 88
          164 -> 61
          165 -> 72
          166 -> 194
          167 -> 27
          168 -> 45
          169 -> 134
          170 -> 172
          171 -> 161
          172 -> 19
          173 -> 84
          174 -> 113
          175 -> 51
          176 -> 41
          177 -> 119
          178 -> 107
          179 -> 10
          180 -> 144
          181 -> 31
          182 -> 12
          183 -> 33
          184 -> 38
          185 -> 251
          186 -> 36
          187 -> 79
          188 -> 185
          189 -> 173
          190 -> 235
          191 -> 233
          192 -> 239
          193 -> 176
          194 -> 115
          195 -> 50
          196 -> 254
          197 -> 152
          198 -> 20
          199 -> 183
          200 -> 57
          201 -> 120
          202 -> 222
          203 -> 54
          204 -> 28
          205 -> 40
          206 -> 13
          207 -> 99
          208 -> 207
          209 -> 98
          210 -> 82
          211 -> 129
          212 -> 171
          213 -> 114
          214 -> 150
          215 -> 91
          216 -> 23
          217 -> 141
          218 -> 73
          219 -> 123
          220 -> 166
          221 -> 218
          222 -> 247
          223 -> 17
          224 -> 6
          225 -> 18
          226 -> 216
          227 -> 90
          228 -> 76
          229 -> 196
          230 -> 97
          231 -> 202
          232 -> 174
          233 -> 29
          234 -> 65
          235 -> 92
          236 -> 116
          237 -> 46
          238 -> 237
          239 -> 53
          240 -> 3
          241 -> 136
          242 -> 199
          243 -> 213
          244 -> 186
          245 -> 146
          246 -> 8
          247 -> 83
          248 -> 133
          249 -> 163
          250 -> 240
          251 -> 127
          252 -> 1
          253 -> 164
          254 -> 74
          else -> 220
        }
        // Key and seed give two starting keys: the low byte and the second byte of their XOR, each
        // minus the shift and wrapped into 0..255. Example: a low byte of 10 with a shift of 25
        // gives -15, then 241.
        val mixed = key xor seed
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
            // After each character its key is rotated right by three within eight bits and XORed
            // with the decoded character, so each output depends on all earlier ones of the same
            // parity. Example: a key of 11 rotates to 97 before that XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls for the same slot return the stored string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
