/*
 * Opens a split-mode client session to a remote host and returns the resulting ClientConnection.
 * connectInitial drives a fixed sequence: ConnectionEstablisher.connect produces setup info,
 * createProtocol checks the negotiated session against the registry's filters, connectTransport
 * builds the Z wire and suspends until its first state that is not Y, and setupSession builds the
 * rd Protocol and registers the application and default project sessions. Every stage shares the
 * connector's lifetime, and the state flow records TERMINATED when a nested lifetime ends or
 * RESTARTING when restart is called. Log and trace text comes from a string table that the
 * companion decodes lazily.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.v.E
import com.intellij.platform.split.connection.v.J
import com.intellij.platform.split.connection.v.M
import com.intellij.platform.split.connection.v.N
import com.intellij.platform.split.connection.v.X
import com.intellij.platform.split.connection.v.Y
import com.intellij.platform.split.connection.v.y
import com.intellij.platform.split.connection.v.a.p.G
import com.intellij.platform.split.connection.v.a.p.p
import com.intellij.platform.split.connection.v.u.Z
import com.intellij.platform.split.connection.v.u.d
import com.intellij.platform.split.connection.v.u.g
import com.intellij.platform.split.connection.v.u.h
import com.intellij.platform.split.connection.v.u.k
import com.intellij.platform.split.connection.v.u.v.T
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import com.jetbrains.thinclient.session.errors.ConnectionStateException
import com.jetbrains.thinclient.session.security.CertificateUtils
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Built only through the private constructor. The lifetime passed in bounds the wire, protocol,
 * sessions and every subscription this class installs.
 */
