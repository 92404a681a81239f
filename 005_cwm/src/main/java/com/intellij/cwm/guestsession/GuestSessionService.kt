/*
 * Tracks one guest client's connection to a shared project and reports when it joins and when it
 * leaves. connectGuest captures the client's connection handle, transport, join-link session id
 * and a lobby host model into fields. On an IO coroutine it then stamps the start time, notifies
 * the host model and logs a usage event. reportGuestDisconnect later reads those fields to work
 * out the connected duration and a reason string, and sends the matching host notification and
 * usage event in a background child coroutine. Log messages come from a string table that the
 * companion unpacks once and decodes on demand; connectGuest must run before
 * reportGuestDisconnect, which dereferences connection with !!.
 */
package com.intellij.cwm.guestsession

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.core.lobby.ConnectionManagerService
import com.intellij.cwm.core.lobby.license.LobbyJoinLinkData
import com.intellij.cwm.core.model.AnalyticsTransportType
import com.intellij.cwm.core.model.ClientMonikers
import com.intellij.cwm.core.model.HostModel
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.impl.ConnectionHandle
import com.intellij.platform.split.connection.impl.SpecialConnectionState
import com.intellij.platform.split.connection.impl.remote.RemoteConnectionHandle
import com.intellij.platform.split.connection.impl.transport.api.ClientTransport
import com.jetbrains.codeWithMe.auth.AuthAdditionalData
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.ServerConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * One instance serves one ClientProjectSession, and every coroutine it starts is launched in the
 * given scope, so cancelling that scope also stops any pending connect or disconnect reporting.
 */
