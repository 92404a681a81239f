/*
 * Converts IntelliJ build events, with their descriptors, results, message kinds and file
 * positions, into rd protocol models. BuildEvent.toProtocolModel branches on the event's runtime
 * type and hands descriptor, result, kind and navigatable to the private converters. Every event
 * id, build id and parent id is swapped for an id from the project's ThreadSafeIdHolder service. A
 * private string table is filled at load by unpackStrings and decoded lazily by decodeString. It
 * supplies the error text logged when a message event has no parent id.
 */
package com.jetbrains.rdserver.build

import com.intellij.build.BuildDescriptor
import com.intellij.build.DefaultBuildDescriptor
import com.intellij.build.FileNavigatable
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.EventResult
import com.intellij.build.events.FailureResult
import com.intellij.build.events.FinishBuildEvent
import com.intellij.build.events.FinishEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.OutputBuildEvent
import com.intellij.build.events.ProgressBuildEvent
import com.intellij.build.events.SkippedResult
import com.intellij.build.events.StartBuildEvent
import com.intellij.build.events.StartEvent
import com.intellij.build.events.SuccessResult
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.pom.Navigatable
import com.jetbrains.rd.ide.model.BuildDescriptorModel
import com.jetbrains.rd.ide.model.BuildEventModel
import com.jetbrains.rd.ide.model.BuildResultKindModel
import com.jetbrains.rd.ide.model.FilePositionModel
import com.jetbrains.rd.ide.model.FinishBuildEventModel
import com.jetbrains.rd.ide.model.FinishEventModel
import com.jetbrains.rd.ide.model.MessageEventKind
import com.jetbrains.rd.ide.model.MessageEventModel
import com.jetbrains.rd.ide.model.OutputBuildEventModel
import com.jetbrains.rd.ide.model.PlainBuildEventModel
import com.jetbrains.rd.ide.model.ProgressBuildEventModel
import com.jetbrains.rd.ide.model.StartBuildEventModel
import com.jetbrains.rd.ide.model.StartEventModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.codeWithMe.ThreadSafeIdHolder

// Per-character masks used when unpacking the packed string table.
private val CHUNK_MASKS = intArrayOf(42, 54, 98, 100, 107, 24, 79)

// Packed strings, split into chunks; each chunk after the first is prefixed by its length.
private val encodedStrings: Array<String?> = arrayOfNulls<String>(18).also { table ->
  val next = unpackStrings("", 6, 105, table, 0)
  // The second call starts at the index the first one returned, so both chunk sets land in
  // consecutive slots of the 18-entry table.
  unpackStrings("", 16, 122, table, next)
}

/**
 * Cache parallel to encodedStrings and indexed by the same slot; decodeString fills each slot the
 * first time it is used.
 */
private val decodedStrings: Array<String?> = arrayOfNulls<String>(18)

// Substitution table selected by the first character of an encoded string.
private val DECODE_SHIFTS = intArrayOf(
  57, 203, 112, 45, 207, 60, 25, 102, 228, 127,
  129, 22, 86, 183, 64, 193, 105, 155, 156, 170,
  4, 185, 135, 244, 168, 30, 43, 176, 81, 154,
  201, 14, 237, 145, 101, 2, 188, 143, 117, 106,
  121, 142, 27, 137, 179, 96, 80, 241, 16, 61,
  184, 173, 62, 66, 44, 252, 9, 232, 47, 103,
  190, 230, 153, 74, 6, 238, 1, 216, 248, 157,
  59, 72, 99, 171, 254, 33, 221, 36, 92, 42,
  139, 215, 236, 110, 12, 73, 11, 220, 125, 202,
  82, 123, 114, 233, 255, 213, 13, 175, 38, 3,
  37, 83, 111, 164, 249, 195, 48, 147, 250, 46,
  71, 116, 89, 229, 98, 165, 150, 148, 7, 174,
  181, 160, 227, 211, 85, 5, 100, 204, 158, 15,
  97, 78, 223, 200, 180, 113, 152, 119, 141, 214,
  245, 118, 35, 234, 196, 55, 144, 240, 31, 159,
  58, 205, 212, 226, 140, 199, 0, 161, 189, 40,
  54, 29, 231, 104, 167, 87, 169, 246, 70, 88,
  65, 91, 41, 163, 120, 187, 69, 51, 182, 149,
  251, 39, 95, 209, 242, 126, 177, 75, 219, 128,
  224, 194, 239, 23, 124, 218, 208, 76, 197, 56,
  133, 77, 206, 52, 63, 90, 115, 132, 49, 26,
  166, 222, 146, 21, 79, 217, 192, 50, 84, 138,
  28, 151, 172, 8, 178, 19, 108, 235, 136, 10,
  134, 186, 18, 210, 198, 24, 253, 34, 162, 225,
  247, 109, 32, 107, 131, 93, 243, 191, 130, 94,
  67, 17, 53, 20, 68, 122
)

