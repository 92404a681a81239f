/*
 * Routes CEF queries that arrive as RdCefQuery model objects to registered CefMessageRouterHandler
 * instances, and turns the handler's answer into an RdCefQueryResponse. handleQuery offers each
 * query to the handlers in list order. The first handler that accepts it gets a
 * CompletableCefQueryCallback, which is recorded in pendingQueries while the coroutine suspends on
 * it. removeHandler and cancelPending reach those recorded callbacks under the map's monitor to
 * cancel them, and handleQuery drops each entry in its finally block, so an entry lives only while
 * its query is awaited. Log and cancellation texts come from a companion table that is decoded on
 * demand and cached by index.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * File-level logger; log() checks its debug level before building any message text.
 */
internal val LOG: Logger = Logger.getInstance(
    BackendCefMessageRouter::class.java
)

/**
 * The config only goes to the CefMessageRouter base constructor; routing state is kept in the two
 * fields below.
 */
class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
    // Copy-on-write, so handleQuery can iterate a snapshot while handlers are added or removed
    // from other threads without a ConcurrentModificationException.
    private val handlers: CopyOnWriteArrayList<CefMessageRouterHandler> = CopyOnWriteArrayList()
    // Maps each handler to the callbacks of accepted queries still being awaited; every access in
    // this class is synchronized on the map itself.
    private val pendingQueries: MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback> = MultiMap()

    override fun dispose() {
        // Do nothing
    }

    // With first=true the handler goes to index 0 and is offered queries before all earlier ones;
    // otherwise it is appended. Always reports success, even for a handler that is already
    // present.
    override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
        if (!first) {
            handlers.add(handler)
        } else {
            handlers.add(0, handler)
        }
        return true
    }

    // Pending callbacks are cancelled only when the handler was actually in the list; otherwise
    // nothing is touched and false is returned.
    override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
        val result = handlers.remove(handler)
        if (result) {
            synchronized(pendingQueries) {
                pendingQueries[handler].forEach {
                    it.cancel(
                        decodeString(-630540002, -630534852, 94862312137193L.toInt())
                    )
                }
            }
        }
        return result
    }

    // A null argument acts as a wildcard: handler null matches every key, and browser null matches
    // every callback's browser. For example, cancelPending(b, null) cancels every pending query
    // from browser b, across all handlers.
    override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
        synchronized(pendingQueries) {
            for ((key, value) in pendingQueries.entrySet()) {
                if (handler != null && handler != key) continue
                for (cb in value) {
                    if (browser != null && browser != cb.browser) continue
                    cb.cancel(
                        decodeString(-1260166574, 1260160128, 21228763167392L.toInt())
                    )
                }
            }
        }
    }

    // Offers the query to each handler in turn; the first one that accepts it answers through its callback
    suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
        // The lambda that builds the trace, including the persistent flag and request text, runs
        // only when debug logging is on.
        log(browser, query) {
            decodeString(1016596527, 1016621397, 111103230628048L.toInt()) + query.persistent +
                decodeString(1016596520, -1016610250, 111103230628048L.toInt()) + query.request + ""
        }
        // Converted once and reused for onQuery and for any onQueryCanceled call.
        val frame = fromModel(query.frame)

        for (handler in handlers) {
            // Each handler gets a fresh callback, so a handler that declines leaves nothing behind
            // for the next one.
            val callback = CompletableCefQueryCallback(browser)
            // A true result claims the query; the return below ends the loop, so later handlers
            // never see it.
            if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
                log(browser, query) {
                    decodeString(1944002054, 1943995303, 88808982791935L.toInt()) + handler
                }
                // Registered before awaiting, so removeHandler or cancelPending can find the
                // callback while this coroutine is suspended.
                synchronized(pendingQueries) {
                    pendingQueries.putValue(handler, callback)
                }
                val response = try {
                    callback.await()
                } catch (e: CancellationException) {
                    handler.onQueryCanceled(browser, frame, query.queryId)
                    log(browser, query) { decodeString(-1887665861, 1887650025, 31093675579841L.toInt()) }
                    throw e
                } catch (e: OurCancellationException) {
                    handler.onQueryCanceled(browser, frame, query.queryId)
                    log(browser, query) { decodeString(-232853687, 232857562, 78979920738226L.toInt()) + e.message }
                    return RdCefQueryFailure(-1, e.message)
                } finally {
                    synchronized(pendingQueries) {
                        pendingQueries.remove(handler, callback)
                    }
                }
                log(browser, query) {
                    decodeString(2111406854, -2111430228, 125007134579682L.toInt()) + response
                }
                return response
            }
        }

        // Reached when the handler list is empty or every handler declined; the failure carries
        // code -1 and a null message.
        log(browser, query) { decodeString(-893697239, -893696130, 56082789243852L.toInt()) }
        return RdCefQueryFailure(-1, null)
    }

    // Every debug line is prefixed with the browser identifier and query id; the provider is
    // invoked only when debug is enabled.
    private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
        if (LOG.isDebugEnabled) {
            LOG.debug(
                decodeString(-1151958263, 1151935404, 122903632206837L.toInt()) + browser.identifier +
                    decodeString(-1151958264, 1151943767, 122903632206837L.toInt()) + query.queryId +
                    decodeString(-1151958261, 1151953919, 122903632206837L.toInt()) + messageProvider()
            )
        }
    }

    companion object {
        // Encoded string pool, unpacked once; entries are decoded lazily and cached
        private val encodedStrings: Array<String?>
        /**
         * Cache parallel to encodedStrings and indexed the same way; a null slot means that entry
         * has not been decoded yet.
         */
        private val decodedStrings: Array<String?>

        /**
         * Both segments fill one 18-slot pool; the second starts at the count the first returns,
         * so their entries do not overlap.
         */
        init {
            val pool = arrayOfNulls<String>(18)
            val count = unpackStrings(pool, 0, "", 7, 47)
            unpackStrings(pool, count, "", 17, 31)
            encodedStrings = pool
            decodedStrings = arrayOfNulls(18)
        }

        // Splits a packed pool into length-prefixed entries (the first length is given) and unmasks each one
        private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, key: Int): Int {
            var count = start
            var length = firstLength
            var offset = 0
            while (true) {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (i in chars.indices) {
                    val mask = when (i % 7) {
                        0 -> 60
                        1 -> 22
                        2 -> 127
                        3 -> 8
                        4 -> 110
                        5 -> 86
                        else -> 46
                    }
                    chars[i] = (chars[i].code xor (key xor mask)).toChar()
                }
                target[count++] = String(chars).intern()
                offset += length
                if (offset >= packed.length) return count
                length = packed[offset].code
                offset++
            }
        }

        /**
         * The index is id xor salt xor 0x58f4, kept to 16 bits; a cached result short-circuits
         * every later call with the same index. Otherwise, the first char's low byte selects a
         * shift from the table. Even- and odd-position chars then use separate running keys,
         * derived from the low and second bytes of seed xor salt.
         */
        private fun decodeString(id: Int, seed: Int, salt: Int): String {
            val index = (id xor salt xor 0x58f4) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            val shift = when (chars[0].code and 0xff) {
                0 -> 51; 1 -> 10; 2 -> 124; 3 -> 93; 4 -> 231; 5 -> 99; 6 -> 132; 7 -> 87; 8 -> 213; 9 -> 182
                10 -> 146; 11 -> 155; 12 -> 219; 13 -> 136; 14 -> 9; 15 -> 7; 16 -> 102; 17 -> 186; 18 -> 14; 19 -> 64
                20 -> 62; 21 -> 61; 22 -> 249; 23 -> 118; 24 -> 199; 25 -> 187; 26 -> 193; 27 -> 26; 28 -> 21; 29 -> 236
                30 -> 217; 31 -> 254; 32 -> 15; 33 -> 245; 34 -> 167; 35 -> 171; 36 -> 83; 37 -> 139; 38 -> 147; 39 -> 206
                40 -> 105; 41 -> 134; 42 -> 198; 43 -> 96; 44 -> 222; 45 -> 49; 46 -> 197; 47 -> 244; 48 -> 100; 49 -> 141
                50 -> 79; 51 -> 107; 52 -> 176; 53 -> 161; 54 -> 46; 55 -> 152; 56 -> 18; 57 -> 159; 58 -> 65; 59 -> 238
                60 -> 4; 61 -> 158; 62 -> 135; 63 -> 218; 64 -> 230; 65 -> 194; 66 -> 234; 67 -> 247; 68 -> 137; 69 -> 209
                70 -> 59; 71 -> 229; 72 -> 104; 73 -> 40; 74 -> 149; 75 -> 120; 76 -> 253; 77 -> 162; 78 -> 114; 79 -> 143
                80 -> 2; 81 -> 164; 82 -> 252; 83 -> 232; 84 -> 0; 85 -> 109; 86 -> 169; 87 -> 69; 88 -> 85; 89 -> 122
                90 -> 212; 91 -> 181; 92 -> 73; 93 -> 248; 94 -> 205; 95 -> 240; 96 -> 224; 97 -> 72; 98 -> 153; 99 -> 75
                100 -> 210; 101 -> 82; 102 -> 58; 103 -> 84; 104 -> 89; 105 -> 216; 106 -> 156; 107 -> 151; 108 -> 29; 109 -> 6
                110 -> 90; 111 -> 16; 112 -> 68; 113 -> 214; 114 -> 203; 115 -> 223; 116 -> 111; 117 -> 24; 118 -> 97; 119 -> 180
                120 -> 228; 121 -> 207; 122 -> 8; 123 -> 204; 124 -> 112; 125 -> 108; 126 -> 71; 127 -> 165; 128 -> 3; 129 -> 191
                130 -> 53; 131 -> 192; 132 -> 255; 133 -> 37; 134 -> 106; 135 -> 221; 136 -> 145; 137 -> 115; 138 -> 175; 139 -> 5
                140 -> 12; 141 -> 251; 142 -> 95; 143 -> 117; 144 -> 172; 145 -> 237; 146 -> 226; 147 -> 160; 148 -> 142; 149 -> 19
                150 -> 63; 151 -> 50; 152 -> 163; 153 -> 74; 154 -> 76; 155 -> 25; 156 -> 208; 157 -> 98; 158 -> 38; 159 -> 88
                160 -> 150; 161 -> 220; 162 -> 242; 163 -> 148; 164 -> 129; 165 -> 44; 166 -> 36; 167 -> 45; 168 -> 48; 169 -> 201
                170 -> 116; 171 -> 179; 172 -> 185; 173 -> 157; 174 -> 225; 175 -> 233; 176 -> 57; 177 -> 27; 178 -> 127; 179 -> 125
                180 -> 144; 181 -> 103; 182 -> 178; 183 -> 126; 184 -> 239; 185 -> 177; 186 -> 80; 187 -> 101; 188 -> 200; 189 -> 166
                190 -> 67; 191 -> 123; 192 -> 174; 193 -> 154; 194 -> 131; 195 -> 32; 196 -> 119; 197 -> 243; 198 -> 55; 199 -> 11
                200 -> 77; 201 -> 52; 202 -> 66; 203 -> 196; 204 -> 92; 205 -> 140; 206 -> 60; 207 -> 23; 208 -> 121; 209 -> 81
                210 -> 250; 211 -> 54; 212 -> 1; 213 -> 188; 214 -> 202; 215 -> 130; 216 -> 173; 217 -> 30; 218 -> 86; 219 -> 195
                220 -> 227; 221 -> 41; 222 -> 133; 223 -> 170; 224 -> 78; 225 -> 17; 226 -> 31; 227 -> 189; 228 -> 183; 229 -> 110
                230 -> 128; 231 -> 241; 232 -> 47; 233 -> 190; 234 -> 91; 235 -> 215; 236 -> 43; 237 -> 20; 238 -> 22; 239 -> 28
                240 -> 138; 241 -> 184; 242 -> 35; 243 -> 33; 244 -> 56; 245 -> 246; 246 -> 113; 247 -> 34; 248 -> 168; 249 -> 70
                250 -> 39; 251 -> 94; 252 -> 13; 253 -> 235; 254 -> 211
                else -> 42
            }
            val mixed = seed xor salt
            // Subtraction wraps into 0..255; for example, a low byte of 16 with shift 51 gives
            // -35, which becomes 221.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor even).toChar()
                    // The key is rotated right by 3 within 8 bits and XORed with the char just
                    // produced, so each output depends on all earlier chars of the same parity.
                    even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interned and stored, so repeated calls for the same index return the same instance
            // without decoding again.
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
