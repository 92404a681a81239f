/*
 * Hosts one remote settings session per client app session and optional project, and publishes it
 * into the protocol model under a key built from the project id. bind refreshes the model on the
 * EDT and then requests another refresh whenever a plugin is loaded or unloaded; requestRefresh
 * coalesces these requests. A refresh builds a new session through createNewSession, which lazily
 * creates a Swing component for each configurable the client opens and transfers it to the client.
 * It also wires per-configurable apply, reset and modified checks, plus whole-session apply or
 * cancel, back to the configurables. Calls into configurables run under the local client id, and
 * their components stay cached in an identity map until the session applies or cancels.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.ClientId.Companion.withExplicitClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ReflectiveCalls
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent

import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the component cache and the refresh flag. The lifetime bounds every subscription and
 * coroutine it starts, and the session supplies the protocol, the controller check and the
 * fallback project for error dialogs.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  internal val session: ClientAppSession
) {

  /**
   * Keyed by identity rather than equals, so two equal configurables still get separate
   * components. A null value is stored when component creation returns null, and getComponent then
   * treats that entry as absent.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent?>()
  /**
   * Sessions in the model map are indexed by this key, so a host with a project and one without
   * (null id) use different entries.
   */
  internal val key = RemoteSettingsSessionKey(project?.rdProjectId)
  /**
   * True from the moment requestRefresh queues a refresh until that refresh starts, so bursts of
   * plugin events queue only one refresh.
   */
  private val isRefreshRequested = AtomicBoolean(false)

  /**
   * Read from the session's protocol on each access rather than stored.
   */
  internal val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  companion object {
    private val STRING_OFFSETS = intArrayOf(
      55, 56, 11, 248, 171, 157, 239, 254, 104, 173,
      149, 22, 39, 141, 106, 163, 114, 21, 172, 237,
      131, 221, 187, 119, 32, 72, 75, 132, 142, 198,
      212, 105, 135, 31, 116, 250, 67, 126, 223, 197,
      28, 33, 34, 61, 151, 215, 17, 251, 127, 82,
      101, 47, 35, 217, 232, 96, 100, 190, 46, 143,
      5, 177, 90, 210, 249, 125, 18, 37, 219, 58,
      8, 176, 169, 134, 30, 128, 44, 206, 195, 59,
      247, 15, 153, 183, 162, 113, 108, 181, 137, 69,
      92, 146, 179, 16, 178, 152, 103, 243, 240, 205,
      168, 203, 230, 246, 252, 65, 14, 241, 164, 184,
      4, 23, 170, 50, 48, 83, 145, 238, 77, 26,
      93, 85, 19, 97, 51, 62, 87, 112, 233, 188,
      81, 118, 253, 225, 255, 1, 76, 228, 147, 218,
      156, 158, 80, 89, 64, 139, 204, 86, 144, 54,
      29, 123, 12, 242, 199, 200, 68, 227, 24, 201,
      121, 115, 196, 122, 60, 180, 175, 20, 208, 191,
      140, 161, 185, 234, 155, 13, 129, 120, 25, 102,
      10, 166, 213, 78, 216, 117, 202, 130, 94, 53,
      220, 182, 231, 66, 192, 133, 167, 52, 9, 229,
      2, 71, 211, 193, 57, 154, 136, 209, 189, 79,
      74, 244, 222, 245, 3, 214, 27, 41, 148, 160,
      236, 0, 109, 98, 150, 174, 165, 40, 88, 38,
      43, 186, 124, 45, 73, 91, 36, 159, 224, 235,
      207, 49, 111, 99, 84, 138, 107, 95, 226, 6,
      110, 42, 194, 7, 63, 70
    )
    private val STRING_MIX = intArrayOf(49, 38, 56, 79, 101, 9, 118)
    private val encodedStrings = arrayOfNulls<String>(30).also {
      val next = unpackStrings(it, 0, "", 8, 101, STRING_MIX)
      unpackStrings(it, next, "", 11, 49, STRING_MIX)
    }
    private val decodedStrings = arrayOfNulls<String>(30)

    /**
     * Client property set to true on the root pane of any JDialog that holds a transferred
     * configurable component.
     */
    val SETTINGS_HOST_WINDOW_KEY = Key.create<Boolean>(hostString(312470880 - 21290, -312470880 + 16704, 57664543375455L))

    private val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    private fun hostString(index: Int, key: Int, seed: Long): String =
      decodeString(encodedStrings, decodedStrings, STRING_OFFSETS, 0x5a72, index, key, seed.toInt())

    // Splits a packed table into chunks (each after the first is preceded by its length) and unmasks every chunk
    private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int, mix: IntArray): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask for each character cycles through the seven mix values by position.
          chars[index] = (chars[index].code xor (key xor mix[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
      }
    }

    // Restores a table entry on first use and caches the result
    private fun decodeString(
      encoded: Array<String?>,
      decoded: Array<String?>,
      offsets: IntArray,
      mask: Int,
      index: Int,
      key: Int,
      seed: Int
    ): String {
      // The slot depends only on index, seed and mask, so calls with the same triple share one
      // cache entry.
      val slot = (index xor seed xor mask) and 0xffff
      if (decoded[slot] == null) {
        val chars = encoded[slot]!!.toCharArray()
        val offset = offsets[chars[0].code and 0xff]
        val mixedKey = key xor seed
        // Both running keys are lowered by an offset chosen by the entry's first character and
        // wrapped back into 0..255.
        var evenKey = (mixedKey and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each running key rotates its 8 bits right by three and mixes in the character just
            // restored, so each character depends on those before it with the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decoded[slot] = String(chars).intern()
      }
      return decoded[slot]!!
    }
  }

  /**
   * A second two-entry table with its own offsets, mix and mask, used only for the trace at the
   * end of createNewSession.
   */
  private object SessionStrings {
    private val OFFSETS = intArrayOf(
      89, 63, 16, 141, 106, 92, 151, 56, 214, 218,
      129, 82, 31, 160, 6, 253, 138, 124, 178, 121,
      222, 78, 159, 232, 191, 203, 171, 71, 229, 161,
      249, 87, 9, 195, 147, 93, 91, 207, 119, 17,
      173, 107, 72, 43, 196, 102, 97, 211, 48, 25,
      255, 73, 202, 47, 188, 15, 242, 113, 114, 142,
      30, 236, 164, 251, 96, 216, 184, 235, 206, 108,
      37, 204, 200, 33, 205, 69, 50, 70, 183, 165,
      11, 100, 221, 144, 181, 59, 13, 135, 2, 28,
      125, 185, 252, 168, 7, 187, 1, 152, 177, 4,
      148, 110, 140, 99, 158, 217, 68, 163, 234, 61,
      157, 182, 45, 180, 132, 64, 83, 120, 136, 22,
      241, 21, 228, 19, 227, 239, 29, 117, 210, 23,
      79, 145, 240, 209, 86, 77, 172, 230, 146, 175,
      112, 156, 169, 75, 24, 116, 36, 134, 194, 137,
      233, 80, 122, 197, 54, 35, 237, 186, 67, 247,
      57, 76, 246, 46, 85, 155, 244, 38, 170, 193,
      208, 32, 139, 101, 131, 20, 0, 40, 133, 189,
      115, 219, 250, 150, 111, 238, 8, 123, 90, 128,
      5, 81, 176, 94, 153, 39, 41, 149, 225, 213,
      220, 12, 166, 248, 3, 55, 215, 103, 212, 254,
      154, 66, 10, 65, 74, 109, 104, 42, 223, 18,
      34, 179, 49, 143, 26, 199, 44, 226, 51, 105,
      52, 130, 231, 53, 127, 118, 60, 192, 84, 95,
      126, 243, 198, 190, 167, 27, 201, 224, 174, 58,
      14, 245, 62, 88, 98, 162
    )
    private val encoded = arrayOfNulls<String>(2).also {
      unpackStrings(it, 0, "", 29, 7, intArrayOf(17, 73, 60, 15, 49, 4, 44))
    }
    private val decoded = arrayOfNulls<String>(2)

    fun text(index: Int, key: Int, seed: Long): String =
      decodeString(encoded, decoded, OFFSETS, 0xffff8a6f.toInt(), index, key, seed.toInt())
  }

  /**
   * Returns the cached component. When none is cached and createIfNeeded is true, it creates one
   * through ConfigurableCardPanel and stores it, even a null result. With createIfNeeded false it
   * never creates anything.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val cachedComponent = initializedConfigurables.get(configurable)
    if (cachedComponent != null || !createIfNeeded) {
      return cachedComponent
    }
    val component = ConfigurableCardPanel.createConfigurableComponent(configurable)
    initializedConfigurables[configurable] = component
    return component
  }

  /**
   * Calls disposeUIResources on each configurable that got a component, then empties the cache so
   * the next opening builds fresh components; runs after both session apply and cancel.
   */
  private fun disposeComponents() {
    initializedConfigurables.keys.forEach {
      it.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The first refresh completes on the EDT before the plugin listener subscribes. The bus
   * connection uses a nested disposable of lifetime, so it disconnects when lifetime ends; the
   * returned Job covers the whole launch.
   */
  fun bind(): Job =
    lifetime.coroutineScope.launch {
      withContext(Dispatchers.EDT) {
        refreshRemoteSettingsModel()
      }

      ApplicationManager.getApplication().messageBus.connect(lifetime.createNestedDisposable()).subscribe(
        DynamicPluginListener.TOPIC,
        object : DynamicPluginListener {
          override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {
            requestRefresh()
          }

          override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {
            requestRefresh()
          }
        }
      )
    }

  internal fun requestRefresh() {
    // A request arriving while a refresh is already queued is dropped, because the queued refresh
    // reads the model when it runs.
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      // Cleared before refreshing, so a request made during this refresh queues another one
      // instead of being lost.
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Four cases follow from the current session's two flags. No session, or canBeDisposed true,
   * installs a new session, and plannedToDispose true means a replacement is already pending.
   * Otherwise the live session is marked as planned for disposal, and a refresh is requested once
   * canBeDisposed turns true.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val currentSession = model.remoteSettingsSessions[key]
    if (currentSession == null) {
      LOG.trace(hostString(-211022700 + 41075, -211022700 + 32938, 58583142954870L))
      model.remoteSettingsSessions[key] = createNewSession()
    }
    else if (currentSession.canBeDisposed.value) {
      LOG.trace(hostString(-211022700 + 41068, -211022700 + 33833, 58583142954870L))
      model.remoteSettingsSessions[key] = createNewSession()
    }
    else if (currentSession.plannedToDispose.value) {
      LOG.trace(hostString(-211022700 + 41070, -211022700 + 32988, 58583142954870L))
    }
    else {
      LOG.trace(hostString(-211022700 + 41069, -211022700 + 41192, 58583142954870L))
      // Marking it first makes later refreshes take the waiting branch, so this session is advised
      // only once.
      currentSession.plannedToDispose.set(true)
      // If advise reports the current value at once, that value is false here, since true would
      // have taken the canBeDisposed branch.
      currentSession.canBeDisposed.advise(lifetime) { value ->
        LOG.trace(hostString(544857990 + 44737, 544857990 + 44666, 23601390212129L) + value)
        if (value) {
          LOG.trace(hostString(544857990 + 44736, -544857990 - 53988, 23601390212129L))
          requestRefresh()
        }
      }
    }
  }

  /**
   * Runs on the default dispatcher. A session that is not the controller gets an empty session
   * with no configurables or groups, and none of the handlers below are installed.
   */
  internal suspend fun createNewSession(): RemoteSettingsSession =
    withContext(Dispatchers.Default) {
      if (!session.isController) {
        return@withContext RemoteSettingsSession(emptyList(), emptyList())
      }
      val configurablesStorage = BackendConfigurablesStorage(project)
      val remoteSession = RemoteSettingsSession(
        configurablesStorage.configurablesInfos,
        configurablesStorage.groupInfos
      )

      // Holds every configurable the client opened in this session; session apply checks only
      // these, and apply or cancel empties the set.
      val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()

      val toplevel = groupSettings(configurablesStorage)

      val mySettingsProvider = mySettingsProvider(remoteSession, probablyChangedConfigurables, listOf(toplevel))

      val dataContextPanel = JPanel()
      // Registration happens only if lifetime is still alive, and the provider is removed when it
      // ends. The panel answers Settings.KEY with the settings provider and null for any other
      // data id.
      lifetime.bracketIfAlive({
        DataManager.registerDataProvider(dataContextPanel) { dataId: String ->
          if (Settings.KEY.`is`(dataId)) {
            mySettingsProvider
          }
          else null
        }
      }, {
        DataManager.removeDataProvider(dataContextPanel)
      })

      // Applies whatever changed, then forgets the opened configurables and disposes their
      // components, closing the editing round just as cancel does.
      remoteSession.apply.advise(lifetime) {
        applyChangesIfNeed(probablyChangedConfigurables)
        probablyChangedConfigurables.clear()
        disposeComponents()
      }
      remoteSession.cancel.advise(lifetime) {
        probablyChangedConfigurables.clear()
        disposeComponents()
      }
      // Lazy, so the spotlights manager is built only when a first content component is requested
      // and is then shared by all configurables of this session.
      val spotlightsManager = lazy { BackendSpotlightsManager(project, listOf(toplevel), remoteSession, lifetime, lifetime.coroutineScope) }

      // Runs for each configurable model the client adds; configurableLifetime ends when that
      // entry is removed, dropping the handlers installed below.
      remoteSession.configurablesModels.view(lifetime) { configurableLifetime, id, configurableModel ->
        val configurable = configurablesStorage.getConfigurable(id)
        // An unknown id is logged as an error, and each content component request is answered with
        // a label showing that message instead of a settings page.
        if (configurable == null) {
          val errorMessage = SplitBackendBundle.message(hostString(1830130410 + 3047, 1830130410 - 2513, 104618643539115L), id)
          LOG.error(errorMessage)
          configurableModel.contentComponent.advise(configurableLifetime) { content ->
            content ?: return@advise
            content.content.set(BeControlConfigurableComponentContent(label(errorMessage)))
          }
          return@view
        }
        // Recorded before any handler runs, so session apply checks this configurable even if the
        // client never sends its own apply.
        probablyChangedConfigurables.add(configurable)

        // Created eagerly under the local client id, at most once per configurable thanks to the
        // cache, and reused for every content component request.
        val configurableComponent = withExplicitClientId(ClientId.localId) { getComponent(configurable, true) }

        // A ConfigurationException is logged as a warning and shown in a dialog; other exceptions
        // are not caught here.
        configurableModel.apply.advise(configurableLifetime) {
          try {
            withExplicitClientId(ClientId.localId) {
              configurable.apply()
            }
          }
          catch (e: ConfigurationException) {
            LOG.warn(e)
            showOnApplyExceptionMessage(e, configurable)
          }
        }

        configurableModel.reset.advise(configurableLifetime) {
          withExplicitClientId(ClientId.localId) {
            configurable.reset()
          }
        }

        // The answer is written back to the model's isModified property rather than returned to
        // the caller.
        configurableModel.checkIsModified.advise(configurableLifetime) {
          val isModified = withExplicitClientId(ClientId.localId) {
            configurable.isModified
          }
          configurableModel.isModified.set(isModified)
        }

        // A new content component is built each time the client sets a non-null model, and
        // componentLifetime ends when that model is replaced or cleared.
        configurableModel.contentComponent.viewNotNull(configurableLifetime) { componentLifetime, componentModel ->
          createComponent(
            componentModel,
            configurable,
            configurableComponent,
            componentLifetime,
            spotlightsManager.value,
            dataContextPanel
          )
        }

        // Only configurables that provide a top component have the top component model handled.
        configurable.asTopComponentProvider()?.let { topComponentProvider ->
          configurableModel.topComponentModel.viewNotNull(configurableLifetime) { topLifetime, componentModel ->
            createComponent(componentModel, topComponentProvider, topLifetime)
          }
        }
      }

      LOG.trace(SessionStrings.text(159905400 + 53476, 159905400 + 49603, 46857933245747L))
      remoteSession
    }

  /**
   * A null Swing component is sent as empty content. Otherwise the spotlight painter is installed,
   * the component is transferred with dataContextPanel as its data context, and the root pane of
   * any owning JDialog is marked with SETTINGS_HOST_WINDOW_KEY.
   */
  private fun createComponent(
    contentComponentModel: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    if (configurableComponent == null) {
      contentComponentModel.content.set(EmptyConfigurableComponentContent())
    }
    else {
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

      val transferComponent = createDirectTransferComponent(lifetime = lifetime, session = session, component = configurableComponent,
                                                            dataContextProvider = dataContextPanel)
      // Only a JDialog ancestor is marked; a component in another kind of window, or in none,
      // leaves rootPane null.
      val rootPane = (SwingUtilities.getWindowAncestor(configurableComponent) as? JDialog)?.rootPane
      rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
      contentComponentModel.content.set(BeControlConfigurableComponentContent(transferComponent))
    }
  }

  /**
   * The controller model is published on the client model first. The provider then builds its
   * center component with a controller from componentController, and that component is transferred
   * and published as topComponent.
   */
  private fun createComponent(
    topComponentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime
  ) {
    val topComponentControllerModel = TopComponentControllerModel()
    topComponentModel.topComponentControllerModel.set(topComponentControllerModel)
    val topComponent = topComponentProvider.getCenterComponent(componentController(topComponentControllerModel, lifetime, this))
    val transferComponent = createDirectTransferComponent(lifetime = lifetime, session = session, component = topComponent)
    topComponentModel.topComponent.set(transferComponent)
  }

  // The clock used for the measurements below is resolved reflectively
  private fun timestamp(): Long {
    val arguments = ReflectiveCalls.arguments()
    val method = ReflectiveCalls.lookup(-2592195935741282559L, 15108716486098L)
    try {
      return method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception thrown by the invoked method itself instead of the reflection
      // wrapper.
      throw e.targetException
    }
  }

  /**
   * Checks isModified on each recorded configurable, then applies only the modified ones, timing
   * both phases. A throwing check is counted and treated as unmodified. A ConfigurationException
   * on apply is shown to the user without being counted, while any other throwable is counted and
   * logged.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: Set<UnnamedConfigurable>) {
    var failuresOfChecking = 0
    var failuresOfApply = 0

    val start = timestamp()
    val modifiedConfigurables = probablyChangedConfigurables
      .filter {
        try {
          withExplicitClientId(ClientId.localId) {
            it.isModified
          }
        }
        catch (t: Throwable) {
          failuresOfChecking += 1
          LOG.error(t)
          false
        }
      }
    // checkTime covers only the filtering; applyTime subtracts it from the total since start,
    // leaving just the apply loop.
    val checkTime = timestamp() - start
    modifiedConfigurables.forEach {
      try {
        withExplicitClientId(ClientId.localId) {
          it.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, it)
      }
      catch (t: Throwable) {
        failuresOfApply += 1
        LOG.error(t)
      }
    }
    val applyTime = timestamp() - start - checkTime
    // The summary joins the two durations, the numbers of recorded and modified configurables, and
    // failuresOfApply.
    val message = hostString(-978437550 - 45736, 978437550 + 32993, 15108716486098L) + checkTime +
                  hostString(-978437550 - 45735, 978437550 + 34089, 15108716486098L) + applyTime +
                  hostString(-978437550 - 45734, 978437550 + 33463, 15108716486098L) + probablyChangedConfigurables.size +
                  hostString(-978437550 - 45733, 978437550 + 42213, 15108716486098L) + modifiedConfigurables.size +
                  hostString(-978437550 - 45732, 978437550 + 16173, 15108716486098L) + failuresOfApply +
                  hostString(-978437550 - 45731, -978437550 - 36457, 15108716486098L) + failuresOfApply
    // For example, 40 ms to check and 1200 ms to apply logs a warning, while 40 and 800 logs only
    // a trace; 101 ms of checking alone is enough for a warning.
    if (checkTime > 100 || applyTime > 1000) {
      LOG.warn(hostString(-978437550 - 45730, 978437550 + 24485, 15108716486098L) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * Heads the dialog with the display name when the configurable is a Configurable and takes its
   * project from SettingsTreeView.prepareProject; otherwise it uses a generic heading and no
   * project.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val htmlBody = HtmlBuilder()
    val settingsProject: Project?
    if (configurable is Configurable) {
      htmlBody.append(SplitBackendBundle.message(hostString(2043119160 + 25826, -2043119160 - 17921, 41311038583161L),
                                                 configurable.displayName)).br()
      settingsProject = SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      htmlBody.append(SplitBackendBundle.message(hostString(2043119160 + 25824, -2043119160 + 846, 41311038583161L))).br()
      settingsProject = null
    }
    htmlBody.append(e.messageHtml)
    // Without a settings project, falls back to the project of the session's first project
    // session, or null if there is none.
    Messages.showMessageDialog(settingsProject ?: session.projectSessions.firstOrNull()?.project,
                               htmlBody.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }
}
