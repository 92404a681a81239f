/*
 * Holds the reactive state behind a port forwarding tab: status flags, the selected port, three
 * lists split by port kind and one combined list. Each change to any of the three lists rebuilds
 * allForwardedPorts as reverse, then direct, then exposed ports. Because of that order, an index
 * into the combined list matches the walk that removeForwardedPortAt makes across the three lists.
 * Ports are placed into a list by their runtime subtype. A private companion builds a cached
 * string table that supplies the text of the error raised for an unsupported subtype.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedExposedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * Holds information to render the Port Forwarding Tab
 */
data class PortForwardingTabState(
  var isSaving: Boolean = false,
  val hasPorts: Property<Boolean> = Property(false),
  val selectedPort: Property<ForwardedPortUiData?> = Property(null),
  val reverseForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList<ForwardedPortUiData>(),
  val directForwardPorts: ViewableList<ForwardedPortUiData> = ViewableList<ForwardedPortUiData>(),
  val exposedPorts: ViewableList<ForwardedPortUiData> = ViewableList<ForwardedPortUiData>(),
  val allForwardedPorts: ViewableList<ForwardedPortUiData> = ViewableList<ForwardedPortUiData>(),
  val isRemote: Property<Boolean> = Property(false),
  val hasUnsavedChanges: OptProperty<Boolean> = OptProperty(false),
  var hasNoInputErrors: Property<Boolean> = Property(true)
) {
  /**
   * This order sets both the combined list's layout and the order in which removeForwardedPortAt
   * walks the lists, so the two must stay in step.
   */
  private val allListsForForwardedPorts = listOf(reverseForwardPorts, directForwardPorts, exposedPorts)

  init {
    allListsForForwardedPorts.forEach {
      // The subscriptions use Lifetime.Eternal and are never ended, so they live as long as this
      // state object.
      it.advise(Lifetime.Eternal) {
        updateAllForwardedPortsList()
      }
    }
  }

  fun getAllListsForForwardedPorts(): List<ViewableList<ForwardedPortUiData>> = allListsForForwardedPorts
  /**
   * Treats the three lists as one concatenated sequence. With sizes 2, 3 and 1, index 4 skips the
   * first list (4 - 2 = 2) and removes directForwardPorts[2], while index 6 passes all three lists
   * and returns null.
   */
  fun removeForwardedPortAt(index: Int): ForwardedPortUiData? {
    var position = index
    for (list in allListsForForwardedPorts) {
      val size = list.size
      if (position < size) {
        return list.removeAt(position)
      }
      position -= size
    }
    return null
  }

  fun addForwardedPort(portData: ForwardedPortUiData) {
    findTargetForwardedPortsList(portData).add(portData)
  }

  /**
   * Each port is added separately, so the combined list is rebuilt once per port.
   */
  fun addForwardedPorts(portsData: List<ForwardedPortUiData>) {
    for (portData in portsData) {
      addForwardedPort(portData)
    }
  }

  fun removeForwardedPort(portData: ForwardedPortUiData) {
    // Only the list that matches the port's subtype is searched.
    findTargetForwardedPortsList(portData).remove(portData)
  }

  /**
   * Subtypes are tested in the order reverse, exposed, direct. Any other subtype fails with a
   * message that ends in its simple class name.
   */
  private fun findTargetForwardedPortsList(portUiData: ForwardedPortUiData): ViewableList<ForwardedPortUiData> =
    when (portUiData) {
      is ForwardedReversePortUiData -> reverseForwardPorts
      is ForwardedExposedPortUiData -> exposedPorts
      is ForwardedDirectPortUiData -> directForwardPorts
      else -> error(decryptString(-437642730 - -1131, 437642730 - 17296, 139229517198573L.toInt()) + portUiData::class.java.simpleName)
    }

  private fun updateAllForwardedPortsList() {
    // The combined list is cleared and refilled, not patched, so its observers see a clear
    // followed by adds on every change.
    allForwardedPorts.clear()
    allForwardedPorts.addAll(reverseForwardPorts)
    allForwardedPorts.addAll(directForwardPorts)
    allForwardedPorts.addAll(exposedPorts)
  }

  private companion object {
    /**
     * Cycled by character position modulo 7 and combined with each blob's own key.
     */
    private val SEGMENT_KEYS = intArrayOf(32, 126, 57, 53, 84, 116, 125)

    private val SHIFT_TABLE = intArrayOf(
      53, 24, 39, 33, 14, 173, 79, 91, 143, 161,
      26, 84, 189, 147, 149, 65, 118, 116, 102, 25,
      74, 72, 179, 64, 232, 97, 217, 220, 193, 9,
      73, 241, 52, 23, 86, 115, 253, 3, 136, 47,
      222, 247, 178, 243, 194, 88, 163, 244, 81, 229,
      138, 142, 105, 124, 28, 219, 170, 109, 250, 202,
      233, 7, 199, 36, 195, 134, 68, 141, 213, 190,
      42, 34, 145, 40, 100, 56, 182, 107, 234, 119,
      252, 255, 159, 151, 113, 226, 60, 140, 27, 184,
      85, 245, 67, 177, 210, 137, 106, 154, 230, 123,
      21, 55, 227, 5, 152, 90, 206, 174, 254, 162,
      212, 167, 169, 127, 148, 110, 111, 17, 218, 20,
      204, 171, 122, 35, 251, 45, 191, 215, 49, 180,
      117, 200, 236, 44, 8, 15, 160, 240, 76, 156,
      75, 239, 176, 104, 94, 61, 183, 57, 92, 216,
      132, 131, 235, 0, 175, 58, 63, 66, 153, 146,
      82, 187, 19, 4, 108, 203, 31, 238, 155, 224,
      70, 38, 43, 30, 186, 114, 16, 209, 196, 87,
      29, 77, 32, 214, 144, 78, 69, 48, 12, 135,
      2, 59, 22, 158, 89, 225, 62, 157, 133, 205,
      208, 6, 121, 185, 103, 231, 168, 223, 237, 51,
      228, 221, 201, 50, 99, 120, 246, 207, 101, 172,
      54, 126, 197, 37, 139, 112, 10, 1, 129, 98,
      150, 18, 181, 46, 80, 130, 188, 11, 125, 96,
      248, 164, 41, 93, 71, 83, 13, 95, 249, 128,
      242, 192, 198, 166, 165, 211
    )

    private val encryptedStrings: Array<String?>
    /**
     * Caches results per slot so each entry is decoded at most once.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(34)

    init {
      val strings = arrayOfNulls<String>(34)
      var count = 0
      // Each blob is a run of length-prefixed segments; the first segment's length is fixed
      for ((blob, firstLength, blobKey) in listOf(Triple("", 8, 127), Triple("", 19, 42))) {
        var length = firstLength
        var position = 0
        while (true) {
          val chars = blob.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            // The mask for each character is the blob key XORed with SEGMENT_KEYS at position j %
            // 7.
            chars[j] = (chars[j].code xor (blobKey xor SEGMENT_KEYS[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= blob.length) {
            break
          }
          // Every segment after the first takes its length from the single character just before
          // it.
          length = blob[position].code
          position++
        }
      }
      encryptedStrings = strings
    }

    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The slot comes from the low 16 bits of index XOR salt XOR a fixed mask, and it must fall
      // below the 34 table entries.
      val slot = (index xor salt xor 0x2a61) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The shift comes from the low byte of the stored entry's first character.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The low byte of seed XOR salt, minus the shift, is wrapped back into 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of seed XOR salt gives the key for odd positions, wrapped in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the decoded character,
          // so each key depends on the text before it. For example, key 0x10 becomes 0x02, and XOR
          // with 'A' (0x41) gives 0x43.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

}
