/*
 * Collects diagnostic logs on the backend. It asks remote client sessions for their logs
 * concurrently, merges the returned archives into one timestamped temporary zip, and, when a
 * client requests backend logs, sends that zip through the session's FileTransmissionService.
 * getLogsFromBackend drives the flow: askForLogCollection, then collectLogsBackend, which runs
 * collectClientLogs (one getLogsFromClient per client) and then archiveUserLogs. A client's
 * failure is carried as an error string in its Triple rather than thrown, so one failing client
 * does not stop the others. Text keys come from decodeString and DialogStrings.decode, which share
 * unpackStrings and decodeCached but keep separate tables and caches.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.idea.AppMode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls

// Strings of this file are kept encoded; each one is decoded on first use and cached
private val encodedStrings: Array<String?> = unpackStrings(24, intArrayOf(110, 111, 58, 51, 43, 52, 100),
                                                           Triple("", '"', 113), Triple("", ' ', 62))
/**
 * Parallel to encodedStrings: a slot indexes both arrays, and the size must match the count passed
 * to unpackStrings.
 */
private val decodedStrings = arrayOfNulls<String>(24)

/**
 * Keyed by BackendDiagnosticsHost, so entries from these top-level functions are logged under that
 * class's category.
 */
internal val logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * Returns a temporary zip that the caller owns; getLogsFromBackend deletes it after sending. When
 * collectClientLogs is false, userLogs is empty and the archive gets no client entries.
 */
suspend fun collectLogsBackend(
  project: Project?,
  collectClientLogs: Boolean,
): File {
  // Client collection is cancellable, while the zipping step below is not, so a cancel cannot
  // leave a half-written archive.
  val userLogs = if (collectClientLogs) withProgress(project, IdeBundle.message(decodeString(-1962904320 - 15813, 1962904320 + 26096, 113672567372463L)), true)
  {
    collectClientLogs()
  }
  else emptyList()
  // The label depends on whether this process runs as a remote-development host and becomes the
  // first part of the temp file prefix.
  val hostAsString = if (AppMode.isRemoteDevHost()) decodeString(-1962904320 - 15815, 1962904320 + 19637, 113672567372463L) else decodeString(-1962904320 - 15816, -1962904320 - 8592, 113672567372463L)

  val fmt = SimpleDateFormat(decodeString(-1962904320 - 15809, -1962904320 - 9364, 113672567372463L))
  val timeStamp = fmt.format(Date())
  // Name is label, separator and timestamp; the final argument asks for deletion on JVM exit in
  // case the file is never removed explicitly.
  val zippedLogsFile = FileUtil.createTempFile(
    "${hostAsString}" + decodeString(-1962904320 - 15810, -1962904320 - 14761, 113672567372463L) + timeStamp,
    decodeString(-1962904320 - 15811, -1962904320 - 21417, 113672567372463L),
    true)

  withProgress(project, IdeBundle.message(decodeString(-1962904320 - 15821, -1962904320 - 3256, 113672567372463L)), false) {
    // Writing the zip and deleting the per-client temp files are blocking file operations, so they
    // run on the IO dispatcher; use closes the compressor even if archiving throws.
    withContext(Dispatchers.IO) {
      Compressor.Zip(zippedLogsFile).use { compressor ->
        archiveUserLogs(userLogs,
                        UniqueNameGenerator(),
                        compressor)
      }
    }
  }
  return zippedLogsFile
}

/**
 * With a project, the action runs under a visible background progress with the given title; with a
 * null project it runs in a plain coroutineScope, so log collection still works when no project is
 * open.
 */
private suspend fun <T> withProgress(
  project: Project?,
  title: @Nls(capitalization = Nls.Capitalization.Title) String,
  cancellable: Boolean,
  action: suspend CoroutineScope.() -> T
) = if (project != null) withBackgroundProgress(project, title, cancellable, action)
else coroutineScope(action)

