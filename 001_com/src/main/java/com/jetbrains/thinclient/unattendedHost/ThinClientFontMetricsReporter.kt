/*
 * Measures how this host renders text and sends the measurements to a remote control session. A
 * full RemoteTextRenderingProperties snapshot holds the UI and editor anti-aliasing and
 * fractional-metrics modes plus per-font character advances for each monitor scale. initialize has
 * it rebuilt when displays, look-and-feel, editor colors or two registry values change, but
 * updateFontMetrics sends it only when a registry flag is on, and it records every key it sent.
 * When text is later drawn with a key missing from that set, onMisSizedTextRendering queues it,
 * and one event-queue task measures the queued keys not yet sent and fires them together as
 * additional metrics.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManager
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.getApplication
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment

@Suppress("UnstableApiUsage")
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {
  /**
   * Supplies both the font metrics for a render context and per-code-point advance widths; every
   * measurement in this class goes through it.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  /**
   * The cast is needed because screenDevices and their default transforms are read from it when
   * monitor scales are computed.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  /**
   * Holds the distinct monitor scale factors in ascending order; initialize advises it so that a
   * new value rebuilds the whole snapshot.
   */
  private val monitorScales = Property<List<Double>>(emptyList())
  /**
   * Keys whose metrics the session already has. It is reset to the keys of each full snapshot and
   * grown by sendMetricsIfNotYet, so each key is measured at most once between snapshots.
   */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  /**
   * Keys waiting for the pending event-queue task; while it is empty, no task is pending.
   */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  private fun updateMonitorScales() {
    val graphicsDevices = graphicsEnvironment.screenDevices
    // Only scaleX of each device's default transform is used. For example, three monitors at 1.0,
    // 1.5 and 1.0 give [1.0, 1.5].
    monitorScales.value = graphicsDevices.map { it.defaultConfiguration.defaultTransform.scaleX }.distinct().sorted()
  }

  /**
   * Rounds 1.1 times the UI size to a whole number, e.g. 13f gives 14.3, which becomes 14f.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float) = Math.round(baseUiFontSize * 1.1f).toFloat()
  /**
   * Each pair is (size, style). For a 13f base this gives (14, PLAIN), (13, BOLD), (13, PLAIN),
   * (12, PLAIN), (11, PLAIN) and (9, PLAIN).
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,
    baseUiFontSize - 1 to Font.PLAIN,
    baseUiFontSize - 2 to Font.PLAIN,
    baseUiFontSize - 4 to Font.PLAIN,
  )

  /**
   * Measures one font under one transform and hint pair and packs the result with the key that
   * later lookups match against.
   */
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any
  ): FontMetrics {
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)

    val localMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)
    // Advance widths for code points 0 through 127, indexed by code point.
    val advanceWidths = FloatArray(128) { codePoint -> fontMetricsAccessor.codePointWidth(localMetrics, codePoint) }
    // Editor fonts are measured with fallback applied so the wide-glyph widths come from a font
    // that can draw them; other font types use the font itself.
    val cjkFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    val cjkMetrics = fontMetricsAccessor.getMetrics(cjkFont, fontRenderContext)
    // One Chinese and one Korean sample glyph are measured as representative widths for those
    // scripts.
    val chineseAdvanceWidth = fontMetricsAccessor.codePointWidth(cjkMetrics, '\u4E00'.code)
    val koreanAdvanceWidth = fontMetricsAccessor.codePointWidth(cjkMetrics, '\uAC00'.code)

    // The key stores only the horizontal scale and the converted hints, the same fields
    // onMisSizedTextRendering uses to build its keys, so set lookups on both sides agree.
    return FontMetrics(FontMetricsKey(fontType, fontStyle, fontSize, transform.scaleX.toFloat(),
                                      antialiasingHint.textAntiAliasingHintToLx(), fractionalMetricsHint.fractionalMetricsEnabled()),
                       CharacterAdvances(advanceWidths, chineseAdvanceWidth, koreanAdvanceWidth))
  }

  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // This salt goes with every decryptString call in this method; the same index with a different
    // salt selects a different slot.
    val salt = 78162500555927L.toInt()
    // The false argument reads the UI scope and true reads the editor scope.
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.editorFractionalMetricsHint
    val monitorScales = this.monitorScales.value
    val uiAAMode = uiAAHint.textAntiAliasingHintToLx()
    val uiFMEnabled = uiFMHint.fractionalMetricsEnabled()
    val editorAAMode = editorAAHint.textAntiAliasingHintToLx()
    val editorFMEnabled = editorFMHint.fractionalMetricsEnabled()
    // Logs the four modes and the monitor scales used for this snapshot.
    logger.info(decryptString(1609237719, -1609240201, salt) + uiAAMode + decryptString(1609237712, -1609236902, salt) + uiFMEnabled +
                decryptString(1609237713, 1609253811, salt) + editorAAMode + decryptString(1609237714, 1609259224, salt) + editorFMEnabled +
                decryptString(1609237715, -1609236973, salt) + monitorScales)

    // Captures the metrics for every monitor scale, plus the variants for the other text settings when editor and UI settings differ
    fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> {
      val capturedMetrics = ArrayList<FontMetrics>()
      // One pass per monitor scale; with no known scales the list stays empty.
      for (scale in monitorScales) {
        val transform = AffineTransform.getScaleInstance(scale, scale)
        val antialiasingHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
        val fractionalMetricsHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
        capturedMetrics.add(this.captureMetrics(fontType, font, fontStyle, fontSize, transform, antialiasingHint, fractionalMetricsHint))
        // Non-monospaced fonts whose fractional-metrics hints differ get a second entry. For
        // Editor fonts the second entry also appears when only anti-aliasing differs, and it uses
        // the UI pair. A UI font gets UI anti-aliasing with editor fractional metrics. Monospaced
        // fonts never get extra entries.
        if ((fontType != FontType.Monospaced && editorFMHint != uiFMHint) ||
            (fontType == FontType.Editor && editorAAHint != uiAAHint)) {
          capturedMetrics.add(this.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint,
                                                  if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        }
        // When both hints differ, an Editor font gets a third entry (UI anti-aliasing, editor
        // fractional metrics), so each scale can hold up to three Editor entries.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          capturedMetrics.add(this.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint, editorFMHint))
        }
      }
      return capturedMetrics
    }

    // UI font metrics are captured only when the look-and-feel font has the expected name; any
    // other font yields no UI entries.
    val ideUiFont = UIManager.getFont(decryptString(1609237724, -1609240196, salt))
    val ideUiFontMetrics = if (ideUiFont.name == decryptString(1609237725, 1609247667, salt)) {
      // Each variant yields one list per scale and hint combination, and flatten merges them into
      // a single list.
      val desiredFonts = typicallyUsedFontVariants(ideUiFont.size2D).map { fontStyleAndSize ->
        val (fontSize, fontStyle) = fontStyleAndSize
        val desiredFont = ideUiFont.deriveFont(fontStyle, fontSize)
        captureMetrics(FontType.UI, desiredFont, fontStyle, fontSize)
      }.flatten()
      // Distinct sizes are computed only for the log message.
      val desiredSizes = desiredFonts.map { it.key.fontSize }.distinct()
      logger.info(decryptString(1609237726, -1609240084, salt) + ideUiFont.name + decryptString(1609237727, 1609249755, salt) + desiredSizes)
      desiredFonts
    }
    else {
      logger.info(decryptString(1609237720, -1609247355, salt))
      emptyList()
    }

    val scheme = EditorColorsManager.getInstance().globalScheme
    val fontPreferences = scheme.fontPreferences
    val editorFontFamily = fontPreferences.fontFamily
    // Editor metrics are captured only for one specific family; any other family yields no editor
    // entries.
    val editorFontMetrics = if (editorFontFamily == decryptString(1609237723, 1609238655, salt)) {
      // The set removes coinciding sizes. For example, an editor size of 13, a UI size of 13 and
      // an AI size of 14 leave {13, 14}.
      val desiredFontSizes = setOf(fontPreferences.getSize2D(editorFontFamily), ideUiFont.size2D, aiPanelDefaultFontSize(ideUiFont.size2D))
      val editorFontRegularSubFamily = fontPreferences.regularSubFamily
      val editorFontBoldSubFamily = fontPreferences.boldSubFamily

      // Styles 0 to 3 are the AWT plain, bold, italic and bold-italic values, so every size is
      // measured in all four styles.
      val desiredFonts = desiredFontSizes.flatMap { size ->
        (0..3).flatMap { style ->
          val desiredFont = FontFamilyService.getFont(editorFontFamily, editorFontRegularSubFamily, editorFontBoldSubFamily, style, size)
          captureMetrics(FontType.Editor, desiredFont, style, size)
        }
      }
      logger.info(decryptString(1609237701, 1609247790, salt) + editorFontFamily + decryptString(1609237702, 1609254318, salt) + desiredFontSizes)
      desiredFonts
    }
    else {
      logger.info(decryptString(1609237703, 1609255323, salt))
      emptyList()
    }

    // Only the plain style at the look-and-feel size is measured for the monospaced font.
    val ideMonospacedFont = UIManager.getFont(decryptString(1609237696, -1609254238, salt))
    val ideMonospacedFontSize = ideMonospacedFont.size2D
    val ideMonospacedFontMetrics = if (ideMonospacedFont.name == decryptString(1609237697, -1609241832, salt)) {
      val desiredFonts = captureMetrics(FontType.Monospaced, ideMonospacedFont, Font.PLAIN, ideMonospacedFontSize)
      logger.info(decryptString(1609237698, 1609268776, salt) + ideMonospacedFontSize)
      desiredFonts
    }
    else {
      logger.info(decryptString(1609237699, 1609247000, salt))
      emptyList()
    }
    // Entries are ordered UI, then editor, then monospaced.
    return RemoteTextRenderingProperties(
      uiAAMode,
      uiFMEnabled,
      editorAAMode,
      editorFMEnabled,
      ideUiFontMetrics + editorFontMetrics + ideMonospacedFontMetrics
    )
  }

  /**
   * Wires all change sources to updateFontMetrics for the session for as long as the lifetime
   * lasts.
   */
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val salt = 22216047904482L.toInt()
    // The message bus connection and both registry listeners are tied to this disposable, so they
    // go away with the lifetime.
    val disposable = lifetime.createNestedDisposable()

    // Monitor scales are refreshed whenever the display configuration changes
    lifetime.addDisplayChangeListener {
      // Recomputation runs on the UI thread, which keeps the writes to monitorScales on that
      // thread.
      UIUtil.invokeLaterIfNeeded(::updateMonitorScales)
    }
    // Scales are filled before the property is advised, so the first snapshot measures real
    // monitor scales rather than an empty list.
    updateMonitorScales()
    monitorScales.advise(lifetime) { _: List<Double> -> updateFontMetrics(session) }
    getApplication().messageBus.connect(disposable).apply {
      subscribe(LafManagerListener.TOPIC, LafManagerListener { _: LafManager -> updateFontMetrics(session) })
      subscribe(EditorColorsManager.TOPIC, EditorColorsListener { _: EditorColorsScheme? -> updateFontMetrics(session) })
    }
    // Changing either of these two registry values rebuilds and resends the snapshot.
    Registry.get(decryptString(1817925309, -1817931710, salt)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
    }, disposable)

    Registry.get(decryptString(1817925308, -1817915702, salt)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) = updateFontMetrics(session)
    }, disposable)
  }

  /**
   * Receives the graphics used for a drawing and queues its font key when that key has not been
   * sent yet. It does nothing unless a registry flag is on.
   */
  override fun onMisSizedTextRendering(
    session: RemoteControlSession,
    g: Graphics2D
  ) {
    val salt = 70766896976341L.toInt()
    if (!Registry.`is`(decryptString(1279132041, -1279151596, salt), false)) {
      return
    }
    // The custom transform of the graphics is ignored for font metrics, only the monitor scale is used
    val monitorTransform = g.deviceConfiguration.defaultTransform
    val font = g.font
    // Only three font families are recognized; text in any other family is ignored.
    val fontType = when (font.family) {
      decryptString(1279132084, -1279158272, salt) -> FontType.Editor
      decryptString(1279132087, 1279158559, salt) -> FontType.Monospaced
      decryptString(1279132086, -1279157521, salt) -> FontType.UI
      else -> return
    }
    // Built from the same fields captureMetrics puts in its key, so a combination already covered
    // by a snapshot is found in sentMetricsKeys later.
    val key = FontMetricsKey(
      fontType, font.style, font.size2D, monitorTransform.scaleX.toFloat(),
      g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
      g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled()
    )
    // This is read before the add, so only the call that turns the set from empty to non-empty
    // schedules a task. For example, three new keys arriving before the task runs produce one task
    // with three keys, and a repeated key returns at the add.
    val isFirstScheduledKey = scheduledMetricsKeys.isEmpty()
    // Coalescing event sending
    if (!scheduledMetricsKeys.add(key)) {
      return
    }
    if (isFirstScheduledKey) {
      // The task sends all queued keys and then empties the set, so the next new key schedules a
      // fresh task.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Measures each key not yet in sentMetricsKeys, marks it as sent, and fires all new measurements
   * as one batch.
   */
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val salt = 124900023955978L.toInt()
    val advancedFontsMetrics = ArrayList<FontMetrics>()
    for (key in keys) {
      // add returns false for a key already sent, and that branch only logs at debug level.
      val distinctMetric = sentMetricsKeys.add(key)
      if (distinctMetric) {
        // Rebuilds a font at the logical size and style in the key. Editor fonts use a fixed
        // family name with the global scheme's regular and bold subfamilies.
        val logicalSizeFont = when (key.fontType) {
          FontType.UI -> UIManager.getFont(decryptString(1920000620, -1919975789, salt)).deriveFont(key.style, key.fontSize)
          FontType.Editor -> {
            val scheme = EditorColorsManager.getInstance().globalScheme
            val fontPreferences = scheme.fontPreferences
            FontFamilyService.getFont(decryptString(1920000619, -1919976481, salt), fontPreferences.regularSubFamily,
                                      fontPreferences.boldSubFamily, key.style, key.fontSize)
          }
          FontType.Monospaced -> UIManager.getFont(decryptString(1920000623, -1919988618, salt)).deriveFont(key.style, key.fontSize)
        }
        // A uniform scale transform built from the key's scale, matching how the snapshot measures
        // each monitor scale.
        val transform = AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble())
        // The key's modes are turned back into AWT hint values for the render context.
        val antiAliasingHint = key.antiAliasing.toAwtHint()
        val fractionalMetricsHint = key.fractionalMetrics.fractionalMetricsAwtHint()
        val fontMetrics = captureMetrics(key.fontType, logicalSizeFont, key.style, key.fontSize, transform, antiAliasingHint, fractionalMetricsHint)
        logger.info(decryptString(1920000622, -1919997662, salt) + key)
        advancedFontsMetrics.add(fontMetrics)
      }
      else {
        logger.debug { decryptString(1920000609, 1919996232, salt) + key + decryptString(1920000608, -1919985943, salt) }
      }
    }
    // Nothing is fired when every key had been sent already.
    if (advancedFontsMetrics.isNotEmpty()) {
      session.additionalFontMetrics.fire(advancedFontsMetrics)
    }
  }

  /**
   * Rebuilds the snapshot and sets it on the session only when a registry flag is on; otherwise
   * neither the session nor sentMetricsKeys changes.
   */
  private fun updateFontMetrics(session: RemoteControlSession) {
    val salt = 53796193500811L.toInt()
    if (Registry.`is`(decryptString(-1728090398, -1728108583, salt), false)) {
      val textRenderingProperties = getTextRenderingProperties()
      session.textRenderingProperties.set(textRenderingProperties)
      // The sent-key set is replaced by exactly the snapshot's keys, so later key combinations not
      // in the snapshot are measured on demand.
      sentMetricsKeys.clear()
      for (metrics in textRenderingProperties.fontMetrics) {
        sentMetricsKeys.add(metrics.key)
      }
    }
  }

  companion object {
    // Strings are stored encoded and decoded on first use
    private val encryptedStrings: Array<String?> = arrayOfNulls(45)
    /**
     * A lazily filled cache with the same number of slots as encryptedStrings, indexed by slot.
     */
    private val decryptedStrings: Array<String?>

    init {
      val nextIndex = unpackStrings("", 70, 92, 0)
      unpackStrings("", 2, 35, nextIndex)
      decryptedStrings = arrayOfNulls(45)
    }

    // Each packed entry is preceded by its length, except the first one whose length is given
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, startIndex: Int): Int {
      // Entries are stored in consecutive slots from startIndex, and the return value is the next
      // free slot, so a second call can continue after the first.
      var index = startIndex
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles through seven values by position within the entry and is combined with
          // the call's key before each character is XORed.
          val mask = when (j % 7) {
            0 -> 12; 1 -> 13; 2 -> 12; 3 -> 118; 4 -> 32; 5 -> 110
            else -> 16
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        encryptedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return index
        // The character after an entry gives the length of the next entry; the loop stops once the
        // offset reaches the end of the packed text.
        length = packed[offset].code
        offset++
      }
    }

    /**
     * Returns the decoded text for a slot. The slot is the low 16 bits of index XOR salt XOR a
     * fixed constant, and a cached result is returned without decoding again.
     */
    private fun decryptString(index: Int, key: Int, salt: Int): String {
      val slot = (index xor salt xor 0xffff9043.toInt()) and 0xffff
      val cached = decryptedStrings[slot]
      if (cached != null) return cached
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The seed comes from a fixed table keyed by the low byte of the first encoded character,
      // with one default for the value the table omits.
      val seed = when (chars[0].code and 0xff) {
        0 -> 245; 1 -> 242; 2 -> 156; 3 -> 73; 4 -> 176; 5 -> 151; 6 -> 129; 7 -> 76; 8 -> 108; 9 -> 188
        10 -> 190; 11 -> 144; 12 -> 79; 13 -> 54; 14 -> 80; 15 -> 2; 16 -> 127; 17 -> 230; 18 -> 67; 19 -> 198
        20 -> 228; 21 -> 214; 22 -> 36; 23 -> 121; 24 -> 101; 25 -> 14; 26 -> 213; 27 -> 236; 28 -> 145; 29 -> 7
        30 -> 234; 31 -> 177; 32 -> 187; 33 -> 183; 34 -> 10; 35 -> 126; 36 -> 211; 37 -> 247; 38 -> 199; 39 -> 25
        40 -> 50; 41 -> 210; 42 -> 106; 43 -> 227; 44 -> 117; 45 -> 186; 46 -> 181; 47 -> 45; 48 -> 253; 49 -> 159
        50 -> 246; 51 -> 221; 52 -> 70; 53 -> 44; 54 -> 48; 55 -> 173; 56 -> 40; 57 -> 13; 58 -> 82; 59 -> 59
        60 -> 30; 61 -> 147; 62 -> 34; 63 -> 238; 64 -> 52; 65 -> 202; 66 -> 113; 67 -> 223; 68 -> 207; 69 -> 133
        70 -> 136; 71 -> 6; 72 -> 123; 73 -> 160; 74 -> 87; 75 -> 110; 76 -> 84; 77 -> 99; 78 -> 23; 79 -> 16
        80 -> 162; 81 -> 49; 82 -> 66; 83 -> 105; 84 -> 21; 85 -> 118; 86 -> 157; 87 -> 37; 88 -> 163; 89 -> 208
        90 -> 189; 91 -> 150; 92 -> 139; 93 -> 29; 94 -> 78; 95 -> 212; 96 -> 152; 97 -> 240; 98 -> 195; 99 -> 38
        100 -> 252; 101 -> 0; 102 -> 134; 103 -> 146; 104 -> 64; 105 -> 130; 106 -> 124; 107 -> 206; 108 -> 28; 109 -> 109
        110 -> 122; 111 -> 226; 112 -> 56; 113 -> 140; 114 -> 98; 115 -> 115; 116 -> 143; 117 -> 27; 118 -> 61; 119 -> 250
        120 -> 75; 121 -> 180; 122 -> 216; 123 -> 248; 124 -> 41; 125 -> 168; 126 -> 220; 127 -> 71; 128 -> 138; 129 -> 200
        130 -> 32; 131 -> 43; 132 -> 204; 133 -> 104; 134 -> 174; 135 -> 97; 136 -> 33; 137 -> 244; 138 -> 92; 139 -> 93
        140 -> 63; 141 -> 42; 142 -> 201; 143 -> 83; 144 -> 116; 145 -> 164; 146 -> 235; 147 -> 191; 148 -> 89; 149 -> 171
        150 -> 217; 151 -> 68; 152 -> 88; 153 -> 96; 154 -> 148; 155 -> 154; 156 -> 12; 157 -> 53; 158 -> 192; 159 -> 132
        160 -> 218; 161 -> 107; 162 -> 24; 163 -> 205; 164 -> 172; 165 -> 60; 166 -> 72; 167 -> 209; 168 -> 229; 169 -> 255
        170 -> 65; 171 -> 1; 172 -> 18; 173 -> 4; 174 -> 170; 175 -> 58; 176 -> 69; 177 -> 141; 178 -> 111; 179 -> 90
        180 -> 119; 181 -> 254; 182 -> 185; 183 -> 57; 184 -> 166; 185 -> 5; 186 -> 249; 187 -> 158; 188 -> 81; 189 -> 203
        190 -> 131; 191 -> 128; 192 -> 233; 193 -> 74; 194 -> 26; 195 -> 102; 196 -> 224; 197 -> 8; 198 -> 194; 199 -> 103
        200 -> 243; 201 -> 112; 202 -> 19; 203 -> 39; 204 -> 94; 205 -> 91; 206 -> 178; 207 -> 20; 208 -> 197; 209 -> 167
        210 -> 142; 211 -> 193; 212 -> 120; 213 -> 175; 214 -> 241; 215 -> 46; 216 -> 9; 217 -> 182; 218 -> 232; 219 -> 165
        220 -> 155; 221 -> 62; 222 -> 161; 223 -> 85; 224 -> 22; 225 -> 31; 226 -> 231; 227 -> 149; 228 -> 114; 229 -> 219
        230 -> 77; 231 -> 100; 232 -> 95; 233 -> 11; 234 -> 153; 235 -> 239; 236 -> 125; 237 -> 215; 238 -> 51; 239 -> 15
        240 -> 251; 241 -> 47; 242 -> 225; 243 -> 86; 244 -> 184; 245 -> 196; 246 -> 179; 247 -> 222; 248 -> 35; 249 -> 169
        250 -> 135; 251 -> 237; 252 -> 137; 253 -> 3; 254 -> 17
        else -> 55
      }
      // The two starting keys are the low byte and the second byte of key XOR salt, each minus the
      // seed and wrapped into 0 to 255. For example, a byte of 10 with a seed of 30 gives -20 +
      // 256 = 236.
      val mixedKey = key xor salt
      var evenKey = (mixedKey and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character, its key is rotated
      // right by three within eight bits and XORed with the decoded character, so each character
      // depends on the one before it at the same parity.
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
      // The interned result is cached in its slot, so later calls for the same slot return it
      // directly.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
