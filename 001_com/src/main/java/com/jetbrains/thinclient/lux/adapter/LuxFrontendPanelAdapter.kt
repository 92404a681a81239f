/*
 * Keeps a Swing panel and a remote panel model in step in both directions. Size limits, preferred
 * size and cursor flow from the model onto the panel. The panel's screen position, size,
 * visibility and graphics configuration are written back into the model. A LuxRenderer built from
 * the model's graphics does the drawing, and it is refreshed whenever the panel starts showing, is
 * made visible or gets a new graphics configuration. Resizes pass through a merging queue, so
 * bursts collapse into one model write on the EDT, and every subscription and listener is scoped
 * to the constructor's lifetime.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import com.intellij.platform.split.connection.stats.wire.WireStatsMode
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Everything registered in init lives until the given lifetime terminates; panel and model are
 * fixed for the adapter's whole life.
 */
class LuxFrontendPanelAdapter(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val model: LxPanel) {

  private val logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * When trace is enabled on this logger, every size, position, visibility or repaint request sent
   * to the model also logs a Throwable, recording the caller's stack.
   */
  private val paranoidLogger = Logger.getInstance(decryptString(-687748337, -687759234, 42709842548876L.toInt()) + LuxFrontendPanelAdapter::class.java.name)
  /**
   * Merge delay for the resize queue. It sets the queue's timespan at construction and is tracked
   * by the listener in init; a value of zero makes updateSizeForModel write immediately.
   */
  private val resizingTimespan = Registry.get(decryptString(-687748339, 687759517, 42709842548876L.toInt()))

  /**
   * Stays null until enableStatisticsGathering passes its precondition.
   */
  var statisticsData: EntityStatistics? = null
    private set

  /**
   * canEat lets a queued ResizeUpdate absorb any other ResizeUpdate, so many resizes within the
   * merge delay lead to a single run.
   */
  private inner class ResizeUpdate: Update(Any()) {

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }

