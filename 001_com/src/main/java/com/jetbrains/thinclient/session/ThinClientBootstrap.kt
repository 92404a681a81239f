/*
 * Starts a thin-client session and, when the host says licensing is required, keeps a license
 * session registered for that host while the caller's action runs. runSession chooses the path.
 * runLicensed finds the product descriptor, builds licensed plugins with createPlugins, and opens
 * a session in a registry inside a lifetime bracket whose closing half undoes the setup.
 * createSession picks a product or platform session and wires callbacks that report back to the
 * host over the protocol. Members are reached reflectively through MemberLookup and invokeMember,
 * and debug text comes from a string table that decode reads lazily.
 */
package com.jetbrains.thinclient.session

import com.intellij.ide.licensing.PlatformProductDescriptor
import com.intellij.ide.licensing.plugins.LicensedPlugin
import com.intellij.ide.licensing.sessions.LicenseSession
import com.intellij.ide.licensing.sessions.LicenseSessionRegistry
import com.intellij.ide.licensing.sessions.PlatformLicenseSession
import com.intellij.ide.licensing.sessions.ProductLicenseSession
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.host.ProductInfo
import com.intellij.platform.split.connection.host.certificates.CertificateExtensions
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MemberLookup
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.util.startSuspending
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.session.certificates.CertificateUtils
import com.jetbrains.thinclient.session.errors.ProductMissingException
import com.jetbrains.thinclient.ui.DisconnectHelper

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CompletableFuture
import java.util.function.Function

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import kotlin.coroutines.coroutineContext

object ThinClientBootstrap {
  private val LOG = logger<ThinClientBootstrap>()

    // Per-position masks used when unpacking the string table
    private val STRING_MASKS = intArrayOf(81, 19, 86, 1, 97, 125, 77)

    // Key bases for decoding a table entry, indexed by its first character
    private val STRING_BASES = intArrayOf(
        139, 99, 35, 212, 162, 203, 50, 7, 234, 142, 66, 138, 238, 152, 179, 153,
        144, 21, 112, 77, 107, 164, 141, 243, 87, 201, 100, 154, 101, 78, 247, 117,
        109, 192, 16, 250, 80, 160, 115, 14, 132, 32, 75, 58, 3, 213, 148, 59,
        26, 176, 124, 49, 22, 57, 240, 131, 158, 67, 231, 76, 13, 180, 79, 69,
        42, 31, 173, 52, 93, 17, 252, 8, 175, 19, 91, 98, 219, 62, 82, 157,
        70, 96, 181, 195, 48, 189, 251, 246, 248, 28, 15, 63, 220, 215, 24, 167,
        184, 110, 146, 11, 254, 137, 183, 121, 37, 230, 39, 53, 86, 74, 84, 60,
        245, 168, 0, 140, 253, 170, 122, 204, 214, 224, 41, 186, 200, 229, 196, 151,
        207, 185, 255, 102, 116, 130, 211, 218, 20, 177, 61, 126, 10, 1, 191, 51,
        95, 228, 161, 92, 105, 44, 233, 169, 119, 2, 97, 159, 36, 202, 30, 68,
        221, 40, 12, 232, 113, 72, 210, 249, 171, 216, 85, 237, 65, 81, 128, 123,
        143, 190, 83, 235, 88, 197, 5, 29, 54, 90, 23, 182, 27, 239, 193, 34,
        133, 94, 118, 147, 71, 156, 174, 166, 217, 163, 199, 134, 104, 187, 150, 129,
        125, 149, 43, 33, 45, 38, 64, 145, 225, 55, 242, 18, 6, 206, 47, 194,
        120, 226, 227, 73, 4, 89, 208, 135, 46, 172, 178, 209, 136, 114, 236, 111,
        205, 9, 188, 223, 165, 127, 25, 106, 241, 155, 108, 56, 244, 222, 198, 103,
    )

    /**
     * Holds 12 slots. The first unpackStrings call returns the next free slot, so the second call
     * fills from there and does not overwrite earlier entries.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(12).also { table ->
        val count = unpackStrings("", '/'.code, 71, table, 0)
        unpackStrings("", '\u000b'.code, 121, table, count)
    }

    /**
     * Has the same 12 slots as encryptedStrings. A slot stays null until decode first computes it,
     * and later calls return the cached string.
     */
    private val decodedStrings = arrayOfNulls<String>(12)

