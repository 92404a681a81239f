/*
 * Builds the dialog that asks the user whether to grant an SSH agent request from a local process.
 * It shows the requester's pid and executable, offers a choice between the local agent and a
 * specific key file, offers an access type, and has a link that shows or hides the full command
 * line or process tree. Every input is bound to AuthDialogState, but nothing is written back until
 * applyChangesToState runs DialogPanel.apply. The commandLineVisible flag is the one piece of
 * mutable UI state; the link text and the scroll pane's visibility both subscribe to it. All
 * captions are bundle messages whose keys come from decryptString, which decodes a packed table in
 * the companion object and caches each entry by slot.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState

import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path

import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

import kotlin.io.path.exists

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The coroutine scope runs the background lookup of the auto-detected key path, authDialogState is
 * the target of every binding, and requesterProcess is only read to fill labels and the text area.
 */
internal class SshAuthRequestDialog(
    private val coroutineScope: CoroutineScope,
    private val authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
    /**
     * Starts false, so the command line area is hidden when the dialog opens. It must be declared
     * above init because createAuthRequestPanel reads it during construction, before later
     * properties are initialized.
     */
    private val commandLineVisible: AtomicProperty<Boolean> = AtomicProperty(false)

    /**
     * Kept apart from the outer JPanel because only the DSL panel holds the bindings that apply()
     * writes back to the state.
     */
    private val dialogPanel: DialogPanel

    init {
        // The first element is the outer panel that also holds the command line area and becomes
        // the dialog's content. The second is the DSL panel whose bindings are applied later.
        val (panel, dialogPanelTmp) = createAuthRequestPanel(authDialogState, requesterProcess)
        setCenterPanel(panel)
        // The cancel caption, OK caption and title are bundle messages; every key is produced by
        // decryptString from constant arguments.
        addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(-1095483060 - 13896, -1095483060 - 4317, 65632490721453L.toInt())))
        addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(-1095483060 - 13897, 1095483060 - 11030, 65632490721453L.toInt())))
        setTitle(PlatformFrontendSplitBundle.message(decryptString(-1095483060 - 13898, 1095483060 + 11481, 65632490721453L.toInt())))
        // Assigned last because the panel has to exist first. createAuthRequestPanel does not read
        // this field, so leaving it unset until here is fine.
        dialogPanel = dialogPanelTmp
    }

    /**
     * Writes the current component values into the bound properties: keyPath, forwardingType and
     * accessTypeProp. Until this is called, authDialogState keeps its previous values, so a
     * cancelled dialog that skips this call changes nothing.
     */
    fun applyChangesToState() {
        dialogPanel.apply()
    }

    /**
     * Returns the outer panel together with the DSL panel, because the caller needs the first for
     * layout and the second for applying bindings.
     */
    private fun createAuthRequestPanel(
        authDialogState: AuthDialogState,
        requesterProcess: SshRequesterProcessInfo,
    ): Pair<JPanel, DialogPanel> {
        val dialogPanel = panel {
            row {
                label(PlatformFrontendSplitBundle.message(decryptString(1004651550 - 28190, 1004651550 - 44705, 65428527173031L.toInt())))
            }
            // This nested panel gets its own spacing so the caption and value in each row sit
            // closer together than in the rest of the dialog.
            panel {
                val spacingConfiguration = object : IntelliJSpacingConfiguration() {
                    // Integer division halves the default gap and rounds down; for example, a gap
                    // of 7 becomes 3.
                    override val horizontalSmallGap: Int
                        get() = super.horizontalSmallGap / 2
                }
                customizeSpacingConfiguration(spacingConfiguration) {
                    row {
                        comment(PlatformFrontendSplitBundle.message(decryptString(841993680 + 8619, 841993680 - 6487, 79709456069854L.toInt()))).gap(RightGap.SMALL)
                        // The pid is shown as plain text and cannot be edited.
                        label(requesterProcess.pid.toString())
                    }
                    row {
                        comment(PlatformFrontendSplitBundle.message(decryptString(619174680 - 30542, -619174680 + 51048, 22234426570864L.toInt()))).gap(RightGap.SMALL)
                        // The executable is rendered with toString, so it appears exactly as the
                        // process info object formats it.
                        label(requesterProcess.executable.toString())
                    }
                }
            }
            // The group has an empty title. Its selection is bound to
            // connectionParams.forwardingType: each radio button carries one ForwardingType value,
            // and the selected one is written back on apply.
            buttonsGroup("") {
                row {
                    radioButton(PlatformFrontendSplitBundle.message(decryptString(-1874956350 + 39285, -1874956350 + 38067, 73742168396424L.toInt())),
                                ForwardingType.LocalAgent)
                        .gap(RightGap.SMALL)
                    // A help icon next to the local agent option; its tooltip carries the
                    // explanation, so the row itself stays short.
                    icon(AllIcons.General.ContextHelp).applyToComponent {
                        toolTipText = PlatformFrontendSplitBundle.message(decryptString(-1433250450 - 49486, 1433250450 + 41563, 79501277925278L.toInt()))
                    }
                }
                row {
                    // Kept in a variable because the key field's change and validation handlers
                    // need to select this button and read its state.
                    val keyPathRadioButton = radioButton(
                        PlatformFrontendSplitBundle.message(decryptString(945801120 - 44080, -945801120 + 26411, 29630033592513L.toInt())),
                        ForwardingType.SpecifiedKey
                    ).gap(RightGap.SMALL)

                    // The browse field fills the rest of the row and is bound to
                    // connectionParams.keyPath.
                    val keyTextField = textFieldWithBrowseButton(
                            PlatformFrontendSplitBundle.message(decryptString(945801120 - 44073, -945801120 + 42050, 29630033592513L.toInt())))
                        .align(AlignX.FILL)
                        .onChanged {
                            // Typing or browsing a path switches the choice to SpecifiedKey, so
                            // entering a key path never leaves the local agent option selected.
                            keyPathRadioButton.selected(true)
                        }
                        .validationOnApply { textField ->
                            if (keyPathRadioButton.component.isSelected) {
                                // The path is checked only while the key option is selected.
                                validateKeyPathInput(textField.text, authDialogState.connectionParams.autodetectedKeyPath)
                            } else {
                                // Choosing the local agent skips the check, so a stale or missing
                                // path in the field does not block the dialog.
                                null
                            }
                        }
                        .bindText(authDialogState.connectionParams::keyPath)

                    // Show the auto-detected key path as a hint in the empty field
                    coroutineScope.launch(Dispatchers.IO) {
                        // The auto-detected path is read off the UI thread. When it is null the
                        // coroutine ends here and the field keeps its default empty text.
                        val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
                        // The switch to the EDT is needed because Swing components must be changed
                        // there. The safe cast means nothing happens if the inner field is not a
                        // JBTextField.
                        withContext(Dispatchers.EDT) {
                            (keyTextField.component.textField as? JBTextField)?.emptyText?.setText(autodetectedKeyPath)
                        }
                    }
                }
            }.bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

            // The access type row lists every ProvideAccessType entry and is bound through a
            // nullable property adapter to accessTypeProp.
            row(PlatformFrontendSplitBundle.message(decryptString(-1541645340 - 4888, -1541645340 + 2239, 126204860683076L.toInt()))) {
                comboBox(ProvideAccessType.entries)
                    .align(AlignX.FILL)
                    .bindItem(authDialogState::accessTypeProp.toNullableProperty())
            }.topGap(TopGap.SMALL)

            // A local function, so the initial link text and every later update pick the caption
            // from the same flag check. One bundle key is used while the area is hidden and the
            // other while it is shown.
            fun getLinkText(): String {
                return if (!commandLineVisible.get())
                    PlatformFrontendSplitBundle.message(decryptString(-1991346510 + 31413, -1991346510 + 10742, 119707024845522L.toInt()))
                else
                    PlatformFrontendSplitBundle.message(decryptString(-1991346510 + 31412, -1991346510 + 6667, 119707024845522L.toInt()))
            }

            row {
                // Clicking the link only flips the shared flag; the listeners registered on it do
                // the visible work.
                link(getLinkText()) {
                    commandLineVisible.set(!commandLineVisible.get())
                }.applyToComponent {
                    // The caption is recomputed from the flag's current value on every change, so
                    // it always names the action the next click will perform.
                    commandLineVisible.afterChange { newValue ->
                        text = getLinkText()
                    }
                }
            }
        }

        // The outer layout puts the DSL panel in one border region and the scroll pane in another;
        // both region names come from decryptString.
        val panel = JPanel(BorderLayout()).apply {
            add(dialogPanel, decryptString(571203060 - 2581, 571203060 - 12476, 1592861673587L.toInt()))
            // True when there is no process tree, in which case the area falls back to
            // fullCommandLine.
            val treeRequested = requesterProcess.processTree == null
            val fullTextArea = JTextArea(requesterProcess.processTree ?: requesterProcess.fullCommandLine).apply {
                // Word wrapping is turned on only for the command line fallback. A process tree
                // keeps its lines unwrapped, which preserves its layout and relies on horizontal
                // scrolling instead.
                lineWrap = treeRequested
                wrapStyleWord = treeRequested
                // Five rows set the area's preferred height; longer text scrolls vertically.
                rows = 5
                isEditable = false
            }
            val scrollPane = ScrollPaneFactory.createScrollPane(fullTextArea, true).apply {
                // The initial visibility follows the flag, which is false at construction.
                isVisible = commandLineVisible.get()
                // Visibility is changed only while the pane sits in a window that is showing;
                // otherwise the listener returns and nothing is resized.
                commandLineVisible.afterChange { newValue ->
                    val window = SwingUtilities.windowForComponent(this) ?: return@afterChange
                    if (!window.isShowing) {
                        return@afterChange
                    }
                    // After toggling, both the pane and the window are revalidated so the layout
                    // accounts for the shown or hidden area before its size is measured.
                    isVisible = newValue
                    revalidate()
                    window.revalidate()
                    // The width is kept and the height is set to the new preferred height, so
                    // showing the area grows the window and hiding it shrinks the window back.
                    val height = window.preferredSize.height
                    window.setSize(window.width, height)
                }
                // This pairs with the wrap setting above: wrapped command line text never needs a
                // horizontal bar, while unwrapped tree text gets one when it is wider than the
                // view.
                horizontalScrollBarPolicy = if (treeRequested) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
                verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
            }
            add(scrollPane, decryptString(571203060 - 2595, -571203060 + 18379, 1592861673587L.toInt()))
            // Sets a minimum width of 450 pixels; the height value of -1 is passed through as
            // given.
            minimumSize = Dimension(450, -1)
        }

        return panel to dialogPanel
    }

    /**
     * An empty field is accepted when the auto-detected key path exists on disk, because the hint
     * shown in the field stands for that file. Otherwise the typed path must exist: for example, a
     * path to a deleted file returns a ValidationInfo with the bundle message, while an existing
     * path returns null.
     */
    private fun validateKeyPathInput(textValue: String, autoDetectedKeyPath: String?): ValidationInfo? {
        if (textValue.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) {
            return null
        }
        return if (Path.of(textValue).exists()) {
            null
        } else {
            ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(-1937083530 + 16904, 1937083530 - 9628, 26171172794079L.toInt())))
        }
    }

    /**
     * Holds two parallel tables of 35 slots. encryptedStrings is filled once when the class loads,
     * and decryptedStrings is filled lazily by decryptString.
     */
    companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Splits the packed data into length-prefixed segments and unmasks each of them
            val segments = arrayOfNulls<String>(35)
            // This counter is the next free slot in segments; it is incremented after each stored
            // segment.
            var segmentCount = 0
            var data = ""
            var dataLength = data.length
            // Only the first segment of each block uses this fixed length. Every later length is
            // read from the character just before its segment.
            var segmentLength = 14
            var position = -1
            var seed = 86
            var secondPart = false
            while (true) {
                // Position starts at -1, so this increment lands on the first segment. After a
                // segment it steps past the length character that was just read.
                position++
                val chars = data.substring(position, position + segmentLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters and is combined with the block's seed,
                    // so equal characters at different positions unmask differently.
                    val mask = when (index % 7) {
                        0 -> 22
                        1 -> 83
                        2 -> 10
                        3 -> 77
                        4 -> 95
                        5 -> 108
                        else -> 112
                    }
                    chars[index] = (chars[index].code xor (seed xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Interned so identical decoded segments share a single String instance.
                segments[segmentCount++] = String(chars).intern()
                position += segmentLength
                if (position < dataLength) {
                    segmentLength = data[position].code
                    continue
                }
                // The data is processed as two blocks. After the first ends, the loop restarts on
                // the second with its own seed and first length, and the end of the second block
                // stops the loop.
                if (secondPart) {
                    break
                }
                data = ""
                dataLength = data.length
                segmentLength = 11
                position = -1
                seed = 107
                secondPart = true
            }
            encryptedStrings = segments
            // Every cache slot starts as null, which is what decryptString checks to decide
            // whether to decode.
            decryptedStrings = arrayOfNulls(35)
        }

        // Decodes a string of the table once and caches the result
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // The slot comes from xoring the index with the key and a constant, then keeping the
            // low 16 bits. The result must fall within the 35 table entries.
            val slot = (index xor key xor 0xffff9baa.toInt()) and 0xffff
            // The first request for a slot decodes and stores it; later requests skip straight to
            // the cached value.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The starting offset is looked up from the low byte of the entry's first
                // character through a fixed 256-entry table.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 173
                    1 -> 126
                    2 -> 208
                    3 -> 209
                    4 -> 57
                    5 -> 232
                    6 -> 230
                    7 -> 185
                    8 -> 225
                    9 -> 35
                    10 -> 110
                    11 -> 2
                    12 -> 28
                    13 -> 226
                    14 -> 127
                    15 -> 240
                    16 -> 49
                    17 -> 191
                    18 -> 77
                    19 -> 153
                    20 -> 211
                    21 -> 203
                    22 -> 229
                    23 -> 183
                    24 -> 53
                    25 -> 85
                    26 -> 54
                    27 -> 130
                    28 -> 166
                    29 -> 152
                    30 -> 165
                    31 -> 65
                    32 -> 132
                    33 -> 189
                    34 -> 163
                    35 -> 186
                    36 -> 60
                    37 -> 42
                    38 -> 254
                    39 -> 59
                    40 -> 184
                    41 -> 171
                    42 -> 14
                    43 -> 212
                    44 -> 32
                    45 -> 105
                    46 -> 155
                    47 -> 238
                    48 -> 69
                    49 -> 33
                    50 -> 158
                    51 -> 8
                    52 -> 56
                    53 -> 172
                    54 -> 121
                    55 -> 71
                    56 -> 216
                    57 -> 80
                    58 -> 79
                    59 -> 135
                    60 -> 237
                    61 -> 116
                    62 -> 36
                    63 -> 6
                    64 -> 133
                    65 -> 249
                    66 -> 0
                    67 -> 234
                    68 -> 123
                    69 -> 142
                    70 -> 218
                    71 -> 136
                    72 -> 164
                    73 -> 4
                    74 -> 88
                    75 -> 210
                    76 -> 221
                    77 -> 222
                    78 -> 197
                    79 -> 22
                    80 -> 61
                    81 -> 44
                    82 -> 198
                    83 -> 177
                    84 -> 101
                    85 -> 187
                    86 -> 19
                    87 -> 90
                    88 -> 103
                    89 -> 244
                    90 -> 228
                    91 -> 34
                    92 -> 41
                    93 -> 100
                    94 -> 70
                    95 -> 174
                    96 -> 207
                    97 -> 157
                    98 -> 111
                    99 -> 220
                    100 -> 21
                    101 -> 40
                    102 -> 215
                    103 -> 10
                    104 -> 87
                    105 -> 112
                    106 -> 107
                    107 -> 106
                    108 -> 202
                    109 -> 196
                    110 -> 214
                    111 -> 99
                    112 -> 128
                    113 -> 11
                    114 -> 248
                    115 -> 253
                    116 -> 18
                    117 -> 247
                    118 -> 231
                    119 -> 31
                    120 -> 156
                    121 -> 17
                    122 -> 178
                    123 -> 66
                    124 -> 144
                    125 -> 235
                    126 -> 119
                    127 -> 192
                    128 -> 46
                    129 -> 97
                    130 -> 239
                    131 -> 250
                    132 -> 131
                    133 -> 72
                    134 -> 117
                    135 -> 95
                    136 -> 102
                    137 -> 252
                    138 -> 23
                    139 -> 83
                    140 -> 115
                    141 -> 122
                    142 -> 143
                    143 -> 94
                    144 -> 145
                    145 -> 224
                    146 -> 82
                    147 -> 161
                    148 -> 245
                    149 -> 27
                    150 -> 29
                    151 -> 205
                    152 -> 52
                    153 -> 168
                    154 -> 227
                    155 -> 62
                    156 -> 20
                    157 -> 129
                    158 -> 200
                    159 -> 24
                    160 -> 233
                    161 -> 78
                    162 -> 96
                    163 -> 236
                    164 -> 15
                    165 -> 104
                    166 -> 243
                    167 -> 246
                    168 -> 45
                    169 -> 146
                    170 -> 67
                    171 -> 30
                    172 -> 151
                    173 -> 73
                    174 -> 182
                    175 -> 51
                    176 -> 58
                    177 -> 140
                    178 -> 50
                    179 -> 251
                    180 -> 114
                    181 -> 204
                    182 -> 134
                    183 -> 217
                    184 -> 76
                    185 -> 68
                    186 -> 194
                    187 -> 63
                    188 -> 5
                    189 -> 150
                    190 -> 109
                    191 -> 199
                    192 -> 13
                    193 -> 39
                    194 -> 84
                    195 -> 179
                    196 -> 181
                    197 -> 113
                    198 -> 47
                    199 -> 137
                    200 -> 148
                    201 -> 26
                    202 -> 38
                    203 -> 108
                    204 -> 169
                    205 -> 75
                    206 -> 125
                    207 -> 159
                    208 -> 154
                    209 -> 223
                    210 -> 206
                    211 -> 9
                    212 -> 91
                    213 -> 16
                    214 -> 7
                    215 -> 195
                    216 -> 167
                    217 -> 160
                    218 -> 92
                    219 -> 1
                    220 -> 86
                    221 -> 120
                    222 -> 219
                    223 -> 190
                    224 -> 118
                    225 -> 124
                    226 -> 3
                    227 -> 193
                    228 -> 48
                    229 -> 43
                    230 -> 89
                    231 -> 213
                    232 -> 98
                    233 -> 74
                    234 -> 242
                    235 -> 37
                    236 -> 162
                    237 -> 55
                    238 -> 255
                    239 -> 93
                    240 -> 176
                    241 -> 188
                    242 -> 138
                    243 -> 12
                    244 -> 147
                    245 -> 241
                    246 -> 25
                    247 -> 175
                    248 -> 149
                    249 -> 141
                    250 -> 64
                    251 -> 180
                    252 -> 201
                    253 -> 139
                    254 -> 170
                    else -> 81
                }
                // The low byte of seed xor key seeds the key for even positions and the next byte
                // seeds the key for odd positions, each reduced by the offset and wrapped into
                // 0..255. For example, a byte of 10 with an offset of 35 gives -25, which wraps to
                // 231.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each carry their own rolling key. After each character,
                // its key is rotated right by 3 within 8 bits and xored with the decoded
                // character, so every result depends on the earlier decoded characters of the same
                // parity. For example, a key of 1 rotates to 32.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Interned before caching, so repeated lookups of the same message key return one
                // shared instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            // The slot is filled by now, either earlier or just above, so the non-null assertion
            // holds.
            return decryptedStrings[slot]!!
        }
    }
}
