/*
 * Decides whether the product is licensed by asking a LicensingFacade, reached through methods
 * looked up by ReflectionHelper, for a per-product string and checking that string one of three
 * ways: through a TokenValidator, as a signed record checked against a certificate chain and a
 * clock window, or as an expiry date that counts only on EAP builds. Every reflective target is
 * found from a numeric key plus a seed, and invokeHidden unwraps target exceptions, so the
 * runCatching blocks in verifyLicense turn any failure into false. A nine-slot string table is
 * unpacked once when the file initialises and decoded lazily by decryptString, which caches each
 * entry.
 */
package com.intellij.cwm.license

import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.intellij.cwm.impl.license.state.CwmContext
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.codeWithMe.security.CertificateChain
import com.jetbrains.codeWithMe.security.TokenValidator
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date
import kotlin.math.abs

/**
 * Has no fields, so each check reads LicenseConfig afresh on every call and the result follows any
 * configuration change between calls.
 */
class LicenseChecker private constructor() {

    /**
     * The registry key name comes from decryptString; of the three constants, the first and third
     * pick the table slot and the second and third form the decoding key.
     */
    fun isRegistryFlagSet(): Boolean {
        val regValue = decryptString(-1726242727, 1726229196, 1726224562)
        return Registry.`is`(regValue)
    }

    fun getProductNames() = LicenseConfig.productNames()

    /**
     * Reports a license only when no explicit license key is configured and, for at least one
     * product code, the facade returns a non-null string; the content of that string is not
     * checked here.
     */
    fun hasValidLicense(): Boolean {
        val seed = 111849903885622L
        val licenseKey = LicenseConfig.licenseKey()
        // any stops at the first product code that passes, so later codes are not queried.
        return getProductNames().any { productCode ->
            with(licenseContext(1151147960051078927L, seed)) {
                // The facade comes from a static call with a null receiver; a null facade makes
                // let yield null, and the comparison then fails for this product.
                licenseKey == null &&
                (invokeHidden(ReflectionHelper.noArgs(), 1151214012488839594L, seed, null) as LicensingFacade?)
                    ?.let { facade ->
                        invokeHidden(ReflectionHelper.args(productCode), 1145726456743966212L, seed, facade) as String?
                    } != null
            }
        }
    }