class ThinClientConnector private constructor(
  private val lifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler,
) {

	/**
	 * Resolved once per connector, so the labels, the registry key and the wire all use the same
	 * id.
	 */
	private val clientId: ClientId = ThinClientId.getInstance()

	/**
	 * Made of a decoded prefix followed by the raw id value; it is passed to the wire and the
	 * protocol as their name.
	 */
	private val clientIdLabel = decodeString(-1742051370 - 53525, 1742051370 + 33303, 34864802407629L.toInt()) + clientId.value

	/**
	 * Wraps clientIdLabel in a second decoded prefix, so session log lines also carry the id.
	 */
	private val sessionLabel = decodeString(-1742051370 - 53526, 1742051370 + 52417, 34864802407629L.toInt()) + clientIdLabel

	/**
	 * Starts as NOT_TERMINATED. restart sets it to RESTARTING and onTerminated sets it to
	 * TERMINATED; this class never resets it.
	 */
	private val state = MutableStateFlow(TerminationState.NOT_TERMINATED)

	/**
	 * Only logs and flips the state flag. It does not end the lifetime or close the wire itself.
	 */
	fun restart() {
		logger.info(decodeString(-792973500 - 64187, -792973500 - 55153, 102885148526215L.toInt()))
		state.value = TerminationState.RESTARTING
	}

	/**
	 * The nested lifetime ends together with the connector lifetime. Because onTerminationOrNow is
	 * used, onTerminated runs at once if the parent is already terminated.
	 */
	private fun createNestedLifetime(): LifetimeDefinition {
		val nestedLifetime = lifetime.createNested()

		nestedLifetime.onTerminationOrNow {
			onTerminated()
		}
		return nestedLifetime
	}

	/**
	 * The order matters, because each step consumes the previous step's output. A cancellation is
	 * rethrown without marking the span as failed, any other throwable sets ERROR, and the span is
	 * ended on every path.
	 */
	private suspend fun connectInitial(initialConnectionSettings: ConnectionSettings): ClientConnection {
		val salt = 95775095010784L.toInt()
		val trace = startTrace(decodeString(1619238780 + 26739, 1619238780 + 45818, salt))

		try {
			// The span is current only inside this block, so the spans started by nested calls
			// such as setupSession become its children.
			trace.makeCurrent().use { _ ->
				val connectionSetupInfo = ConnectionEstablisher.connect(
					lifetime,
					initialConnectionSettings,
					progressWindow
				)
				trace.addEvent(decodeString(1619238780 + 26734, -1619238780 - 54637, salt))

				// The connector lifetime serves as both the connection lifetime and the transport
				// lifetime, so the negotiated session lives as long as the connector.
				val protocolInfo = createProtocol(lifetime, lifetime, clientIdLabel, connectionSetupInfo)
				trace.addEvent(decodeString(1619238780 + 26735, -1619238780 - 32649, salt))

				val wire = connectTransport(initialConnectionSettings.uri, connectionSetupInfo, protocolInfo)
				trace.addEvent(decodeString(1619238780 + 26728, -1619238780 - 31660, salt))

				// Reached only once connectTransport has returned, so wires whose first state is a
				// failure are never registered.
				WireStatsRegistryService.getInstance().registerWire(lifetime, wire)

				return setupSession(wire, connectionSetupInfo)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			trace.setStatus(StatusCode.ERROR)
			throw e
		} finally {
			trace.end()
		}
	}

	/**
	 * Every span comes from the RDCT tracer. Callers must end the returned span.
	 */
	private fun startTrace(name: String): Span = TelemetryManager.getTracer(RDCT).spanBuilder(name).startSpan()

	/**
	 * Feeds the setup data into a G bound to the transport lifetime, then obtains the session
	 * parameters bound to the connection lifetime. d.v judges them against this client and the
	 * registry's filters: a g result is accepted, while h or null first calls
	 * sessionParams.v().G() and then throws ConnectionFailedException.
	 */
	private suspend fun createProtocol(
		connectionLifetime: Lifetime,
		transportLifetime: Lifetime,
		id: String,
		connectionInfo: com.intellij.platform.split.connection.a.j,
	): p {
		val salt = 74862595401817L.toInt()
		val connectionSession = G(transportLifetime)
		connectionSession.v(connectionInfo.v())
		val sessionParams = connectionSession.v(connectionLifetime)
		logger.info(decodeString(1315418520 + 10439, -1315418520 - -11334, salt) + sessionParams.name)

		val sessionFilters = ClientSessionRegistry.getInstance().getSessionFilters()

		// The when has no else branch, so a new result type from d.v must get its own branch here.
		return when (d.v(clientId, sessionFilters, sessionParams)) {
			is g -> {
				logger.info(sessionParams.name + decodeString(1315418520 + 10438, 1315418520 - 2513, salt))
				sessionParams
			}

			is h -> {
				sessionParams.v().G()
				// Only this message embeds the caller's id; the null branch uses the session name
				// instead.
				throw ConnectionFailedException(
					decodeString(1315418520 + 10433, -1315418520 - -6604, salt) + id +
						decodeString(1315418520 + 10432, -1315418520 - 4134, salt)
				)
			}

			null -> {
				sessionParams.v().G()
				throw ConnectionFailedException(sessionParams.name + decodeString(1315418520 + 10435, 1315418520 - 3788, salt))
			}
		}
	}

	/**
	 * Builds the wire with a dispatcher on the connector lifetime. PIN bytes go to pinHandler, and
	 * password auth is keyed to connectionParams.v()?.a(), falling back to the initial URI string
	 * when that is null.
	 */
	private suspend fun connectTransport(
		initialUrl: URI,
		connectionInfo: com.intellij.platform.split.connection.a.j,
		transportInfo: p,
	): Z {
		val salt = 130923464895689L.toInt()
		logger.info(decodeString(-23199390 - -7539, -23199390 - -17281, salt) + clientIdLabel)

		val connectionParams = connectionInfo.v()

		val wire = Z(
			lifetime,
			RdDispatcher(lifetime),
			clientIdLabel,
			clientId,
			transportInfo,
			false,
			null,
			{ _, _, bytes ->
				pinHandler.handlePin(bytes)
			},
			ThinClientPasswordAuthHandler(
				connectionParams.v()?.a() ?: initialUrl.toString()
			),
			connectionParams.a()
		).apply {
			// Logs every state transition with its previous value for the life of the connector.
			v().adviseWithPrev(lifetime, ::handleState)
		}
		logger.info(decodeString(-23199390 - -7541, 23199390 - 25463, salt))

		// Suspends until the state leaves Y. If it never does, the call waits until the coroutine
		// is cancelled.
		val connectionResult = wire.v().asFlow().filter { it != Y }.first()
		logger.info(sessionLabel + decodeString(-23199390 - -7540, 23199390 - 12652, salt) + connectionResult)

		// Runs before the result is examined, so the macOS view is bound even when a failure
		// follows.
		bindWireView(wire)

		logConnectionResult(connectionResult, connectionParams.a(), clientId)

		// On J the wire is wrapped with a nested lifetime and registered under clientId.
		// Afterwards every J state marks it connected and any other state marks it disconnected. M
		// and X become the exceptions shown, and y rethrows its own cause.
		return when (connectionResult) {
			is J -> {
				logger.info(sessionLabel + decodeString(-23199390 - -7535, -23199390 - -16284, salt))
				val connection = T(k(wire, createNestedLifetime()))
				wire.v().advise(lifetime) { connectionState ->
					if (connectionState == J) {
						ClientSessionRegistry.getInstance().markConnected(connection)
					} else {
						ClientSessionRegistry.getInstance().markDisconnected(connection)
					}
				}
				ClientSessionRegistry.getInstance().register(clientId, connection)
				wire
			}

			is M -> throw ConnectionFailedException(decodeString(-23199390 - -7534, -23199390 - -3414, salt))

			is X -> throw ConnectionStateException(connectionResult)

			is y -> throw connectionResult.cause

			is Y -> error(decodeString(-23199390 - -7537, 23199390 - 873, salt))
		}
	}

	/**
	 * On non-macOS systems this does nothing. On macOS each state value gets its own view
	 * lifetime, which is handed to wakeOnSessionState.
	 */
	private fun bindWireView(wire: Z) {
		if (!SystemInfoRt.isMac) {
			return
		}
		wire.v().view(lifetime, ::wakeOnSessionState)
	}

	/**
	 * Must run after the wire is connected. Startup serializers are registered before any session
	 * uses the protocol. Application user data is set before the app session is created. The app
	 * and project sessions share one disposable, so both unregister when the connector lifetime
	 * ends.
	 */
	private fun setupSession(wire: Z, connectionInfo: com.intellij.platform.split.connection.a.j): ClientConnection {
		val salt = 40601338085065L.toInt()
		val trace = startTrace(decodeString(1012253610 - 30424, 1012253610 - 49766, salt))
		try {
			trace.makeCurrent().use { _ ->
				val protocol = Protocol(
					decodeString(1012253610 - 30411, -1012253610 - -43654, salt),
					Serializers(IdeRootMarshallersProvider),
					Identities(IdKind.Client),
					wire.scheduler,
					wire,
					lifetime,
				)

				// Register on-startup serializers
				RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { registrar ->
					registrar.register(protocol.serializers)
				}

				// Extract certificate information
				val (handler, certificate) = CertificateUtils.extractCertificateInfo(wire)

				// A true result selects the forced variant of the connection info, and the same
				// flag is recorded as the frontend type.
				val useLocalConnection = handler.v(1)

				val modifiedConnectionInfo =
					if (useLocalConnection) connectionInfo.v().v(useForce = true) else connectionInfo.v()

				// Initialize application with necessary data
				val application = ApplicationManager.getApplication()
				application.putUserData(ConnectionDataKeys.getConnectionInfoKey(), modifiedConnectionInfo)
				application.putUserData(ConnectionDataKeys.getHandshakeKey(), handler.T())
				application.putUserData(FrontendApplicationInfo.getFrontendTypeDataKey(), FrontendType.RemoteDev(useLocalConnection))
				val disposable = lifetime.createNestedDisposable()
				val clientProjectSession =
					ThinClientId.getFakeProtocolId().createAppSession(application as ApplicationImpl, protocol).apply {
						registerComponents()
						application.service<ClientSessionsManager>()
							.registerSession(
								disposable,
								this,
							)
					}
				// The default project session is derived from the app session just registered, so
				// it cannot be created earlier.
				trace.addEvent(decodeString(1012253610 - 30417, 1012253610 - 17974, salt))

				// Create the default project session
				clientProjectSession.createDefaultProjectSession().apply {
					project.service<ClientSessionsManager>()
						.registerSession(
							disposable,
							this,
						)
				}
				trace.addEvent(decodeString(1012253610 - 30418, -1012253610 - -31621, salt))

				// Configure protocol extensions

				val protocolExtensionListener = ProtocolExtListenerManager(
					protocol.lifetime,
					clientProjectSession,
					protocol,
					decodeString(1012253610 - 30415, 1012253610 - 49346, salt)
				)

				// Preload services

				clientProjectSession.preloadServices(lifetime.coroutineScope)
				// Protocol initializers run only after services are preloaded. Listeners are told
				// the app session is ready only after that.
				trace.addEvent(decodeString(1012253610 - 30416, 1012253610 - 41743, salt))

				FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe {
					it.initialize(protocol)
				}

				(application.messageBus.syncPublisher(ClientSessionListener.TOPIC) as ClientSessionListener)
					.appSessionInitialized(
						lifetime,
						clientProjectSession
					)
				trace.addEvent(decodeString(1012253610 - 30405, -1012253610 - -21926, salt))

				// Called only after every initializer and listener above has been attached to the
				// protocol.
				wire.a()
				trace.addEvent(decodeString(1012253610 - 30406, -1012253610 - -31281, salt))

				// Tracks pings through the protocol's diagnostics model, using the wire's
				// connected property.
				val protocolPingTracker = ProtocolPingTracker(
					lifetime,
					protocol.codeWithMeDiagnosticsModel,
					wire.connected
				)
				return ClientConnection(
					lifetime,
					protocol,
					protocolExtensionListener,
					modifiedConnectionInfo,
					certificate,
					handler,
					wire,
					protocolPingTracker,
				)
			}
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			trace.setStatus(StatusCode.ERROR)
			throw e
		} finally {
			trace.end()
		}
	}

	/**
	 * Does nothing unless the E.v().v() check is true. J reports success, y and M report failure,
	 * and every other state, such as X, is not reported.
	 */
	private fun logConnectionResult(state: E, isUnattended: Boolean, id: ClientId) {
		if (!com.intellij.platform.split.connection.a.E.v().v()) {
			return
		}

		when (state) {
			is J ->
				CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(
					isUnattended,
					id
				)

			is y,
			is M,
				->
				CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(
					isUnattended,
					id,
				)

			else -> {
			}
		}
	}

	/**
	 * Runs once the nested lifetime ends, or at once if it was already over when created.
	 */
	private fun onTerminated() {
		logger.warn(decodeString(-560062110 - 59034, -560193180 - -64406, 105960578025702L.toInt()))
		state.value = TerminationState.TERMINATED
	}

	/**
	 * Only logs; no state changes here. The previous value is null on the first notification.
	 */
	private fun handleState(maybeState: Maybe<E>, e: E) {
		val salt = 49453114355078L.toInt()
		logger.info(
			decodeString(860867760 + 37618, -860867760 - 43738, salt) + maybeState.asNullable +
				decodeString(860867760 + 37619, 860867760 + 29014, salt) + e
		)
		return
	}

	/**
	 * Ignores every state other than J. For J it takes the object returned by MacUtil.wakeUpNeo
	 * while that value's view lifetime is alive, and runs it when the lifetime ends, which happens
	 * once the state moves away from J.
	 */
	private fun wakeOnSessionState(lifetime: Lifetime, e: E) {
		if (e !is J) {
			return
		}

		lifetime.bracketIfAliveEx(
			{ MacUtil.wakeUpNeo(decodeString(-309325200 - 8739, -309325200 - 22625, 82776595350122L.toInt())) },
		) {
			it.run()
		}
	}

	companion object {

		/**
		 * Holds 49 encoded entries, filled once by the init block and never changed afterwards.
		 */
		private val encodedStrings: Array<String?>

		/**
		 * A cache parallel to encodedStrings. A null slot means that entry has not been decoded
		 * yet.
		 */
		private val decodedStrings: Array<String?>

		// Unpacks the encoded string table, segment by segment
		init {
			// Each segment is XOR-ed with key xor segmentMask(index). After a segment, the char
			// that follows it gives the next segment's length. A second pass with its own key and
			// starting length appends to the same 49-slot array.
			val strings = arrayOfNulls<String>(49)
			var count = 0
			var data = ""
			var dataLength = data.length
			var segmentLength = 5
			var position = -1
			var key = 112
			var lastPart = false
			while (true) {
				position++
				val chars = data.substring(position, position + segmentLength).toCharArray()
				for (index in chars.indices) {
					chars[index] = (chars[index].code xor (key xor segmentMask(index))).toChar()
				}
				strings[count++] = String(chars).intern()
				position += segmentLength
				if (position < dataLength) {
					segmentLength = data[position].code
					continue
				}
				if (lastPart) {
					break
				}
				data = ""
				dataLength = data.length
				segmentLength = 2
				position = -1
				key = 66
				lastPart = true
			}
			encodedStrings = strings
			decodedStrings = arrayOfNulls(49)
		}

		/**
		 * Declared after init, so the init block must not log.
		 */
		private val logger: Logger = Logger.getInstance(Companion::class.java)

		/**
		 * Repeats every 7 characters: indices 0 and 7 both yield the first mask.
		 */
		private fun segmentMask(index: Int): Int = when (index % 7) {
			0 -> 91
			1 -> 111
			2 -> 70
			3 -> 123
			4 -> 35
			5 -> 47
			else -> 60
		}

		// Decodes an entry of the string table on first use and caches it
		private fun decodeString(first: Int, second: Int, salt: Int): String {
			// The first argument and the salt must combine to an index from 0 to 48. Any other
			// value throws ArrayIndexOutOfBoundsException, so each call site's pair of numbers
			// must change together.
			val index = (first xor salt xor 0x320c) and 0xffff
			if (decodedStrings[index] == null) {
				val chars = encodedStrings[index]!!.toCharArray()
				// The first encoded char's low byte selects the seed that is subtracted from both
				// starting keys.
				val seed = decodingSeed(chars[0].code and 0xff)
				val mixed = second xor salt
				// Example: if the low byte of mixed is 16 and the seed is 40, then 16 - 40 = -24,
				// which wraps to 232, keeping the key in 0..255.
				var evenKey = (mixed and 0xff) - seed
				if (evenKey < 0) {
					evenKey += 256
				}
				// The oddKey uses the second byte of mixed instead of the low byte, with the same
				// wrap.
				var oddKey = ((mixed and 0xffff) ushr 8) - seed
				if (oddKey < 0) {
					oddKey += 256
				}
				// Even and odd positions use separate keys. After each char, its key is rotated
				// right by 3 within 8 bits and XOR-ed with the decoded char, so every output char
				// depends on the ones before it at the same parity.
				for (position in chars.indices) {
					if (position % 2 == 0) {
						chars[position] = (chars[position].code xor evenKey).toChar()
						evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
					} else {
						chars[position] = (chars[position].code xor oddKey).toChar()
						oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
					}
				}
				// The result is interned and cached, so later calls with the same index skip
				// decoding.
				decodedStrings[index] = String(chars).intern()
			}
			return decodedStrings[index]!!
		}

		/**
		 * Maps a byte value to another byte value. Callers mask the input to 0..255, so the else
		 * branch is reached only for 255.
		 */
		private fun decodingSeed(code: Int): Int = when (code) {
			0 -> 77
			1 -> 66
			2 -> 128
			3 -> 170
			4 -> 255
			5 -> 220
			6 -> 182
			7 -> 184
			8 -> 82
			9 -> 241
			10 -> 127
			11 -> 58
			12 -> 38
			13 -> 31
			14 -> 180
			15 -> 142
			16 -> 76
			17 -> 125
			18 -> 8
			19 -> 164
			20 -> 240
			21 -> 177
			22 -> 249
			23 -> 22
			24 -> 93
			25 -> 194
			26 -> 155
			27 -> 71
			28 -> 217
			29 -> 196
			30 -> 234
			31 -> 3
			32 -> 68
			33 -> 109
			34 -> 147
			35 -> 158
			36 -> 62
			37 -> 95
			38 -> 131
			39 -> 102
			40 -> 154
			41 -> 21
			42 -> 64
			43 -> 198
			44 -> 133
			45 -> 28
			46 -> 200
			47 -> 186
			48 -> 135
			49 -> 26
			50 -> 166
			51 -> 59
			52 -> 136
			53 -> 53
			54 -> 189
			55 -> 47
			56 -> 250
			57 -> 48
			58 -> 167
			59 -> 192
			60 -> 173
			61 -> 91
			62 -> 85
			63 -> 73
			64 -> 108
			65 -> 120
			66 -> 51
			67 -> 151
			68 -> 191
			69 -> 107
			70 -> 46
			71 -> 242
			72 -> 94
			73 -> 195
			74 -> 244
			75 -> 52
			76 -> 13
			77 -> 215
			78 -> 204
			79 -> 19
			80 -> 5
			81 -> 45
			82 -> 104
			83 -> 165
			84 -> 122
			85 -> 12
			86 -> 119
			87 -> 115
			88 -> 56
			89 -> 171
			90 -> 203
			91 -> 34
			92 -> 248
			93 -> 30
			94 -> 41
			95 -> 42
			96 -> 199
			97 -> 188
			98 -> 39
			99 -> 25
			100 -> 130
			101 -> 252
			102 -> 92
			103 -> 112
			104 -> 246
			105 -> 208
			106 -> 67
			107 -> 124
			108 -> 206
			109 -> 9
			110 -> 87
			111 -> 141
			112 -> 50
			113 -> 139
			114 -> 152
			115 -> 111
			116 -> 230
			117 -> 103
			118 -> 132
			119 -> 235
			120 -> 156
			121 -> 219
			122 -> 84
			123 -> 27
			124 -> 69
			125 -> 121
			126 -> 143
			127 -> 216
			128 -> 254
			129 -> 60
			130 -> 183
			131 -> 1
			132 -> 178
			133 -> 32
			134 -> 225
			135 -> 150
			136 -> 169
			137 -> 193
			138 -> 7
			139 -> 209
			140 -> 61
			141 -> 17
			142 -> 63
			143 -> 49
			144 -> 238
			145 -> 86
			146 -> 227
			147 -> 105
			148 -> 179
			149 -> 114
			150 -> 2
			151 -> 197
			152 -> 229
			153 -> 65
			154 -> 224
			155 -> 0
			156 -> 97
			157 -> 55
			158 -> 15
			159 -> 72
			160 -> 251
			161 -> 218
			162 -> 162
			163 -> 101
			164 -> 185
			165 -> 117
			166 -> 75
			167 -> 80
			168 -> 100
			169 -> 168
			170 -> 253
			171 -> 172
			172 -> 201
			173 -> 223
			174 -> 138
			175 -> 181
			176 -> 228
			177 -> 78
			178 -> 43
			179 -> 176
			180 -> 57
			181 -> 175
			182 -> 37
			183 -> 20
			184 -> 29
			185 -> 90
			186 -> 232
			187 -> 239
			188 -> 83
			189 -> 40
			190 -> 70
			191 -> 243
			192 -> 89
			193 -> 145
			194 -> 79
			195 -> 99
			196 -> 214
			197 -> 24
			198 -> 163
			199 -> 233
			200 -> 23
			201 -> 14
			202 -> 126
			203 -> 146
			204 -> 96
			205 -> 207
			206 -> 149
			207 -> 212
			208 -> 202
			209 -> 213
			210 -> 106
			211 -> 161
			212 -> 6
			213 -> 221
			214 -> 11
			215 -> 137
			216 -> 16
			217 -> 153
			218 -> 36
			219 -> 110
			220 -> 205
			221 -> 222
			222 -> 226
			223 -> 118
			224 -> 160
			225 -> 4
			226 -> 144
			227 -> 245
			228 -> 129
			229 -> 98
			230 -> 187
			231 -> 210
			232 -> 247
			233 -> 10
			234 -> 231
			235 -> 88
			236 -> 81
			237 -> 33
			238 -> 237
			239 -> 211
			240 -> 116
			241 -> 74
			242 -> 140
			243 -> 35
			244 -> 174
			245 -> 157
			246 -> 113
			247 -> 123
			248 -> 190
			249 -> 44
			250 -> 148
			251 -> 236
			252 -> 18
			253 -> 159
			254 -> 134
			else -> 54
		}
	}

}
