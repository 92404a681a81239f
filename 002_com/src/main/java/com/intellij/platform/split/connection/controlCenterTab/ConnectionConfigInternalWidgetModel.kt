/*
 * Holds the reactive state behind a connection configuration widget: ping readouts, ping delay
 * settings, connection timeout settings, wire status and an enabled flag, all tied to the given
 * lifetime. On construction it loads each duration setting from the component state, makes later
 * edits write back into that state, starts the UI delay processor, and links the enabled flag and
 * the direct ping delay to the widget service and the current session's transport. Direct ping
 * delay edits pass through a private one-sided delay property that is pushed to transports; UI
 * ping delay edits go to the delay processor. Timeout edits are written straight into
 * ConnectionTimeouts. Message text comes from a string table built once in the companion and
 * decoded on demand.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.adviseSuspend
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.config.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.wire.ClientEntryRegistry
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

/**
 * The constructor calls the abstract members below while building fields, so subclass overrides
 * run before the subclass's own fields are set and must not rely on them.
 */
@Suppress("LeakingThis")
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project,
) {

  /**
   * Table setup order matters: encryptedStrings is filled before any decryptString call, which the
   * instance field initializers make after the companion is initialized.
   */
  companion object {
    /**
     * Built once from two length-prefixed blobs; each slot holds a still-encoded string that
     * decryptString turns into text.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache of decoded strings, filled lazily by decryptString at the same index as the encoded
     * entry.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(26)

    private val logger = logger<Companion>()

    /**
     * All duration units except nanoseconds and microseconds.
     */
    val durationUnitValues = DurationUnit.entries.filter { it !in arrayOf(DurationUnit.NANOSECONDS, DurationUnit.MICROSECONDS) }

    /**
     * Prefix for the trace line written when the proxy listener reports a new enabled state.
     */
    private val stateTraceMessage = decodeSegment("", 13, intArrayOf(68, 23, 67, 125, 74, 58, 55))

    /**
     * Byte-to-base lookup used by decryptString; the low byte of an encoded entry's first char
     * picks the base that offsets both keys.
     */
    private val stringKeys = intArrayOf(
      247, 215, 97, 20, 141, 176, 90, 38, 223, 0,
      122, 105, 83, 177, 32, 24, 54, 17, 25, 219,
      253, 239, 127, 210, 45, 220, 79, 249, 123, 174,
      140, 158, 98, 80, 184, 69, 64, 237, 57, 87,
      21, 183, 227, 243, 16, 88, 53, 236, 165, 1,
      29, 208, 95, 226, 15, 234, 195, 205, 186, 37,
      116, 157, 75, 30, 148, 129, 181, 212, 133, 155,
      63, 23, 120, 233, 91, 167, 154, 42, 172, 132,
      6, 126, 50, 100, 198, 28, 67, 55, 103, 48,
      204, 188, 106, 221, 238, 254, 39, 7, 252, 153,
      250, 142, 199, 86, 147, 22, 26, 150, 49, 235,
      146, 33, 166, 2, 4, 201, 197, 66, 162, 108,
      213, 104, 225, 145, 41, 169, 70, 62, 211, 109,
      214, 163, 74, 11, 139, 52, 34, 92, 180, 202,
      228, 178, 244, 217, 94, 175, 114, 200, 170, 182,
      84, 71, 89, 73, 113, 59, 5, 194, 85, 117,
      206, 18, 189, 231, 161, 27, 119, 110, 245, 31,
      156, 130, 81, 115, 192, 101, 46, 65, 137, 68,
      164, 118, 248, 44, 222, 216, 218, 152, 160, 35,
      14, 3, 12, 51, 179, 134, 196, 124, 131, 193,
      47, 207, 143, 112, 40, 151, 96, 121, 102, 190,
      255, 76, 240, 58, 144, 135, 136, 107, 56, 9,
      111, 149, 93, 232, 246, 99, 251, 72, 60, 242,
      138, 224, 209, 36, 13, 203, 77, 230, 43, 229,
      185, 10, 159, 82, 173, 78, 191, 125, 187, 128,
      61, 241, 19, 171, 168, 8,
    )

    /** Builds the encoded string table from its two length-prefixed blobs. */
    private fun decodeStringTable(): Array<String?> {
      // The second blob continues at the slot after the last one the first blob filled.
      val strings = arrayOfNulls<String>(26)
      val count = decodeBlob("", 8, 94, strings, 0)
      decodeBlob("", 13, 50, strings, count)
      return strings
    }

    /**
     * Splits blob into segments: the first has firstLength chars, and each later segment's length
     * is the char right after the previous segment. With firstLength 8, chars 0..7 form one entry,
     * char 8 gives the next length n, and chars 9..8+n form the following entry. Returns the next
     * free slot index.
     */
    private fun decodeBlob(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var index = 0
      while (index < blob.length) {
        into[count++] = decodeSegment(blob.substring(index, index + length), key, intArrayOf(58, 115, 101, 14, 46, 108, 8))
        index += length
        if (index < blob.length) {
          length = blob[index].code
          index++
        }
      }
      return count
    }

    /**
     * Each char is XORed with key XOR keys[i % 7], so the seven-value pattern repeats every seven
     * chars; the result is interned.
     */
    private fun decodeSegment(text: String, key: Int, keys: IntArray): String {
      val chars = text.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor keys[i % 7])).toChar()
      }
      return String(chars).intern()
    }

    /** Decodes the string selected by [id] and [seed] from the string table, caching the result. */
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id XOR seed XOR the constant select the table slot; a cached
      // string at that slot is returned without decoding again.
      val index = (id xor seed xor 0xffffc995.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val base = stringKeys[chars[0].code and 0xff]
      val mix = key xor seed
      // Subtracting the base can go negative, so 256 is added to stay in 0..255; for example a low
      // byte of 10 with base 30 gives -20, then 236.
      var evenKey = (mix and 0xff) - base
      if (evenKey < 0) evenKey += 256
      // Even-position chars use the low byte of key XOR seed and odd-position chars use the next
      // byte, each offset by the same base.
      var oddKey = ((mix and 0xffff) ushr 8) - base
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each decoded char, its key is rotated right by 3 bits within 8 bits and XORed
          // with the decoded char, so every char depends on the ones decoded before it at the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  /**
   * These four are called from field initializers and init during construction, so overrides must
   * work before the subclass is initialized.
   */
  abstract fun getComponentState(): ConnectionConfigurationWidgetState
  abstract fun getUiPings(project: Project): IPropertyView<Int>
  abstract fun getDirectPings(project: Project): IPropertyView<Int>
  abstract fun getWireStorage(): ClientEntryRegistry

  /** Whether the widget's functionality is enabled. */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /** Ping's for Direct and UI connections. */
  val pingsDirectProperty: IProperty<String> = Property("").apply {
    // Each raw millisecond value from the source is turned into display text by delayPresentation
    // while the lifetime is alive.
    getDirectPings(project).flowInto(lifetime, this) { delayPresentation(it) }
  }
  val pingUiProperty: IProperty<String> = Property("").apply {
    getUiPings(project).flowInto(lifetime, this) { delayPresentation(it) }
  }

  /**
   * Holds the direct delay after toTransportDelay conversion; declared before
   * wireConnectionStateProperty because that initializer reads it.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)

  /** Direct ping parameters. */
  val delayPingDirectProperty: ConnectionConfigDurationProperty =
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      decryptString(-1945472010 - 13704, 1945472010 + 18853, 28812586121214L.toInt()),
      unit = DurationUnit.MILLISECONDS,
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { onDirectPingDelayChanged(it) }
    }

  /** UI ping parameters. */
  val delayPingUiProperty: ConnectionConfigDurationProperty =
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      decryptString(-1945472010 - 13705, 1945472010 + 10799, 28812586121214L.toInt()),
      unit = DurationUnit.MILLISECONDS,
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { onUiPingDelayChanged(it) }
    }

  /**
   * Kept apart from the timeout properties so resetConfiguration can reset both groups while
   * subclasses replace only connectionConfigProperties.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> =
    arrayOf(delayPingDirectProperty, delayPingUiProperty)

  /** Transport speed and wire connection states. */
  val transportSpeedStateProperty: IProperty<String> = Property("")
  /**
   * Starts with the ConnectedState text and is then driven by the current client session's wire
   * entry.
   */
  val wireConnectionStateProperty: IProperty<String> = Property(ConnectedState.toString()).apply {
    val wireStorage = getWireStorage()
    val localEntry = wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)

    // Without an entry for the current session, an error is logged and the property keeps its
    // initial text; no per-entry subscriptions are made either.
    if (localEntry == null) {
      logger.error(decryptString(-1945472010 - 13706, -1945472010 - 24154, 28812586121214L.toInt()))
    }
    else {
      // The wire's connection state is mirrored on the EDT as its string form.
      localEntry.session().wire().connectionState().adviseSuspend(lifetime, Dispatchers.EDT) { state ->
        set(state.toString())
      }

      // Only entries returned at this moment are subscribed. Whenever one connects while the
      // widget service is enabled, it receives the current one-sided direct delay, so the setting
      // survives reconnects.
      wireStorage.entries().forEach { wireEntry ->
        wireEntry.session().wire().connected.advise(lifetime) { connected ->
          if (connected && service<ConnectionConfigurationWidgetService>().isEnabled) {
            // Both transportInfo and pingDelayControl may be null, and then the delay is silently
            // not applied.
            wireEntry.session().wire().transportInfo()?.pingDelayControl()?.setDelay(delayPingDirectOneSideProperty.value)
          }
        }
      }
    }
  }

  /** Connection idle timeout. */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    // Seeded from the current ConnectionTimeouts value; only edits that parse to a Kotlin duration
    // are written back, and invalid input is ignored.
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimeouts.connectionIdleTimeout,
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.connectionIdleTimeout = it }
    }
  }

  /** Interval between pings. */
  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimeouts.pingsInterval,
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.pingsInterval = it }
    }
  }

  /** Delay before terminating transport lifetime. */
  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimeouts.transportLifetimeTerminationDelay,
    ) { entry ->
      entry.toKotlinDurationOrNull()?.let { ConnectionTimeouts.transportLifetimeTerminationDelay = it }
    }
  }

  /**
   * Reading the lazy properties here creates them during construction, before init applies state
   * values to them.
   */
  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> =
    arrayOf(
      connectionIdleTimeoutProperty,
      pingsIntervalProperty,
      transportLifetimeTerminationDelayProperty,
    )

  /**
   * Subclasses may override this to expose a different set; resetConfiguration and
   * _allConfigProperties follow the override.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Recomputed on every read, so it always includes the current override of
   * connectionConfigProperties.
   */
  private val _allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + connectionConfigProperties

  /**
   * Created before init so that launchUiDelaysProcessor and onUiPingDelayChanged have a live
   * processor tied to the lifetime's scope.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  init {
    // Saved values are applied before subscribing, so loading them does not write back into the
    // component state.
    applyValuesFromState()
    subscribeStateOnPropertiesChange()

    uiThreadDelayProcessor.launchUiDelaysProcessor()

    // Each non-null change of the enabled flag, including ones from subscribeOnProxyState, is
    // saved into the widget service.
    enabledProperty.adviseNotNull(lifetime) { enabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = enabled
    }

    // Pushes each new one-sided direct delay to the current session's transport; a missing
    // transport is logged at info level and the change is skipped.
    delayPingDirectOneSideProperty.advise(lifetime) { delay ->
      val transportInfo = getWireStorage().findTransportInfo(ClientSessionsUtil.getCurrentSession(application).clientId)
      if (transportInfo == null) {
        logger.info(decryptString(-308407710 - 52658, -308407710 - 37510, 86122992667954L.toInt()))
        return@advise
      }
      // The enabled check reads the service, not enabledProperty, so it reflects the value last
      // saved there.
      if (service<ConnectionConfigurationWidgetService>().isEnabled) {
        transportInfo.pingDelayControl().setDelay(delay)
      }
    }
  }

  /** Subscribes the enabled property to the [ConnectionConfigurationWidgetInternalListener] state changes. */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    // Subscription ends with the given lifetime; each reported state is traced and copied into
    // enabledProperty.
    application.messageBus.subscribe(lifetime, ConnectionConfigurationWidgetInternalListener.TOPIC,
                                     object : ConnectionConfigurationWidgetInternalListener {
                                       override fun onStateChanged(state: Boolean) {
                                         logger.trace { "$stateTraceMessage$state" }
                                         enabledProperty.set(state)
                                       }
                                     })
  }

  /**
   * Starts the dispatch update of wire statistics - launches a job that updates the stats every 500ms.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    // Runs until the lifetime ends; each pass schedules a UI update and waits 500 ms, so updates
    // stay on the UI thread while the loop stays in the background.
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          // A missing entry for the current session gives an empty speed text.
          val localEntry = getWireStorage().findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)
          transportSpeedStateProperty.set(localEntry?.toString().orEmpty())
        }

        delay(500)
      }
    }
  }

  /**
   * Reset configuration to defaults - applies default value for each [ConnectionConfigProperty] that is not default yet.
   */
  open fun resetConfiguration() {
    // Properties already at their default are skipped; every other ping delay and timeout property
    // is reset.
    _allConfigProperties.forEach {
      if (it.isDefault) return@forEach

      it.reset()
    }
  }

  /**
   * Each duration property writes its numeric value and unit into its matching component-state
   * slot whenever it changes.
   */
  private fun subscribeStateOnPropertiesChange() {
    /** Ping delays */
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, getComponentState().delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, getComponentState().delayPingUi)

    /** Transport parameters */
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, getComponentState().connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, getComponentState().pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, getComponentState().transportLifetimeTerminationDelay)
  }

  /**
   * Copies each saved value and unit into the matching property, which also triggers the
   * property's change handler.
   */
  private fun applyValuesFromState() {
    /** Ping delays */
    delayPingDirectProperty.applyStateProperty(getComponentState().delayPingDirect)
    delayPingUiProperty.applyStateProperty(getComponentState().delayPingUi)

    /** Transport parameters */
    connectionIdleTimeoutProperty.applyStateProperty(getComponentState().connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(getComponentState().pingsInterval)
    transportLifetimeTerminationDelayProperty
      .applyStateProperty(getComponentState().transportLifetimeTerminationDelay)
  }

  /**
   * Only the converted value is stored; sending it to transports is handled by the subscriptions
   * in init and in wireConnectionStateProperty.
   */
  private fun onDirectPingDelayChanged(delay: Duration) {
    delayPingDirectOneSideProperty.set(delay.toTransportDelay())
  }

  private fun onUiPingDelayChanged(delay: Duration) {
    // The UI delay is handed to the delay processor unconverted.
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * Values of 1000 ms or more are divided by 1000.0, so 1500 gives 1.5, formatted with a table
   * pattern, padded to five chars and given a table suffix; smaller values such as 42 become "
   * 42" with a different suffix.
   */
  private fun delayPresentation(valueMs: Int): String =
    if (valueMs >= 1_000) {
      String.format(decryptString(-1361948370 - 40554, 1361948370 + 23528, 47911722187610L.toInt()), valueMs / 1_000.0).padStart(5) +
      decryptString(-1361948370 - 40556, -1361948370 - 45943, 47911722187610L.toInt())
    }
    else {
      valueMs.toString().padStart(4) + decryptString(-1361948370 - 40553, 1361948370 + 23503, 47911722187610L.toInt())
    }

  /**
   * Applies the value from [property] to the receiver.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    // The stored number is written back as text, since the property holds its value as a string.
    this.value.set(property.value.toString())
    this.unit.set(property.unit)
  }

  /**
   * Updates the [stateProperty] when the receiver's value changes.
   */
  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime,
                                                                             stateProperty: ConnectionConfigDurationStateProperty) {
    subscribeOnChange(lifetime) {
      // Text that does not parse as a Long is saved as 0.
      stateProperty.value = it.value.toLongOrNull() ?: 0L
      stateProperty.unit = it.unit
    }
  }
}