    /**
     * Like hasValidLicense, but the facade's string must also start with one of three prefixes,
     * and the rest of the string must pass the check tied to that prefix.
     */
    fun verifyLicense(): Boolean {
        val seed = 137095960561730L
        // Packed arguments for the lookup of the allowed clock difference
        val limitKey = seed xor 0x1386ee4bc0aL
        // The top 16 bits of limitKey; for a key 0x0001_00000002_0003 the three parts are 1, 2 and
        // 3.
        val limitHigh = (limitKey ushr 48).toInt()
        // Shifting left by 16 drops the top part, and shifting right by 32 then leaves the middle
        // 32 bits.
        val limitMiddle = (limitKey shl 16 ushr 32).toInt()
        val limitLow = (limitKey shl 48 ushr 48).toInt()
        val licenseKey = LicenseConfig.licenseKey()
        return getProductNames().any { productCode ->
            with(licenseContext(-8462919067629579653L, seed)) {
                // Any exception anywhere in the chain, including a failed lookup or cast, yields
                // false for this product instead of escaping.
                licenseKey == null && runCatching {
                    (invokeHidden(ReflectionHelper.noArgs(), -8462837637599398690L, seed, null) as LicensingFacade?)
                        ?.let { facade ->
                            invokeHidden(ReflectionHelper.args(productCode), -8461585101737675920L, seed, facade) as String?
                        }
                        ?.let { message ->
                            if (message.startsWith(hiddenString(seed xor 0x23a806ee514cL, -8461664490856992803L, seed))) {
                                with(licenseContext(-8462919067629579653L, seed)) {
                                    // Removes the matched prefix; the prefix is fetched a second
                                    // time with the same arguments as in the test above.
                                    val code = message.substring(
                                        hiddenString(seed xor 0x23a806ee514cL, -8461664490856992803L, seed).length
                                    )
                                    runCatching {
                                        val validator = TokenValidator(code)
                                        // The branch passes when the Boolean returned for this
                                        // product code by the validator is false.
                                        !(invokeHidden(ReflectionHelper.args(productCode), -8461489471251033634L, seed, validator) as Boolean)
                                    }.getOrDefault(false)
                                }
                            } else if (message.startsWith(hiddenString(seed xor 0x6b5cc96ce9a4L, -8461556159342628096L, seed))) {
                                with(licenseContext(-8462919067629579653L, seed)) {
                                    val code = message.substring(
                                        hiddenString(seed xor 0x6b5cc96ce9a4L, -8461556159342628096L, seed).length
                                    )
                                    runCatching {
                                        // Fields 0 to 5 have fixed roles and any further fields
                                        // are public keys; fewer than six fields throws and the
                                        // branch gives false.
                                        val parts = code.split("")
                                        val decoder = invokeHidden(ReflectionHelper.noArgs(), -8461342338974980276L, seed, null) as Base64.Decoder

                                        val magicStart = parts[0]
                                        // A non-numeric start stamp throws here, so the branch
                                        // gives false.
                                        val dateStart = parts[1].toLong()
                                        val magicEnd = parts[2]
                                        val dateEnd = parts[3]
                                        val signatureData = decoder.decode(parts[4].toByteArray())
                                        val signatureCA = decoder.decode(parts[5].toByteArray())
                                        val publicKeys = (6..<parts.size).map {
                                            decoder.decode(parts[it].toByteArray())
                                        }

                                        // The fourth field is the sole argument of the static call
                                        // that yields the Signature object.
                                        val signature = invokeHidden(ReflectionHelper.args(dateEnd), -8461365942139199537L, seed, null) as Signature
                                        val ca = with(licenseContext(-8462919067629579653L, seed)) {
                                            // Two fixed root certificates are built from looked-up
                                            // strings and passed to a new CertificateChain.
                                            val rootCertificates = listOf(
                                                hiddenString(seed xor 0x6a66591fe377L, -8461195984089515377L, seed).toByteArray(),
                                                hiddenString(seed xor 0x638496d9c69bL, -8461228542350456030L, seed).toByteArray()
                                            )
                                            val certificateChain = CertificateChain(rootCertificates)
                                            // The CA data, the public keys and true go to the
                                            // chain, and a call on the result gives the
                                            // certificate used for the signature.
                                            val verifiedChain = invokeHidden(
                                                ReflectionHelper.args(signatureCA, publicKeys, true),
                                                -8462171229409462655L, seed, certificateChain
                                            )
                                            invokeHidden(ReflectionHelper.noArgs(), -8462255281447544370L, seed, verifiedChain) as X509Certificate
                                        }
                                        // The three calls on signature run in this order: the
                                        // certificate first, then the bytes of dateStart joined to
                                        // magicEnd (start 1700 and marker "ab" give "1700ab"),
                                        // then signatureData, whose Boolean result decides
                                        // verification.
                                        invokeHidden(ReflectionHelper.args(ca), -8461994021719821484L, seed, signature)
                                        invokeHidden(ReflectionHelper.args("$dateStart$magicEnd".toByteArray()), -8462104525226847399L, seed, signature)
                                        val signatureVerified = invokeHidden(ReflectionHelper.args(signatureData), -8461906188211580410L, seed, signature) as Boolean

                                        // A valid signature is not enough; the opening and closing
                                        // markers must also be equal.
                                        if (signatureVerified && magicStart == magicEnd) {
                                            val now = invokeHidden(ReflectionHelper.noArgs(), -8532392157023591791L, seed, null) as Long
                                            // abs counts stamps in the past and in the future
                                            // alike: now 5000 and start 5300 give 300, which
                                            // passes only if maxDiff is above 300.
                                            val nowDiff = abs(now - dateStart)
                                            // The limit comes from a static call that takes the
                                            // three packed parts as a char, an int and a char.
                                            val maxDiff = invokeHidden(
                                                ReflectionHelper.args(limitHigh.toChar(), limitMiddle, limitLow.toChar()),
                                                -8461925297726663564L, seed, null
                                            ) as Long
                                            nowDiff < maxDiff
                                        } else {
                                            false
                                        }
                                    }.getOrDefault(false)
                                }
                            } else if (message.startsWith(hiddenString(seed xor 0x5727daa7f187L, -8461748085576840836L, seed))) {
                                // The && means non-EAP builds reject this branch before the
                                // remainder is parsed.
                                ApplicationInfoImpl.getShadowInstance().isEAP && with(licenseContext(-8462919067629579653L, seed)) {
                                    val code = message.substring(
                                        hiddenString(seed xor 0x5727daa7f187L, -8461748085576840836L, seed).length
                                    )
                                    runCatching {
                                        // The remainder is read as epoch milliseconds, and the
                                        // branch passes only while the current time is strictly
                                        // before it.
                                        Date().before(Date(code.toLong()))
                                    }.getOrDefault(false)
                                }
                            } else false
                        } ?: false
                }.getOrDefault(false)
            }
        }
    }
}

