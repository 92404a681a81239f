/*
 * Keeps a port forwarding tab's three port lists in step with per-client port events. Each
 * listener callback first drops non-user TCP ports, then finds the matching UI entry and adds it,
 * removes it or updates one of its properties. Lookup picks the reverse, exposed or direct list
 * from the port's configuration, then matches on port number. New UI entries are bound to the
 * lifetime passed in, and the logged messages come from a string table held in the companion
 * object.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Every callback ignores its session argument, so events from any client update the same shared
 * state.
 */
class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState
) : PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // While the state reports saving, additions are dropped, but removals and property updates
    // still apply.
    if (state.isSaving) return
    var forwardedPortUiData = findForwardedPortUiDataForPort(port)
    // An entry already matching this port's number is kept as is, so a repeated add event never
    // creates a duplicate row.
    if (forwardedPortUiData != null) {
      return
    }
    // The new entry is created with this listener's lifetime rather than a per-port one.
    forwardedPortUiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(forwardedPortUiData)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    if (forwardedPortUiData == null) {
      // An unmatched removal is only logged; the state is left unchanged.
      logger.info(decode(-2006812770 - 9320, -2006812770 - 1339, 85540575484168L.toInt()))
      return
    }
    state.removeForwardedPort(forwardedPortUiData)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    // A null name clears the field to an empty string, and an entry whose name property is null is
    // skipped.
    forwardedPortUiData.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    forwardedPortUiData.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon leaves the current icon in place, unlike the text callbacks, which clear their
    // field on null.
    newIcon ?: return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    forwardedPortUiData.statusProperty?.icon?.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    forwardedPortUiData.tooltipProperty?.set(newTooltip ?: "")
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    if (forwardedPortUiData == null) {
      logger.info(decode(-980927880 - 38441, -980927880 - 30635, 42040120864368L.toInt()))
      return
    }
    // Read-only is only ever set to true here, and the reason replaces the tooltip, which becomes
    // empty when the reason is null.
    forwardedPortUiData.isReadOnlyProperty.set(true)
    forwardedPortUiData.tooltipProperty.set(reason ?: "")
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    // The exposed URL is written into the local port field, not a separate URL field.
    forwardedPortUiData.localPortValueProperty?.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    // An unmatched state change is ignored without logging.
    forwardedPortUiData?.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val portsList = when {
      // The reverse check runs first, so a configuration that passes both checks is looked up
      // among reverse ports.
      isPerClientReversedForwardedPort(port.configuration) -> state.reverseForwardPorts
      isExposedPort(port.configuration) -> state.exposedPorts
      else -> state.directForwardPorts
    }
    // The first entry that matches wins. For example, remote text "8080" matches target port 8080
    // even when the entry has no forwarded port set, while non-numeric remote text never matches
    // through the second test.
    val forwardedPortUiData = portsList.find { uiData ->
      val targetPortMatches = uiData.forwardedPortProperty.value?.targetPortNumber == port.targetPortNumber
      val remoteMatches = uiData.remotePortValueProperty.value.toIntOrNull()?.equals(port.targetPortNumber) ?: false
      targetPortMatches || remoteMatches
    }
    // Logged on every lookup, including misses, when both values print as null.
    logger.info("${decode(-681695070 - 460, -681695070 + 4555, 65451688324324L.toInt())}${forwardedPortUiData?.name}" +
                "${decode(-681695070 - 459, -681695070 - 4867, 65451688324324L.toInt())}${forwardedPortUiData?.forwardedPortProperty?.value}")
    return forwardedPortUiData
  }

  companion object {
    // XOR masks applied per character position when unpacking the string table
    private val CHUNK_MASKS = intArrayOf(31, 22, 27, 20, 83, 9, 44)

    // Key offsets selected by the low byte of an encoded string's first character
    private val KEY_OFFSETS = intArrayOf(
      154, 212, 139, 165, 192, 167, 237, 68, 31, 43, 104, 59, 239, 80, 113, 30,
      232, 170, 246, 132, 247, 96, 56, 64, 123, 183, 164, 187, 57, 81, 73, 185,
      152, 160, 168, 101, 47, 194, 94, 146, 105, 200, 131, 112, 102, 244, 44, 91,
      65, 16, 226, 40, 4, 23, 22, 143, 93, 60, 191, 78, 133, 182, 245, 17,
      95, 74, 157, 196, 5, 242, 77, 118, 52, 225, 92, 203, 153, 215, 197, 169,
      49, 125, 107, 19, 140, 14, 180, 253, 79, 27, 134, 204, 222, 67, 11, 36,
      45, 63, 141, 75, 193, 115, 100, 106, 90, 108, 178, 162, 25, 207, 130, 206,
      213, 188, 71, 210, 119, 156, 0, 205, 254, 129, 24, 41, 221, 219, 29, 88,
      190, 1, 128, 103, 32, 198, 236, 34, 142, 233, 189, 174, 97, 177, 114, 42,
      229, 86, 122, 145, 126, 161, 9, 241, 98, 38, 69, 46, 7, 252, 255, 82,
      110, 199, 3, 251, 218, 35, 10, 13, 235, 163, 144, 15, 76, 99, 136, 8,
      148, 217, 20, 109, 227, 127, 87, 111, 209, 230, 135, 39, 223, 211, 224, 149,
      72, 159, 54, 2, 55, 208, 66, 89, 26, 116, 173, 216, 121, 62, 12, 18,
      61, 243, 171, 155, 186, 228, 48, 240, 201, 238, 172, 33, 195, 83, 124, 58,
      138, 147, 234, 53, 120, 70, 37, 202, 181, 249, 179, 50, 175, 248, 158, 117,
      28, 137, 6, 166, 21, 220, 176, 84, 150, 231, 250, 51, 214, 151, 184, 85
    )

    /**
     * Both arrays have 13 slots; decodedStrings caches each slot's text after its first decode.
     */
    private val encodedStrings = arrayOfNulls<String>(13)
    private val decodedStrings = arrayOfNulls<String>(13)

    /**
     * Runs after CHUNK_MASKS and KEY_OFFSETS are initialized, because companion initializers run
     * in source order. The second table is written starting at the slot count returned by the
     * first.
     */
    init {
      val count = unpackStrings("", 8, 55, 0)
      unpackStrings("", 13, 45, count)
    }

    /**
     * Initialized after the init block, so nothing called from init may log.
     */
    private val logger = Logger.getInstance(Companion::class.java)

    // Splits a packed table into length-prefixed chunks and unmasks each chunk into encodedStrings
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var pos = 0
      var length = firstLength
      while (true) {
        // The first chunk's length comes from the caller. Each later length is the code of the
        // single char that precedes that chunk.
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // With key 55, char 0 is XORed with 55 xor 31 = 40, and the mask cycles every seven
          // chars.
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        pos += length
        // Returns the next free slot once the input is used up.
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    // Decodes and caches the string table entry selected by index and key
    private fun decode(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits form the slot, and it must land in 0..12 or the array access throws.
      val slot = (index xor key xor 0xffffca38.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // Fails if the slot was never filled by unpackStrings.
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Worked example: if mixed has low byte 10 and the offset is 154, then 10 - 154 = -144,
      // which wraps to 112.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd key uses the second byte of mixed, wrapped into 0..255 the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by three within eight bits, so 112 becomes 14, then XORs in the
          // decoded char. Each key depends on earlier output, so decoding must run from the first
          // char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
