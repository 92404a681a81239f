/*
 * Decides whether a requested forwarded port may be added next to the ports already known. It
 * returns null when the port passes and a PortForwardingResult describing the first problem
 * otherwise. validatePort routes each port by its configuration kind: global and per-client direct
 * ports, and per-client reversed ports, go through a range check, a duplicate check and a
 * cyclic-forwarding check, while exposed ports get only the range check. Error and debug messages
 * come from a string table that the initializer unpacks once and decryptString decodes lazily,
 * caching each entry in decryptedStrings.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {
  // per-string start keys, picked by the first char of an encoded string
  private val charKeys = intArrayOf(
    211, 119, 221, 137, 230, 150, 77, 127, 136, 47, 93, 243, 206, 135, 199, 117,
    45, 5, 34, 107, 154, 22, 25, 36, 247, 172, 215, 180, 168, 72, 185, 49,
    191, 100, 241, 121, 32, 157, 92, 52, 129, 252, 255, 98, 205, 118, 141, 88,
    189, 201, 244, 87, 79, 213, 156, 240, 219, 234, 178, 102, 163, 111, 216, 24,
    143, 41, 196, 51, 223, 175, 85, 73, 229, 58, 96, 149, 246, 104, 35, 122,
    15, 9, 115, 177, 220, 184, 179, 91, 151, 133, 158, 64, 166, 253, 29, 90,
    54, 212, 27, 227, 74, 108, 192, 37, 162, 148, 248, 171, 39, 66, 14, 16,
    89, 109, 80, 11, 207, 131, 218, 188, 56, 20, 120, 174, 94, 3, 106, 249,
    181, 128, 86, 217, 13, 138, 110, 112, 21, 12, 160, 18, 146, 176, 142, 70,
    60, 48, 170, 222, 144, 198, 159, 123, 161, 62, 8, 165, 82, 250, 169, 68,
    26, 67, 95, 235, 2, 214, 147, 237, 38, 63, 40, 152, 167, 43, 19, 101,
    232, 225, 130, 31, 71, 50, 84, 4, 203, 204, 187, 53, 209, 78, 105, 23,
    57, 238, 231, 10, 251, 81, 6, 193, 139, 99, 7, 28, 103, 245, 42, 186,
    183, 83, 200, 155, 226, 76, 30, 194, 44, 210, 17, 242, 190, 46, 140, 173,
    164, 202, 228, 33, 1, 75, 236, 208, 153, 195, 69, 126, 132, 61, 59, 65,
    124, 55, 197, 224, 125, 0, 145, 97, 114, 116, 239, 113, 134, 233, 182, 254
  )

  /**
   * Seven masks cycled by character position, so the character at position 9 of a chunk uses
   * chunkMasks[2].
   */
  private val chunkMasks = intArrayOf(104, 39, 2, 8, 13, 94, 114)

  /**
   * Filled once by init; decryptString reads entries by slot and never changes them.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Same eight slots as encryptedStrings; a slot stays null until its first decode.
   */
  private val decryptedStrings: Array<String?>

  init {
    // unpacks the length-prefixed string table from two sections, each XOR-masked with its own key
    val strings = arrayOfNulls<String>(8)
    var count = 0
    var packed = ""
    var packedLength = packed.length
    // The first chunk's length is preset here; each later chunk's length is the character code
    // found just before that chunk.
    var chunkLength = 5
    // Starts at -1 because the loop increments first, which also skips the length character ahead
    // of every chunk after the first.
    var offset = -1
    var sectionKey = 20
    var lastSection = false
    while (true) {
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      for (position in chars.indices) {
        // Each character is XORed with both the section key and the mask for its position, so the
        // same code decodes differently in the two sections.
        chars[position] = (chars[position].code xor (sectionKey xor chunkMasks[position % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      offset += chunkLength
      // While data remains, the character at offset gives the next chunk's length, and the
      // increment at the top of the next round steps past it.
      if (offset < packedLength) {
        chunkLength = packed[offset].code
        continue
      }
      // There are two sections; once the second is used up the loop stops.
      if (lastSection) break
      packed = ""
      packedLength = packed.length
      // The second section gets its own first-chunk length and key and restarts the offset,
      // mirroring the setup before the loop.
      chunkLength = 'C'.code
      offset = -1
      sectionKey = 111
      lastSection = true
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(8)
  }

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Returns null when the port is acceptable; otherwise it returns the result of the matching
   * validate method.
   */
  fun validatePort(allPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val configuration = forwardedPort.configuration
    return when {
      isGlobalForwardedPort(configuration) || isPerClientDirectForwardedPort(configuration) -> {
        validateDirectPort(allPorts, forwardedPort)
      }
      isPerClientReversedForwardedPort(configuration) -> {
        validateReversePort(allPorts, forwardedPort)
      }
      isExposedPort(configuration) -> {
        validateExposedPort(forwardedPort)
      }
      else -> {
        // Any configuration kind not matched above throws an IllegalStateException that names its
        // class.
        error(decryptString(1907985990 - 12632, 1907985990 - 33001, 94632922408921L.toInt()) + configuration::class.simpleName)
      }
    }.also { result ->
      if (logger.isDebugEnabled) {
        // Logs every outcome, including null, but only when debug logging is on.
        logger.debug(decryptString(1907985990 - 12631, -1907985990 - -5571, 94632922408921L.toInt()) + result, null)
      }
    }
  }

  /**
   * Returns PortOutOfValidRange carrying both the number and the configured range, so callers can
   * report the allowed bounds; null means the number lies in range.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val isInRange = portNumber in PortForwardingConfiguration.validPortsRange
    if (!isInRange) {
      return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    }

    return null
  }

  /**
   * Checks run in a fixed order and stop at the first failure: range, then a backend port already
   * using the number, then a cycle.
   */
  private fun validateDirectPort(allPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    // Rejects calls for the wrong kind of port with an IllegalArgumentException; the message ends
    // with the configuration class name.
    require(isGlobalForwardedPort(forwardedPort.configuration) || isPerClientDirectForwardedPort(forwardedPort.configuration)) {
      decryptString(-1296151230 + -47887, -1296151230 + -40365, 120880558352642L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }

    val port = forwardedPort.targetPortNumber
    val validationResult = validatePortInRange(port)
    if (validationResult != null) {
      return validationResult
    }

    val portsWithSamePort = with(ForwardedPortsFilter) { allPorts.filterBackendForwardedPorts(port) }
    if (portsWithSamePort.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }

    val isCyclicForwarding = isBackendCyclicForwarding(allPorts, port)
    if (isCyclicForwarding) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null // passed validation, no problems with the provided port
  }

  /**
   * Mirrors validateDirectPort, but looks for clashes and cycles on the frontend side.
   */
  private fun validateReversePort(allPorts: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(isPerClientReversedForwardedPort(forwardedPort.configuration)) {
      decryptString(1377938910 + 36628, -1377938910 + -34064, 133540501129154L.toInt()) + forwardedPort.configuration.javaClass.simpleName
    }

    val port = forwardedPort.targetPortNumber
    val validationResult = validatePortInRange(port)
    if (validationResult != null) {
      return validationResult
    }

    val portsWithSamePort = with(ForwardedPortsFilter) { allPorts.filterFrontendForwardedPorts(port) }
    if (portsWithSamePort.isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(port)
    }

    val isCyclicForwarding = isFrontendCyclicForwarding(allPorts, port)
    if (isCyclicForwarding) {
      return PortForwardingResult.CyclicForwardingError(port)
    }

    return null
  }

  /**
   * Exposed ports skip the duplicate and cycle checks.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(isExposedPort(forwardedPort.configuration)) {
      decryptString(-1707317820 - 31421, -1707317820 + -49056, 127949663359028L.toInt()) + forwardedPort.configuration::class.simpleName
    }

    val port = forwardedPort.targetPortNumber
    return validatePortInRange(port)
  }

  /**
   * Short-circuits, so the frontend search runs only when no backend cycle is found.
   */
  private fun isCyclicForwarding(allPorts: List<ForwardedPort>, port: Int): Boolean {
    val isBackendCyclicForwarding = isBackendCyclicForwarding(allPorts, port)
    return if (isBackendCyclicForwarding) true else isFrontendCyclicForwarding(allPorts, port)
  }

  /**
   * A cycle here needs a DIRECT port selected by target number and a REVERSED port selected by
   * counterpart number, with the two pointing back at each other.
   */
  private fun isBackendCyclicForwarding(allPorts: List<ForwardedPort>, port: Int): Boolean {
    val backendDirectPorts = with(ForwardedPortsFilter) { allPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, port) }
    if (backendDirectPorts.isEmpty()) return false // cyclic forwarding impossible

    val frontendReversedPorts = with(ForwardedPortsFilter) { allPorts.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, port) }
    if (frontendReversedPorts.isEmpty()) return false // cyclic forwarding impossible

    // Compares every pair, so the cost grows with the product of the two filtered list sizes.
    return backendDirectPorts.any { directPort -> frontendReversedPorts.any { reverseReversedPort -> isPortsCauseCyclicForwarding(directPort, reverseReversedPort) } }
  }

  /**
   * Mirror of the backend check: DIRECT ports are selected by counterpart number and REVERSED
   * ports by target number.
   */
  private fun isFrontendCyclicForwarding(allPorts: List<ForwardedPort>, port: Int): Boolean {
    val frontendDirectPorts = with(ForwardedPortsFilter) { allPorts.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, port) }
    if (frontendDirectPorts.isEmpty()) return false // cyclic forwarding impossible

    val backendReversedPorts = with(ForwardedPortsFilter) { allPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, port) }
    if (backendReversedPorts.isEmpty()) return false // cyclic forwarding impossible

    return frontendDirectPorts.any { directPort -> backendReversedPorts.any { reverseReversedPort -> isPortsCauseCyclicForwarding(directPort, reverseReversedPort) } }
  }

  /**
   * Two ports form a loop when each one's target equals the other's counterpart; for example,
   * direct 8080 to 9090 and reversed 9090 to 8080.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    if (directPort.targetPortNumber != reversePort.counterpartPortNumber) return false
    if (directPort.counterpartPortNumber != reversePort.targetPortNumber) return false

    return true
  }

  // decodes an entry of the string table once and caches it
  private fun decryptString(id: Int, mask: Int, seed: Int): String {
    // Only the low 16 bits are kept, and the tables hold just slots 0 to 7, so every id and seed
    // pair passed in must land in that range.
    val slot = (id xor seed xor 0x3b35) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first character's low byte picks the start value from charKeys.
      val base = charKeys[chars[0].code and 0xff]
      val mixed = mask xor seed
      // Takes the low byte of mask xor seed minus base, wrapped into 0..255; for example, a low
      // byte of 10 and a base of 200 give 66.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) {
        evenKey += 256
      }
      // Applies the same wrap to the second byte, which keys the odd positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) {
        oddKey += 256
      }
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // After each character, the key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so each later character at this parity depends on all earlier ones.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Cached so that later calls for the same slot skip decoding.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