/**
 * One shared generator makes every folder prefix unique: two sessions with the same sanitized name
 * get distinct folders inside the zip. Entries with no file still reserve a name.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  for ((localLog, prefix, error) in userLogs) {
    val uniquePrefix = FileUtil.sanitizeFileName(prefix).let(prefixGenerator::generateUniqueName)
    localLog?.let {
      // Copies the client's archive entries under its prefix before the temp copy is removed, so
      // the client file is consumed here.
      compressor.addAllFromZip(it.toPath(), uniquePrefix)
      deleteTempDirectory(it.toPath())
    }
    // The error is logged with the raw, unsanitized session name, and it is logged even when no
    // file arrived.
    if (error != null) {
      logger.error(decodeString(-425322150 + 45629, -425322150 + 54821, 120959589238285L) + prefix + decodeString(-425322150 + 45628, -425322150 + 44045, 120959589238285L) + error)
    }
  }
}

/**
 * Reads fingerprints from the project fingerprint file and keeps only each record's fingerprint
 * value.
 */
fun getFingerprints(): FingerprintsData {
  val fileManager = FingerprintJsonManager()
  val orphanFingerprints = fileManager.getFingerprints(fileManager.projectFingerprintFilePath, true)
  val fingerprints = orphanFingerprints.map { it.fingerprint }

  return FingerprintsData(fingerprints)
}

/**
 * Returns null when the user declines or when any step throws; all Throwables are caught and
 * logged as warnings.
 */
suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  logger.info(decodeString(-2020968330 - 23252, 2020968330 + 3614, 132467402313766L))

  val clientDescription = session.name

  val conf = askForLogCollection(projectId, session, clientDescription)
  if (!conf) {
    return null
  }

  try {
    val project = projectId?.toProject()
    return collectLogsBackend(project, true).let { file ->
      val transmissionHost: FileTransmissionService = withContext(Dispatchers.EDT) {
        session.getService(FileTransmissionService::class.java)!!
      }
      val request = FileTransmissionRequest(decodeString(-2020968330 - 23251, 2020968330 + 10281, 132467402313766L), UUID.randomUUID())

      // Sending is asynchronous: the temp zip is deleted once the future completes, whether it
      // succeeded or failed, and LogFileData is returned without waiting for the transfer.
      transmissionHost.sendFileAsync(file, request).handleAsync { _, _ ->
        deleteTempDirectory(file.toPath())
      }

      LogFileData(request.name, request.uuid)
    }
  }
  catch (t: Throwable) {
    logger.warn(decodeString(-2020968330 - 23253, -2020968330 - 19445, 132467402313766L), t)
  }
  return null
}

/**
 * Owner sessions skip the dialog. Other sessions get an OK/Cancel warning on the EDT under the
 * local client id, so it appears in this process's UI rather than the requester's. The message
 * names the requesting client and the local log path. Only OK yields true; the dialog parent is
 * null when no project is resolved.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean {
  if (session.isOwner) {
    return true
  }

  return withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val dialogParent = projectId?.toProject()
      Messages.showOkCancelDialog(dialogParent,
                                  SplitBackendBundle.message(DialogStrings.decode(303951330 - 21815, 303951330 - 6450, 18687098751961L), clientDescription, PathManager.getLogPath()),
                                  PlatformSplitBundle.message(DialogStrings.decode(303951330 - 21817, -303951330 + 2759, 18687098751961L)),
                                  SplitBackendBundle.message(DialogStrings.decode(303951330 - 21812, 303951330 - 10233, 18687098751961L)),
                                  CommonBundle.getCancelButtonText(),
                                  Messages.getWarningIcon()) == Messages.OK
    }
  }
}

/**
 * Gathers remote project sessions from every project of the current app session. When the current
 * session is itself remote, its own client id is excluded. distinct() queries a client that is in
 * several projects only once. Progress is sized by the session count, each client being one
 * indeterminate step; an empty list is returned when there are no remotes.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val appSession = ClientSessionsUtil.getCurrentSession(application)
  val currentHostId = if (appSession.isRemote) appSession.clientId else null
  val anyRemotes = appSession.projectSessions
    .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
    .filter { it.clientId != currentHostId }
  val sessions = anyRemotes.map { it.appSession }.distinct()
  return reportProgress(sessions.size) { reporter ->
    sessions.mapConcurrent { clientSession ->
      reporter.indeterminateStep {
        try {
          Triple<File?, String, String?>(getLogsFromClient(clientSession), clientSession.name, null)
        }
        catch (t: Throwable) {
          // A failure becomes an entry with a null file and the exception text, so mapConcurrent
          // still completes for the remaining clients.
          Triple<File?, String, String?>(null, clientSession.name, t.toString())
        }
      }
    }
  }.toList()
}

internal suspend fun getLogsFromClient(
  session: ClientAppSession,
): File? {
  val host = BackendDiagnosticsHost.getInstance(session)

  val clientDescription = session.name

  // A null request from the host is turned into LogTransmissionException, which collectClientLogs
  // records as that client's error.
  val request = host.getLog() ?: throw LogTransmissionException(decodeString(240513450 - 60068, 240513450 - 30922, 109233662757511L))

  return indeterminateStep(IdeBundle.message(decodeString(240513450 - 60069, 240513450 - 31541, 109233662757511L))) {
    session.transmitLog(request)
  }
}

/**
 * The slot is the low 16 bits of the index XOR the key's low 32 bits XOR a constant; the seed is
 * XORed with the same truncated key before decodeCached uses it.
 */