/**
 * Walks data chunk by chunk and XORs each character. Each result is interned into target, starting
 * at startIndex, and the next free index is returned. The caller gives the first chunk's length;
 * each later length is read from the single character in front of that chunk, which is then
 * skipped.
 */
private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, startIndex: Int): Int {
  var index = startIndex
  var length = firstLength
  var start = 0
  while (true) {
    val chars = data.substring(start, start + length).toCharArray()
    for (i in chars.indices) {
      // The mask repeats every 7 characters within a chunk, e.g. position 9 uses CHUNK_MASKS[2],
      // and is combined with the caller's key.
      chars[i] = (chars[i].code xor (key xor CHUNK_MASKS[i % 7])).toChar()
    }
    target[index++] = String(chars).intern()
    start += length
    // Stops once every character of data is consumed; the returned index lets a following call
    // append after these entries.
    if (start >= data.length) return index
    length = data[start].code
    start++
  }
}

// Decodes an entry of the string table and caches the result.
private fun decodeString(index: Int, seed: Int, methodKey: Int): String {
  // Only the low 16 bits are kept, and the slot must fall inside the 18-entry arrays or the lookup
  // throws.
  val slot = (index xor methodKey xor 0xffffa140.toInt()) and 0xffff
  decodedStrings[slot]?.let { return it }
  // The !! relies on unpacking having filled this slot.
  val chars = encodedStrings[slot]!!.toCharArray()
  // The low byte of the first encoded character picks a shift, which is subtracted from both
  // starting keys.
  val shift = DECODE_SHIFTS[chars[0].code and 0xff]
  val mixed = seed xor methodKey
  // Even positions start from the low byte of seed xor methodKey, odd positions from its second
  // byte; e.g. a byte of 10 with shift 20 gives -10, which wraps to 246.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) oddKey += 256
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // The key is rotated right by 3 within one byte, then XORed with the character just decoded.
      // Each position therefore depends on the previous one of the same parity, so characters must
      // be handled in order.
      evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[i].code) and 0xff
    }
  }
  val decoded = String(chars).intern()
  // Once cached, later calls hitting this slot return it without decoding, whatever seed they
  // pass.
  decodedStrings[slot] = decoded
  return decoded
}

/**
 * StartBuildEvent is tested before StartEvent, and FinishBuildEvent before FinishEvent. The
 * build-level types extend those, and when takes the first matching branch. Unknown event types
 * become PlainBuildEventModel, and consoleTextControlId is used only in the start-of-build model.
 * Message events differ: a missing parentId is logged and replaced by 0 rather than sent as null.
 */