    /**
     * The write is re-dispatched through launchOnEDT so it runs on the EDT under any modality,
     * inside the lifetime's coroutine scope.
     */
    override fun run() {
      launchOnEDT(::doUpdateSizeForModel)
    }
  }

  /**
   * Created with the registry delay current at construction time; later registry changes reach it
   * through mergingTimeSpan.
   */
  private val resizingQueue = MergingUpdateQueue(decryptString(-687748340, -687750586, 42709842548876L.toInt()), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)
  /**
   * Each listener is called synchronously, in registration order, with every value received from
   * the model (signalReceived) or written to it (signalSent).
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  private fun getClientService(): LuxClientService = LuxClientService.getInstance()

  private fun notifyListenersReceived(name: String, value: Any?) {
    signalListeners.forEach { l -> l.signalReceived(name, value) }
  }

  private fun notifyListenersSent(name: String, value: Any?) {
    signalListeners.forEach { l -> l.signalSent(name, value) }
  }

  init {
    // Every size subscription reports the value to listeners first, then copies it to the panel
    // and revalidates so the Swing layout applies the new constraint.
    model.minimumSize.advise(lifetime) { size ->
      val key = 136840999309103L.toInt()
      // The trace lambda builds its message only when trace logging is enabled.
      logger.trace { "${decryptString(953687223, 953711151, key)}$size${decryptString(953687224, -953691146, key)}${model.location}" }
      notifyListenersReceived(decryptString(953687176, 953700638, key), size)
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) { size ->
      val key = 81610107433625L.toInt()
      logger.trace { "${decryptString(-1433853636, -1433838117, key)}$size${decryptString(-1433853682, 1433857600, key)}${model.location}" }
      notifyListenersReceived(decryptString(-1433853635, 1433834444, key), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }
    // Preferred size also repaints, and for a window model it packs the enclosing window to the
    // new size.
    model.preferredSize.advise(lifetime) { size ->
      val key = 40572302056889L.toInt()
      logger.trace { "${decryptString(-2040967654, -2040956823, key)}$size${decryptString(-2040967634, 2040955232, key)}${model.location}" }
      notifyListenersReceived(decryptString(-2040967653, 2040957646, key), size)
      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()
      if (model is LxWindow) {
        SwingUtilities.windowForComponent(panel)?.apply {
          pack()
          // getBounds returns a copy, so the rectangle clamped by fitToScreen must be assigned
          // back to move the window onto the screen.
          bounds = bounds.also { ScreenUtil.fitToScreen(it) }
        }
      }
    }
    model.cursor.advise(lifetime) { cursor ->
      val key = 98312438583548L.toInt()
      notifyListenersReceived(decryptString(-637205667, -637181647, key), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))

    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Keeps the queue delay equal to the registry value; the listener is removed when the nested
    // disposable of the lifetime is disposed.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.mergingTimeSpan = value.asInteger()
      }
    }, lifetime.createNestedDisposable())

    // Each local component is bound under its own entry lifetime, so removing or replacing the
    // entry in the map undoes that binding.
    model.localComponents.view(lifetime) { lf, _, lcModel -> bindLocalComponent(lf, lcModel) }
    // Only a transition to showing refreshes the renderer; hiding and other hierarchy changes are
    // ignored.
    panel.addHierarchyListener { e ->
      if ((e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong()) == 0L) return@addHierarchyListener
      if (!panel.isShowing) return@addHierarchyListener

      updateRenderer()
    }

    // Only a new value that is a GraphicsConfiguration is forwarded to the model; null or other
    // values are skipped.
    panel.addPropertyChangeListener(decryptString(-687748349, -687766091, 42709842548876L.toInt())) { e ->
      val key = 105153396129821L.toInt()
      val gc = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val rgcModel = gc.toModel()
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(288183216, 288193627, key)}$model${decryptString(288183217, 288174930, key)}$rgcModel")
      }

      model.graphicsConfiguration.set(rgcModel)
    }

    // Re-reads the panel's graphics configuration whenever the display setup changes.
    lifetime.addDisplayChangeListener {
      // The display callback may arrive off the EDT, so the configuration is read on the EDT; a
      // null panel configuration sends nothing.
      UIUtil.invokeLaterIfNeeded {
        val key = 137760091088538L.toInt()
        panel.graphicsConfiguration?.let { gc ->
          val rgcModel = gc.toModel()
          if (logger.isTraceEnabled) {
            logger.trace("${decryptString(984921393, 984921589, key)}$model${decryptString(984921392, -984919247, key)}$rgcModel")
          }

          model.graphicsConfiguration.set(rgcModel)
        }
      }
    }

    // Whichever path sets the configuration, including the host, the renderer is refreshed.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }


  }

  /**
   * The listener is scoped to the passed lifetime, which may end before the adapter's own.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * Uses the first binder extension whose accept returns true; if none accepts, the component is
   * only traced and reported. The bound view then follows the model's bounds and visibility for as
   * long as the entry lifetime lives.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 126043751398144L.toInt()

    logger.trace { "${decryptString(653830284, -653826248, key)}${lcModel::class.simpleName}${decryptString(653830283, -653835805, key)}${model.location}" }
    notifyListenersReceived(decryptString(653830282, 653847618, key), lcModel)

    val provider = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.find { p -> p.accept(lcModel) } ?: return
    val lcView = provider.bind(lifetime, lcModel, panel)
    lcModel.bounds.advise(lifetime) { bounds ->
      logger.trace { "${decryptString(-27417425, 27412158, 46909660215047L.toInt())}$bounds${decryptString(-27417456, 27421662, 46909660215047L.toInt())}${lcModel.location}" }
      notifyListenersReceived("${decryptString(-27417424, 27424665, 46909660215047L.toInt())}${lcModel.location}${decryptString(-27417423, 27402863, 46909660215047L.toInt())}", bounds)
      lcView.bounds = bounds.fromLx()
      lcView.revalidate()
    }
    lcModel.visible.advise(lifetime) { v ->
      logger.trace { "${decryptString(691039215, -691031465, 80963737483354L.toInt())}$v${decryptString(691039181, -691035005, 80963737483354L.toInt())}${lcModel.location}" }
      notifyListenersReceived("${decryptString(691039214, -691038830, 80963737483354L.toInt())}${lcModel.location}${decryptString(691039209, -691012481, 80963737483354L.toInt())}", v)
      lcView.isVisible = v
    }

    // The view is added only if the lifetime is still alive, and is removed from the panel when it
    // terminates.
    lifetime.bracketIfAlive({ panel.add(lcView) }) { ->
      panel.remove(lcView)
    }
  }

  /**
   * When showing, the renderer is refreshed before the model flips to visible; hiding leaves the
   * renderer untouched.
   */
  fun setVisible(v: Boolean) {
    val key = 122630783209610L.toInt()
    logger.trace { "${decryptString(-877001981, -876983705, key)}${model.visible.valueOrNull}${decryptString(-877001982, 876971341, key)}$v${decryptString(-877001955, 876989523, key)}${model.location}" }
    // Logs a Throwable so the caller's stack appears in the trace.
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    notifyListenersSent(decryptString(-877001956, 876973213, key), v)

    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * An unset model visibility counts as hidden.
   */
  fun isVisible() = model.visible.valueOrDefault(false)

  /**
   * Precondition: wire statistics exist and run in PerEntity mode. Otherwise require throws
   * IllegalArgumentException and statisticsData keeps its old value.
   */
  fun enableStatisticsGathering() {
    val key = 8792837845180L.toInt()
    require(getClientService().wireStats?.statisticsMode() == WireStatsMode.PerEntity) { decryptString(-1039768791, 1039774551, key) }
    statisticsData = getClientService().wireStats!!.entityStatistics(model.rdid)
  }

  /**
   * locationOnScreen throws IllegalComponentStateException if the panel is not showing, so this
   * needs a showing panel.
   */
  fun updatePositionForModel() {
    val key = 134636086891364L.toInt()
    val positionOnScreen = panel.locationOnScreen
    notifyListenersSent(decryptString(-1747091216, -1747091384, key), positionOnScreen.toLx())
    logger.trace { "${decryptString(-1747091209, -1747087029, key)}${model.position.valueOrNull}${decryptString(-1747091210, 1747077047, key)}${positionOnScreen.toLx()}${decryptString(-1747091213, 1747079101, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.position.set(positionOnScreen.toLx())
  }

  /**
   * Returns early when the panel size already equals the model size. Example: the model size is
   * null and the panel is 800x600, so firstUpdate writes at once. Later, with a delay of 300, a
   * change to 810x600 is queued. If 820x600 follows within the delay, one ResizeUpdate runs and
   * sends 820x600, because doUpdateSizeForModel re-reads panel.size.
   */
  fun updateSizeForModel() {
    val sizeOnScreen = panel.size
    if (sizeOnScreen.toLx() == model.size.valueOrNull) return

    val firstUpdate = model.size.valueOrNull == null
    val eager = model.layoutSource == LuxLayoutSource.Frontend

    // With frontend layout the panel is made visible before its size is sent.
    if (eager && !isVisible()) setVisible(true)
    if (firstUpdate || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    } else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  /**
   * Either dimension of 1 or less (for example 0x600 mid-layout) sends nothing; a later resize
   * must deliver the size. There is no equality check here, so a queued run may resend the current
   * value.
   */
  private fun doUpdateSizeForModel() {
    val key = 50734909911114L.toInt()
    val sizeOnScreen = panel.size
    if (sizeOnScreen.width <= 1) return
    if (sizeOnScreen.height <= 1) return

    notifyListenersSent(decryptString(1538778074, -1538772913, key), sizeOnScreen.toLx())
    logger.trace { "${decryptString(1538778069, -1538761060, key)}${model.size.valueOrNull}${decryptString(1538778072, -1538775911, key)}${sizeOnScreen.toLx()}${decryptString(1538778077, -1538773869, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.size.set(sizeOnScreen.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  /**
   * The cast assumes Swing hands in a Graphics2D and throws ClassCastException otherwise.
   */
  fun paintComponent(g: Graphics) {
    renderer.draw(g as Graphics2D)
  }

  /**
   * ModalityState.any() lets the block run even while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    runnable.invoke()
  }

  /**
   * The callback runs only after the host reports success. Depending on the registry flag, it is
   * either deferred to a later EDT event or run directly in the success handler; a null callback
   * just sends the request.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val key = 69069173689290L.toInt()
    notifyListenersSent(decryptString(-1804625834, -1804622151, key), null)
    logger.trace { "${decryptString(-1804625839, 1804609278, key)}${model.location}" }
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
    model.requestRepaint.let { rdCallAction ->
      rdCallAction.startAndAdviseSuccess(Unit) {
        logger.trace { "${decryptString(-2046650192, -2046642481, 92567181789954L.toInt())}${model.location}" }
        if (repaintFinishCb != null) {
          if (Registry.`is`(decryptString(-2046650189, -2046654768, 92567181789954L.toInt()))) {
            SwingUtilities.invokeLater {
              repaintFinishCb()
            }
          }
          else {
            repaintFinishCb()
          }
        }
      }
    }
  }

  internal fun getBitmapSizeInBytes(): Long = renderer.bitmapSizeInBytes

  /**
   * The class name and the panel's luxId, joined by a separator from the table.
   */
  override fun toString(): String = "${this::class.simpleName}${decryptString(-56092597, -56073234, 128728815864785L.toInt())}${panel.luxId}"

  companion object {
    // Strings are kept encrypted; the packed table is unmasked once and each entry is decoded on first use.
    private val encodedStrings: Array<String?>
    /**
     * Same indexing as encodedStrings; each slot is decoded on its first request, then cached as
     * an interned string.
     */
    private val decodedStrings: Array<String?>

    init {
      // Both arrays have 55 slots, and count advances by one per unpacked chunk.
      val strings = arrayOfNulls<String>(55)
      var count = 0

      // Each block is a run of length-prefixed chunks masked with the block's seed.
      fun unpack(data: String, seed: Int, firstLength: Int) {
        var position = -1
        var length = firstLength
        while (true) {
          position++
          val chars = data.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            // The mask cycles through seven values by index within the chunk; for example index 8
            // gives 8 % 7 = 1, mask 49, so that char is xored with seed xor 49.
            val mask = when (i % 7) {
              0 -> 87
              1 -> 49
              2 -> 9
              3 -> 106
              4 -> 14
              5 -> 68
              else -> 126
            }
            chars[i] = (chars[i].code xor (seed xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          length = data[position].code
        }
      }

      unpack("", 84, 8)
      unpack("", 58, 29)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    /**
     * The slot is the low 16 bits of index xor key xor the constant; a slot outside 0..54, or one
     * left empty, makes the array access or !! throw.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0xffff9387.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is chosen from the still-encoded first char, using its low byte as the table
        // index.
        val shift = when (chars[0].code and 0xff) {
          0 -> 152
          1 -> 221
          2 -> 121
          3 -> 158
          4 -> 231
          5 -> 91
          6 -> 168
          7 -> 165
          8 -> 238
          9 -> 251
          10 -> 73
          11 -> 9
          12 -> 176
          13 -> 236
          14 -> 54
          15 -> 102
          16 -> 46
          17 -> 24
          18 -> 198
          19 -> 201
          20 -> 44
          21 -> 172
          22 -> 140
          23 -> 124
          24 -> 12
          25 -> 203
          26 -> 26
          27 -> 80
          28 -> 194
          29 -> 79
          30 -> 98
          31 -> 68
          32 -> 36
          33 -> 199
          34 -> 208
          35 -> 82
          36 -> 86
          37 -> 181
          38 -> 103
          39 -> 155
          40 -> 83
          41 -> 219
          42 -> 33
          43 -> 115
          44 -> 18
          45 -> 88
          46 -> 225
          47 -> 99
          48 -> 129
          49 -> 248
          50 -> 178
          51 -> 170
          52 -> 4
          53 -> 218
          54 -> 232
          55 -> 174
          56 -> 92
          57 -> 95
          58 -> 193
          59 -> 200
          60 -> 138
          61 -> 74
          62 -> 128
          63 -> 20
          64 -> 107
          65 -> 45
          66 -> 70
          67 -> 7
          68 -> 8
          69 -> 141
          70 -> 189
          71 -> 245
          72 -> 191
          73 -> 250
          74 -> 90
          75 -> 180
          76 -> 93
          77 -> 166
          78 -> 197
          79 -> 37
          80 -> 5
          81 -> 62
          82 -> 17
          83 -> 215
          84 -> 175
          85 -> 56
          86 -> 139
          87 -> 240
          88 -> 133
          89 -> 104
          90 -> 61
          91 -> 66
          92 -> 244
          93 -> 120
          94 -> 163
          95 -> 14
          96 -> 162
          97 -> 55
          98 -> 116
          99 -> 47
          100 -> 50
          101 -> 111
          102 -> 126
          103 -> 11
          104 -> 195
          105 -> 125
          106 -> 247
          107 -> 161
          108 -> 145
          109 -> 81
          110 -> 241
          111 -> 0
          112 -> 167
          113 -> 255
          114 -> 223
          115 -> 65
          116 -> 159
          117 -> 207
          118 -> 214
          119 -> 135
          120 -> 229
          121 -> 149
          122 -> 101
          123 -> 136
          124 -> 27
          125 -> 183
          126 -> 235
          127 -> 146
          128 -> 131
          129 -> 127
          130 -> 25
          131 -> 112
          132 -> 188
          133 -> 6
          134 -> 31
          135 -> 13
          136 -> 76
          137 -> 22
          138 -> 110
          139 -> 130
          140 -> 233
          141 -> 227
          142 -> 213
          143 -> 58
          144 -> 210
          145 -> 2
          146 -> 77
          147 -> 222
          148 -> 72
          149 -> 28
          150 -> 71
          151 -> 30
          152 -> 228
          153 -> 32
          154 -> 153
          155 -> 243
          156 -> 212
          157 -> 94
          158 -> 209
          159 -> 122
          160 -> 85
          161 -> 64
          162 -> 67
          163 -> 164
          164 -> 59
          165 -> 16
          166 -> 151
          167 -> 242
          168 -> 42
          169 -> 3
          170 -> 186
          171 -> 89
          172 -> 237
          173 -> 39
          174 -> 171
          175 -> 113
          176 -> 132
          177 -> 192
          178 -> 169
          179 -> 249
          180 -> 19
          181 -> 211
          182 -> 75
          183 -> 234
          184 -> 239
          185 -> 21
          186 -> 35
          187 -> 148
          188 -> 84
          189 -> 118
          190 -> 182
          191 -> 185
          192 -> 29
          193 -> 134
          194 -> 87
          195 -> 119
          196 -> 157
          197 -> 34
          198 -> 154
          199 -> 230
          200 -> 147
          201 -> 23
          202 -> 100
          203 -> 196
          204 -> 252
          205 -> 206
          206 -> 40
          207 -> 96
          208 -> 41
          209 -> 173
          210 -> 48
          211 -> 216
          212 -> 253
          213 -> 60
          214 -> 109
          215 -> 205
          216 -> 1
          217 -> 254
          218 -> 144
          219 -> 202
          220 -> 177
          221 -> 137
          222 -> 78
          223 -> 143
          224 -> 69
          225 -> 49
          226 -> 51
          227 -> 117
          228 -> 97
          229 -> 179
          230 -> 156
          231 -> 57
          232 -> 38
          233 -> 106
          234 -> 204
          235 -> 15
          236 -> 187
          237 -> 10
          238 -> 142
          239 -> 114
          240 -> 190
          241 -> 246
          242 -> 52
          243 -> 224
          244 -> 108
          245 -> 217
          246 -> 53
          247 -> 123
          248 -> 43
          249 -> 150
          250 -> 220
          251 -> 226
          252 -> 184
          253 -> 63
          254 -> 105
          else -> 160
        }
        // evenKey comes from the low byte of seed xor key and oddKey from the next byte, each
        // minus shift and wrapped into 0..255. For example, a low byte of 10 with shift 152 gives
        // 10 - 152 = -142, plus 256 = 114.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys, so each char depends on the previous
        // decoded char of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits (1 becomes 32) and xored with the
            // just-decoded char, so decoding must go strictly front to back.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