private fun decodeString(index: Int, seed: Int, key: Long): String {
  val k = key.toInt()
  return decodeCached(encodedStrings, decodedStrings, STRING_SHIFTS, (index xor k xor 0x8d94) and 0xffff, seed xor k)
}

// Encoded strings used by the log collection dialog, unpacked on first use
private object DialogStrings {
  /**
   * Kotlin initialises this object, and so unpacks these five entries, only on first access to
   * decode.
   */
  private val encoded = unpackStrings(5, intArrayOf(50, 112, 126, 1, 47, 13, 17),
                                      Triple("", '/', 86), Triple("", '\u0018', 78))
  private val decoded = arrayOfNulls<String>(5)

  /**
   * Same scheme as decodeString, but with its own constant, shift table and cache.
   */
  fun decode(index: Int, seed: Int, key: Long): String {
    val k = key.toInt()
    return decodeCached(encoded, decoded, DIALOG_STRING_SHIFTS, (index xor k xor 0x9373) and 0xffff, seed xor k)
  }
}

// Each blob is a run of length-prefixed chunks; the length of the first chunk is given separately
private fun unpackStrings(size: Int, chunkMasks: IntArray, vararg blobs: Triple<String, Char, Int>): Array<String?> {
  // Chunks from all blobs are stored in order, so the total number of chunks must not exceed size.
  // For example, with a first length of 3 and a seven-character blob: characters 0 to 2 form a
  // chunk, character 3 gives the next length (say 3), characters 4 to 6 form a chunk, and pos
  // reaches 7, which ends the loop.
  val strings = arrayOfNulls<String>(size)
  var count = 0
  for ((blob, firstLength, xorKey) in blobs) {
    var pos = -1
    var length = firstLength.code
    while (true) {
      pos++
      val chars = blob.substring(pos, pos + length).toCharArray()
      for (j in chars.indices) {
        // The mask cycles every seven characters, restarting for each chunk.
        chars[j] = (chars[j].code xor (xorKey xor chunkMasks[j % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      pos += length
      if (pos >= blob.length) break
      length = blob[pos].code
    }
  }
  return strings
}

private fun decodeCached(encoded: Array<String?>, cache: Array<String?>, shifts: IntArray, slot: Int, seed: Int): String {
  cache[slot]?.let { return it }
  val chars = encoded[slot]!!.toCharArray()
  // The shift is chosen from the first character before it is decoded, so it depends on the
  // encoded form.
  val shift = shifts[chars[0].code and 0xff]
  var even = (seed and 0xff) - shift
  // Wraps the difference back into 0..255; for example, 10 minus 20 gives -10, which becomes 246.
  if (even < 0) {
    even += 256
  }
  var odd = ((seed and 0xffff) ushr 8) - shift
  if (odd < 0) {
    odd += 256
  }
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor even).toChar()
      // Rotates the key right by 3 within 8 bits (0x01 becomes 0x20) and mixes in the decoded
      // character, so each key depends on earlier output of the same parity and decoding must run
      // from start to end.
      even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor odd).toChar()
      odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
    }
  }
  return String(chars).intern().also { cache[slot] = it }
}

/**
 * Holds 256 entries because it is indexed by a byte; shrinking it would throw for high first
 * characters.
 */