internal fun BuildEvent.toProtocolModel(project: Project, buildId: Any, consoleTextControlId: TextControlId? = null): BuildEventModel =
  when (this) {
    is StartBuildEvent -> StartBuildEventModel(buildDescriptor.toProtocolModel(project), consoleTextControlId, getIdFrom(project, buildId),
                                               getIdFrom(project, id), parentId?.let { getIdFrom(project, it) }, eventTime, message)
    is StartEvent -> StartEventModel(getIdFrom(project, buildId), getIdFrom(project, id),
                                     parentId?.let { getIdFrom(project, it) }, eventTime, message)
    is FinishBuildEvent -> FinishBuildEventModel(result.toProtocolModel(), getIdFrom(project, buildId), getIdFrom(project, id),
                                                 parentId?.let { getIdFrom(project, it) }, eventTime, message)
    is FinishEvent -> FinishEventModel(result.toProtocolModel(), getIdFrom(project, buildId), getIdFrom(project, id),
                                       parentId?.let { getIdFrom(project, it) }, eventTime, message)
    is MessageEvent -> MessageEventModel(kind.toProtocolModel(), group, getNavigatable(project)?.toProtocolModel(), result.details,
                                         getIdFrom(project, buildId), getIdFrom(project, id),
                                         getIdFrom(project, parentId.logIfNull(0)), eventTime, message)
    is OutputBuildEvent -> OutputBuildEventModel(isStdOut, getIdFrom(project, buildId), getIdFrom(project, id),
                                                 parentId?.let { getIdFrom(project, it) }, eventTime, message)
    is ProgressBuildEvent -> ProgressBuildEventModel(total, progress, unit, getIdFrom(project, buildId), getIdFrom(project, id),
                                                     parentId?.let { getIdFrom(project, it) }, eventTime, message)
    else -> PlainBuildEventModel(getIdFrom(project, buildId), getIdFrom(project, id),
                                 parentId?.let { getIdFrom(project, it) }, eventTime, message)
  }

/**
 * Looks up the project-level ThreadSafeIdHolder service on every call and asks it for the id of
 * item.
 */
private fun getIdFrom(project: Project, item: Any) = project.service<ThreadSafeIdHolder>().getId(item)

private fun Navigatable.toProtocolModel(): FilePositionModel? {
  // Only file navigatables carry a position; any other navigatable, or one without a file
  // descriptor, yields null.
  if (this !is FileNavigatable) return null
  val fileDescriptor = fileDescriptor ?: return null
  return FilePositionModel(fileDescriptor.file.path, fileDescriptor.line, fileDescriptor.column)
}

/**
 * Being a when expression over the enum, it must cover every Kind constant to compile.
 */
private fun MessageEvent.Kind.toProtocolModel(): MessageEventKind = when (this) {
  MessageEvent.Kind.ERROR -> MessageEventKind.Error
  MessageEvent.Kind.WARNING -> MessageEventKind.Warning
  MessageEvent.Kind.INFO -> MessageEventKind.Info
  MessageEvent.Kind.STATISTICS -> MessageEventKind.Statistics
  MessageEvent.Kind.SIMPLE -> MessageEventKind.Simple
}

/**
 * Any result that is not success, failure or skipped, such as a custom implementation, maps to
 * Other.
 */
private fun EventResult.toProtocolModel(): BuildResultKindModel = when (this) {
  is SuccessResult -> BuildResultKindModel.Success
  is FailureResult -> BuildResultKindModel.Failure
  is SkippedResult -> BuildResultKindModel.Skipped
  else -> BuildResultKindModel.Other
}

private fun BuildDescriptor.toProtocolModel(project: Project): BuildDescriptorModel {
  // The two tool-window flags and the auto-focus flag exist only on DefaultBuildDescriptor; for
  // any other descriptor all three are sent as null.
  val defaultBuildDescriptorOrNull = this as? DefaultBuildDescriptor
  return BuildDescriptorModel(getIdFrom(project, id), title, workingDir, startTime,
                              defaultBuildDescriptorOrNull?.isActivateToolWindowWhenAdded,
                              defaultBuildDescriptorOrNull?.isActivateToolWindowWhenFailed,
                              defaultBuildDescriptorOrNull?.isAutoFocusContent)
}

// Logs an error and falls back to the given default when the value is missing.
private fun <T> T?.logIfNull(default: T): T {
  // Non-null values pass straight through without logging.
  if (this != null) return this
  // The error text comes from the decoded string table; the arguments select its slot and decoding
  // key.
  Logger.getInstance(BuildHost::class.java).error(decodeString(-875547600 - 28138, -875547600 - 14319, 140046874208023L.toInt()))
  return default
}