class GuestSessionService(
    private val session: ClientProjectSession,
    private val scope: CoroutineScope
) : LifetimedService() {
    /**
     * Null until connectGuest runs, and also null if the connection has no transport;
     * handleDisconnect then logs an error and sends nothing, while logGuestConnected's !! throws
     * into its own catch.
     */
    var clientTransport: ClientTransport? = null

    /**
     * Copied from BackendJoinLinkManager at connect time; reportGuestDisconnect reports nothing
     * when it is still null.
     */
    private var currentSessionId: String? = null
    /**
     * Stored so that reportGuestDisconnect can read its state and handleDisconnect its metadata;
     * both use the handle captured at connect time rather than asking the manager again.
     */
    private var connection: ConnectionHandle? = null

    /**
     * Stays null unless the join link data is a LobbyJoinLinkData with a host session; both notify
     * methods then return without sending anything.
     */
    private var hostModel: HostModel? = null

    // The timestamp is read through a reflectively resolved method.
    private var connectionStartTime: Long = ReflectionHelper.invocationArguments().let { args ->
        val method = ReflectionHelper.resolveMethod(7679986818852995475L, 120294537325376L)
        // This is only the initial value, set at construction; connectGuest overwrites it with
        // System.currentTimeMillis() once its coroutine runs.
        try {
            method.invoke(null, *args) as Long
        } catch (e: InvocationTargetException) {
            // Reflection wraps any exception thrown by the target method, so the original one is
            // rethrown and construction of the service fails with it.
            throw e.targetException
        }
    }

    /**
     * Must be called before reportGuestDisconnect; it fills the connection fields synchronously
     * and defers all reporting to a coroutine.
     */
    fun connectGuest() {
        // The value held here is the connection manager, and the cast below throws
        // ClassCastException if it is not a ServerConnectionManager.
        val rdSessionId = ConnectionManagerService.getInstance(session.project).connectionManager()
        val model = (rdSessionId as ServerConnectionManager)
            .clientConnections().forClient(session.clientId)
        val joinLinkData = BackendJoinLinkManager.getInstance(session.project)
        currentSessionId = joinLinkData.currentSessionId
        connection = model.connectionHolder().connection()
        clientTransport = connection?.transport()
        // The safe cast and safe calls turn any other kind of join data into a null hostModel
        // rather than an exception.
        hostModel = (joinLinkData.joinLinkData as? LobbyJoinLinkData)?.hostSession()?.model()

        if (hostModel == null) {
            // A missing host model is logged as an error only outside source runs and integration
            // tests, and in either case connecting continues.
            val disableLog = PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
            if (!disableLog) {
                LOG.error(decodeString(1590534450 + 23, 1590534450 + 18233, 58500158983394L.toInt()))
            }
        }

        // The start time is taken when the coroutine runs, not when connectGuest is called;
        // handleConnect suspends through its retries before logGuestConnected runs, so the usage
        // event follows the host notification.
        scope.launch(Dispatchers.IO) {
            connectionStartTime = System.currentTimeMillis()
            handleConnect(rdSessionId)
            logGuestConnected()
        }
    }

    /**
     * Looks the client's connection up again through the manager instead of using the stored
     * fields, collects transport type, install id, moniker and user subject, and hands them to
     * notifyClientConnected; any Throwable is logged as a warning with its message appended and
     * does not leave the coroutine.
     */
    private suspend fun handleConnect(connectionManager: ServerConnectionManager) {
        try {
            val connectionModel =
                connectionManager
                    .clientConnections().forClient(session.clientId)
            val connectionInfo = connectionModel.connectionHolder().connection()
            val transport = connectionInfo.transport()
            // Without a transport there is neither a type nor client info to report, so nothing is
            // sent.
            if (transport == null) {
                LOG.error(decodeString(-416278320 + -(-11942).toChar().code, 416278320 + (-1449).toChar().code,
                                       139848846469846L.toInt()))
                return
            }

            // Auth metadata is only available on a RemoteConnectionHandle; for any other handle,
            // or other metadata, the moniker and user subject are both passed on as null.
            val lifetimeStateData = (connectionInfo as? RemoteConnectionHandle)
                ?.metadata()?.additionalData()
            val xAuthAdditionalData = lifetimeStateData as? AuthAdditionalData
            val lobbyId = xAuthAdditionalData.let { xAuthData ->
                xAuthData?.let { ClientMonikers.moniker(it) }
            }
            val connectedUserSubject = xAuthAdditionalData.let { xAuthData ->
                xAuthData?.userSubject()
            }

            // Client info is keyed by the transport, which is why the null check above has to come
            // first.
            val clientInfo = connectionManager.clientInfo(transport)

            notifyClientConnected(transport.type(), clientInfo.anonymizedInstallId(), lobbyId,
                                  connectedUserSubject)
        } catch (t: Throwable) {
            LOG.warn(decodeString(-416278320 + -(-11941).toChar().code, 416278320 + (-18550).toChar().code,
                                  139848846469846L.toInt()) + t.message, t)
        }
    }

    /**
     * Mirrors handleConnect but reads the clientTransport and connection fields stored at connect
     * time, adds the duration and reason, and swallows any Throwable as a warning.
     */
    private suspend fun handleDisconnect(
        connectionManager: ServerConnectionManager,
        clientConnectionDurationInMillis: Long,
        disconnectReason: String
    ) {
        try {
            val transport = this@GuestSessionService.clientTransport
            if (transport == null) {
                LOG.error(decodeString(134871030 + (-5435).toChar().code, 134871030 + (-1558).toChar().code,
                                       93673101807380L.toInt()))
                return
            }
            val lifetimeStateData = (connection as? RemoteConnectionHandle)
                ?.metadata()?.additionalData()
            val xAuthAdditionalData = lifetimeStateData as? AuthAdditionalData
            val lobbyId = xAuthAdditionalData.let { xAuthData ->
                xAuthData?.let { ClientMonikers.moniker(it) }
            }
            val disconnectedUserSubject = xAuthAdditionalData.let { xAuthData ->
                xAuthData?.userSubject()
            }

            val clientInfo = connectionManager.clientInfo(transport)

            notifyClientDisconnected(transport.type(), clientInfo.anonymizedInstallId(),
                                     clientConnectionDurationInMillis,
                                     lobbyId, disconnectReason, disconnectedUserSubject)
        } catch (t: Throwable) {
            LOG.warn(decodeString(134871030 + (-5436).toChar().code, -134871030 + -(-2579).toChar().code,
                                  93673101807380L.toInt()) + t.message, t)
        }
    }

    /**
     * Records a usage event with the number of guest sessions open in the project at this moment,
     * the client's permission model and its transport type; a missing session id or transport
     * makes !! throw, which the catch turns into a warning, so the event is skipped.
     */
    private fun logGuestConnected() {
        try {
            // Despite its name this holds a count of guest sessions, not a manager.
            val connectionManager =
                ClientSessionsManager.getProjectSessions(session.project,
                                                         ClientKind.GUEST).size
            val clientPermissionModel = CwmSharedPermissionManager.getInstance(
                session.project).getClientPermissionModel(session)
            val sessionId = BackendJoinLinkManager.getInstance(
                session.project).currentSessionId!!

            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
                sessionId,
                session.clientId,
                connectionManager,
                clientPermissionModel.toStatisticsData(),
                clientTransport!!.type(),
                AppMode.isRemoteDevHost()
            )
        } catch (t: Throwable) {
            LOG.warn(decodeString(1563534030 + (-31355).toChar().code, -1563534030 - 24422,
                                  92104010073590L.toInt()) + t.message, t)
        }
    }

    private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
        try {
            // Integer division truncates to whole minutes: 150000 ms gives 150 s and then 2
            // minutes, and anything under 60000 ms is reported as 0.
            val clientConnectionDuration = (clientConnectionDurationInMillis / 1000 / 60).toInt()
            CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
                sessionId,
                ClientId(user.userId.clientIdValue),
                currentGuests,
                clientConnectionDuration
            )
        }
        catch (t: Throwable) {
            LOG.warn(decodeString(-1163639460 + -(-4629).toChar().code, -1163639460 + -(-4837).toChar().code,
                                  87897669434069L.toInt()) + t.message, t)
        }
    }

    /**
     * Sends the connect notification to the lobby host; with no host model it only logs (outside
     * source runs and integration tests) and returns.
     */
    private suspend fun notifyClientConnected(
        transportType: TransportType, clientAnonymizedInstallId: String?,
        connectedClientMoniker: String?, connectedUserSubject: String?) {

        if (hostModel == null) {
            val disableLog =
                PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
            if (!disableLog) {
                LOG.error(decodeString(-1432988310 + -(-7746).toChar().code, -1432988310 + -(-2816).toChar().code,
                                       35735560969739L.toInt()))
            }
            return
        }

        withExponentialRetry(2.0, 3) {
            // hostModel is read again inside the retried block, so the !! relies on the field
            // staying non-null after the check above.
            hostModel!!.clientConnected(toAnalyticsTransportType(transportType),
                                        clientAnonymizedInstallId,
                                        connectedClientMoniker,
                                        connectedUserSubject)
        }
    }

    /**
     * Same flow as notifyClientConnected, additionally forwarding the duration and the reason
     * string chosen in reportGuestDisconnect.
     */
    private suspend fun notifyClientDisconnected(
        transportType: TransportType,
        clientAnonymizedInstallId: String?,
        clientConnectionDurationInMillis: Long,
        disconnectedClientMoniker: String?,
        disconnectReason: String?, disconnectedUserSubject: String?) {
        if (hostModel == null) {
            val disableLog =
                PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest()
            if (!disableLog) {
                LOG.error(decodeString(-2005895280 - 29512, 2005895280 + 7848, 21395238005230L.toInt()))
            }
            return
        }

        withExponentialRetry(2.0, 3) {
            hostModel!!.clientDisconnected(toAnalyticsTransportType(transportType), clientConnectionDurationInMillis,
                                           disconnectReason, clientAnonymizedInstallId,
                                           disconnectedClientMoniker,
                                           disconnectedUserSubject)
        }
    }

    /**
     * Gathers every value on the calling thread (reason, duration, guest count, user, session id)
     * and only then launches the reporting, so later changes to the fields do not alter what is
     * sent.
     */
    fun reportGuestDisconnect() {
        val rdSessionId = ConnectionManagerService.getInstance(session.project).connectionManager()
        // A SpecialConnectionState selects one table string and any other state selects another;
        // the result is a String passed on as the disconnect reason.
        val isUnattended =
            when (connection!!.state().value) {
                is SpecialConnectionState -> decodeString(-113768760 - 10523, -113768760 - 24335,
                                                          17875767685127L.toInt())
                else -> decodeString(-113768760 - 10526, 113768760 + 3112, 17875767685127L.toInt())
            }

        // The timestamp is read through a reflectively resolved method.
        val timeConnected = ReflectionHelper.invocationArguments().let { args ->
            val method = ReflectionHelper.resolveMethod(8202099973127953108L, 17875767685127L)
            try {
                method.invoke(null, *args) as Long
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        // For example, a start of 1000 and a reading of 61000 give 60000 ms, which
        // logGuestDisconnected reports as 1 minute.
        val clientConnectionDurationInMillis = timeConnected - connectionStartTime
        val sessionService = session.project.service<LobbyService>()
        // The guest count is taken before launching, so it reflects the moment of the call.
        val connectedClients = sessionService.guestCount()
        val user = FollowMeManager.getInstance(session.project).getUser(
            session.clientId)
        val sessionId = currentSessionId
        // A missing session id stops everything: neither the host notification nor the usage event
        // is sent.
        if (sessionId == null) {
            LOG.error(decodeString(-113768760 - 10525, -113768760 - 23508, 17875767685127L.toInt()))

            return
        }

        // handleDisconnect finishes, retries included, before logGuestDisconnected runs; both
        // catch their own failures, so the second runs even if the first fails.
        scope.launchChildBackground {
            handleDisconnect(rdSessionId as ServerConnectionManager,
                             clientConnectionDurationInMillis, isUnattended)
            logGuestDisconnected(clientConnectionDurationInMillis, connectedClients, user, sessionId)
        }
    }

    companion object {
        /**
         * Holds 17 encoded entries, filled once by the init block below; decodeString reads from
         * it.
         */
        private val stringTable: Array<String?>

        // Unpacks the string table used by decodeString.
        init {
            // Walks a blob of length-prefixed segments, XORs each character of a segment with the
            // current key mixed with a mask, interns the result into the next table slot, then
            // switches to a second blob with its own key and first length, and stops after that
            // one.
            val table = arrayOfNulls<String>(17)
            var count = 0
            var blob = ""
            var blobLength = "".length
            var partLength = '\u000e'.code
            var offset = -1
            var key = 22
            var lastBlob = false
            while (true) {
                offset++
                val chars = blob.substring(offset, offset + partLength).toCharArray()
                var index = 0
                do {
                    // The mask cycles through seven values by character position, so equal
                    // characters at different positions are mixed differently.
                    val mask = when (index % 7) {
                        0 -> 103
                        1 -> 64
                        2 -> 29
                        3 -> 101
                        4 -> 33
                        5 -> 27
                        else -> 102
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                table[count++] = String(chars).intern()
                offset += partLength
                // The character right after a segment holds the length of the next one, so the
                // loop continues in the same blob until the offset passes its end.
                if (offset < blobLength) {
                    partLength = blob[offset].code
                    continue
                }
                // lastBlob is set only after switching blobs, so the loop ends when the second
                // blob is used up.
                if (lastBlob) {
                    break
                }
                blob = ""
                blobLength = "".length
                partLength = 'G'.code
                offset = -1
                key = 99
                lastBlob = true
            }
            stringTable = table
        }

        /**
         * Parallel to stringTable; a slot stays null until its first decode and then holds the
         * finished string.
         */
        private val stringCache = arrayOfNulls<String>(17)

        private val LOG = Logger.getInstance(GuestSessionService::class.java)

        /**
         * Maps by constant name, so valueOf throws IllegalArgumentException when
         * AnalyticsTransportType has no constant with the same name.
         */
        private fun toAnalyticsTransportType(transportType: TransportType): AnalyticsTransportType =
            AnalyticsTransportType.valueOf(transportType.name)

        // Decodes an entry of the string table once and caches the result.
        private fun decodeString(index: Int, seed: Int, salt: Int): String {
            // Only the low 16 bits are kept, and the result has to land in 0..16 or the array
            // access throws; the cache is keyed on this slot alone, so seed and salt only matter
            // on the first call for a slot.
            val slot = (index xor salt xor 0xffffada9.toInt()) and 0xffff
            if (stringCache[slot] == null) {
                val chars = stringTable[slot]!!.toCharArray()
                // The low byte of the entry's first character selects the shift through a fixed
                // 256-way substitution.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 39; 1 -> 13; 2 -> 71; 3 -> 185; 4 -> 62; 5 -> 67; 6 -> 112; 7 -> 131
                    8 -> 239; 9 -> 14; 10 -> 196; 11 -> 114; 12 -> 38; 13 -> 166; 14 -> 215; 15 -> 202
                    16 -> 167; 17 -> 29; 18 -> 145; 19 -> 189; 20 -> 34; 21 -> 234; 22 -> 122; 23 -> 110
                    24 -> 65; 25 -> 75; 26 -> 172; 27 -> 241; 28 -> 107; 29 -> 209; 30 -> 27; 31 -> 45
                    32 -> 70; 33 -> 153; 34 -> 32; 35 -> 174; 36 -> 68; 37 -> 15; 38 -> 198; 39 -> 30
                    40 -> 57; 41 -> 177; 42 -> 248; 43 -> 245; 44 -> 233; 45 -> 23; 46 -> 19; 47 -> 24
                    48 -> 21; 49 -> 101; 50 -> 220; 51 -> 53; 52 -> 61; 53 -> 204; 54 -> 194; 55 -> 149
                    56 -> 1; 57 -> 17; 58 -> 31; 59 -> 176; 60 -> 10; 61 -> 133; 62 -> 144; 63 -> 132
                    64 -> 162; 65 -> 188; 66 -> 113; 67 -> 231; 68 -> 80; 69 -> 12; 70 -> 250; 71 -> 148
                    72 -> 126; 73 -> 58; 74 -> 159; 75 -> 76; 76 -> 129; 77 -> 242; 78 -> 100; 79 -> 226
                    80 -> 219; 81 -> 11; 82 -> 157; 83 -> 92; 84 -> 79; 85 -> 106; 86 -> 40; 87 -> 125
                    88 -> 186; 89 -> 97; 90 -> 72; 91 -> 247; 92 -> 51; 93 -> 130; 94 -> 168; 95 -> 54
                    96 -> 47; 97 -> 175; 98 -> 237; 99 -> 64; 100 -> 4; 101 -> 164; 102 -> 83; 103 -> 203
                    104 -> 255; 105 -> 140; 106 -> 139; 107 -> 108; 108 -> 163; 109 -> 173; 110 -> 120; 111 -> 181
                    112 -> 43; 113 -> 210; 114 -> 197; 115 -> 50; 116 -> 98; 117 -> 138; 118 -> 156; 119 -> 119
                    120 -> 102; 121 -> 25; 122 -> 33; 123 -> 158; 124 -> 251; 125 -> 212; 126 -> 192; 127 -> 28
                    128 -> 160; 129 -> 222; 130 -> 2; 131 -> 103; 132 -> 104; 133 -> 124; 134 -> 117; 135 -> 90
                    136 -> 5; 137 -> 171; 138 -> 200; 139 -> 141; 140 -> 228; 141 -> 35; 142 -> 20; 143 -> 93
                    144 -> 123; 145 -> 22; 146 -> 52; 147 -> 36; 148 -> 201; 149 -> 169; 150 -> 44; 151 -> 230
                    152 -> 218; 153 -> 63; 154 -> 235; 155 -> 232; 156 -> 216; 157 -> 89; 158 -> 121; 159 -> 127
                    160 -> 111; 161 -> 179; 162 -> 165; 163 -> 238; 164 -> 178; 165 -> 81; 166 -> 16; 167 -> 99
                    168 -> 9; 169 -> 146; 170 -> 115; 171 -> 56; 172 -> 143; 173 -> 227; 174 -> 82; 175 -> 137
                    176 -> 254; 177 -> 73; 178 -> 142; 179 -> 161; 180 -> 243; 181 -> 78; 182 -> 205; 183 -> 77
                    184 -> 249; 185 -> 150; 186 -> 118; 187 -> 244; 188 -> 208; 189 -> 253; 190 -> 252; 191 -> 66
                    192 -> 224; 193 -> 94; 194 -> 37; 195 -> 206; 196 -> 48; 197 -> 55; 198 -> 236; 199 -> 195
                    200 -> 7; 201 -> 182; 202 -> 87; 203 -> 60; 204 -> 3; 205 -> 151; 206 -> 207; 207 -> 191
                    208 -> 225; 209 -> 84; 210 -> 240; 211 -> 128; 212 -> 105; 213 -> 183; 214 -> 86; 215 -> 180
                    216 -> 223; 217 -> 0; 218 -> 152; 219 -> 136; 220 -> 42; 221 -> 246; 222 -> 69; 223 -> 214
                    224 -> 96; 225 -> 147; 226 -> 217; 227 -> 109; 228 -> 26; 229 -> 155; 230 -> 74; 231 -> 221
                    232 -> 229; 233 -> 18; 234 -> 59; 235 -> 85; 236 -> 211; 237 -> 116; 238 -> 135; 239 -> 91
                    240 -> 134; 241 -> 49; 242 -> 184; 243 -> 199; 244 -> 170; 245 -> 154; 246 -> 46; 247 -> 187
                    248 -> 41; 249 -> 190; 250 -> 213; 251 -> 95; 252 -> 88; 253 -> 6; 254 -> 8
                    else -> 193
                }
                // Each key byte has the shift subtracted and wraps into 0..255, so a byte of 10
                // with a shift of 39 gives -29 + 256 = 227.
                val mixed = seed xor salt
                var low = (mixed and 0xff) - shift
                if (low < 0) {
                    low += 256
                }
                var high = ((mixed and 0xffff) ushr 8) - shift
                if (high < 0) {
                    high += 256
                }
                // Even positions use the low key and odd positions the high key; after each
                // character its key rotates right by three bits within a byte and absorbs the
                // decoded character, so each character depends on the earlier ones of the same
                // parity. For example, key 1 rotates to (0 or 32) = 32 before the XOR.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor low).toChar()
                        low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor high).toChar()
                        high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interning and caching mean that later calls for this slot return the same String
                // instance without decoding again.
                stringCache[slot] = String(chars).intern()
            }
            return stringCache[slot]!!
        }
    }
}
