/*
 * Shows a warning header on tool windows whose backend mode is unsupported while the local session
 * has followers, and takes it off when they leave. Three reactions are wired when the tracker is
 * constructed: a tool-window-shown listener, a follower-set watcher, and a session-disabled
 * handler. They share the companion's active flag and the KEY client property on each window
 * decorator, which records that the user closed the warning. The header text and the KEY name come
 * from a string table that the companion unpacks when it loads and decodes lazily into a cache.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

internal class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  companion object {
    /**
     * Lives in the companion, so every tracker instance reads the same flag; the only assignment
     * in this class sets it to true.
     */
    private var active: Boolean = false

    init {
      setActive(true)
    }

    /**
     * Seven per-position masks, picked by character index modulo 7 in loadEncodedStrings.
     */
    private val CHUNK_KEYS = intArrayOf(111, 71, 75, 79, 73, 6, 60)

    /**
     * 256 entries, indexed by the low byte of an entry's first character to get the starting
     * offset for decodeString.
     */
    private val KEY_OFFSETS = intArrayOf(
      163, 130, 230, 121, 108, 203, 187, 197, 173, 100, 16, 66, 51, 127, 28, 85,
      118, 0, 13, 156, 17, 65, 79, 212, 172, 188, 45, 27, 80, 153, 231, 120,
      9, 32, 6, 216, 39, 63, 248, 239, 70, 157, 55, 96, 94, 191, 205, 126,
      71, 52, 68, 93, 206, 142, 54, 106, 48, 245, 135, 189, 244, 83, 241, 60,
      243, 136, 225, 233, 169, 168, 207, 82, 104, 97, 75, 119, 128, 133, 249, 12,
      182, 59, 115, 143, 202, 113, 15, 242, 144, 232, 196, 170, 122, 198, 178, 46,
      64, 238, 86, 174, 240, 31, 149, 7, 33, 102, 235, 224, 141, 151, 56, 246,
      217, 21, 3, 186, 138, 125, 129, 38, 184, 34, 90, 14, 25, 164, 229, 30,
      179, 61, 161, 155, 219, 228, 42, 251, 43, 36, 78, 213, 103, 92, 4, 255,
      107, 159, 204, 117, 177, 49, 222, 146, 247, 180, 62, 200, 124, 140, 234, 23,
      131, 175, 167, 218, 123, 24, 116, 5, 41, 154, 105, 57, 44, 18, 76, 111,
      220, 193, 134, 72, 91, 176, 190, 11, 95, 84, 77, 195, 8, 109, 137, 237,
      69, 211, 88, 110, 37, 50, 53, 201, 101, 209, 40, 165, 194, 81, 147, 215,
      29, 20, 252, 58, 152, 166, 139, 199, 73, 35, 214, 1, 223, 132, 114, 181,
      99, 47, 208, 162, 221, 192, 22, 148, 26, 253, 236, 254, 112, 2, 98, 150,
      74, 185, 227, 250, 145, 87, 160, 89, 183, 171, 226, 10, 67, 19, 158, 210
    )

    // Encoded string table, unpacked once when the class is loaded
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * One cache slot per table entry, matching the eight entries that loadEncodedStrings
     * allocates.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * Must be declared after encodedStrings, because decodeString reads that table while KEY is
     * initialized.
     */
    val KEY: Key<Boolean> = Key.create(decodeString(728280469, 728276711, 39409891618201L.toInt()))

    private fun setActive(value: Boolean) {
      active = value
    }
    private fun isActive(): Boolean = active
    private fun isInactive(): Boolean = !active

    private fun loadEncodedStrings(): Array<String?> {
      val result = arrayOfNulls<String>(8)
      var count = 0
      // Each triple holds a source string, the length of its first chunk and a seed XORed into
      // every character of that source.
      for ((source, firstLength, seed) in listOf(Triple("", 7, 62), Triple("", 30, 57))) {
        var length = firstLength
        var index = -1
        while (true) {
          index++
          val chars = source.substring(index, index + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (seed xor CHUNK_KEYS[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          index += length
          if (index >= source.length) break
          // After the first chunk, each chunk's length is read from the character that follows the
          // previous chunk.
          length = source[index].code
        }
      }
      return result
    }

    // Resolves an entry of the encoded string table, caching the result
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // Masking with 0xffff keeps the slot a 16-bit value, which must land in 0..7 to index the
      // eight-entry cache.
      val slot = (index xor seed xor 0xffff800a.toInt()) and 0xffff
      // A cached entry is returned directly, so each slot is decoded at most once.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = key xor seed
      // A negative difference wraps into 0..255, e.g. low byte 10 with offset 30 gives -20 + 256 =
      // 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key rotates right by 3 within 8 bits and mixes in the decoded character, e.g. key
          // 0x01 becomes 0x20 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls with the same slot return the same instance.
      return String(chars).intern().also { decodedStrings[slot] = it }
    }
  }

  /**
   * A distinct subclass lets close and remove logic tell this warning from any other header a
   * decorator may have.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())

  init {
    val connection = project.messageBus.connect()
    /**
     * The !! throws here if the project has no session for the local client, so construction
     * fails.
     */
    val projectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Tool windows opened while nobody follows get no warning; the follower watcher covers
        // them once followers appear.
        if (!hasFollowers()) return
        val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, projectSession)
        if (backendToolWindowMode.isUnsupported) addNotification(toolWindow)
      }
    })

    /**
     * Deduplicates follower events so the sweep runs once per change between no followers and some
     * followers.
     */
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) { _ ->
      val shouldShow = hasFollowers()
      if (shouldShow) {
        if (isShown) return@advise
        isShown = true
        val toolWindowManager = ToolWindowManager.getInstance(project)
        // Sweeps every registered tool window, skipping ids whose window can no longer be found.
        toolWindowManager.toolWindowIds.forEach { id ->
          val toolWindow = toolWindowManager.getToolWindow(id) ?: return@forEach
          val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, projectSession)
          if (backendToolWindowMode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      }
      else {
        if (!isShown) return@advise
        isShown = false
        val toolWindowManager = ToolWindowManager.getInstance(project)
        toolWindowManager.toolWindowIds.forEach { id ->
          val toolWindow = toolWindowManager.getToolWindow(id) ?: return@forEach
          removeNotification(toolWindow)
        }
      }
    }

    /**
     * When the session turns off, clears KEY from every created window so a warning the user
     * closed can show again next session.
     */
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val toolWindowManager = ToolWindowManager.getInstance(project)
      if (!isActive()) return@whenFalse
      toolWindowManager.toolWindowIds.forEach { id ->
        val toolWindow = toolWindowManager.getToolWindow(id) ?: return@forEach

        if (toolWindow.contentManagerIfCreated == null) return@forEach
        val component = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return@forEach
        component.let {
          ClientProperty.remove(it, KEY)
        }
      }
    }

    if (!isActive()) {
      LobbyServerConfiguration.setFlag("")
    }
  }

  private fun hasFollowers(): Boolean {
    // With the flag on, isInactive() is false, so this returns true only when the follower set is
    // not empty.
    return isInactive() == UserManager.getInstance(project).followers.isEmpty()
  }

  private fun addNotification(window: ToolWindow)  {
    // Windows whose content manager was never created are skipped; they get the warning from the
    // shown listener later.
    if (isActive() && window.contentManagerIfCreated == null) return

    val component = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    if (isActive() && ClientProperty.get(component, KEY) == true) return

    // If a header component is already set, don't add another one
    if (!isActive() || component.headerComponent != null) return

    // Add a notification for these
    component.headerComponent = MyNotification().also {
      it.setText(CodeWithMeBackendBundle.message(decodeString(1647761797, -1647740914, 44116256315789L.toInt())))
      it.setToolTipText(CodeWithMeBackendBundle.message(decodeString(1647761796, 1647758997, 44116256315789L.toInt())))
      // Closing marks the decorator with KEY and clears the header, unless the header was already
      // replaced by something other than this warning.
      it.setCloseAction {
        val shouldRemove = isActive()
        if (shouldRemove && component.headerComponent !is MyNotification) {
          return@setCloseAction
        }
        (if (shouldRemove) component else component.headerComponent!!).let {
          ClientProperty.put(it, KEY, true)
        }
        component.headerComponent = null
      }
    }
  }

  private fun removeNotification(window: ToolWindow) {
    // With the flag on, windows whose content was never created are skipped, since they never
    // received a warning.
    val shouldContinue = isInactive() || window.contentManagerIfCreated != null
    if (!shouldContinue) return

    val component = (window as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return

    // Leaves any header that is not this tracker's warning in place.
    if (!isInactive() && component.headerComponent !is MyNotification) return

    // Remove the notification
    component.headerComponent = null
  }
}
