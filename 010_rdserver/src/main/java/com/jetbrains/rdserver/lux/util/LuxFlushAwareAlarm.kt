/*
 * Watches a bound component adapter for stalled flushing and, depending on settings, logs the
 * window's painting state, tries to repair it and forces a flush. The alarm schedules inspect on
 * itself, and inspect reschedules itself until the alarm is disposed. notifyFlush and inspect
 * share lastFlushTime: the flush path stamps it, and inspect measures how long draw operations
 * have waited. The companion reads every setting once, at class load, by turning stored strings
 * back into text through decryptString. The file-level suppression is there because
 * SwingUtilities3 comes from a JDK-internal package.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ModelReflection
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Alarm that periodically checks whether the adapter's window is still being flushed while
 * draw operations are collected, and depending on the settings logs the state, tries to
 * recover the window's painting setup and forces a flush.
 */
class LuxFlushAwareAlarm(
    private val adapter: LuxComponentAdapter,
) : Alarm(adapter.disposable) {

    /**
     * Starts at construction time, so the first inspection measures the wait from creation rather
     * than from an earlier epoch.
     */
    private var lastFlushTime = Instant.now()

    /**
     * Nothing is ever scheduled when the enabled setting is off, so inspect never runs for this
     * alarm.
     */
    init {
        if (flushAwareEnabled) {
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    /**
     * Stamping the time here is what keeps inspect quiet; an adapter that flushes more often than
     * the interval never reaches the recovery branch.
     */
    fun notifyFlush() {
        lastFlushTime = Instant.now()
    }

    /**
     * Acts only when all three conditions hold. For example, with the default 100 ms interval, 3
     * collected operations and a last flush 150 ms ago, it acts; at 80 ms, or with 0 operations,
     * it only reschedules.
     */
    private fun inspect() {
        // The Long key is cut to its low 32 bits, which is the form decryptString takes.
        val stringKey = INSPECT_KEY.toInt()
        val now = Instant.now()
        val elapsed = now.toEpochMilli() - lastFlushTime.toEpochMilli()
        val drawOperationsCollected = adapter.drawOperationsCollected()
        if (adapter.isBound
            && drawOperationsCollected > 0
            && elapsed > flushAwareIntervalMs
        ) {

            val window = adapter.window
            val rootPane = (window as RootPaneContainer).rootPane
            // The result of currentManager is asserted non-null here.
            val repaintManager = RepaintManager.currentManager(window)!!

            val managerPropertyName = decryptString(1665294417, -1665297834, stringKey)
            // Reads a possibly private property by name through Kotlin reflection. If no property
            // has that name the value is null, and the non-null assertion on the next line throws.
            val managerPropertyValue: Any? =
                (repaintManager::class.memberProperties.firstOrNull { it.name == managerPropertyName } as? KProperty1<Any, *>)?.also { it.isAccessible = true }?.get(repaintManager) as? Any
            val valueClassName =
                managerPropertyValue!!.javaClass.name.split("").last()
            val bufferStrategy = window.bufferStrategy
            val requested = SwingUtilities3.isVsyncRequested(window)
            // Null when the window has no root pane or no property matches, so the later recovery
            // step treats null differently from false.
            val rootPaneFlag: Boolean? =
                (rootPane?.let { pane ->
                    val flagPropertyName = decryptString(1665294423, 1665272220, stringKey)
                    pane::class.memberProperties.firstOrNull { it.name == flagPropertyName } as? KProperty1<Any, *>
                }?.also { it.isAccessible = true }?.get(
                    rootPane
                ) as? Boolean)

            // The force-flush note is added only when forcing is on; otherwise an empty piece is
            // joined into the message.
            if (flushAwareInformEnabled) {
                val forceFlushNote =
                    if (flushAwareForceFlush) decryptString(1665294422, -1665295735, stringKey) else ""
                logger.warn(
                    (decryptString(1665294421, 1665287703, stringKey) + elapsed
                        + decryptString(1665294420, -1665282594, stringKey) + drawOperationsCollected
                        + decryptString(1665294427, -1665285442, stringKey) + forceFlushNote
                        + decryptString(1665294426, -1665296228, stringKey) + valueClassName
                        + decryptString(1665294425, 1665288970, stringKey) + bufferStrategy
                        + decryptString(1665294424, 1665273972, stringKey) + requested
                        + decryptString(1665294431, -1665297936, stringKey) + rootPaneFlag
                        + decryptString(1665294430, -1665276266, stringKey)).trimIndent()
                )
            }

            // Each check logs before it acts, and each step repairs only what its own check found,
            // so a healthy window produces only log lines.
            if (flushAwareAutoRecovery) {
                logger.info(decryptString(1665294429, -1665285156, stringKey))
                logger.info(decryptString(1665294428, 1665294701, stringKey))
                // When the class name differs from the expected one, resolved methods are run on a
                // no-argument constructor, and the object they produce is written into a field of
                // the repaint manager through setField.
                if (valueClassName != decryptString(1665294403, -1665275344, stringKey)) {
                    logger.info(decryptString(1665294402, 1665290714, stringKey))
                    val constructor =
                        Class.forName(decryptString(1665294401, -1665300263, stringKey)).getDeclaredConstructor()
                    invokeResolved(53413737729812807L, INSPECT_KEY, constructor, true)
                    val replacement = invokeResolved(4800835267938611L, INSPECT_KEY, constructor, arrayOf<Any>())
                    setField(
                        repaintManager,
                        decryptString(1665294400, 1665278127, stringKey),
                        replacement
                    )
                }

                logger.info(decryptString(1665294407, -1665283614, stringKey))
                // Two buffers are requested, and only when the window has no buffer strategy yet.
                if (bufferStrategy == null) {
                    logger.info(decryptString(1665294406, 1665291675, stringKey))
                    window.createBufferStrategy(2)
                }

                logger.info(decryptString(1665294405, 1665277260, stringKey))
                // Vsync is requested only when it is not already set for the window.
                if (!requested) {
                    logger.info(decryptString(1665294404, -1665296025, stringKey))
                    SwingUtilities3.setVsyncRequested(
                        window,
                        true
                    )
                }

                logger.info(decryptString(1665294411, 1665269827, stringKey))
                // A null flag is skipped, so the field is set to true only when it was read and
                // found false.
                if (rootPaneFlag == false) {
                    logger.info(decryptString(1665294410, 1665274391, stringKey))
                    setField(
                        rootPane,
                        decryptString(1665294409, -1665274068, stringKey),
                        true
                    )
                }
            }
            // Forcing a flush is independent of recovery and runs after it whenever forcing is
            // enabled.
            if (flushAwareForceFlush) {
                adapter.flush()
            }
        }
        // This check keeps a disposed alarm from queuing another request.
        if (isDisposed) {
            return
        }
        schedule(flushAwareIntervalMs)
    }

    /**
     * ModalityState.any lets the request run while modal dialogs are open.
     */
    private fun schedule(delayMillis: Int) {
        addRequest(this::inspect, delayMillis, ModalityState.any())
    }

    companion object {
        private const val INIT_KEY = 25344374012769L

        private const val INSPECT_KEY = 75189362754139L

        // Per-string offset selected by the first encrypted character
        private val STRING_SUBSTITUTION = intArrayOf(
            45, 227, 28, 158, 199, 233, 238, 134, 44, 237,
            215, 84, 118, 93, 22, 241, 58, 172, 141, 217,
            125, 129, 167, 222, 76, 163, 164, 18, 192, 246,
            36, 55, 17, 226, 169, 138, 254, 177, 69, 219,
            29, 128, 210, 196, 130, 146, 154, 51, 126, 211,
            133, 155, 63, 11, 60, 119, 25, 153, 135, 56,
            157, 232, 89, 212, 27, 96, 174, 110, 9, 107,
            175, 109, 6, 100, 39, 197, 248, 38, 184, 26,
            137, 40, 244, 116, 24, 252, 145, 94, 19, 12,
            250, 20, 91, 101, 34, 214, 73, 97, 99, 121,
            224, 52, 88, 148, 49, 41, 112, 240, 57, 81,
            170, 5, 108, 86, 117, 67, 181, 42, 77, 122,
            104, 191, 14, 33, 152, 131, 230, 71, 61, 105,
            173, 13, 111, 234, 53, 150, 161, 50, 249, 255,
            208, 159, 147, 190, 186, 228, 72, 0, 139, 205,
            182, 7, 82, 166, 144, 4, 65, 221, 75, 142,
            35, 3, 48, 30, 151, 15, 225, 178, 68, 207,
            113, 231, 85, 140, 136, 43, 114, 213, 74, 209,
            54, 204, 183, 188, 95, 218, 127, 32, 160, 156,
            98, 162, 165, 189, 132, 64, 1, 176, 253, 242,
            143, 185, 229, 23, 187, 83, 62, 236, 80, 120,
            247, 90, 200, 70, 66, 180, 201, 179, 16, 251,
            243, 37, 171, 198, 103, 195, 223, 10, 220, 123,
            149, 31, 203, 106, 245, 79, 46, 168, 216, 21,
            87, 115, 8, 92, 194, 124, 206, 193, 102, 59,
            235, 78, 2, 239, 202, 47
        )

        /**
         * Kotlin initializes companion properties in declaration order. So the substitution table,
         * this table and the cache must come before the first decryptString call on the settings
         * lines below.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()

        /**
         * The cache has the same size as the string table, so each index decryptString computes
         * must fall within 40 entries.
         */
        private val decryptedStrings = arrayOfNulls<String>(40)

        private val FLUSH_AWARE_ENABLED_KEY = decryptString(-228026037, -228011970, INIT_KEY.toInt())

        private val FLUSH_AWARE_INFORM_KEY = decryptString(-228026038, 228028931, INIT_KEY.toInt())

        private val FLUSH_AWARE_INTERVAL_KEY = decryptString(-228026035, -228028721, INIT_KEY.toInt())

        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decryptString(-228026036, -228028104, INIT_KEY.toInt())

        private val FLUSH_AWARE_FORCE_FLUSH_KEY = decryptString(-228026033, 228024433, INIT_KEY.toInt())

        private val FLUSH_AWARE_AUTO_RECOVERY = decryptString(-228026034, 228031726, INIT_KEY.toInt())

        private val flushAwareEnabled: Boolean =
            readFlag(decryptString(-228025998, -228011331, INIT_KEY.toInt()))

        private val flushAwareInformEnabled: Boolean =
            readFlag(decryptString(-228025995, 228022941, INIT_KEY.toInt()))

        private val flushAwareIntervalMs: Int =
            readInt(decryptString(-228025996, -228020357, INIT_KEY.toInt()), 100)

        private val flushAwareFirstFlushDelayMs: Int =
            readInt(decryptString(-228025993, -228030006, INIT_KEY.toInt()), 2000)

        private val flushAwareForceFlush: Boolean =
            readFlag(decryptString(-228025994, -228024671, INIT_KEY.toInt()))

        private val flushAwareAutoRecovery = readFlag(decryptString(-228026039, -228004149, INIT_KEY.toInt()))

        private val logger =
            Logger.getInstance(LuxFlushAwareAlarm::class.java)

        /**
         * Calls a resolved method with a null target, passing the setting name, and treats its
         * result as a nullable string.
         */
        private fun readSetting(name: String): String? =
            invokeResolved(-474443018383894881L, INIT_KEY, null, name) as String?

        private fun readFlag(name: String): Boolean =
            readSetting(name)?.toBoolean() ?: true

        /**
         * A missing or non-numeric value falls back to the default; for the interval, "250" gives
         * 250 and "abc" gives 100.
         */
        private fun readInt(name: String, default: Int): Int =
            readSetting(name)?.toIntOrNull() ?: default

        // Resolves a method by its id and invokes it, rethrowing what the invoked method threw
        private fun invokeResolved(methodId: Long, key: Long, target: Any?, argument: Any?): Any? {
            // An InvocationTargetException is unwrapped below, so callers see the exception the
            // invoked method threw rather than the reflection wrapper.
            val arguments = ModelReflection.packArguments(argument)
            val method = ModelReflection.resolveMethod(methodId, key)
            try {
                return method.invoke(target, *arguments)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }

        // Builds the encrypted string table from two packed segments; every entry but the first is prefixed by its length
        private fun unpackStrings(): Array<String?> {
            // The second segment is written from the count the first one returns, so the two
            // segments fill one contiguous array.
            val strings = arrayOfNulls<String>(40)
            val count = unpackSegment("", 7, 2, strings, 0)
            unpackSegment("", 25, 15, strings, count)
            return strings
        }

        /**
         * Each string's characters are XORed with the seed combined with a seven-entry mask,
         * indexed by position modulo 7. Character 8 therefore reuses mask entry 1. The character
         * after each string gives the length of the next one.
         */
        private fun unpackSegment(data: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
            val mask = intArrayOf(100, 10, 84, 93, 22, 26, 1)
            var count = start
            var position = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (seed xor mask[i % 7])).toChar()
                }
                target[count++] = String(chars).intern()
                position += length
                // The loop ends only when position reaches the end of the data, and it returns the
                // next free slot for the caller.
                if (position >= data.length) {
                    return count
                }
                length = data[position].code
                position++
            }
        }

        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of the mixed value are kept for the table index.
            val index = (id xor key xor 0x6208) and 0xffff
            // Each string is decoded once and then served from the cache, so later calls with the
            // same index skip the work below.
            decryptedStrings[index]?.let { return it }
            val chars = encryptedStrings[index]!!.toCharArray()
            // The low byte of the first stored character picks the offset that is subtracted from
            // both running keys.
            val offset = STRING_SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            // The subtraction can go negative, so 256 is added to keep the key in 0..255. For
            // example, a low byte of 10 with an offset of 45 gives -35, which becomes 221.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and XORed with the decoded character; a key of 1 rotates to
            // 32.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // Interning makes repeated calls return one shared instance, which the cache then
            // keeps.
            val result = String(chars).intern()
            decryptedStrings[index] = result
            return result
        }
    }
}
