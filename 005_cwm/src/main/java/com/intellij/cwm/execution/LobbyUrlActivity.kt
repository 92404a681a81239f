/*
 * On project startup, once per application and only when the availability check passes, reads
 * three settings through a reflectively resolved method, may start the lobby connector on a given
 * host and port, and may write a lobby server URL to a file. Every literal text comes from a
 * masked table in the companion: unpack and unmask fill encodedStrings when the class loads, and
 * decrypt decodes one entry per slot on first use and caches it. When a file path is given, any
 * existing file is moved to a temp file and deleted. The code then waits for a lobby configuration
 * other than Loading, requests the server URI and writes it to the file. Every failure is caught
 * and logged rather than rethrown.
 */
package com.intellij.cwm.execution

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.lobby.host.service.LobbyService
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlin.io.path.absolute
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.moveTo
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class LobbyUrlActivity : ProjectActivity {

  override suspend fun execute(project: Project) {
    val seed = 53931906529901L
    // toInt keeps the low 32 bits of the seed, and the same key goes to every decrypt call below
    // so that each index maps to its slot.
    val key = seed.toInt()
    try {
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // getAndSet returns the previous value, so only the first project to get here proceeds. The
      // availability check runs first, so an unavailable run does not use up the flag.
      if (started.getAndSet(true)) return

      // Pushes the IDE logger factory onto the rd statics before any connector code below can log.
      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      val portStr = invokeResolved(seed, decrypt(2189034, -2177862, key))
      // A missing or non-numeric value yields null, which skips the connector start without an
      // error.
      val port = portStr?.toIntOrNull()
      val host = invokeResolved(seed, decrypt(2189035, -2177796, key))
      val portFilePathStr = invokeResolved(seed, decrypt(2189032, 2166458, key))
      // A relative path is resolved against the process working directory.
      val portFilePath = portFilePathStr?.let { Path.of(it).absolute() }

      // The port and the URL file are mutually exclusive
      check(port == null || portFilePath == null) { decrypt(2189033, -2180355, key) }

      if (port != null) {
        LOG.info(decrypt(2189038, 2176473, key) + port + decrypt(2189039, -2184419, key) + host)
        // When the host value is absent, a fallback host decoded from the table is used.
        LobbyService.LobbyConnector.getInstance(project).start(host ?: decrypt(2189036, -2175904, key), port)
      }

      // With no file path the work ends here, after the connector may have been started.
      if (portFilePath == null) return

      LOG.info(decrypt(2189037, 2173390, key) + portFilePath)

      if (portFilePath.exists()) {
        // Move the stale file aside and remove it before the new URL is written
        LOG.info(portFilePath.toString() + decrypt(2189026, -2179663, key))

        // The temp file is created in the same directory as the target and already exists. Because
        // of that, moveTo needs overwrite = true, or it would throw FileAlreadyExistsException.
        val backupFile = Files.createTempFile(portFilePath.parent, "", decrypt(2189027, 2178943, key)).absolute()
          .apply {
            portFilePath.moveTo(this, overwrite = true)
          }
          .also {
            LOG.info(decrypt(2189030, 2194571, key) + portFilePath + decrypt(2189031, -2173660, key) + it)
          }

        // deleteExisting throws if the backup is gone; the outer catch then logs it and stops
        // before anything is written.
        backupFile.deleteExisting()
        LOG.info(decrypt(2189028, 2183177, key) + backupFile)
      }

      val settingsClass = CodeWithMeSystemSettings::class.java
      // getService may return null, so the exception message names the settings class, its class
      // loader and the current ClientId.
      val osManager = ApplicationManager.getApplication().getService(settingsClass)
                      ?: throw RuntimeException(decrypt(2189029, 2182011, key) + settingsClass.name +
                                                decrypt(2189050, 2191087, key) + settingsClass.classLoader +
                                                decrypt(2189051, -2170258, key) + ClientId.currentOrNull + ")")

      // first suspends until the flow emits a non-Loading value, so this waits for the settings to
      // finish loading.
      when (val config = osManager.currentConfig.first { it != LobbyServerConfiguration.Loading }) {
        // error throws IllegalStateException, which the outer catch turns into a logged error;
        // only the Public case writes a file.
        LobbyServerConfiguration.Disabled -> error(decrypt(2189048, 2183636, key))
        is LobbyServerConfiguration.Enterprise -> error(decrypt(2189049, -2168959, key))
        is LobbyServerConfiguration.Public -> {
          // The stored URL is replaced only when it is editable and still equals the default.
          // config is not re-read, so the log line below shows the value from before the change.
          if (config.url.isEditable && config.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            LOG.error(decrypt(2189054, -2182535, key))
            val settings = ApplicationManager.getApplication().getService(settingsClass)
                           ?: throw RuntimeException(decrypt(2189055, -2192829, key) + settingsClass.name +
                                                     decrypt(2189052, -2167511, key) + settingsClass.classLoader +
                                                     decrypt(2189053, -2166463, key) + ClientId.currentOrNull + ")")
            settings.setLobbyUrlToPropertiesComponent(URL(decrypt(2189042, 2164680, key)))
          }
          LOG.info(decrypt(2189040, 2184322, key) + config.url.serverURL)
          // Blocks for up to one minute; a timeout or a failed request throws from get and is
          // handled by the outer catch.
          val url = LobbyService.LobbyConnector.getInstance(project).requestServerUri().toCompletableFuture().get(1, TimeUnit.MINUTES)

          LOG.info(decrypt(2189041, -2176079, key) + url + decrypt(2189046, 2183620, key) + portFilePath)

          // Creates the file or replaces its contents with the URL text.
          portFilePath.writeText(url.toString())

          LOG.info(decrypt(2189044, -2175359, key) + url + decrypt(2189045, 2194347, key) + portFilePath)
        }
        LobbyServerConfiguration.Loading -> error(decrypt(2189043, -2164700, key))
      }
    }
    catch (t: Throwable) {
      // Logs the message and stack trace and swallows the exception, so startup of other
      // activities is not interrupted.
      Logger.getInstance(javaClass).error(decrypt(2189002, 2167887, key) + t.message, t)
    }
  }

  companion object {
    @JvmStatic
    var keys: IntArray? = IntArray(2)

    // Masked string table, stored as length-prefixed chunks
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(38).also { strings ->
      val count = unpack("", 43, 104, strings, 0)
      // The second call starts at the index the first returned, so both blobs fill one continuous
      // run of the 38 slots.
      unpack("", 28, 38, strings, count)
    }
    /**
     * Parallel to encodedStrings. A slot stays null until decrypt first decodes it.
     */
    private val decodedStrings = arrayOfNulls<String>(38)

    /**
     * Companion initializers run top to bottom, so these calls depend on encodedStrings and
     * decodedStrings being declared above them. Moving either table below would make decrypt hit a
     * null array.
     */
    @JvmField
    val SERVER_URL_KEY: String = decrypt(-1200877510, 1200860385, 108274924653726L.toInt())
    @JvmField
    val PROPERTY_KEY: String = decrypt(-1200877507, -1200868403, 108274924653726L.toInt())
    private val SETTINGS_KEY: String = decrypt(-1200877508, 1200851517, 108274924653726L.toInt())
    private val LOG = Logger.getInstance(LobbyUrlActivity::class.java)
    // Ensures the activity body runs only once per application
    private val started = AtomicBoolean(false)

    /**
     * Packs the argument, resolves a static method from the constant and the seed, and invokes it
     * with a null receiver, casting the result to String?.
     */
    private fun invokeResolved(seed: Long, argument: String): String? {
      val arguments = ReflectionHelper.packArguments(argument)
      val method = ReflectionHelper.resolveMethod(8675716940147840915L, seed)
      return try {
        method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwraps the reflective wrapper so callers see the exception thrown by the invoked method
        // itself.
        throw e.targetException
      }
    }

    /**
     * The first chunk's length is firstLength; every later chunk's length is the char code just
     * before it. Example: blob "ab" + char(2) + "cd" with firstLength 2 stores "ab", reads length
     * 2 at position 2, stores "cd", reaches position 5 at the end of the blob, and returns start +
     * 2.
     */
    private fun unpack(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        target[count++] = unmask(blob.substring(position, position + length), seed)
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    /**
     * XORs each char with the seed combined with a salt that repeats every 7 positions. XOR is its
     * own inverse, so the same call both masks and unmasks a chunk.
     */
    private fun unmask(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      for (index in chars.indices) {
        val salt = when (index % 7) {
          0 -> 35
          1 -> 15
          2 -> 35
          3 -> 109
          4 -> 24
          5 -> 80
          else -> 50
        }
        chars[index] = (chars[index].code xor (seed xor salt)).toChar()
      }
      return String(chars).intern()
    }

    // Decodes a table entry on first use and caches it
    private fun decrypt(index: Int, mask: Int, key: Int): String {
      // The slot is limited to 16 bits but must also be below 38, or the array access throws.
      val slot = (index xor key xor 0x1c87) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first masked char picks the offset from a fixed 256-entry table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 122
          1 -> 105
          2 -> 150
          3 -> 27
          4 -> 131
          5 -> 174
          6 -> 70
          7 -> 109
          8 -> 181
          9 -> 37
          10 -> 112
          11 -> 107
          12 -> 101
          13 -> 183
          14 -> 152
          15 -> 55
          16 -> 198
          17 -> 175
          18 -> 132
          19 -> 103
          20 -> 93
          21 -> 253
          22 -> 196
          23 -> 201
          24 -> 117
          25 -> 50
          26 -> 58
          27 -> 110
          28 -> 224
          29 -> 227
          30 -> 102
          31 -> 108
          32 -> 43
          33 -> 134
          34 -> 129
          35 -> 192
          36 -> 247
          37 -> 52
          38 -> 199
          39 -> 242
          40 -> 172
          41 -> 133
          42 -> 130
          43 -> 209
          44 -> 41
          45 -> 218
          46 -> 87
          47 -> 239
          48 -> 53
          49 -> 140
          50 -> 4
          51 -> 188
          52 -> 26
          53 -> 222
          54 -> 205
          55 -> 32
          56 -> 113
          57 -> 208
          58 -> 75
          59 -> 193
          60 -> 141
          61 -> 2
          62 -> 62
          63 -> 97
          64 -> 76
          65 -> 24
          66 -> 90
          67 -> 187
          68 -> 223
          69 -> 169
          70 -> 51
          71 -> 73
          72 -> 135
          73 -> 59
          74 -> 23
          75 -> 17
          76 -> 185
          77 -> 202
          78 -> 115
          79 -> 203
          80 -> 15
          81 -> 22
          82 -> 124
          83 -> 7
          84 -> 9
          85 -> 88
          86 -> 137
          87 -> 118
          88 -> 206
          89 -> 71
          90 -> 144
          91 -> 212
          92 -> 142
          93 -> 21
          94 -> 104
          95 -> 8
          96 -> 89
          97 -> 78
          98 -> 143
          99 -> 220
          100 -> 44
          101 -> 12
          102 -> 67
          103 -> 168
          104 -> 54
          105 -> 249
          106 -> 240
          107 -> 166
          108 -> 99
          109 -> 84
          110 -> 136
          111 -> 148
          112 -> 145
          113 -> 42
          114 -> 170
          115 -> 147
          116 -> 211
          117 -> 34
          118 -> 184
          119 -> 31
          120 -> 83
          121 -> 221
          122 -> 232
          123 -> 179
          124 -> 158
          125 -> 39
          126 -> 111
          127 -> 28
          128 -> 156
          129 -> 173
          130 -> 14
          131 -> 65
          132 -> 162
          133 -> 123
          134 -> 163
          135 -> 219
          136 -> 233
          137 -> 252
          138 -> 120
          139 -> 18
          140 -> 254
          141 -> 210
          142 -> 46
          143 -> 45
          144 -> 157
          145 -> 47
          146 -> 69
          147 -> 96
          148 -> 149
          149 -> 72
          150 -> 146
          151 -> 204
          152 -> 214
          153 -> 60
          154 -> 186
          155 -> 197
          156 -> 155
          157 -> 161
          158 -> 215
          159 -> 251
          160 -> 5
          161 -> 241
          162 -> 231
          163 -> 235
          164 -> 139
          165 -> 234
          166 -> 25
          167 -> 66
          168 -> 245
          169 -> 38
          170 -> 49
          171 -> 238
          172 -> 106
          173 -> 91
          174 -> 228
          175 -> 35
          176 -> 225
          177 -> 48
          178 -> 61
          179 -> 195
          180 -> 151
          181 -> 125
          182 -> 16
          183 -> 189
          184 -> 177
          185 -> 68
          186 -> 153
          187 -> 207
          188 -> 194
          189 -> 178
          190 -> 74
          191 -> 190
          192 -> 180
          193 -> 86
          194 -> 160
          195 -> 244
          196 -> 57
          197 -> 159
          198 -> 94
          199 -> 56
          200 -> 217
          201 -> 10
          202 -> 3
          203 -> 248
          204 -> 81
          205 -> 171
          206 -> 6
          207 -> 100
          208 -> 116
          209 -> 126
          210 -> 82
          211 -> 30
          212 -> 77
          213 -> 230
          214 -> 33
          215 -> 216
          216 -> 13
          217 -> 85
          218 -> 176
          219 -> 0
          220 -> 36
          221 -> 191
          222 -> 121
          223 -> 19
          224 -> 29
          225 -> 1
          226 -> 98
          227 -> 243
          228 -> 246
          229 -> 237
          230 -> 95
          231 -> 79
          232 -> 92
          233 -> 164
          234 -> 127
          235 -> 182
          236 -> 165
          237 -> 213
          238 -> 229
          239 -> 236
          240 -> 80
          241 -> 226
          242 -> 128
          243 -> 20
          244 -> 119
          245 -> 250
          246 -> 154
          247 -> 255
          248 -> 200
          249 -> 138
          250 -> 63
          251 -> 114
          252 -> 64
          253 -> 11
          254 -> 40
          else -> 167
        }
        // The even-position mask starts from the low byte of mask xor key, and the odd-position
        // mask starts from the next byte. Each has the offset subtracted and is wrapped into
        // 0..255. Example: low byte 16 with offset 20 gives -4, which becomes 252.
        val combined = mask xor key
        var evenMask = (combined and 0xff) - offset
        if (evenMask < 0) evenMask += 256
        var oddMask = ((combined and 0xffff) ushr 8) - offset
        if (oddMask < 0) oddMask += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // After each decoded char, the mask is rotated right by 3 within a byte and XORed with
            // that char. Example: 1 becomes 0 or 32, which is 32. Each char therefore depends on
            // the earlier chars at the same parity, so decoding must run from index 0 upward.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Caching the interned result means each slot is decoded only once; later calls return it
        // directly.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