// Resolves a method by its key and invokes it, rethrowing the exception thrown by the target.
private fun invokeHidden(arguments: Array<out Any?>, methodKey: Long, seed: Long, receiver: Any?): Any? {
    // Static targets are invoked with a null receiver by the callers.
    val method: Method = ReflectionHelper.method(methodKey, seed)
    try {
        return method.invoke(receiver, *arguments)
    } catch (e: InvocationTargetException) {
        // Rethrowing the target's own exception lets callers see the real failure rather than the
        // reflection wrapper.
        throw e.targetException
    }
}

/**
 * Builds a string from a key through a static method chosen by methodKey.
 */
private fun hiddenString(key: Long, methodKey: Long, seed: Long): String =
    invokeHidden(ReflectionHelper.args(key), methodKey, seed, null) as String

/**
 * Reads a static field, hence the null receiver, and casts it; callers only use the value as the
 * receiver of a with block.
 */
private fun licenseContext(fieldKey: Long, seed: Long): CwmContext =
    ReflectionHelper.field(fieldKey, seed).get(null) as CwmContext

// Encoded string table; entries are decoded on first use by decryptString.
private val encodedStrings: Array<String?> = unpackStrings()
/**
 * Cache parallel to encodedStrings; top-level properties initialise in textual order, so both
 * exist before decryptString can run.
 */
private val decodedStrings = arrayOfNulls<String>(9)

private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(9)
    // The first chunk lengths are the char codes 24 and 11, and the second block fills slots from
    // the count the first returns.
    val count = unpackBlock("", '\u0018'.code, 39, strings, 0)
    unpackBlock("", '\u000b'.code, 84, strings, count)
    return strings
}