    /**
     * Returns Nothing because every path ends in awaitCancellation, so the call finishes only by
     * throwing, normally through cancellation. runLicensed also returns Nothing, so the
     * coroutineScope below runs only when licensing is not required.
     */
    suspend fun runSession(
        connection: ClientConnection,
        action: suspend CoroutineScope.() -> Unit,
    ): Nothing {
        if (connection.hostInfo().isLicensingRequired()) {
            runLicensed(connection, action)
        }

        // coroutineScope waits for any children that action launches. awaitCancellation then keeps
        // the session alive until the caller's scope is cancelled.
        coroutineScope {
            action()
            awaitCancellation()
        }
    }

    /**
     * Order matters here. The descriptor is resolved first, and a null descriptor throws
     * ProductMissingException before any plugins, registry or user data are touched.
     */
    private suspend fun runLicensed(
        connection: ClientConnection,
        action: suspend CoroutineScope.() -> Unit,
    ): Nothing {
        // Every MemberLookup call outside the bracket uses this value, either as the second key or
        // combined by xor into an argument.
        val lookupKey = 100318362294721L
        val hostInfo = connection.hostInfo()
        val productInfo = connection.productInfo()
        val descriptorArgs = MemberLookup.args(lookupKey xor 0x1e554e774bd1L, productInfo.productCode())
        val descriptorMethod = MemberLookup.method(6772211807018492967L, lookupKey)
        // The null receiver means a static member is called. A null result turns into
        // ProductMissingException.
        val platformProductDescriptor = invokeMember(descriptorMethod, null, descriptorArgs) as PlatformProductDescriptor?
            ?: throw ProductMissingException(productInfo)
        val protocol = connection.protocol()
        val plugins = createPlugins(protocol, productInfo)
        val registryArgs = MemberLookup.args(lookupKey xor 0x6e0e74b736b6L)
        val registryMethod = MemberLookup.method(6770389500915660925L, lookupKey)
        // The open and close halves of the bracket below share this registry.
        val sessionRegistry = invokeMember(registryMethod, null, registryArgs) as LicenseSessionRegistry
        // The close half uses this id, read before the bracket. The open half reads hostInfo
        // again.
        val hostId = connection.hostInfo().hostId()
        @Suppress("UNCHECKED_CAST")
        val hostIdKey = MemberLookup.field(6769646060923629396L, lookupKey).get(null) as Key<String>

        // The lifetime owns the session. terminate in finally runs the bracket's closing lambda on
        // normal exit, cancellation or exception.
        val lifetimeDefinition = LifetimeDefinition()
        try {
            val lifetime = lifetimeDefinition.lifetime
            val session = lifetime.bracketOrThrow(
                {
                    val openLookupKey = 39966683997315L
                    val openArgKey = openLookupKey xor 0x537f860b264eL
                    // The message lambda runs only when debug logging is on, so decode runs only
                    // then.
                    LOG.debug {
                        decode(
                            -2013366270 - -(-5268).toChar().code,
                            -2013366270 - -(-24397).toChar().code,
                            openLookupKey.toInt(),
                        )
                    }
                    // The host id is set before the registry opens the session and removed only in
                    // the close half.
                    application.putUserData(hostIdKey, connection.hostInfo().hostId())
                    val sessionHostId = hostInfo.hostId()
                    // The factory ignores its String argument. It gets the certificate's extension
                    // named by the reflected identifier value and passes it to createSession as
                    // flsUrl.
                    val factory: (String) -> LicenseSession = { _ ->
                        val factoryLookupKey = 120588927868177L
                        val certificate = connection.certificate()
                        val identifier = CertificateExtensions.flsUrlIdentifier()
                        val identifierArgs = MemberLookup.noArgs()
                        val identifierMethod = MemberLookup.method(-7410043368787565693L, factoryLookupKey)
                        val identifierValue = invokeMember(identifierMethod, identifier, identifierArgs) as String
                        createSession(
                            protocol,
                            productInfo,
                            platformProductDescriptor,
                            plugins,
                            CertificateUtils.extensionValue(certificate, identifierValue),
                        )
                    }
                    // The Function adapter lets the reflected Java method call the Kotlin factory.
                    // The factory runs only when that method invokes it.
                    val openArgs = MemberLookup.args(
                        sessionHostId,
                        Function<String, LicenseSession> { factory(it) },
                        openArgKey,
                    )
                    val openMethod = MemberLookup.method(-6865575105686458255L, openLookupKey)
                    invokeMember(openMethod, sessionRegistry, openArgs) as LicenseSession
                },
                {
                    // The session is closed in the registry first, and then the host id user data
                    // is removed.
                    val closeLookupKey = 125988345723615L
                    val closeArgs = MemberLookup.args(hostId, closeLookupKey xor 0x2ec4d56bc2a2L)
                    val closeMethod = MemberLookup.method(-4691437501334032729L, closeLookupKey)
                    invokeMember(closeMethod, sessionRegistry, closeArgs)
                    application.removeUserData(hostIdKey)
                },
            )
            // Captures the caller's context so the action runs with those context elements
            // restored after the switch to Dispatchers.IO.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                withContext(callerContext, action)
            }
            // Holds the licensed session open until cancellation, which then reaches the finally
            // block.
            awaitCancellation()
        } finally {
            lifetimeDefinition.terminate()
        }
    }

    /**
     * Returns a ProductLicenseSession when one of the product's plugins matches a reflectively
     * built product code. In every other case, including no product plugins, it returns a
     * PlatformLicenseSession.
     */
    private fun createSession(
        protocol: IProtocol,
        productInfo: ProductInfo,
        platformProductDescriptor: PlatformProductDescriptor,
        plugins: List<LicensedPlugin>,
        flsUrl: String,
    ): LicenseSession {
        val lookupKey = 61680616351657L
        val codeKey = lookupKey xor 0x33d295e27170L
        // Each key is split into three parts: bits 48-63, bits 16-47 and bits 0-15. For example,
        // 0x0001000200030004 gives high 1, middle 0x00020003 and low 4.
        val codeHigh = (codeKey ushr 48).toInt()
        val codeMiddle = (codeKey shl 16 ushr 32).toInt()
        val codeLow = (codeKey shl 48 ushr 48).toInt()
        val sessionKey = lookupKey xor 0x69eedfe49f3dL
        val sessionHigh = (sessionKey ushr 48).toInt()
        val sessionMiddle = (sessionKey shl 16 ushr 32).toInt()
        val sessionLow = (sessionKey shl 48 ushr 48).toInt()
        val platformKey = lookupKey xor 0x1ef23af31724L
        // If the platform reports the project unlicensed, this disconnects without asking the
        // host. Otherwise it blocks the calling thread on the host's checkLicense and disconnects
        // when the answer is false.
        val licenseCheck: (Project, Boolean) -> Unit = { _, isLicensed ->
            if (!isLicensed || !runBlockingCancellable {
                    protocol.codeWithMeUnattendedHostControlModel.checkLicense.startSuspending(Unit)
                }) {
                DisconnectHelper.forceDisconnect()
            }
        }
        // Serializes the facade through a reflected no-argument method and stores the JSON in the
        // protocol model's licensingFacadeJson property.
        val licensingUpdate: (Project, LicensingFacade) -> Unit = { _, facade ->
            val updateLookupKey = 34373782213016L
            val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
            val jsonArgs = MemberLookup.noArgs()
            val jsonMethod = MemberLookup.method(1559400073792188924L, updateLookupKey)
            val json = invokeMember(jsonMethod, facade, jsonArgs) as String
            licensingFacadeJson.set(json)
        }
        // Both session types share these values. The default project is wrapped in a future that
        // is already complete.
        val configDir = PathManager.getOriginalConfigDir().toFile()
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
        if (productInfo.hasProductPlugins()) {
            // The code is recomputed reflectively for each plugin until one matches. Only whether
            // a match exists matters, because productPlugin is used just for the null check.
            val productPlugin = productInfo.plugins().firstOrNull { plugin ->
                val pluginCode = plugin.productCode()
                val codeHolder = MemberLookup.field(2563544560903995258L, lookupKey).get(null)
                val codeArgs = MemberLookup.args(codeHigh.toChar(), codeMiddle, codeLow.toChar())
                val codeMethod = MemberLookup.method(2748885259504009801L, lookupKey)
                pluginCode == invokeMember(codeMethod, codeHolder, codeArgs) as String
            }
            if (productPlugin != null) {
                return ProductLicenseSession(
                    sessionHigh.toChar(),
                    platformProductDescriptor,
                    productInfo.version(),
                    productInfo.plugins(),
                    plugins,
                    flsUrl,
                    sessionMiddle,
                    sessionLow.toChar(),
                    defaultProject,
                    licenseCheck,
                    licensingUpdate,
                    configDir,
                )
            }
        }
        // Receives productInfo.plugins() and productInfo.version() in two argument positions each.
        return PlatformLicenseSession(
            platformProductDescriptor,
            platformKey,
            productInfo.plugins(),
            productInfo.version(),
            productInfo.plugins(),
            productInfo.version(),
            plugins,
            flsUrl,
            defaultProject,
            licenseCheck,
            licensingUpdate,
            configDir,
        )
    }

    /**
     * Maps each product plugin, in order, to a LicensedPlugin made by a static reflected factory.
     * No plugins give an empty list.
     */
    private fun createPlugins(protocol: IProtocol, productInfo: ProductInfo): List<LicensedPlugin> {
        val lookupKey = 60368371092143L
        val plugins = productInfo.plugins().map { plugin ->
            LOG.debug { decode(1689230160 - 19978, 1689230160 - 18868, lookupKey.toInt()) + plugin.name() + "" }
            // The same PluginId supplies the idString that the host licensing query sends.
            val pluginId = PluginId.getId(plugin.id())
            val pluginArgs = MemberLookup.args(
                plugin.name(),
                pluginId,
                plugin.productCode(),
                plugin.name(),
                plugin.id(),
                plugin.name(),
                Producer {
                    // Each call to the Producer blocks on a fresh isPluginLicensed request to the
                    // host, so results are not cached here.
                    runBlockingCancellable {
                        protocol.codeWithMeUnattendedHostControlModel.isPluginLicensed.startSuspending(pluginId.idString)
                    }
                },
            )
            val pluginMethod = MemberLookup.method(-8172853985896212242L, lookupKey)
            invokeMember(pluginMethod, null, pluginArgs) as LicensedPlugin
        }
        // Logs how many plugins were built, after mapping finishes.
        LOG.debug { decode(1689230160 - 19977, 1689230160 - 12292, lookupKey.toInt()) + plugins.size }
        return plugins
    }

    // Calls a looked-up member and rethrows what the member itself threw
    private fun invokeMember(method: Method, receiver: Any?, args: Array<out Any?>): Any? =
        try {
            // The spread operator passes the array as separate reflective arguments.
            method.invoke(receiver, *args)
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the member's own exception. Other
            // reflection failures pass through unchanged.
            throw e.targetException
        }

    // Splits length-prefixed entries out of the packed data into the table, starting at the given slot
    private fun unpackStrings(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
        // count is the next slot to fill and is returned as the next free slot. offset starts at
        // -1 so the first increment lands on 0.
        var count = start
        var length = firstLength
        var offset = -1
        while (true) {
            offset++
            val chars = data.substring(offset, offset + length).toCharArray()
            var index = 0
            do {
                // Each char is xored with key combined with a mask that repeats every 7 positions.
                // For example, index 8 uses STRING_MASKS[1].
                chars[index] = (chars[index].code xor (key xor STRING_MASKS[index % 7])).toChar()
                index++
            } while (index < chars.size)
            table[count++] = String(chars).intern()
            // After an entry, offset points at the char holding the next entry's length. The
            // increment at the top of the loop then steps past that char.
            offset += length
            if (offset >= data.length) {
                return count
            }
            length = data[offset].code
        }
    }

    // Decodes a table entry on first use and caches it
    private fun decode(first: Int, second: Int, seed: Int): String {
        // Only the low 16 bits of the combined value select the slot.
        val index = (first xor seed xor 0xffffc7eb.toInt()) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encryptedStrings[index]!!.toCharArray()
            // The low byte of the entry's first char picks the base that both starting keys
            // subtract.
            val base = STRING_BASES[chars[0].code and 0xff]
            val mixed = second xor seed
            // The low byte of mixed seeds the even positions, wrapped into 0..255. For example, a
            // byte of 0x10 with a base of 32 gives -16 and then 240.
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) {
                evenKey += 256
            }
            // The second byte of mixed seeds the odd positions, wrapped the same way.
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then xored with the char
                    // just decoded. For example, key 1 rotates to 0x20. So each key depends on
                    // earlier output at the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and cached, so later calls with the same slot skip decoding.
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]!!
    }

}
