/*
 * Decides which Swing components in a Lux-adapted window are turned into backend controls, and
 * builds those bindings. accept sorts components by kind: editors must also pass extra window and
 * scroll-pane checks. bind needs the adapter's session; it converts the component to a BE model in
 * LUX context, stops local editor painting while the lifetime lives, and returns the model with a
 * host component. Log message text comes from a string table in the companion object, resolved by
 * index when first needed.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
    companion object {
        // Per-position masks applied when unpacking the encrypted string table
        private val chunkMasks = intArrayOf(23, 26, 66, 94, 98, 78, 70)

        // Key offsets selected by the first character of an encrypted string
        private val keyOffsets = intArrayOf(
            75, 226, 68, 160, 137, 214, 27, 228, 114, 106,
            71, 109, 192, 110, 59, 133, 146, 14, 178, 211,
            105, 58, 201, 203, 208, 129, 136, 232, 118, 249,
            223, 128, 82, 163, 150, 0, 48, 64, 19, 21,
            134, 96, 144, 69, 198, 204, 62, 88, 72, 247,
            187, 159, 65, 244, 207, 174, 255, 220, 63, 241,
            9, 97, 229, 52, 170, 224, 84, 46, 231, 172,
            169, 216, 119, 196, 15, 217, 195, 6, 8, 100,
            184, 87, 81, 54, 51, 3, 250, 36, 99, 60,
            93, 131, 236, 237, 194, 219, 245, 111, 197, 11,
            18, 35, 113, 4, 210, 132, 177, 79, 200, 183,
            47, 85, 175, 43, 164, 78, 102, 171, 124, 234,
            179, 181, 173, 180, 135, 254, 117, 189, 23, 209,
            10, 252, 227, 167, 90, 222, 2, 188, 191, 243,
            190, 7, 37, 143, 235, 5, 152, 32, 108, 74,
            20, 95, 158, 148, 41, 161, 66, 157, 206, 34,
            31, 212, 53, 176, 104, 145, 202, 238, 56, 42,
            221, 185, 156, 16, 107, 215, 29, 142, 30, 230,
            242, 239, 141, 120, 155, 127, 240, 92, 125, 126,
            165, 98, 116, 199, 154, 182, 233, 73, 94, 22,
            39, 83, 186, 50, 61, 91, 38, 25, 45, 139,
            246, 213, 17, 86, 225, 44, 140, 166, 12, 67,
            248, 80, 24, 103, 89, 40, 76, 115, 112, 168,
            55, 151, 77, 1, 153, 147, 130, 101, 13, 193,
            251, 138, 205, 253, 218, 162, 149, 70, 57, 28,
            33, 49, 122, 26, 123, 121
        )

        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Holds each resolved string per slot, so every slot's text is computed at most once; its
         * size matches the table built by unpackStrings.
         */
        private val decryptedStrings = arrayOfNulls<String>(15)

        private val logger: Logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

        // Each packed segment holds length-prefixed chunks; the first chunk's length is given separately
        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(15)
            var index = 0
            val segments = listOf(Triple("", 14, 31), Triple("", 2, 13))
            for ((packed, firstLength, key) in segments) {
                var length = firstLength
                var pos = -1
                while (true) {
                    // pos starts at -1, so this step lands on 0 for the first chunk and, for later
                    // chunks, steps past the length character read at the end of the previous
                    // pass.
                    pos++
                    val chars = packed.substring(pos, pos + length).toCharArray()
                    for (j in chars.indices) {
                        chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
                    }
                    strings[index++] = String(chars).intern()
                    pos += length
                    if (pos >= packed.length) break
                    length = packed[pos].code
                }
            }
            return strings
        }

        /**
         * Maps index and seed to a slot, returns the cached text if present, and otherwise decodes
         * the stored chunk with two running byte keys, one for even and one for odd positions.
         */
        private fun decryptString(index: Int, keys: Int, seed: Int): String {
            val slot = (index xor seed xor 0x42c6) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            // The low byte of the stored first character picks an offset that is subtracted from
            // both starting keys.
            val offset = keyOffsets[chars[0].code and 0xff]
            val mixed = keys xor seed
            var evenKey = (mixed and 0xff) - offset
            // Brings the key back into 0..255 after the subtraction.
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    // Rotates the key right by three bits within a byte and mixes in the decoded
                    // character, so each position's key depends on all earlier decoded characters
                    // of the same parity.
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

    /**
     * An editor is rejected if controlization is forbidden for it, or if it is a diff editor, or
     * if its window's root pane is marked as a settings host. It is also rejected if that window
     * or any owner window is a modal dialog, or if a JScrollPane appears on the parent path from
     * the editor's component.
     */
    private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
        component.editor.let { editor ->
            return if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) false
            else editor.editorKind != EditorKind.DIFF && (adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) != true && !isWindowOrItsAncestorModal(adapter.window) && !isInsideScrollPane(component.editor.component)
        }
    }

    private fun shouldAcceptComponent(component: JComponent): Boolean = !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)

    private fun isInsideScrollPane(component: Component): Boolean {
        return TreeTraverse.pathToRoot<Component>(component) {
            it.parent
        }.any { it is JScrollPane }
    }

    /**
     * Branches are tried in order. Components that report being well controlizable are accepted
     * before any kind check. JCEF browser panels are accepted with no forbidden check. Every match
     * returns ACCEPT_SKIP_SUBTREE, and only components matching no branch get DO_NOT_ACCEPT.
     */
    override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
        return if (RemoteTransferUIManager.isWellBeControlizable(component))
            LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        else if (component is ConsoleViewImpl && shouldAcceptComponent(component))
            LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        else if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter))
            LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        else if (component is JBCefBrowser.MyPanel)
            LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
        else LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    }

    override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
        val session = adapter.session

        // Without a session there is nothing to convert against, so the error is logged with the
        // adapter and the caller gets no binding.
        if (session == null) {
            logger.error(decryptString(-286818311, 286836723, 29978584890680L.toInt()) + adapter)
            return null
        }

        val beModel = component.toBeModel(
            TrackOptions(session, context = BeConversionContext.LUX),
            lifetime
        )
        // Painting is stopped only after the model exists and is tied to the same lifetime as the
        // model.
        suppressPainting(component, lifetime)

        return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beModel), getHostComponent(component))
    }

    private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
        // The when takes the first matching branch, so LanguageConsoleImpl is checked ahead of
        // ConsoleViewImpl, and both its editor and its console input editor are stopped.
        when (component) {
            is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
            is LanguageConsoleImpl -> {
                suppressEditorPainting(component.editor as EditorImpl, lifetime)
                suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
            }
            is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
            is JBCefBrowser.MyPanel -> { /* browser panels keep painting */ }
            else -> logger.warn(decryptString(-913701106, 913682930, 88505477383619L.toInt()) + component)
        }
    }

    private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
        // The stop runs only if the lifetime is still alive, and painting is turned back on when
        // that lifetime ends.
        lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
    }

    /**
     * For an editor, the editor's scroll pane becomes the host component rather than the inner
     * editor component itself.
     */
    private fun getHostComponent(component: JComponent): JComponent {
        return when (component) {
            is EditorComponentImpl -> component.editor.scrollPane
            else -> component
        }
    }

    /**
     * Walks up the owner chain one window at a time, stopping at the first modal dialog. A window
     * with no owner ends the walk with false.
     */
    private fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if (window is Dialog && window.isModal) return true
        return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
    }
}
