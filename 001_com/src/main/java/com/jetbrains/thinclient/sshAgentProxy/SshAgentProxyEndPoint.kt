/*
 * Answers SSH agent requests that arrive over the client session protocol: listing identities and
 * signing data. Each request is gated by the forwarding setting, then by stored connection
 * parameters that still pass validation, and otherwise by a confirmation dialog. The chosen
 * parameters pick either the local agent, reached through the SSH connection service, or an
 * isolated agent that holds a single chosen key. At session start the model gets its callbacks and
 * a mirrored enabled flag that follows later settings changes. Failures become user notifications
 * plus log entries, and the caller gets an empty or failure result instead of an exception.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.impl.ConnectionSettings
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists
import kotlinx.coroutines.CoroutineScope

class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

  /**
   * Shared by every instance: a lookup table, a lazily filled cache of text entries, and the
   * logger.
   */
  companion object {
    // Per-entry key lookup used by decodeString
    private val keyTable = intArrayOf(
      88, 160, 217, 187, 158, 108, 182, 23, 226, 178,
      76, 126, 183, 185, 131, 52, 99, 197, 203, 110,
      181, 118, 161, 136, 227, 75, 209, 97, 63, 37,
      15, 194, 92, 179, 46, 0, 221, 246, 9, 96,
      17, 59, 225, 249, 173, 50, 113, 138, 2, 83,
      220, 32, 61, 81, 100, 248, 44, 234, 155, 66,
      68, 135, 98, 211, 159, 247, 233, 123, 90, 240,
      40, 115, 128, 45, 125, 145, 30, 72, 57, 167,
      196, 127, 142, 153, 119, 245, 53, 190, 3, 38,
      176, 117, 232, 94, 177, 191, 172, 16, 114, 216,
      26, 224, 1, 250, 243, 147, 55, 150, 33, 204,
      139, 151, 229, 87, 198, 214, 205, 121, 31, 202,
      251, 39, 213, 13, 93, 101, 148, 19, 25, 180,
      105, 164, 130, 21, 41, 120, 86, 51, 20, 210,
      14, 129, 109, 89, 171, 132, 235, 27, 122, 238,
      60, 36, 199, 156, 218, 215, 252, 22, 195, 10,
      106, 228, 222, 189, 111, 71, 18, 169, 29, 143,
      102, 62, 237, 188, 24, 253, 4, 174, 200, 201,
      140, 107, 242, 80, 254, 192, 73, 184, 104, 207,
      152, 133, 78, 91, 236, 49, 85, 231, 6, 43,
      206, 144, 70, 28, 166, 5, 157, 137, 54, 146,
      134, 67, 116, 8, 239, 95, 112, 223, 230, 74,
      82, 7, 193, 69, 168, 244, 64, 165, 47, 170,
      208, 56, 241, 58, 124, 84, 48, 12, 79, 255,
      77, 162, 34, 186, 35, 42, 11, 212, 154, 103,
      175, 163, 219, 65, 149, 141
    )

    /**
     * The cache below has the same 43 slots as the table this returns. decodeString reads an entry
     * here and fills the matching cache slot on first use.
     */
    private val encodedStrings: Array<String?> = decodeStringTable()
    private val decodedStrings = arrayOfNulls<String>(43)

    /**
     * Both values are resolved once, when the companion object is initialized, so the table must
     * already be built; declaration order matters here.
     */
    private val notificationGroupId = decodeString(1197190353, -1197207714, 13637718365902L.toInt())
    private val unknownError = decodeString(1197190354, 1197187576, 13637718365902L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Unpacks the string table: each segment is prefixed by its length
    // and masked with a per-blob key and a position-dependent pattern.
    private fun decodeStringTable(): Array<String?> {
      // The mask applied to each character cycles through these seven values by position, combined
      // with the key of its blob.
      val masks = intArrayOf(78, 92, 115, 6, 82, 54, 74)
      val table = arrayOfNulls<String>(43)
      var count = 0
      // Each blob holds segments back to back. The first segment is 14 characters; every later
      // segment is preceded by one character whose code gives its length. Entries are numbered
      // across blobs in order.
      for ((blob, blobKey) in listOf("" to 67, "" to 28)) {
        var start = 0
        var length = 14
        while (true) {
          val chars = blob.substring(start, start + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (blobKey xor masks[i % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          start += length
          if (start >= blob.length) break
          length = blob[start].code
          start++
        }
      }
      return table
    }

    // Decodes an entry of the string table on first use and caches the result.
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      // The slot comes from XOR of id, seed and a constant, kept to 16 bits. The caller must pass
      // a combination that lands inside the 43-slot table.
      val index = (id xor seed xor 0x7a36) and 0xffff
      // Decoding happens only on the first request for a slot; later calls return the cached
      // interned string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = keyTable[chars[0].code and 0xff]
        val mixed = key xor seed
        // Even and odd positions use separate 8-bit keys, from the low and second byte of key xor
        // seed, each lowered by a table value picked by the first character. Negative results wrap
        // into 0..255; for example 10 - 20 = -10 becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, its key is rotated right by 3 within 8 bits and mixed with the
            // just-decoded character, so every output depends on the ones before it at the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Built once, on the first SpecifiedKey connection, and reused for the lifetime of this
   * endpoint. The directory is supplied through a lambda, so it is looked up only when the
   * connector needs it.
   */
  private val getIsolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val support = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(support) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
  }

  /**
   * Uses the SSH connection service's agent connector factory. A null pair means no agent is
   * reachable: the user gets an informational notification and null is returned, which callers
   * treat as no connection.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    // Converting this Long to Int keeps its low 32 bits; the result is the seed handed to
    // decodeString for every entry used in this method.
    val seed = 104080419328199L.toInt()
    val agentProxyConnectionService = SshConnectionService.getInstance().getAgentProxyConnectorFactory()

    val agentProxyConnectorPair = agentProxyConnectionService.get()
    if (agentProxyConnectorPair != null) {
      logger.trace { decodeString(476867312, -476851828, seed) + agentProxyConnectorPair.second }
      return SshAgentConnectionOverProxy(AgentProxy(agentProxyConnectorPair.first))
    }
    else {
      logger.debug { decodeString(476867315, -476868902, seed) }
      notify(PlatformFrontendSplitBundle.message(decodeString(476867314, -476856713, seed)), NotificationType.INFORMATION)
      return null
    }
  }


  /**
   * The background scheduler ends with the session lifetime, so callbacks run off the UI thread.
   * That is what lets configureConnectionWithUserNotification block on invokeAndWait.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val scheduler = createBackgroundScheduler(lifetime, javaClass.name)
    val model = session.protocol.sshAgentProxyModel
    model.initCallbacks(scheduler)

    val settings = SshAgentForwardingSettings.getInstance()
    val isEnabled = settings.getForwardingEnabled()
    // The remote side sees the current setting right away; the subscription below keeps it in
    // sync.
    model.enabled.set(isEnabled)

    // subscribe for further settings changes
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          model.enabled.set(enabled)
        }
      })
  }

  /**
   * Both handlers follow the same pattern. They resolve a connection per request, which may show a
   * dialog, then forward the argument. Any null connection or thrown error is turned into a
   * completed task carrying an empty or failure result, so the remote caller always gets an
   * answer.
   */
  private fun SshAgentProxyModel.initCallbacks(scheduler: IScheduler) {
    requestIdentities.set(null, scheduler) { lifetime,  req: RequestIdentitiesArg ->
      val seed = 114495247129866L.toInt()
      logger.trace { decodeString(8972065, 8973834, seed) }
      val connection = configureConnectionWithUserNotification(
        decodeString(8972066, 8967036, seed),
        requesterProcess = req.requesterProcess
      )

      if (connection == null) {
        // No connection covers three cases: forwarding disabled, the dialog declined, or creation
        // failed. Each is reported to the remote side as having no identities.
        RdTask.fromResult(emptyList())
      }
      else {
        try {
          RdTask.fromResult(connection.requestIdentities(req))
        }
        catch (t: Throwable) {
          // The error text falls back to a fixed string when the throwable has no message, so the
          // notification never shows null.
          notify(
            PlatformFrontendSplitBundle.message(decodeString(8972067, -8967834, seed),
                                                t.message ?: decodeString(8972078, -8949970, seed)), NotificationType.WARNING)
          logger.warn(decodeString(8972060, 8976963, seed), t)
          RdTask.fromResult(emptyList())
        }
      }
    }

    signRequest.set(null, scheduler) { lifetime, arg: SignRequestArg ->
      val seed = 4774153102944L.toInt()
      logger.trace { decodeString(-1850516363, -1850516003, seed) + arg }
      val connection = configureConnectionWithUserNotification(
        decodeString(-1850516366, -1850535723, seed),
        requesterProcess = arg.requesterProcess
      )
      if (connection == null) {
        // Signing reports failure through a result object rather than a faulted task.
        RdTask.fromResult(FailureSignRequestResult())
      }
      else {
        try {
          val result = connection.sign(arg)
          logger.trace { decodeString(-1850516365, 1850532525, seed) }
          RdTask.fromResult(result)
        }
        catch (t: Throwable) {
          notify(
            PlatformFrontendSplitBundle.message(decodeString(-1850516368, 1850510678, seed),
                                                t.message ?: decodeString(-1850516412, 1850528836, seed)), NotificationType.WARNING)
          logger.warn(decodeString(-1850516367, 1850535262, seed), t)
          RdTask.fromResult(FailureSignRequestResult())
        }
      }
    }


  }

  /**
   * Returns null when forwarding is off or the user declines. Stored parameters that pass
   * isConnectionParametersValid are reused without asking. Otherwise the user is asked through a
   * modal dialog, and the accepted choice is saved before the connection is built.
   */
  private fun configureConnectionWithUserNotification(
    operationComment: String, 
    requesterProcess: SshRequesterProcessInfo?
  ): SshAgentConnection? {
    val seed = 45081229858476L.toInt()

    val settings = SshAgentForwardingSettings.getInstance()
    val forwardingEnabled = settings.getForwardingEnabled()

    if (!forwardingEnabled) {
      logger.trace { decodeString(1253141661, 1253143933, seed) }
      return null
    }


    var confirmed = false

    // This check only writes a trace entry; the method continues either way.
    if (ConnectionSettings.instance.getState().getValue() == null) {
      logger.trace { decodeString(1253141650, 1253134353, seed) }
    }

    // The dialog starts from the last accepted state, or from defaults on first use. The same
    // object is edited in place and saved afterwards.
    val dialogState = settings.getLastDialogAuthState() ?: AuthDialogState()

    // If connection parameters are stored in the settings
    // check whether connection parameters are valid
    // and use them if yes
    val lastConnParams = settings.getConnectionParams()
    if (lastConnParams == null || !isConnectionParametersValid(lastConnParams)) {
      logger.trace { decodeString(1253141648, -1253131667, seed) }
    }
    else {
      logger.trace { decodeString(1253141651, -1253128570, seed) + lastConnParams }
      return createConnectionFromParams(lastConnParams)
    }

    // invokeAndWait runs the dialog on the UI thread and blocks this background callback until it
    // closes, so confirmed is set before it is read below.
    application.invokeAndWait {
      val authDialog =
        SshAuthRequestDialog(
          coroutineScope = coroutineScope,
          authDialogState = dialogState,
          // the dialog needs a requester; an unknown one is shown as pid -1
          requesterProcess = requesterProcess ?: SshRequesterProcessInfo(-1, null)
        )
      // A dialog exit code of 0 counts as OK. Only then are the dialog's edits written into
      // dialogState.
      val isOk = authDialog.show() == 0
      confirmed = isOk

      if (isOk) {
        authDialog.applyChangesToState()
      }
    }

    if (!confirmed) {
      logger.debug { "$operationComment${decodeString(1253141649, 1253132272, seed)}" }
      return null
    }

    // AllowForSession also stores the parameters for the current session. AllowForThisRequest
    // stores nothing beyond the last dialog state.
    settings.setLastDialogAuthState(dialogState)
    when (dialogState.accessType) {
      ProvideAccessType.AllowForSession -> settings.setCurrentSessionParams(dialogState.connectionParams)
      ProvideAccessType.AllowForThisRequest -> logger.trace { decodeString(1253141654, -1253136634, seed) }
    }

    return createConnectionFromParams(dialogState.connectionParams)
  }

  /**
   * Exceptions from either path are logged, shown as an informational notification, and converted
   * to null, so callers never see them.
   */
  private fun createConnectionFromParams(connParams: ConnectionParams): SshAgentConnection? {
    val seed = 12414484614894L.toInt()
    return when (connParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          getSshAgentConnection()
        }
        catch (t: Throwable) {
          logger.warn(decodeString(2029155541, -2029143462, seed), t)
          notify(
            PlatformFrontendSplitBundle.message(decodeString(2029155542, 2029142653, seed),
                                                t.message ?: decodeString(2029155543, -2029128934, seed)), NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          val connector = getIsolatedAgentConnector

          // only the specified key is handed to the agent
          connector.clearKeys()
          connector.addSshKey(File(connParams.resolvedKeyPath))

          SshAgentConnectionOverProxy(AgentProxy(connector))
        }
        catch (t: Throwable) {
          logger.warn(decodeString(2029155528, 2029138510, seed), t)
          notify(
            PlatformFrontendSplitBundle.message(decodeString(2029155529, 2029132320, seed),
                                                t.message ?: decodeString(2029155530, -2029126454, seed)), NotificationType.INFORMATION)

          null
        }
      }
    }
  }

  /**
   * The group id and title come from the decoded table. Passing null to notify attaches the
   * notification to no project.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val seed = 59915589865713L.toInt()
    Notification(decodeString(796076756, 796090437, seed),
                 PlatformFrontendSplitBundle.message(decodeString(796076755, 796074626, seed)), message, notificationType

    ).notify(null)
  }


  /**
   * Only SpecifiedKey parameters are checked, and only for a key path that exists on disk. Any
   * other forwarding type is accepted as is.
   */
  private fun isConnectionParametersValid(params: ConnectionParams): Boolean {
    val seed = 51404035937821L.toInt()
    logger.trace { decodeString(1867328574, 1867329474, seed) + params }
    return if (params.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) turns a blank or whitespace-only filePath into null, so the autodetected
      // path is used instead.
      val keyPathToCheck = params.filePath.nullize(true) ?: params.autodetectedKeyPath
      if (keyPathToCheck.isNullOrBlank()) {
        logger.trace { decodeString(1867328573, -1867341943, seed) + params }
        false
      }
      else {
        val path = Path.of(keyPathToCheck)
        when {
          // Only existence is tested; a path that exists but cannot be read still counts as valid
          // here.
          path.notExists() -> {
            logger.trace { decodeString(1867328563, 1867348778, seed) + keyPathToCheck }
            false
          }


          else -> {
            logger.trace { decodeString(1867328562, -1867330977, seed) }
            true
          }
        }
      }
    }
    else {
      logger.trace { decodeString(1867328562, -1867330977, seed) }
      true
    }
  }
}
