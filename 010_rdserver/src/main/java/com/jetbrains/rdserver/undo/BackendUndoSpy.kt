/*
 * Mirrors IDE command and undo events into rd patch-engine sessions, one set for each remote
 * client session. commandStarted opens an accumulating session and pushes a start descriptor.
 * undoableActionAdded pushes one update per recorded action. commandFinished pushes a descriptor
 * update and a finish item, then closes the session. undoRedoPerformed pushes a start/finish pair
 * and then closes. Every handler reads the shared static BackendUndoManager.timestamps, and
 * whether it is null decides which guards and branches run. Fixed strings used as session names
 * and descriptor prefixes come from an encoded table in the companion, which is decoded lazily and
 * cached.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {
    companion object {
        // Per-position masks applied while unpacking the string table.
        private val CHUNK_MASKS = intArrayOf(126, 13, 5, 29, 92, 79, 80)

        // Key offset chosen by the first character of an encoded string.
        private val KEY_OFFSETS = intArrayOf(
            44, 199, 43, 201, 135, 235, 198, 168, 14, 31,
            150, 159, 63, 141, 144, 178, 204, 60, 240, 99,
            54, 8, 238, 17, 23, 42, 129, 164, 246, 72,
            218, 175, 156, 169, 66, 62, 83, 224, 26, 98,
            59, 186, 69, 233, 180, 119, 151, 209, 242, 120,
            251, 191, 167, 40, 226, 80, 55, 1, 160, 202,
            96, 29, 239, 153, 79, 51, 73, 100, 4, 113,
            84, 92, 253, 49, 221, 81, 91, 152, 108, 165,
            18, 205, 36, 133, 177, 48, 123, 196, 143, 126,
            222, 173, 163, 95, 179, 229, 3, 145, 194, 45,
            211, 21, 161, 220, 255, 121, 88, 140, 34, 236,
            22, 15, 241, 250, 247, 35, 104, 58, 75, 206,
            87, 16, 102, 162, 19, 154, 245, 24, 142, 157,
            115, 10, 74, 68, 94, 216, 25, 117, 124, 158,
            203, 249, 101, 41, 46, 105, 86, 90, 32, 27,
            114, 127, 132, 230, 37, 228, 181, 237, 182, 33,
            174, 76, 11, 212, 155, 219, 53, 0, 166, 77,
            106, 193, 207, 61, 138, 111, 6, 65, 97, 214,
            146, 89, 38, 225, 20, 71, 231, 213, 243, 148,
            118, 192, 67, 70, 30, 13, 200, 134, 2, 128,
            50, 184, 252, 195, 57, 5, 137, 189, 147, 93,
            9, 85, 149, 187, 131, 39, 172, 78, 234, 52,
            183, 227, 210, 188, 170, 254, 130, 110, 116, 107,
            136, 190, 139, 217, 215, 176, 56, 125, 171, 248,
            82, 28, 7, 185, 232, 103, 112, 109, 47, 223,
            122, 208, 12, 64, 244, 197
        )

        /**
         * Companion properties initialise in textual order, so CHUNK_MASKS and both tables must
         * stay above BACKEND_COMMAND_PREFIX. If that decode ran first, it would see null arrays.
         */
        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * Cache indexed like encodedStrings; a slot stays null until decodeString first fills it.
         */
        private val decodedStrings = arrayOfNulls<String>(20)

        private val BACKEND_COMMAND_PREFIX: String =
            decodeString(-846574404, 846589235, 109745850918627L.toInt())

        // Splits the packed data into length-prefixed chunks and unmasks each of them.
        private fun unpackStrings(): Array<String?> {
            // The table has 20 fixed slots, so more chunks than that would throw
            // ArrayIndexOutOfBoundsException.
            val strings = arrayOfNulls<String>(20)
            var count = 0
            // Each triple holds packed data, an xor key and the length of the first chunk; each
            // later chunk's length is read from the single char just before it.
            for ((data, key, firstLength) in listOf(Triple("", 117, 7), Triple("", 102, 80))) {
                var position = 0
                var length = firstLength
                while (true) {
                    val chars = data.substring(position, position + length).toCharArray()
                    for (index in chars.indices) {
                        // The mask repeats every 7 chars within a chunk and is combined with the
                        // triple's key, e.g. index 8 uses CHUNK_MASKS[1] = 13 and 117 xor 13 =
                        // 120.
                        chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
                    }
                    // count is not reset between triples, so the second triple's chunks follow the
                    // first's in the table.
                    strings[count++] = String(chars).intern()
                    position += length
                    // Stops when the chunk ends exactly at or past the end of the data; otherwise
                    // the next char is a length prefix and is skipped after being read.
                    if (position >= data.length) break
                    length = data[position].code
                    position++
                }
            }
            return strings
        }

        // Decodes and caches one entry of the string table.
        private fun decodeString(selector: Int, seed: Int, salt: Int): String {
            // Only the low 16 bits of selector xor salt xor the constant form the index, and the
            // result must fall in 0..19 or the lookup throws.
            val index = (selector xor salt xor 0xffffea4c.toInt()) and 0xffff
            // A cached entry is returned without decoding again, so each slot is decoded at most
            // once.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The low byte of the first encoded char picks one of the 256 offsets.
            val offset = KEY_OFFSETS[chars[0].code and 0xff]
            // The low byte of seed xor salt seeds the even-position key and the second byte seeds
            // the odd-position key.
            val mixed = seed xor salt
            var evenKey = (mixed and 0xff) - offset
            // Wraps into 0..255, e.g. a low byte of 10 with offset 44 gives -34, then 222.
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            for (position in chars.indices) {
                if (position % 2 == 0) {
                    chars[position] = (chars[position].code xor evenKey).toChar()
                    // The key rotates right by 3 within 8 bits and is then xored with the char
                    // just decoded, so decoding must run front to back.
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
                } else {
                    chars[position] = (chars[position].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }

    /**
     * Opens a patch session per remote client at the start of each command that passes the guard.
     */
    override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
        val ts = BackendUndoManager.timestamps
        // With timestamps null, events from other projects and events during backend-first
        // undo/redo are ignored; with timestamps non-null, the guard instead returns for this
        // spy's own project.
        if (if (ts == null) this.project != project || isUndoRedoBackendFirstInProgress() else this.project == project) return
        // A null command name becomes empty, so the concatenated descriptor name never contains
        // the text "null".
        val commandName = CommandProcessor.getInstance().currentCommandName ?: ""
        val name = decodeString(-618519330 + 28670, 618519330 - 28981, 76811813617298L.toInt()) + commandName
        withStartSession(name) { session ->
            val projectId = project.getOrCreateRdProjectId()
            // Only undo-transparent actions get a group id at start; all others send null here.
            val groupId =
                if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null
            val start = RdPatchCmdDescriptorStart(
                decodeString(-1243067880 + 15067, 1243067880 - 23602, 61994801000117L.toInt()) + commandName,
                groupId, projectId)
            session.pushChange(RdCmdItem(start))
        }
    }

    override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
        val ts = BackendUndoManager.timestamps
        if (if (ts == null) this.project != project || isUndoRedoBackendFirstInProgress() else this.project == project) return
        // withSession without isStart reaches only clients whose engine already has a current
        // session.
        withSession { session ->
            val timestamps = BackendUndoManager.timestamps
            val fileIds = (if (timestamps == null) {
                // Documents that cannot be mapped to a file id for this client are dropped, and a
                // null document list stays null.
                action.affectedDocuments?.mapNotNull { docRef -> session.getFileId(docRef) }
            } else {
                action.affectedDocuments!!
                emptyList<RdFileId>()
            })?.toList()
            if (timestamps == null) {
                // An action whose documents all failed to map is not sent, while a null list is
                // still sent.
                if (fileIds != null && fileIds.isEmpty()) return@withSession
            } else {
                if (fileIds!!.isNotEmpty()) return@withSession
            }

            // The action type travels as its toString text, together with the file ids and the
            // global flag.
            val update = RdPatchUndoableActionUpdate(type.toString(), fileIds, action.isGlobal, project.getOrCreateRdProjectId())
            session.pushChange(RdCmdItem(update))
        }
    }

    override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
        val ts = BackendUndoManager.timestamps
        if (if (ts == null) this.project != project || isUndoRedoBackendFirstInProgress() else this.project == project) return

        val currentCommandName = CommandProcessor.getInstance().currentCommandName
        // The close name uses the processor's current command name, while the descriptor update
        // below uses the commandName parameter.
        withCloseSession(decodeString(1624350510 + 61633, 1624481580 - 63285, 46143504213414L.toInt()) + currentCommandName) { session ->
            val update = RdPatchCmdDescriptorUpdate(
                decodeString(-2078508060 - 56562, 2078508060 + 38208, 133940633695410L.toInt()) + commandName,
                session.getGroupId(commandGroupId, isTransparent), project.getOrCreateRdProjectId())
            session.pushChange(RdCmdItem(update))
            val finish = RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())
            // Finish must follow the update so the client receives the descriptor's final name and
            // group before the command ends.
            session.pushChange(RdCmdItem(finish))
        }
    }

    override fun commandMergerFlushed(project: Project?) {
    }

    override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
        val ts = BackendUndoManager.timestamps
        if (ts == null) {
            if (this.project != project) return
            // isBackendFirstUndoSupported returns false, so with timestamps null the method
            // returns here.
            if (!isBackendFirstUndoSupported()) return
        }
        if (ts == null) {
            // Undo or redo carried out while serving a frontend request is not reported back.
            if (undoManager().isFrontendRequestProcessing()) return
        }
        val textEditor =
            if (ts == null) {
                if (editor is TextEditor) editor else null
            } else {
                if (this.project == project) editor as TextEditor? else null
            }
        val textControlId = textEditor?.editor?.let { BackendEditorHost.getTextControlId(it) }
        // An editor that is not a text editor, or has no registered text control, suppresses the
        // event; a null editor goes on with a null control id.
        if (editor != null && textControlId == null) return
        val projectId = project.getOrCreateRdProjectId()
        // Start and finish are pushed in one session, with the control id and direction carried in
        // RdUndoGroupId, and then the session is closed by the empty-block close below.
        withStartSession(decodeString(-1362341580 + 46459, -1362210510 - 59747, 70026509085925L.toInt())) { session ->
            val start = RdPatchCmdDescriptorStart("", RdUndoGroupId(textControlId, isUndo), projectId)
            session.pushChange(RdCmdItem(start))
            session.pushChange(RdCmdItem(RdPatchCmdDescriptorFinish(projectId)))
        }
        withCloseSession(decodeString(-1362341580 + 46458, 1362341580 - 59771, 70026509085925L.toInt())) {}
    }

    private fun ClientAppSession.getFileId(docRef: DocumentReference): RdFileId? {
        // Resolves the id per client, because each remote session binds files separately.
        return undoManager().getFileId(this, docRef)
    }

    private fun ClientAppSession.getGroupId(commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
        val ts = BackendUndoManager.timestamps
        // With timestamps non-null a smaller mapping applies, in which the edit group yields
        // RdDelGroupId.
        if (ts != null) return when {
            isTransparent -> RdTrnspGroupId()
            commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdDelGroupId()
            commandGroupId is DocCommandGroupId -> getDocumentGroupId(commandGroupId as Document)
            else -> null
        }
        return when {
            // Transparency is checked first, so a transparent command gets RdTrnspGroupId whatever
            // its group object is.
            isTransparent -> RdTrnspGroupId()
            commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
            commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()
            // DocCommandGroupId is tested before the plain Document case and maps through its
            // document; e.g. a String group "x" becomes RdStringGroupId("x").
            commandGroupId is DocCommandGroupId -> getDocumentGroupId(commandGroupId.document)
            commandGroupId is String -> RdStringGroupId(commandGroupId)
            commandGroupId is Int -> RdIntGroupId(commandGroupId)
            commandGroupId is Document -> getDocumentGroupId(commandGroupId)
            else -> null
        }
    }

    private fun ClientAppSession.getDocumentGroupId(document: Document): RdDocGroupId? {
        val ts = BackendUndoManager.timestamps
        // The document's file is bound to this client; with timestamps null, no file or a failed
        // bind gives null.
        val vFile = FileDocumentManager.getInstance().getFile(document)
        if (ts == null) {
            if (vFile == null) return null
        }
        vFile!!.bind(this)?.let { return RdDocGroupId(it) }
        return null
    }

    private fun isBackendFirstUndoSupported(): Boolean {
        return false
    }

    /**
     * Throws ClassCastException if the project's UndoManager is not a BackendUndoManager.
     */
    private fun undoManager() = UndoManager.getInstance(project) as BackendUndoManager

    private fun isUndoRedoBackendFirstInProgress(): Boolean {
        val ts = BackendUndoManager.timestamps
        // With timestamps null this returns false, because backend-first undo is reported
        // unsupported, and the undo/redo checks are never reached.
        if (ts == null) if (!isBackendFirstUndoSupported()) return false
        if (ts == null) if (undoManager().isUndoInProgress()) return true
        if (ts == null) if (undoManager().isRedoInProgress()) return true
        return false
    }

    /**
     * isStart true lets this reach sessions whose engine has no current session yet.
     */
    private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) =
        withSession(true) { session ->
            val clientId = session.clientId
            val operationDetails = decodeString(-1773508170 - 62396, -1773639240 + 41294, 67849371951032L.toInt()) + name +
                decodeString(-1773508170 - 62395, -1773639240 + 62829, 67849371951032L.toInt()) + clientId
            // UNDISPATCHED runs the body in the caller's thread until its first suspension, so the
            // session is opened and block runs before this returns, unless the engine call
            // suspends.
            BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), start = CoroutineStart.UNDISPATCHED) {
                val ts = BackendUndoManager.timestamps
                // This must precede block, because block's pushChange writes into the engine's
                // current change scope.
                val openedSession = session.getEngine().openAccumulatingSession(true, operationDetails, session)
                block(session)

                val lt = LifetimeDefinition()
                try {
                    // Global markup suppression is tied to lt, so it lasts only until the finally
                    // block.
                    BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lt.lifetime, operationDetails)
                    // With timestamps null the coroutine waits for the accumulating session to
                    // complete, keeping suppression on for that whole time.
                    if (ts == null) openedSession.session.awaitCompleted()
                } finally {
                    // Terminating in finally ends suppression even if waiting throws or is
                    // cancelled.
                    lt.terminate()
                }

                if (ActionTimestamp.timestamps == null) {
                    // Once this stores a three-slot array, withSession skips every session and
                    // each handler takes its non-null branch.
                    BackendUndoManager.timestamps = arrayOfNulls(3)
                }

            }
        }

    /**
     * Runs block before closing so that pushed items land in the still-open session.
     */
    private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) =
        withSession { session ->
            block(session)

            val prefix = decodeString(-1353166680 - 56770, 1353297750 - 60525, 126410830682298L.toInt()) + name +
                decodeString(-1353166680 - 56769, -1353297750 + 47718, 126410830682298L.toInt()) + session.clientId
            session.getEngine().closeCurrentSession(prefix)
        }

    private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
        ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { session ->
            val ts = BackendUndoManager.timestamps
            // A non-null timestamps array makes every withSession call a no-op.
            if (ts != null) return@forEachSession
            // closing work only runs while the session still has an open accumulating session
            if (!isStart && if (ts == null) (session.getEngine() as RdPatchEngine).currentSession == null else false) return@forEachSession
            block(session)
        }
    }

    private fun ClientAppSession.pushChange (item: RdPatchItem) {
        // Requires an open session on this client's engine, which the session helpers above
        // provide.
        this.getEngine().currentChangeScope.pushChange(item)
    }
}
