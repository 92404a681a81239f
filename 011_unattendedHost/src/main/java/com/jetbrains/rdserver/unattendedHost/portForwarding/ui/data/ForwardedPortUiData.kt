/*
 * Models one row of a port-forwarding table: it holds reactive properties for a forwarded port's
 * name, description, target and counterpart port text, status and tooltip, and builds the row's
 * controls from them. Subclasses supply the prefixes, port-column controls and validators.
 * asLineInTable creates a status icon, a name box, a remote-port text box and a local-port grid,
 * and createLocalPortWithUrl swaps the grid's content whenever the status, the forwarded port or
 * the read-only flag changes. reset copies the current ForwardedPort into the properties and
 * writes later name and description edits back into its presentation. updateStateDependentData
 * turns socket state into a status, and the companion object builds log texts, message keys and
 * URL prefixes from its tables on demand and caches them.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns.*
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls

/**
 * Base for one table row tied to a lifetime; forwardedPort may be null, and while it is, reset
 * leaves every property untouched.
 */
abstract class ForwardedPortUiData(
  val lifetime: Lifetime,
  forwardedPort: ForwardedPort? = null
) {
  /**
   * Header word for the target side; asLineInTable lowercases it and capitalizes the first
   * character, so "REMOTE PORT" is shown as "Remote port".
   */
  abstract val targetPortPrefix: String

  @Suppress("UnstableApiUsage")
  abstract val targetPortValueProperty: IProperty<String>

  abstract val counterpartPortPrefix: String

  /**
   * Set to the assigned socket port number by updateStateDependentData when the state is Assigned.
   */
  @Suppress("UnstableApiUsage")
  abstract val counterpartPortValueProperty: IProperty<String>

  /**
   * Only isReadOnlyProperty drives rendering in this class; this value is not read here.
   */
  @Suppress("PropertyName")
  abstract val isReadOnly: Boolean

  /**
   * Replacing a non-null port triggers reset through the init block; createLocalPortWithUrl also
   * re-renders the grid on every change.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)

  /**
   * Its status drives the grid content, and its icon is the one the status column shows.
   */
  val statusProperty: PortForwardingStatusProperty = PortForwardingStatusProperty()

  /**
   * Backs the editable remote-port text box and is the port text used in direct link targets.
   */
  internal val remotePortValueProperty: Property<String> = Property("")

  // Local port text shown in the row; holds the exposed URL for exposed ports.
  @Nls
  internal val localPortValueProperty: Property<String> = Property("")

  /**
   * After reset, edits flow back into forwardedPort.presentation.name.
   */
  val nameProperty: IProperty<String> = Property("")

  @Suppress("UnstableApiUsage")
  val isReadOnlyProperty: IProperty<Boolean> = Property(false)

  /**
   * After reset, edits flow back into forwardedPort.presentation.description.
   */
  val descriptionProperty: IProperty<String> = Property("")

  /**
   * Flows into the status icon's tooltip; updatePortStatus and updateRowAsReadonly overwrite it.
   */
  val tooltipProperty: Property<String> = Property("")

  @Suppress("UnstableApiUsage")
  private val myHasError: IOptProperty<Boolean> = OptProperty(false)

  val hasError: IOptPropertyView<Boolean>
    get() = myHasError

  /* Control shown in the target port column */
  abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  /* Control shown in the counterpart port column */
  abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  abstract val portToForwardOrNull: Int?

  abstract val preferedServerSocketPortNumberOrNull: Int?

  init {
    // prev is empty on the first notification and holds null when no port was set yet, so null to
    // A does not reset, while A to B resets with B.
    forwardedPortProperty.adviseWithPrev(lifetime) { prev, _ ->
      if (prev.asNullable != null) reset()
    }
  }

  abstract val name: String

  abstract fun onReset(forwardedPort: ForwardedPort)

  /**
   * Stops early when no port is attached; the shared properties are filled before the subclass
   * hook, so onReset sees them already updated.
   */
  fun reset() {
    val forwardedPort = forwardedPortProperty.value ?: return
    updateTargetPortValueProperty(forwardedPort)
    updateNameProperty(forwardedPort)
    updateDescriptionProperty(forwardedPort)
    onReset(forwardedPort)
  }

  /*
   * Builds the row controls in the order of the given columns.
   */
  fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
    // The status icon's tooltip follows tooltipProperty for the given lifetime.
    val statusIcon = icon(lifetime, statusProperty.icon).apply {
      tooltipProperty.flowInto(lifetime, tooltip)
    }
    val name = nameProperty.textBox(lifetime)
    // Both prefix texts are gray rich text with a margin of 20 on two sides; only this one gets a
    // capitalized first letter.
    val targetPortPrefixText = targetPortPrefix.lowercase().replaceFirstChar(Char::titlecaseChar).toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES).richText().withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val counterpartPortPrefixText = counterpartPortPrefix.lowercase().toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES).richText().withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val arrowText = "".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES).richText()

    // Created before the grid because the grid's status and read-only handlers disable this same
    // box.
    val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    // The grid subscribes to status and port changes here, so its content is already set when the
    // row is returned.
    val localPortUrl = createLocalPortWithUrl(lifetime, remotePortTextBox, name)
    val targetPortControl = getTargetPortControl(localPortUrl, remotePortTextBox)
    val counterpartPortControl = getCounterpartPortControl(localPortUrl, remotePortTextBox)

    // Null columns give an empty row; otherwise controls follow the set's iteration order, one
    // entry per column.
    return columns?.map { col ->
      when (col) {
        STATUS -> statusIcon
        TARGET_PORT_PREFIX_TEXT -> targetPortPrefixText
        TARGET_PORT_VALUE -> targetPortControl
        ARROW_TEXT -> arrowText
        COUNTERPART_PORT_PREFIX_TEXT -> counterpartPortPrefixText
        COUNTERPART_PORT_VALUE -> counterpartPortControl
        NAME -> name
      }
    } ?: emptyList()
  }

  /**
   * For Assigned, the counterpart port text is written while the when is evaluated, before
   * status.set notifies the grid.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    statusProperty.status.set(
      when (newState) {
        is ServerSocketPortState.Assigned -> {
          counterpartPortValueProperty.set(newState.port.toString())
          PortForwardingStatus.Success
        }

        is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)

        is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
      }
    )
  }

  /**
   * Stores the port number as decimal text, for example 8080 becomes "8080".
   */
  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
  }

  private fun updateNameProperty(forwardedPort: ForwardedPort) {
    nameProperty.set(forwardedPort.presentation.name.orEmpty())
    // Each call adds one more write-back subscription that lasts for the row's lifetime.
    nameProperty.advise(lifetime) { forwardedPort.presentation.name = it }
  }

  private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
    descriptionProperty.set(forwardedPort.presentation.description.orEmpty())
    descriptionProperty.advise(lifetime) { forwardedPort.presentation.description = it }
  }

  /**
   * Copies the source text only when it parses to a port inside validPortsRange, otherwise clears
   * the target: "8080" is copied, while "abc" gives an empty string.
   */
  protected fun advisePortValueUpdate(
    lifetime: Lifetime,
    sourcePortProperty: IProperty<String>,
    portToUpdateProperty: IProperty<String>,
  ) {
    sourcePortProperty.advise(lifetime) { port ->
      portToUpdateProperty.set(port.toIntOrNull()?.takeIf { it.isPortNumberValid() }?.let { port }.orEmpty())
    }
  }

  /**
   * Returns null for text that does not parse to an Int and for numbers outside validPortsRange;
   * the debug lambdas, and their decodeString calls, run only when debug logging is on.
   */
  protected fun getValidPortNumberOrNull(portString: String): Int? {
    // toInt keeps the low 32 bits of the Long; the same salt is passed to every decodeString call
    // in this method.
    val salt = 91904491352965L.toInt()
    val port = portString.toIntOrNull()
    logger.debug { decodeString(781128165, -781134700, salt) + port }

    if (port == null) {
      logger.debug { decodeString(781128162, -781156277, salt) + portString }
      return null
    }

    val isValidWithCurrentSettings = port.isPortNumberValid()
    logger.debug { decodeString(781128163, -781124990, salt) + portString + decodeString(781128160, 781147989, salt) + isValidWithCurrentSettings }
    if (!isValidWithCurrentSettings) return null

    logger.debug { decodeString(781128161, 781143959, salt) + port }
    return port
  }

  /**
   * Per-client reversed ports get a link that opens through the protocol; every other
   * configuration gets a direct link target.
   */
  private fun createLocalUrlLink(lifetime: Lifetime, forwardedPort: ForwardedPort, localPortValue: String, remotePortValue: String): BeLink {
    return when {
      forwardedPort.configuration.isPerClientReversedForwardedPort() ->
        createReversePortLocalUrlLink(lifetime, localPortValue)
      else ->
        createDirectPortLocalUrlLink(lifetime, localPortValue, remotePortValue)
    }
  }

  /**
   * The link shows the local port text, and its target is a table prefix followed by the remote
   * port text.
   */
  private fun createDirectPortLocalUrlLink(lifetime: Lifetime, localPortValue: String, remotePortValue: String): BeLink {
    return localPortValue.link(lifetime, decodeString(265198102, -265203400, 13834354882669L.toInt()) + remotePortValue)
  }

  /**
   * Clicking fires openUrlInBrowser on the controller session's port forwarding model with a table
   * prefix plus the local port text, instead of using a link target.
   */
  private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPortValue: String): BeLink {
    return localPortValue.link(lifetime) {
      application.controllerSession.protocol
        .portForwardingModel
        .openUrlInBrowser
        .fire(decodeString(1165174335, -1165176548, 108234341041231L.toInt()) + localPortValue)
    }
  }

  /**
   * Every validation result from this box updates myHasError, so hasError reflects the remote port
   * as it is edited.
   */
  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox {
    val remotePortTextBoxValidator = getRemotePortTextBoxValidator()

    return portProperty.textBox(lifetime)
      .withValidationRule(lifetime, remotePortTextBoxValidator)
      .apply {
        validationResult.advise(lifetime) { myHasError.set(it.state != ValidationStates.validationPassed) }
      }
  }

  /**
   * The grid holds one element at a time: setElement replaces it on each status change, port
   * change or switch to read-only.
   */
  protected fun createLocalPortWithUrl(
    lifetime: Lifetime,
    remotePortValueTextBox: BeTextBox,
    nameTextBox: BeTextBox,
  ): BeGrid {
    return horizontalGrid { }.apply {
      statusProperty.status.advise(lifetime) { status ->
        reset()

        updatePortStatus(
          status,
          remotePortValueTextBox,
          localPortWithUrlGrid = this,
        )
      }
      // The cast relies on isExposedPort returning true only for UrlExposure configurations.
      forwardedPortProperty.advise(lifetime) { forwardedPort ->
        if (forwardedPort?.configuration?.isExposedPort() == true) {
          updateRowAsExposed(
            portConfiguration = forwardedPort.configuration as PortConfiguration.UrlExposure,
            remotePortValueTextBox,
            localPortUrlGrid = this,
          )
        } else {
          // Ports that are not exposed fall back to rendering by the current status value.
          updatePortStatus(
            statusProperty.status.value,
            remotePortValueTextBox,
            localPortWithUrlGrid = this,
          )
        }
      }
      // Runs when the flag becomes true; nothing here re-enables the controls when it turns false.
      isReadOnlyProperty.whenTrue(lifetime) {
        updateRowAsReadonly(remotePortValueTextBox, this, nameTextBox)
      }
    }
  }

  private fun isFrontendPortAlreadyForwarded(frontendPort: Int): Boolean {
    // Counts a port as taken when any port known to the per-client manager matches on the frontend
    // side.
    val allPortForwarding = PerClientPortForwardingManager.getInstance(application.controllerSession)
    return with(ForwardedPortsFilter) { allPortForwarding.ports.filterFrontendForwardedPorts(frontendPort) }.isNotEmpty()
  }

  private fun isBackendPortAlreadyForwarded(backendPort: Int): Boolean {
    val allPortForwarding = PerClientPortForwardingManager.getInstance(application.controllerSession)
    // Same lookup as above, matched on the backend side.
    return with(ForwardedPortsFilter) { allPortForwarding.ports.filterBackendForwardedPorts(backendPort) }.isNotEmpty()
  }

  /**
   * Non-numeric text fails with a message from SplitBackendBundle, an out-of-range number fails
   * with a PlatformSplitBundle message that includes the port and the range text, and anything
   * else passes.
   */
  protected fun validatePortString(portString: String): ValidationCheckResult {
    val salt = 58345386711370L.toInt()
    val port = portString.toIntOrNull() ?: return ValidationCheckResult(
      SplitBackendBundle.message(decodeString(-1743979723, -1743985463, salt)),
      validationState = ValidationStates.validationError
    )

    if (!port.isPortNumberValid()) return ValidationCheckResult(
      PlatformSplitBundle.message(decodeString(-1743979724, -1743990483, salt), port, PortForwardingConfiguration.validPortsRange.toString()),
      validationState = ValidationStates.validationError
    )

    return ValidationCheckResult(validationState = ValidationStates.validationPassed)
  }

  /**
   * Blank text passes, so the local port may be left empty; otherwise the text must pass
   * validatePortString and must not already be forwarded on the frontend side.
   */
  open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    val salt = 101712040281861L.toInt()
    when {
      portString.isBlank() -> ValidationCheckResult(validationState = ValidationStates.validationPassed)
      else -> {
        val result = validatePortString(portString)
        when (result.states) {
          ValidationStates.validationPassed -> {
            val port = portString.toIntOrNull()
            when {
              port == null -> ValidationCheckResult(
                SplitBackendBundle.message(decodeString(-1375230641, -1375208506, salt)),
                validationState = ValidationStates.validationError
              )


              isFrontendPortAlreadyForwarded(port) -> ValidationCheckResult(
                SplitBackendBundle.message(decodeString(-1375230644, 1375222453, salt)),
                validationState = ValidationStates.validationError
              )

              else -> ValidationCheckResult(validationState = ValidationStates.validationPassed)
            }
          }

          else -> result
        }
      }
    }
  }

  /**
   * Unlike the local validator, blank text fails here because validatePortString rejects it as
   * non-numeric.
   */
  open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    val result = validatePortString(portString)
    when (result.states) {
      ValidationStates.validationPassed -> when {
        // toInt cannot throw here, since validatePortString passes only text that parses to an
        // Int.
        isBackendPortAlreadyForwarded(portString.toInt()) -> ValidationCheckResult(
          SplitBackendBundle.message(decodeString(-298150052, 298144616, 123973932872980L.toInt())),
          validationState = ValidationStates.validationError
        )
        else -> ValidationCheckResult(validationState = ValidationStates.validationPassed)
      }

      else -> result
    }
  }

  /**
   * The icon and tooltip start as the error values, and each branch below writes its own pair into
   * statusProperty and tooltipProperty.
   */
  private fun updatePortStatus(
    status: PortForwardingStatus,
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
  ) {
    var statusIcon = errorIcon
    var tooltip = getErrorTooltipMessage()

    val forwardedPort = forwardedPortProperty.value
    val localPortValue = localPortValueProperty.value
    val remotePortValue = remotePortValueProperty.value

    when (status) {
      is PortForwardingStatus.Success -> {
        // Once forwarding succeeds, the remote port can no longer be edited.
        remotePortValueTextBox.enabled.set(false)

        if (forwardedPort != null) {
          localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, forwardedPort, localPortValue, remotePortValue))
          // Icon and tooltip from the port's presentation win over the defaults; with no port
          // attached, the error defaults stay.
          statusIcon = forwardedPort.presentation.icon ?: forwardedIcon
          tooltip = forwardedPort.presentation.tooltip ?: getForwardedStateTooltipMessage()
        }

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(statusIcon)
      }
      is PortForwardingStatus.Pending -> {
        // The Pending status supplies its own icon and a message built for the current port, which
        // may be null.
        statusIcon = status.defaultIcon
        tooltip = status.getMessage(forwardedPort)

        // A new local-port text box is built on each Pending render, with its own validation
        // subscription feeding myHasError.
        val editableFrontendPortTextBox = getLocalPortTextBoxValidator().let { validator ->
          localPortValueProperty.textBox(lifetime).withValidationRule(lifetime, validator)
            .apply {
              validationResult.advise(lifetime) { myHasError.set(it.state != ValidationStates.validationPassed) }
            }
        }
        localPortWithUrlGrid.run { setElement(editableFrontendPortTextBox) }

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(statusIcon)
      }
      is PortForwardingStatus.Error -> {
        statusIcon = errorIcon
        tooltip = getErrorTooltipMessage()

        // The error branch shows the generic error message as a plain label; the Error status's
        // reason is not used here.
        localPortWithUrlGrid.setElement(getErrorTooltipMessage().label())

        tooltipProperty.set(tooltip)
        statusProperty.icon.set(statusIcon)
      }
    }
  }

  /**
   * Shows the link when a port is attached, then disables the remote box, the grid and the name
   * box so none of them can be edited.
   */
  private fun updateRowAsReadonly(
    remotePortValueTextBox: BeTextBox,
    localPortWithUrlGrid: BeGrid,
    nameTextBox: BeTextBox,
  ) {
    tooltipProperty.set(getReadOnlyTooltipText())

    forwardedPortProperty.value?.let { forwardedPort ->
      localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, forwardedPort, localPortValueProperty.value, remotePortValueProperty.value))
    }
    remotePortValueTextBox.enabled.set(false)
    localPortWithUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  /**
   * The exposed URL replaces the local port text and is both the link's label and its target; the
   * row is then locked against edits.
   */
  private fun updateRowAsExposed(
    portConfiguration: PortConfiguration.UrlExposure,
    remotePortValueTextBox: BeTextBox,
    localPortUrlGrid: BeGrid,
  ) {
    localPortValueProperty.set(portConfiguration.exposedUrl)

    localPortUrlGrid.setElement(localPortValueProperty.value.link(lifetime, portConfiguration.exposedUrl))
    remotePortValueTextBox.enabled.set(false)
    localPortUrlGrid.enabled.set(false)
  }

  companion object {
    // Per-position masks applied while unpacking the encoded string blocks
    private val STRING_MASK = intArrayOf(63, 14, 84, 88, 84, 72, 122)
    private val MESSAGE_KEY_MASK = intArrayOf(85, 111, 119, 1, 113, 80, 84)

    // Offsets selected by the first character of an encoded entry
    private val STRING_OFFSETS = intArrayOf(
      210, 88, 255, 152, 201, 153, 154, 195, 99, 251, 225, 115, 19, 14, 5, 244,
      44, 238, 187, 112, 64, 65, 221, 2, 240, 86, 182, 124, 172, 171, 126, 248,
      26, 40, 52, 167, 150, 68, 214, 73, 84, 97, 215, 51, 208, 105, 128, 41,
      4, 136, 179, 158, 237, 120, 204, 130, 169, 33, 56, 202, 79, 103, 146, 157,
      164, 108, 223, 29, 213, 96, 32, 70, 17, 199, 72, 91, 155, 161, 233, 15,
      55, 75, 49, 227, 119, 30, 183, 160, 74, 184, 93, 48, 181, 247, 25, 196,
      102, 219, 185, 222, 27, 166, 141, 234, 197, 217, 203, 250, 207, 81, 45, 254,
      242, 226, 111, 218, 165, 186, 230, 209, 1, 143, 50, 211, 101, 117, 87, 118,
      239, 149, 246, 38, 60, 106, 194, 135, 125, 16, 109, 193, 58, 235, 129, 176,
      133, 43, 31, 10, 220, 175, 85, 107, 54, 206, 69, 89, 123, 62, 131, 249,
      20, 192, 151, 110, 232, 180, 127, 46, 42, 23, 7, 177, 212, 6, 198, 191,
      144, 8, 13, 122, 132, 236, 82, 18, 0, 95, 98, 114, 159, 245, 162, 61,
      34, 39, 252, 134, 22, 90, 78, 243, 142, 190, 163, 140, 57, 53, 47, 83,
      67, 241, 253, 28, 200, 145, 229, 174, 24, 21, 3, 11, 147, 116, 104, 92,
      168, 228, 188, 113, 94, 137, 148, 77, 80, 100, 59, 231, 71, 66, 205, 35,
      76, 37, 12, 156, 224, 216, 178, 139, 189, 121, 36, 170, 138, 173, 63, 9
    )

    private val MESSAGE_KEY_OFFSETS = intArrayOf(
      176, 144, 78, 98, 173, 216, 17, 130, 131, 190, 74, 243, 57, 116, 205, 193,
      92, 109, 238, 151, 99, 63, 35, 79, 197, 149, 24, 28, 195, 83, 239, 146,
      4, 171, 100, 67, 115, 233, 9, 194, 236, 199, 53, 191, 84, 138, 210, 20,
      168, 235, 69, 133, 30, 165, 188, 93, 183, 228, 81, 255, 254, 76, 163, 231,
      145, 2, 38, 91, 128, 75, 155, 59, 129, 56, 122, 39, 27, 96, 65, 60,
      247, 249, 50, 3, 186, 6, 180, 170, 18, 214, 101, 185, 10, 200, 5, 125,
      114, 29, 225, 113, 62, 54, 77, 21, 219, 32, 244, 64, 160, 124, 135, 85,
      136, 152, 48, 230, 44, 49, 36, 174, 223, 167, 46, 153, 213, 203, 12, 112,
      209, 242, 158, 105, 148, 16, 41, 142, 82, 123, 108, 72, 104, 157, 117, 141,
      111, 250, 248, 215, 202, 58, 139, 246, 80, 66, 33, 37, 234, 94, 51, 177,
      182, 226, 184, 106, 208, 218, 97, 120, 172, 217, 206, 25, 119, 118, 7, 14,
      52, 227, 73, 143, 0, 127, 13, 240, 1, 161, 211, 68, 169, 132, 134, 55,
      251, 241, 220, 42, 15, 179, 107, 34, 90, 154, 26, 45, 159, 252, 253, 181,
      89, 70, 87, 198, 224, 86, 164, 8, 166, 192, 212, 204, 221, 187, 22, 71,
      207, 126, 121, 201, 140, 19, 95, 103, 31, 23, 88, 43, 102, 137, 196, 189,
      156, 162, 245, 147, 40, 11, 222, 229, 61, 237, 150, 47, 232, 175, 178, 110
    )

    // Encoded string table; entries are decoded on first use
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(40).also { strings ->
      val count = unpackBlock("", 8, 92, STRING_MASK, strings, 0)
      unpackBlock("", 12, 114, STRING_MASK, strings, count)
    }
    /**
     * Cache of decoded entries by index; a null slot means the entry has not been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(40)

    /**
     * Three slots hold the message keys used by the tooltip helpers below.
     */
    private val encodedMessageKeys: Array<String?> = arrayOfNulls<String>(3).also { keys ->
      unpackBlock("", 59, 92, MESSAGE_KEY_MASK, keys, 0)
    }
    private val decodedMessageKeys = arrayOfNulls<String>(3)

    private val logger = Logger.getInstance(Companion::class.java)
    private val errorIcon = AllIcons.General.BalloonError
    private val forwardedIcon = AllIcons.General.InspectionsOK

    private fun getErrorTooltipMessage() = SplitBackendBundle.message(decodeMessageKey(-823780303, -823760128, 6441627181250L.toInt()))

    private fun getForwardedStateTooltipMessage() = SplitBackendBundle.message(decodeMessageKey(-656576875, 656588827, 94969660248679L.toInt()))

    private fun getReadOnlyTooltipText() = SplitBackendBundle.message(decodeMessageKey(-1878602392, 1878608779, 133588784165273L.toInt()))

    /**
     * Range check shared by validation, getValidPortNumberOrNull and advisePortValueUpdate.
     */
    private fun Int.isPortNumberValid() = this in PortForwardingConfiguration.validPortsRange

    /** Splits a block of length-prefixed entries and unmasks each entry into [target]. */
    private fun unpackBlock(block: String, firstLength: Int, blockKey: Int, mask: IntArray, target: Array<String?>, start: Int): Int {
      var count = start
      var entryLength = firstLength
      // Starts at -1 so the increment at the top of the loop, which steps over each length char,
      // lands on 0 for the first entry.
      var offset = -1
      while (true) {
        offset++
        val chars = block.substring(offset, offset + entryLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (blockKey xor mask[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += entryLength
        // Stops once the entry just read reaches the end; otherwise the char at offset gives the
        // next entry's length.
        if (offset >= block.length) return count
        entryLength = block[offset].code
      }
    }

    /**
     * The index must land in 0..39 to address the string table; the key is keySeed xor salt.
     */
    private fun decodeString(indexSeed: Int, keySeed: Int, salt: Int): String =
      decodeEntry(encodedStrings, decodedStrings, STRING_OFFSETS, (indexSeed xor salt xor 0x626b) and 0xffff, keySeed xor salt)

    /**
     * Same scheme with its own constant; the index must land in 0..2.
     */
    private fun decodeMessageKey(indexSeed: Int, keySeed: Int, salt: Int): String =
      decodeEntry(encodedMessageKeys, decodedMessageKeys, MESSAGE_KEY_OFFSETS, (indexSeed xor salt xor 0x7cf3) and 0xffff, keySeed xor salt)

    /** Decodes and caches one table entry; even and odd positions use separate rolling keys. */
    private fun decodeEntry(encoded: Array<String?>, decoded: Array<String?>, offsets: IntArray, index: Int, key: Int): String {
      // Cached entries come back without decoding again, so each index is decoded at most once.
      decoded[index]?.let { return it }
      val chars = encoded[index]!!.toCharArray()
      val offset = offsets[chars[0].code and 0xff]
      // The low byte of the key minus the offset, wrapped into 0..255: a low byte of 10 with
      // offset 200 gives 66.
      var evenKey = (key and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      // The odd-position key comes from the key's second byte, wrapped the same way.
      var oddKey = ((key and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and XORed with the char just
          // decoded, so each key depends on all earlier chars of the same parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The interned result is stored so later calls return it from the cache.
      val result = String(chars).intern()
      decoded[index] = result
      return result
    }
  }
}