private val STRING_SHIFTS = intArrayOf(
  74, 249, 201, 162, 120, 121, 198, 180, 172, 61,
  107, 113, 229, 240, 174, 189, 208, 127, 45, 200,
  139, 81, 154, 230, 16, 158, 219, 91, 211, 42,
  94, 191, 228, 140, 179, 119, 58, 47, 131, 250,
  37, 15, 244, 132, 185, 252, 217, 22, 136, 118,
  27, 234, 125, 151, 18, 102, 137, 53, 71, 233,
  35, 115, 152, 210, 1, 20, 65, 25, 128, 232,
  159, 82, 30, 225, 150, 28, 122, 168, 142, 105,
  188, 138, 147, 26, 62, 69, 54, 34, 52, 33,
  48, 13, 4, 88, 14, 163, 17, 89, 243, 109,
  8, 183, 171, 224, 235, 126, 254, 41, 95, 112,
  78, 203, 51, 70, 247, 164, 40, 206, 221, 205,
  236, 116, 133, 97, 253, 117, 106, 130, 167, 145,
  12, 248, 50, 255, 143, 215, 0, 197, 9, 68,
  3, 187, 186, 56, 246, 209, 199, 72, 223, 6,
  83, 157, 237, 148, 100, 213, 195, 64, 66, 241,
  2, 76, 108, 190, 212, 218, 160, 44, 216, 43,
  21, 182, 92, 104, 93, 49, 60, 170, 123, 141,
  161, 36, 79, 110, 7, 19, 222, 178, 176, 31,
  32, 135, 194, 84, 86, 39, 90, 239, 156, 38,
  207, 129, 24, 238, 87, 231, 146, 67, 227, 184,
  202, 5, 204, 96, 173, 75, 29, 245, 10, 251,
  80, 193, 165, 124, 220, 226, 111, 103, 55, 144,
  192, 77, 155, 169, 214, 175, 63, 23, 11, 57,
  177, 73, 114, 85, 46, 153, 196, 59, 166, 242,
  98, 99, 149, 134, 101, 181)

/**
 * Also holds 256 entries, indexed the same way, and is used only by DialogStrings.
 */
private val DIALOG_STRING_SHIFTS = intArrayOf(
  107, 197, 28, 179, 26, 58, 41, 15, 92, 120,
  205, 88, 167, 94, 19, 180, 195, 36, 236, 1,
  196, 186, 141, 72, 13, 212, 109, 143, 209, 124,
  30, 118, 103, 85, 254, 71, 126, 152, 149, 10,
  230, 119, 240, 86, 39, 198, 216, 0, 252, 78,
  111, 33, 168, 135, 87, 234, 250, 53, 67, 37,
  185, 16, 133, 95, 247, 151, 134, 138, 139, 51,
  231, 158, 170, 204, 18, 154, 137, 243, 21, 110,
  29, 84, 125, 235, 215, 65, 173, 57, 116, 150,
  74, 162, 181, 99, 75, 8, 223, 144, 73, 147,
  66, 187, 190, 32, 220, 3, 130, 96, 221, 206,
  213, 49, 182, 200, 114, 70, 4, 112, 229, 242,
  164, 142, 42, 23, 106, 153, 55, 77, 232, 91,
  228, 34, 193, 93, 177, 166, 224, 176, 172, 68,
  60, 238, 40, 188, 69, 129, 61, 79, 54, 208,
  203, 12, 157, 113, 82, 121, 145, 255, 174, 27,
  117, 241, 115, 140, 227, 14, 165, 233, 43, 122,
  20, 226, 52, 64, 38, 76, 163, 17, 155, 2,
  161, 101, 24, 211, 83, 184, 56, 189, 183, 253,
  222, 45, 11, 171, 90, 7, 6, 44, 199, 108,
  62, 239, 194, 132, 46, 217, 218, 248, 50, 146,
  63, 131, 160, 9, 5, 100, 127, 207, 191, 175,
  81, 89, 245, 159, 237, 102, 22, 105, 156, 201,
  48, 148, 169, 192, 244, 136, 219, 251, 128, 47,
  123, 210, 202, 25, 246, 35, 98, 178, 225, 249,
  31, 59, 214, 104, 80, 97)