// Each block is a sequence of length-prefixed chunks; the first chunk's length is passed in.
private fun unpackBlock(block: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    var count = start
    var length = firstLength
    var offset = 0
    while (true) {
        // Takes length chars from offset; a chunk that runs past the block's end throws.
        val chars = block.substring(offset, offset + length).toCharArray()
        var index = 0
        // The do-while changes chars[0] before any test, so every chunk must hold at least one
        // char.
        do {
            // Each char is XORed with the block key and a mask that repeats every 7 positions.
            chars[index] = (chars[index].code xor (key xor blockMask(index))).toChar()
            index++
        } while (index < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        // Returns the next free slot index, which is start plus the number of chunks stored.
        if (offset >= block.length) return count
        // After each chunk, one char gives the length of the next chunk and is skipped.
        length = block[offset].code
        offset++
    }
}

/**
 * Index 9 gives 9 % 7 = 2 and so mask 126.
 */
private fun blockMask(index: Int): Int = when (index % 7) {
    0 -> 6
    1 -> 124
    2 -> 126
    3 -> 87
    4 -> 1
    5 -> 56
    else -> 77
}

private fun decryptString(id: Int, key: Int, seed: Int): String {
    // The low 16 bits must land in 0..8, or the array access throws.
    val index = (id xor seed xor 0xffffb8eb.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first encoded char's low byte, sent through substitution, is the shift taken from
        // both keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = key xor seed
        // The subtraction wraps into 0..255: a low byte of 10 and a shift of 30 give -20 and then
        // 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        // The odd-position key starts from the second byte of mixed.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use two separate running keys.
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                // Each key is rotated right by 3 within 8 bits and XORed with the char just
                // decoded: 11 (00001011) rotates to 97 (01100001).
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Interning and caching mean later calls return the same String instance.
        decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
}

/**
 * Maps a byte value to another byte value; callers mask the input to 0..255, so else is reached
 * only for 255.
 */
private fun substitution(value: Int): Int = when (value) {
    0 -> 6; 1 -> 251; 2 -> 225; 3 -> 171; 4 -> 211; 5 -> 11; 6 -> 77; 7 -> 25
    8 -> 181; 9 -> 24; 10 -> 59; 11 -> 241; 12 -> 196; 13 -> 19; 14 -> 70; 15 -> 199
    16 -> 69; 17 -> 100; 18 -> 230; 19 -> 192; 20 -> 179; 21 -> 218; 22 -> 90; 23 -> 174
    24 -> 236; 25 -> 178; 26 -> 35; 27 -> 132; 28 -> 110; 29 -> 57; 30 -> 150; 31 -> 159
    32 -> 120; 33 -> 231; 34 -> 34; 35 -> 12; 36 -> 94; 37 -> 135; 38 -> 158; 39 -> 220
    40 -> 85; 41 -> 228; 42 -> 247; 43 -> 75; 44 -> 108; 45 -> 244; 46 -> 175; 47 -> 32
    48 -> 44; 49 -> 3; 50 -> 183; 51 -> 119; 52 -> 86; 53 -> 52; 54 -> 224; 55 -> 105
    56 -> 219; 57 -> 143; 58 -> 109; 59 -> 216; 60 -> 114; 61 -> 214; 62 -> 134; 63 -> 7
    64 -> 74; 65 -> 92; 66 -> 8; 67 -> 234; 68 -> 47; 69 -> 66; 70 -> 91; 71 -> 95
    72 -> 127; 73 -> 65; 74 -> 145; 75 -> 148; 76 -> 198; 77 -> 207; 78 -> 21; 79 -> 254
    80 -> 139; 81 -> 136; 82 -> 168; 83 -> 58; 84 -> 31; 85 -> 10; 86 -> 51; 87 -> 252
    88 -> 78; 89 -> 249; 90 -> 16; 91 -> 212; 92 -> 72; 93 -> 36; 94 -> 164; 95 -> 227
    96 -> 123; 97 -> 200; 98 -> 29; 99 -> 155; 100 -> 62; 101 -> 103; 102 -> 163; 103 -> 217
    104 -> 245; 105 -> 87; 106 -> 68; 107 -> 137; 108 -> 67; 109 -> 172; 110 -> 125; 111 -> 185
    112 -> 240; 113 -> 26; 114 -> 106; 115 -> 96; 116 -> 20; 117 -> 170; 118 -> 239; 119 -> 18
    120 -> 23; 121 -> 63; 122 -> 54; 123 -> 176; 124 -> 118; 125 -> 197; 126 -> 141; 127 -> 182
    128 -> 121; 129 -> 82; 130 -> 17; 131 -> 113; 132 -> 167; 133 -> 206; 134 -> 146; 135 -> 111
    136 -> 48; 137 -> 149; 138 -> 76; 139 -> 147; 140 -> 161; 141 -> 14; 142 -> 61; 143 -> 237
    144 -> 64; 145 -> 173; 146 -> 79; 147 -> 104; 148 -> 126; 149 -> 30; 150 -> 191; 151 -> 153
    152 -> 210; 153 -> 4; 154 -> 133; 155 -> 88; 156 -> 1; 157 -> 157; 158 -> 190; 159 -> 232
    160 -> 246; 161 -> 233; 162 -> 102; 163 -> 42; 164 -> 33; 165 -> 60; 166 -> 138; 167 -> 97
    168 -> 101; 169 -> 98; 170 -> 188; 171 -> 84; 172 -> 5; 173 -> 99; 174 -> 215; 175 -> 165
    176 -> 124; 177 -> 140; 178 -> 203; 179 -> 73; 180 -> 131; 181 -> 28; 182 -> 116; 183 -> 41
    184 -> 83; 185 -> 253; 186 -> 223; 187 -> 50; 188 -> 202; 189 -> 0; 190 -> 37; 191 -> 169
    192 -> 122; 193 -> 9; 194 -> 187; 195 -> 248; 196 -> 189; 197 -> 45; 198 -> 166; 199 -> 180
    200 -> 80; 201 -> 222; 202 -> 71; 203 -> 112; 204 -> 204; 205 -> 142; 206 -> 144; 207 -> 229
    208 -> 154; 209 -> 152; 210 -> 2; 211 -> 156; 212 -> 49; 213 -> 205; 214 -> 162; 215 -> 117
    216 -> 40; 217 -> 195; 218 -> 38; 219 -> 186; 220 -> 238; 221 -> 243; 222 -> 201; 223 -> 250
    224 -> 15; 225 -> 93; 226 -> 43; 227 -> 22; 228 -> 27; 229 -> 130; 230 -> 221; 231 -> 213
    232 -> 226; 233 -> 115; 234 -> 129; 235 -> 46; 236 -> 177; 237 -> 160; 238 -> 55; 239 -> 184
    240 -> 235; 241 -> 107; 242 -> 39; 243 -> 56; 244 -> 242; 245 -> 208; 246 -> 151; 247 -> 13
    248 -> 255; 249 -> 193; 250 -> 89; 251 -> 81; 252 -> 128; 253 -> 209; 254 -> 53; else -> 194
}
