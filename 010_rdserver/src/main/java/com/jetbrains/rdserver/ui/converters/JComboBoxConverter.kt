/*
 * Converts a Swing JComboBox into a Be UI model control: a read-only box becomes a BeComboBox
 * built with the combobox DSL, and an editable one becomes a BeEditorComboBox that wraps the
 * converted editor component. Each item is drawn by the combo's own renderer into a throwaway
 * JList and converted with toBeModel, using a TrackOptions that keeps the session but passes
 * false. Selection changes coming from the model are written back to the Swing selectedIndex
 * between the beforeModelChange and afterModelChange hooks. Client-property keys and the values
 * compared against them come from the companion's string table, which is decoded lazily through
 * decryptString.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>>
{
    /**
     * The editable or read-only branch is chosen from isEditable at the moment of conversion. The
     * enabled flag is copied from the Swing state before the default property tracking is
     * attached.
     */
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
    {
        val seed = 108843169240262L

        val beModel = if (!component.isEditable) {
            getNonEditable(component, lifetime, trackOptions)
        }
        else {
            getEditable(component, lifetime, trackOptions)
        }

        beModel.enabled.set(component.isEnabled)
        ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, beModel, lifetime)
        // Two table strings map to the error and warning states, and null maps to passed. Any
        // other non-null value leaves the previous validation result in place.
        ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decryptString(108001680 + 2469, 108001680 + 28246, seed.toInt()), trackOptions, lifetime) {
            val lambdaSeed = 99281419376313L
            if (it == decryptString(-1044627900 + 778, 1044627900 - 9174, lambdaSeed.toInt())) {
                beModel.validationResult.set(ValidationResult(ValidationStates.validationError))
            }
            else if (it == decryptString(-1044627900 + 765, -1044627900 + 2713, lambdaSeed.toInt())) {
                beModel.validationResult.set(ValidationResult(ValidationStates.validationWarning))
            }
            else if (it == null) {
                beModel.validationResult.set(ValidationResult(ValidationStates.validationPassed))
            }
        }

        // The client property is compared with == true, so only a Boolean true adds the empty
        // border. A missing or false value returns the bare model.
        return if (component.getClientProperty(decryptString(108001680 + 2466, -108001680 - 34121, seed.toInt())) == true) {
            beModel.withBorder(BeEmptyBorder())
        }
        else beModel
    }

    /**
     * Items are converted once and no list listener is attached here, so later changes to the
     * Swing model do not reach be.values. The editor component is converted with the full
     * trackOptions, while items get tracking turned off.
     */
    private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox
    {
        fun convertEditableItems() = component.convertItems { data, index ->
            component.renderer.getListCellRendererComponent(JList(), data, index, false, false).toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        val convertedItems = convertEditableItems()

        val eEditor = component.editor.editorComponent.toBeModel(trackOptions, lifetime)

        val be = BeEditorComboBox(eEditor)

        be.values.addAll(convertedItems)

        be.validationStyle.set(ValidationStyle.Border)

        // This write-back runs for every selectedIndex change while the lifetime is alive and does
        // not check modelChangeTrack, unlike the read-only path.
        be.selectedIndex.change.advise(lifetime) {
            trackOptions.beforeModelChange?.invoke()
            component.selectedIndex = it
            trackOptions.afterModelChange?.invoke()
        }

        return be
    }

    /**
     * The result stays in step with the Swing list only when componentChangeTrack is set; see the
     * listener below.
     */
    private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox
    {
        fun convertNonEditableItems() = component.convertItems { data, index ->
            component.renderer.getListCellRendererComponent(JList(), data, index, false, false).toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        var convertedItems = convertNonEditableItems()

        // Fallback chain example: selectedIndex -1 with three items makes getOrNull return null,
        // so the first item is used. With an empty model, the renderer is asked to draw null at
        // index 0, and that component is converted with the full trackOptions.
        val selectedItem = convertedItems.getOrNull(component.selectedIndex) ?: convertedItems.firstOrNull() ?: run {
            val preInitialComponent = component.renderer.getListCellRendererComponent(JList(), null, 0, false, false)
            preInitialComponent.toBeModel(trackOptions, lifetime)
        }

        // The chosen value is mapped back through indexOf on the current convertedItems. A value
        // not in the list gives -1, which clears the Swing selection. If
        // modelChangeComponentProvider supplies a JComboBox, that box receives the index instead
        // of the source component.
        val comboBox = combobox(lifetime, convertedItems, selectedItem, "", { value ->
            if (trackOptions.modelChangeTrack) {
                trackOptions.beforeModelChange?.invoke()

                (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component).selectedIndex = convertedItems.indexOf(value)

                trackOptions.afterModelChange?.invoke()
            }
        }) { it }

        // Every event rebuilds the whole item list, whatever interval it reports. The listener is
        // added through bracketIfAlive, so its removal is tied to the end of the lifetime.
        if (trackOptions.componentChangeTrack) {
            // Re-converts the items whenever the Swing model changes
            val dataListener = object : ListDataListener {
                override fun intervalAdded(e: ListDataEvent?) = updateItems()

                override fun intervalRemoved(e: ListDataEvent?) = updateItems()

                override fun contentsChanged(e: ListDataEvent?) = updateItems()

                private fun updateItems()
                {
                    // Reassigning convertedItems keeps the indexOf lookup in the selection
                    // callback matched to the items now shown.
                    comboBox.items.set(convertNonEditableItems().also { convertedItems = it })
                }
            }
            lifetime.bracketIfAlive({ component.model.addListDataListener(dataListener) }, { component.model.removeListDataListener(dataListener) })
        }

        return comboBox
    }

    /**
     * Visits indices 0 until model.size in order and passes each element with its index. An empty
     * model yields an empty mutable list.
     */
    private fun <R> JComboBox<T>.convertItems(itemConverter: (data: T, index: Int) -> R): MutableList<R>
    {
        val numberOfItems = model.size

        return (0 until numberOfItems).mapTo(mutableListOf()) {
            itemConverter(model.getElementAt(it), it)
        }
    }

    /**
     * Holds the string table: init fills the encoded entries once, and decryptString decodes each
     * one on demand.
     */
    companion object
    {
        // Cycled per character by k % 7 while the table is built in init.
        private val CHUNK_MASKS = intArrayOf(85, 95, 76, 80, 54, 15, 56)

        // Indexed by the low byte of an entry's first character, so it needs 256 entries to cover
        // every value from 0 to 255.
        private val KEY_OFFSETS = intArrayOf(
            226, 147, 158, 132, 25, 211, 134, 156, 118, 205,
            212, 91, 171, 246, 248, 231, 78, 209, 112, 186,
            16, 117, 192, 154, 196, 100, 39, 126, 21, 198,
            24, 219, 193, 51, 49, 74, 140, 76, 233, 81,
            109, 237, 8, 6, 179, 86, 80, 255, 135, 52,
            167, 27, 84, 150, 173, 138, 142, 61, 56, 43,
            120, 230, 106, 2, 72, 202, 116, 165, 220, 1,
            10, 235, 214, 38, 69, 227, 96, 30, 4, 232,
            252, 37, 93, 7, 197, 102, 105, 195, 185, 217,
            221, 46, 229, 110, 170, 184, 244, 40, 201, 180,
            111, 228, 247, 130, 224, 213, 194, 54, 58, 222,
            98, 141, 75, 11, 163, 206, 200, 204, 101, 59,
            183, 151, 17, 34, 137, 60, 31, 73, 87, 83,
            175, 254, 44, 187, 203, 41, 146, 199, 215, 92,
            253, 225, 153, 145, 174, 177, 35, 178, 176, 15,
            65, 48, 152, 9, 243, 161, 129, 22, 12, 28,
            79, 36, 104, 108, 157, 168, 14, 5, 20, 210,
            71, 29, 107, 70, 148, 216, 19, 182, 239, 208,
            136, 166, 115, 99, 50, 172, 119, 143, 123, 223,
            66, 190, 33, 77, 251, 133, 241, 234, 121, 13,
            85, 82, 207, 125, 64, 47, 189, 127, 89, 188,
            131, 139, 160, 97, 249, 159, 124, 55, 32, 164,
            181, 250, 238, 122, 68, 26, 128, 162, 94, 88,
            169, 149, 144, 62, 3, 45, 113, 42, 95, 90,
            23, 57, 0, 63, 18, 236, 53, 218, 67, 191,
            242, 114, 245, 103, 240, 155
        )

        // Parallel arrays of 11 slots that share one index; a decoded slot stays null until its
        // first lookup.
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init
        {
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var source = ""
            var sourceLength = source.length
            var chunkLength = 9
            var position = -1
            var xorKey = 33
            var onLastPart = false
            // Each chunk is cut from the source, and every character is XORed with xorKey combined
            // with a mask. The character right after a chunk gives the next chunk's length. After
            // the first source runs out, the second source is read with a new chunk length and
            // key, and onLastPart ends the loop once that source is used up too.
            while (true) {
                position++
                val chars = source.substring(position, position + chunkLength).toCharArray()
                var k = 0
                do {
                    chars[k] = (chars[k].code xor (xorKey xor CHUNK_MASKS[k % 7])).toChar()
                    k++
                } while (k < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < sourceLength) {
                    chunkLength = source[position].code
                    continue
                }
                if (onLastPart) {
                    break
                }
                source = ""
                sourceLength = source.length
                chunkLength = 2
                position = -1
                xorKey = 48
                onLastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(11)
        }

        // Decodes an entry of the string table on first use and caches it
        private fun decryptString(indexKey: Int, cipherKey: Int, seed: Int): String
        {
            // The index comes from indexKey, seed and 0x57f0 XORed together and cut to 16 bits. It
            // must land in 0..10, or the array access throws.
            val index = (indexKey xor seed xor 0x57f0) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val offset = KEY_OFFSETS[chars[0].code and 0xff]
                val key = cipherKey xor seed
                // Subtracting offset can go negative, so 256 is added to stay within 0..255. For
                // example, a low byte of 10 with an offset of 200 gives -190, which becomes 66.
                var evenKey = (key and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((key and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys. After each character, its key is
                // rotated right by 3 bits within one byte and XORed with the decoded character, so
                // each output depends on the earlier characters in its lane. For example, a key of
                // 0x01 rotates to 0x20.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    }
                    else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The decoded string is interned and cached, so later calls with the same index
                // skip decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
