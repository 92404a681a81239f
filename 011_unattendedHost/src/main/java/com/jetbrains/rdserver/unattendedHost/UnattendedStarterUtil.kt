/*
 * Prepares and starts a remote development host that runs without a user present. premain must run
 * before start: it picks the UI mode from a reflectively read setting or from a signal file in the
 * config directory, and sets needsToStoreNewUiInStart when that choice must be persisted later.
 * start then applies initial settings, persists the UI value if flagged, parses the port and
 * listen-address options, records restart arguments and initializes unattended mode inside a
 * telemetry span. Most literal text goes through decryptString, which reads a slot of the table
 * built once by readStringTable and caches the decoded result.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Files
import java.util.concurrent.CancellationException

internal object UnattendedStarterUtil {
  // key offsets for string decryption, indexed by the first char of an encoded string
  private val decryptOffsets = intArrayOf(
    63, 167, 205, 169, 59, 194, 223, 243, 251, 180,
    239, 81, 120, 92, 93, 152, 130, 161, 108, 221,
    189, 89, 158, 201, 18, 53, 126, 5, 160, 155,
    147, 172, 21, 220, 121, 138, 110, 209, 52, 82,
    222, 136, 51, 70, 105, 9, 30, 247, 190, 68,
    224, 146, 87, 11, 3, 40, 164, 62, 200, 231,
    72, 163, 100, 245, 50, 106, 150, 118, 171, 49,
    27, 225, 144, 197, 55, 14, 39, 95, 17, 19,
    148, 229, 198, 168, 4, 114, 191, 210, 227, 84,
    241, 134, 162, 41, 216, 156, 131, 2, 196, 74,
    20, 135, 116, 48, 109, 235, 58, 140, 91, 203,
    151, 254, 238, 255, 28, 230, 80, 242, 75, 34,
    26, 35, 111, 184, 36, 77, 183, 31, 57, 159,
    244, 94, 45, 102, 67, 97, 248, 166, 153, 177,
    187, 141, 129, 24, 0, 207, 83, 54, 16, 206,
    236, 219, 71, 37, 249, 12, 6, 85, 112, 185,
    173, 23, 61, 237, 64, 213, 192, 226, 133, 90,
    7, 104, 128, 38, 47, 25, 176, 103, 60, 32,
    139, 29, 142, 182, 145, 13, 125, 79, 154, 56,
    46, 233, 122, 211, 202, 199, 124, 96, 208, 78,
    165, 127, 98, 107, 143, 157, 101, 10, 123, 217,
    195, 188, 115, 250, 212, 174, 44, 117, 73, 33,
    99, 132, 15, 186, 149, 181, 65, 214, 232, 43,
    8, 234, 170, 113, 179, 253, 178, 69, 86, 215,
    218, 119, 66, 240, 1, 175, 42, 204, 76, 137,
    193, 88, 246, 228, 252, 22
  )

  /**
   * Filled once when the object initializes; slots the blobs do not reach stay null.
   */
  private val encodedStrings: Array<String?> = readStringTable()

  /**
   * Cache indexed by the same slot as encodedStrings, so decryptString's slot must fall in 0..31
   * for both arrays.
   */
  private val decodedStrings = arrayOfNulls<String>(32)

  private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

  /**
   * It is set only when premain overrides the UI for this session, so start persists nothing when
   * the chosen value already matched.
   */
  private var needsToStoreNewUiInStart: Boolean = false  // value is set in premain, and then read in the start() call

  internal fun premain() {
    val stringKey = 108518620029941L

    val settingArguments = ReflectiveCalls.arguments(decryptString(-1976324928, 1976306866, stringKey.toInt()))
    val settingReader = ReflectiveCalls.method(6995095346544307614L, stringKey)
    val settingValue = try {
      settingReader.invoke(null, *settingArguments) as String?
    }
    catch (e: InvocationTargetException) {
      // Unwrapping the reflective wrapper lets the caller see the exception the invoked method
      // actually threw.
      throw e.targetException
    }

    // A null result is treated as no explicit setting and hands the decision to the signal file.
    val isUiFromSettings = UnattendedModeManagerImpl.toBooleanWithNumerics(settingValue)

    // Three outcomes: an explicit setting wins; with no setting, a missing signal file yields
    // true; an existing signal file yields null and leaves the current UI value alone.
    val isUiToUse = if (isUiFromSettings != null) {
      logger.info(decryptString(-1976324927, 1976331078, stringKey.toInt()) + isUiFromSettings +
                  decryptString(-1976324926, -1976317220, stringKey.toInt()))
      isUiFromSettings
    }
    else {
      // No explicit setting is specified, so the signal file decides
      val signalFile = PathManager.getConfigDir().resolve(decryptString(-1976324925, -1976319985, stringKey.toInt()))

      if (!Files.exists(signalFile)) {
        logger.info(decryptString(-1976324923, -1976324396, stringKey.toInt()))
        true
      }
      else
        null // use whatever new UI value is
    }
    // For example, a chosen true with isNewUI() false overrides the UI for this session and flags
    // start to persist it; a chosen true with isNewUI() already true changes nothing.
    if (isUiToUse != null) {
      if (isUiToUse != ExperimentalUI.isNewUI()) {
        NewUiValue.overrideNewUiForOneRemDevSession(isUiToUse)
        needsToStoreNewUiInStart = true
      }
    }

    // Unattended mode is switched on whichever UI branch was taken.
    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * Makes up to three reflective calls to the same resolved method, each with its own pair of
   * decoded arguments; the first call happens only when all projects are to be trusted, and each
   * call unwraps InvocationTargetException the same way.
   */
  private fun setupInitialConfiguration() {
    val stringKey = 96619379666095L

    logger.info(decryptString(204628892, -204612657, stringKey.toInt()));
    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      val trustArguments = ReflectiveCalls.arguments(
        decryptString(204628893, -204603462, stringKey.toInt()),
        decryptString(204628882, 204627371, stringKey.toInt())
      )
      val trustSetter = ReflectiveCalls.method(-6227100815982622967L, stringKey)
      try {
        trustSetter.invoke(null, *trustArguments)
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    val firstArguments = ReflectiveCalls.arguments(
      decryptString(204628883, 204606796, stringKey.toInt()),
      decryptString(204628880, 204619368, stringKey.toInt())
    )
    val firstSetter = ReflectiveCalls.method(-6227100815982622967L, stringKey)
    try {
      firstSetter.invoke(null, *firstArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }

    val secondArguments = ReflectiveCalls.arguments(
      decryptString(204628881, 204629430, stringKey.toInt()),
      decryptString(204628886, -204630133, stringKey.toInt())
    )
    val secondSetter = ReflectiveCalls.method(-6227100815982622967L, stringKey)
    try {
      secondSetter.invoke(null, *secondArguments)
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  /**
   * Because stopAtNonOption is true, parsing stops at the first unrecognized token and that token
   * plus everything after it is returned, while recognized -p/-l pairs before it are dropped; for
   * example ["-p", "5990", "foo"] yields ["foo"].
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    val options = buildCommonRemoteModeCliOptions()
    // returns all unknown arguments in the `parse#args` field
    return parser.parse(options, args.toTypedArray(), true).args
  }

  /**
   * Order matters: initial settings and the install path check precede UI persistence, and the
   * restart arguments are recorded before initUnattendedMode runs.
   */
  internal suspend fun start(defaultPort: PortSpec, args: List<String>, overrideOptionSet: Options? = null) {
    val stringKey = 61746106709543L

    if (getApplication().isHeadlessEnvironment) IconManager.activate(null)

    setupInitialConfiguration()

    CustomInstallPathHelper.checkPath()

    if (needsToStoreNewUiInStart) {
      // ModalityState.any() lets this EDT task run even while a modal dialog is showing.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        // persist the new UI value chosen in premain
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    val options = overrideOptionSet ?: buildCommonRemoteModeCliOptions()
    val parser = DefaultParser()
    // With a caller-supplied option set, stopAtNonOption is false, so an unknown option raises a
    // ParseException instead of ending the parse.
    val line = parser.parse(options, args.toTypedArray(), overrideOptionSet == null)

    // A given value goes through toInt, so "-p 5990" becomes FixedPort(5990) and a non-numeric
    // value throws NumberFormatException; without -p the defaultPort is used.
    val port = line.getOptionValue('p')?.let { FixedPort(it.toInt()) } ?: defaultPort

    // will be passed directly to UnattendedModeManager
    val address = line.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // arguments for the restarted application
    val mainAppArgs = mutableListOf<String>(
      decryptString(-1656850174, 1656873824, stringKey.toInt())
    )

    // Each given value is appended after its own decoded marker argument, so a restarted
    // application receives the address and port given now.
    line.getOptionValue('l')?.let {
      mainAppArgs.addAll(listOf(decryptString(-1656850173, -1656879538, stringKey.toInt()), it))
    }

    line.getOptionValue('p')?.let {
      mainAppArgs.addAll(listOf(decryptString(-1656850176, 1656872008, stringKey.toInt()), it))
    }

    Restarter.setMainAppArgs(mainAppArgs)

    // ***************
    // ACTUAL INIT
    // ***************
    val tracer = TelemetryManager.getTracer(RDCT)
    val requestSpan = tracer.spanBuilder(decryptString(-1656850175, 1656861205, stringKey.toInt()))
      .startSpan()
    try {
      requestSpan.makeCurrent().use { _ ->
        UnattendedModeManagerImpl.getInstance().initUnattendedMode(address, port)
        // The link is dereferenced with !!, so a null link after initialization throws inside the
        // span and marks it as an error.
        val direct = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
        println(decryptString(-1656850172, 1656879267, stringKey.toInt()) + direct)
        logger.info(decryptString(-1656850171, 1656860799, stringKey.toInt()) + direct)
      }
    }
    catch (ce: CancellationException) {
      throw ce // do not report CancellationException to span
    }
    catch (t: Throwable) {
      // Any other failure marks the span as an error and rethrows; the finally block ends the span
      // on every path.
      requestSpan.setStatus(StatusCode.ERROR)
      throw t
    }
    finally {
      requestSpan.end()
    }
  }

  /**
   * Defines two options, short names p and l, each taking one argument; start and
   * stripRemoteDevArguments both rely on this set, so they recognize the same flags.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options {
    val stringKey = 33114493006562L
    val options = Options()
    options.addOption(Option.builder("p").longOpt(decryptString(-295141938, -295158641, stringKey.toInt()))
                        .desc(decryptString(-295141939, 295151500, stringKey.toInt())).hasArg()
                        .argName(decryptString(-295141940, 295169929, stringKey.toInt())).build())
    options.addOption(Option.builder("l").longOpt(decryptString(-295141941, -295171971, stringKey.toInt()))
                        .desc(decryptString(-295141942, 295158535, stringKey.toInt())).hasArg()
                        .argName(decryptString(-295141943, -295153831, stringKey.toInt())).build())
    return options
  }

  // builds the encoded string table from two length-prefixed blobs
  private fun readStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(32)
    // The second blob starts writing at the index the first returned, so the table entries stay
    // contiguous.
    val count = readStringBlob("", 25, 117, table, 0)
    readStringBlob("", 4, 54, table, count)
    return table
  }

  /**
   * Each chunk's chars are XORed with blobKey XOR masks[i % 7], with i counted from the chunk
   * start; the first chunk's length is firstLength, and each later chunk is preceded by one char
   * whose code is its length. With blobKey 117, the char at i = 8 uses mask 2 and is XORed with
   * 119. Returns the next free table index.
   */
  private fun readStringBlob(blob: String, firstLength: Int, blobKey: Int, table: Array<String?>, start: Int): Int {
    val masks = intArrayOf(104, 2, 114, 4, 96, 119, 100)
    var count = start
    var length = firstLength
    var position = 0
    while (true) {
      val chars = blob.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (blobKey xor masks[i % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      position += length
      // A length that runs past the end of the blob makes substring throw.
      if (position >= blob.length) break
      // each following chunk is prefixed by its length
      length = blob[position].code
      position++
    }
    return count
  }

  // decodes and caches an entry of the string table
  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the XOR are kept, and the result indexes both 32-slot arrays
    // directly.
    val slot = (index xor key xor 0xffffcf35.toInt()) and 0xffff
    if (decodedStrings[slot] == null) {
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = decryptOffsets[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even-position key comes from the low byte of seed XOR key and the odd-position key
      // from the second byte; each has the offset subtracted and is wrapped into 0..255, so a byte
      // of 10 with offset 63 gives 203.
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
          // The key is rotated right by 3 within 8 bits and XORed with the char just decoded, so
          // each char depends on earlier chars of the same parity and decoding must run left to
          // right; for example a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Later calls for this slot return the cached value without decoding, so their seed and key
      // are not used.
      decodedStrings[slot] = String(chars).intern()
    }
    return decodedStrings[slot]!!
  }
}
