/*
 * Serializes and deserializes ConnectionParams with kotlinx.serialization through a hand-written
 * GeneratedSerializer object. Its descriptor lists seventeen elements whose names come from a
 * string table: unpackStrings fills the masked table when the object is initialized, and
 * decodeString unmasks one entry on first use and caches it. deserialize reads elements either in
 * order or by index, records each one read as a bit in bitMask0, and rejects input that lacks any
 * bit in REQUIRED. serialize writes elements in the same index order and skips optional elements
 * left at their defaults unless the format asks for them. Kotlin runs property initializers and
 * init blocks in textual order, so strings and decodedStrings must stay above the init block that
 * calls decodeString.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.jetbrains.codeWithMe.params

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Lets the Module type be written as ClientFeature in the set serializer used for element 11.
 */
private typealias ClientFeature = Module

object GeneratedSerializers : GeneratedSerializer<ConnectionParams> {
  /**
   * One Address serializer instance, shared by elements 5 and 6, the list in element 8 and element
   * 9.
   */
  private val ArtifactSerializer = Address.serializer()
  private val CredentialsSerializer = Credentials.serializer()
  /**
   * Binary 1100111 is 103, with bits 0, 1, 2, 5 and 6 set, so elements 0, 1, 2, 5 and 6 are the
   * required ones; these match the elements added with optional set to false in init.
   */
  private const val REQUIRED = 0b1100111

  // Per-position masks applied while unpacking the string table
  private val CHUNK_MASK = intArrayOf(123, 44, 127, 33, 107, 121, 61)

  // Seed offsets selected by the first character of an encoded string
  private val SEED_TABLE = intArrayOf(
    245, 102, 120, 139, 130, 20, 230, 157, 229, 22,
    191, 41, 125, 188, 158, 228, 45, 135, 27, 247,
    210, 162, 213, 246, 161, 211, 149, 112, 104, 222,
    126, 17, 6, 176, 103, 101, 166, 169, 73, 128,
    170, 72, 208, 93, 201, 77, 48, 232, 70, 237,
    134, 168, 74, 154, 35, 147, 254, 219, 226, 138,
    76, 59, 85, 7, 198, 56, 193, 0, 122, 50,
    220, 68, 40, 180, 255, 61, 215, 94, 145, 108,
    238, 131, 242, 184, 225, 199, 177, 65, 224, 16,
    82, 117, 155, 156, 217, 71, 163, 14, 30, 23,
    90, 10, 111, 62, 26, 44, 55, 205, 218, 29,
    96, 137, 179, 197, 136, 92, 98, 253, 129, 105,
    19, 18, 143, 152, 194, 69, 49, 214, 34, 3,
    251, 11, 113, 78, 240, 4, 1, 121, 36, 24,
    223, 185, 89, 165, 187, 241, 192, 31, 9, 33,
    250, 60, 202, 189, 5, 234, 151, 216, 244, 43,
    123, 52, 140, 227, 200, 204, 84, 203, 231, 186,
    249, 182, 141, 127, 66, 190, 167, 83, 107, 172,
    15, 2, 206, 53, 236, 32, 54, 124, 109, 116,
    212, 47, 57, 175, 42, 133, 21, 63, 81, 181,
    115, 142, 95, 114, 28, 248, 13, 51, 148, 58,
    38, 37, 110, 150, 173, 80, 209, 235, 118, 183,
    64, 195, 25, 196, 252, 8, 164, 207, 153, 243,
    39, 239, 79, 99, 46, 171, 119, 67, 132, 88,
    86, 178, 233, 12, 97, 144, 159, 106, 87, 91,
    221, 100, 174, 146, 160, 75
  )

  /**
   * Filled at object initialization, before the init block reads it through decodeString.
   */
  private val strings: Array<String?> = unpackStrings()
  /**
   * Cache of unmasked entries; its size matches the 21 slots produced by unpackStrings, and
   * decodeString's slot index must fall in 0..20.
   */
  private val decodedStrings: Array<String?> = arrayOfNulls(21)
  /**
   * Assigned exactly once in init and then returned by the descriptor getter.
   */
  private val pluginDescriptor: PluginGeneratedSerialDescriptor

  /**
   * The same salt, the low 32 bits of l, goes to every decodeString call. The second argument of
   * addElement marks an element optional; the element order here fixes the indices used by
   * childSerializers, deserialize and serialize.
   */
  init {
    val l = 68835540475009L
    // The first call gives the serial name; 17 is the element count and must equal the number of
    // addElement calls below.
    pluginDescriptor = PluginGeneratedSerialDescriptor(decodeString(-99613200 -4424,-99613200 -28796, l.toInt()), this, 17).apply {
      addElement(decodeString(-99613200 -4417,99613200 +25222, l.toInt()), false)
      addElement(decodeString(-99613200 -4418,99613200 +17999, l.toInt()), false)
      addElement(decodeString(-99613200 -4419,-99613200 -2372, l.toInt()), false)
      // Element 3 is the first optional one; elements 5 and 6 below return to required, agreeing
      // with REQUIRED.
      addElement(decodeString(-99613200 -4420,99613200 +8468, l.toInt()), true)
      addElement(decodeString(-99613200 -4429,99613200 +'\u82a6'.code, l.toInt()), true)
      addElement(decodeString(-99613200 -4430,-99613200 -6433, l.toInt()), false)
      addElement(decodeString(-99613200 -4431,-99613200 -24859, l.toInt()), false)
      addElement(decodeString(-99613200 -4432,-99613200 -21605, l.toInt()), true)
      addElement(decodeString(-99613200 -4425,99613200 +'\u85db'.code, l.toInt()), true)
      addElement(decodeString(-99613200 -4426,99613200 +27710, l.toInt()), true)
      addElement(decodeString(-99613200 -4427,-99613200 -21756, l.toInt()), true)
      addElement(decodeString(-99613200 -4428,99613200 +4011, l.toInt()), true)
      addElement(decodeString(-99613200 -4405,99613200 +17098, l.toInt()), true)
      addElement(decodeString(-99613200 -4406,-99613200 -21232, l.toInt()), true)
      addElement(decodeString(-99613200 -4407,99613200 +22398, l.toInt()), true)
      addElement(decodeString(-99613200 -4408,99613200 +7618, l.toInt()), true)
      addElement(decodeString(-99613200 -4401,99613200 +14195, l.toInt()), true)
    }
  }


  /**
   * Position in this array is the element index: serialize looks up serializers[index], so
   * reordering here without reordering the descriptor would pair fields with the wrong serializer.
   * Only index 7 is a non-null optional Boolean; the other optional elements are wrapped as
   * nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, Endpoint.serializer(), StringSerializer.nullable, StringSerializer.nullable, ArtifactSerializer, ArtifactSerializer, BooleanSerializer, ArrayListSerializer(ArtifactSerializer).nullable, ArtifactSerializer.nullable, CredentialsSerializer.nullable, LinkedHashSetSerializer(ClientFeature.serializer()).nullable, BooleanSerializer.nullable, StringSerializer.nullable, LinkedHashMapSerializer(StringSerializer, StringSerializer).nullable, StringSerializer.nullable, BooleanSerializer.nullable)

  override fun deserialize(decoder: Decoder): ConnectionParams {
    val desc = descriptor
    var index = 0
    var bitMask0 = 0
    var `value` : String? = null
    var `value1` : String? = null
    var `value2` : Endpoint? = null
    var `value3` : String? = null
    var `value4` : String? = null
    var `value5` : Address? = null
    var `value6` : Address? = null
    var `value7` = false
    var `value8` : List<Address>? = null
    var `value9` : Address? = null
    var `value10` : Credentials? = null
    var `value11` : Set<ClientFeature>? = null
    var `value12` : Boolean? = null
    var `value13` : String? = null
    var `value14` : Map<String, String>? = null
    var `value15` : String? = null
    var `value16` : Boolean? = null
    val `inputClass$iv` = decoder.beginStructure(desc)
    // When the format promises every element in order, all 17 are read without asking for indices,
    // and every bit of bitMask0 ends up set.
    if (`inputClass$iv`.decodeSequentially()) {
      `value` = `inputClass$iv`.decodeStringElement(desc, 0)
      bitMask0 = bitMask0 or 1
      `value1` = `inputClass$iv`.decodeStringElement(desc, 1)
      bitMask0 = bitMask0 or 2
      // The previous value is passed as the old value, which lets a format merge into it; here it
      // is still null.
      `value2` = (`inputClass$iv`.decodeSerializableElement(desc, 2, Endpoint.serializer(), `value2`)) as Endpoint
      bitMask0 = bitMask0 or 4
      `value3` = `inputClass$iv`.decodeNullableSerializableElement(desc, 3, StringSerializer, `value3`)
      bitMask0 = bitMask0 or 8
      `value4` = `inputClass$iv`.decodeNullableSerializableElement(desc, 4, StringSerializer, `value4`)
      bitMask0 = bitMask0 or 16
      `value5` = (`inputClass$iv`.decodeSerializableElement(desc, 5, ArtifactSerializer, `value5`)) as Address
      bitMask0 = bitMask0 or 32
      `value6` = (`inputClass$iv`.decodeSerializableElement(desc, 6, ArtifactSerializer, `value6`)) as Address
      bitMask0 = bitMask0 or 64
      `value7` = `inputClass$iv`.decodeBooleanElement(desc, 7)
      bitMask0 = bitMask0 or 128
      `value8` = `inputClass$iv`.decodeNullableSerializableElement(desc, 8, ArrayListSerializer(ArtifactSerializer), `value8`)
      bitMask0 = bitMask0 or 256
      `value9` = `inputClass$iv`.decodeNullableSerializableElement(desc, 9, ArtifactSerializer, `value9`)
      bitMask0 = bitMask0 or 512
      `value10` = `inputClass$iv`.decodeNullableSerializableElement(desc, 10, CredentialsSerializer, `value10`)
      bitMask0 = bitMask0 or 1024
      `value11` = `inputClass$iv`.decodeNullableSerializableElement(desc, 11, LinkedHashSetSerializer(ClientFeature.serializer()), `value11`)
      bitMask0 = bitMask0 or 2048
      `value12` = `inputClass$iv`.decodeNullableSerializableElement(desc, 12, BooleanSerializer, `value12`)
      bitMask0 = bitMask0 or 4096
      `value13` = `inputClass$iv`.decodeNullableSerializableElement(desc, 13, StringSerializer, `value13`)
      bitMask0 = bitMask0 or 8192
      `value14` = `inputClass$iv`.decodeNullableSerializableElement(desc, 14, LinkedHashMapSerializer(StringSerializer, StringSerializer), `value14`)
      bitMask0 = bitMask0 or 16384
      `value15` = `inputClass$iv`.decodeNullableSerializableElement(desc, 15, StringSerializer, `value15`)
      bitMask0 = bitMask0 or 32768
      `value16` = `inputClass$iv`.decodeNullableSerializableElement(desc, 16, BooleanSerializer, `value16`)
      bitMask0 = bitMask0 or 65536
    }
    else {
      // Otherwise indices are requested until DECODE_DONE; a repeated index overwrites the earlier
      // value and sets the same bit again.
      var flag = true
      while (flag) {
        index = `inputClass$iv`.decodeElementIndex(desc)
        // Any index outside 0..16 that is not DECODE_DONE ends decoding with
        // UnknownFieldException.
        when (index) {
          CompositeDecoder.DECODE_DONE -> flag = false
          0 -> {
            `value` = `inputClass$iv`.decodeStringElement(desc, 0)
            bitMask0 = bitMask0 or 1
          }

          1 -> {
            `value1` = `inputClass$iv`.decodeStringElement(desc, 1)
            bitMask0 = bitMask0 or 2
          }

          2 -> {
            `value2` = (`inputClass$iv`.decodeSerializableElement(desc, 2, Endpoint.serializer(), `value2`)) as Endpoint
            bitMask0 = bitMask0 or 4
          }

          3 -> {
            `value3` = `inputClass$iv`.decodeNullableSerializableElement(desc, 3, StringSerializer, `value3`)
            bitMask0 = bitMask0 or 8
          }

          4 -> {
            `value4` = `inputClass$iv`.decodeNullableSerializableElement(desc, 4, StringSerializer, `value4`)
            bitMask0 = bitMask0 or 16
          }

          5 -> {
            `value5` = (`inputClass$iv`.decodeSerializableElement(desc, 5, ArtifactSerializer, `value5`)) as Address
            bitMask0 = bitMask0 or 32
          }

          6 -> {
            `value6` = (`inputClass$iv`.decodeSerializableElement(desc, 6, ArtifactSerializer, `value6`)) as Address
            bitMask0 = bitMask0 or 64
          }

          7 -> {
            `value7` = `inputClass$iv`.decodeBooleanElement(desc, 7)
            bitMask0 = bitMask0 or 128
          }

          8 -> {
            `value8` = `inputClass$iv`.decodeNullableSerializableElement(desc, 8, ArrayListSerializer(ArtifactSerializer), `value8`)
            bitMask0 = bitMask0 or 256
          }

          9 -> {
            `value9` = `inputClass$iv`.decodeNullableSerializableElement(desc, 9, ArtifactSerializer, `value9`)
            bitMask0 = bitMask0 or 512
          }

          10 -> {
            `value10` = `inputClass$iv`.decodeNullableSerializableElement(desc, 10, CredentialsSerializer, `value10`)
            bitMask0 = bitMask0 or 1024
          }

          11 -> {
            `value11` = `inputClass$iv`.decodeNullableSerializableElement(desc, 11, LinkedHashSetSerializer(ClientFeature.serializer()), `value11`)
            bitMask0 = bitMask0 or 2048
          }

          12 -> {
            `value12` = `inputClass$iv`.decodeNullableSerializableElement(desc, 12, BooleanSerializer, `value12`)
            bitMask0 = bitMask0 or 4096
          }

          13 -> {
            `value13` = `inputClass$iv`.decodeNullableSerializableElement(desc, 13, StringSerializer, `value13`)
            bitMask0 = bitMask0 or 8192
          }

          14 -> {
            `value14` = `inputClass$iv`.decodeNullableSerializableElement(desc, 14, LinkedHashMapSerializer(StringSerializer, StringSerializer), `value14`)
            bitMask0 = bitMask0 or 16384
          }

          15 -> {
            `value15` = `inputClass$iv`.decodeNullableSerializableElement(desc, 15, StringSerializer, `value15`)
            bitMask0 = bitMask0 or 32768
          }

          16 -> {
            `value16` = `inputClass$iv`.decodeNullableSerializableElement(desc, 16, BooleanSerializer, `value16`)
            bitMask0 = bitMask0 or 65536
          }

          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The structure is closed before the required-field check, so a missing field is reported only
    // after the input has been consumed.
    `inputClass$iv`.endStructure(desc)
    // name, path, kind, start and end have no default
    if ((bitMask0 and REQUIRED) != REQUIRED) throwMissingFieldException(bitMask0, REQUIRED, desc)
    // A required bit is set only together with the assignment of its non-null value, so these !!
    // follow from the check above; optional elements never read stay null and value7 stays false.
    return ConnectionParams(`value`!!, `value1`!!, `value2`!!, `value3`, `value4`, `value5`!!, `value6`!!, `value7`, `value8`, `value9`, `value10`, `value11`, `value12`, `value13`, `value14`, `value15`, `value16`)
  }

  /**
   * Returns the instance built in init, so every call sees the same descriptor.
   */
  override val descriptor: SerialDescriptor
    get() = pluginDescriptor

  override fun serialize(encoder: Encoder, value: ConnectionParams) {
    val desc = descriptor
    val output = encoder.beginStructure(desc)
    // childSerializers builds a new array on each call, so each serialize call allocates the full
    // serializer set.
    val serializers = childSerializers()
    // The list order must match the descriptor indices, because the index passed to the encoder
    // comes from the list position.
    val fields = with(value) {
      listOf(name, path, kind, description, label, start, end, enabled, items, parent, config, tags, hidden, mimeType, attributes, comment, persistent)
    }
    // an element left at its default is written only where the format asks for defaults
    fields.forEachIndexed { index, field ->
      val default = if (index == 7) false else null
      // Example: for index 5, 103 shr 5 is 3 and 3 and 1 is 1, so start is written every time; for
      // index 7, 103 shr 7 is 0, so enabled equal to false is written only if
      // shouldEncodeElementDefault says so.
      if (((REQUIRED shr index) and 1) == 1 || output.shouldEncodeElementDefault(desc, index) || field != default) {
        // Casting to KSerializer<Any> lets one call write every element type, and the nullable
        // encode call also handles null fields.
        @Suppress("UNCHECKED_CAST")
        output.encodeNullableSerializableElement(desc, index, serializers[index] as KSerializer<Any>, field)
      }
    }
    output.endStructure(desc)
  }

  /**
   * Delegates to the interface default, since ConnectionParams has no type parameters.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return super.typeParametersSerializers()
  }

  // Splits the two packed literals into length-prefixed chunks and unmasks each chunk
  private fun unpackStrings(): Array<String?> {
    // The table holds 21 slots; count must not pass that.
    val result = arrayOfNulls<String>(21)
    var count = 0
    var packed = ""
    // The first chunk of the first literal has a fixed length of 7; each later length is read from
    // the character right after the preceding chunk.
    var chunkLength = 7
    var key = 27
    // Starting at -1 makes the increment at the top land on 0; after a chunk, pos points at the
    // length character, and the next increment steps past it. Example: chunk 0 is 0..6, its length
    // character sits at 7, and the next chunk starts at 8.
    var pos = -1
    var lastLiteral = false
    while (true) {
      pos++
      val chars = packed.substring(pos, pos + chunkLength).toCharArray()
      var j = 0
      do {
        // Each character is XORed with the current key combined with the mask for its position,
        // and the masks repeat every seven characters.
        chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
        j++
      } while (j < chars.size)
      // Interning makes equal unpacked strings share one instance.
      result[count++] = String(chars).intern()
      pos += chunkLength
      // Any characters left after pos mean another length character and chunk follow.
      if (pos < packed.length) {
        chunkLength = packed[pos].code
        continue
      }
      // The loop ends only after the second literal has been walked; the first time through it
      // falls through to switch literals instead.
      if (lastLiteral) break
      // The second literal starts with a 10-character chunk and key 47, again reading from
      // position 0 after the increment.
      packed = ""
      chunkLength = 10
      key = 47
      pos = -1
      lastLiteral = true
    }
    return result
  }

  // Decodes an entry of the string table once and caches the result
  private fun decodeString(slotKey: Int, seedKey: Int, salt: Int): String {
    // Only the low 16 bits are kept, so the slot index depends on the slot key, the salt and the
    // fixed constant together, and it must land within the 21-slot table.
    val k = (slotKey xor salt xor 0xffffe82a.toInt()) and 0xffff
    // Each slot is unmasked at most once; later calls with the same slot return the cached string,
    // whatever seed they pass.
    if (decodedStrings[k] == null) {
      val chars = strings[k]!!.toCharArray()
      // The shift is picked from SEED_TABLE by the low byte of the entry's first character, so the
      // 256-entry table covers every possible index.
      val shift = SEED_TABLE[chars[0].code and 0xff]
      val seed = seedKey xor salt
      // The first counter starts from the low byte of the seed minus the shift, wrapped back into
      // 0..255. Example: low byte 10 and shift 20 give -10, which becomes 246.
      var ctr1 = (seed and 0xff) - shift
      if (ctr1 < 0) {
        ctr1 += 256
      }
      // The second counter uses the seed's second byte in the same way.
      var ctr2 = ((seed and 0xffff) ushr 8) - shift
      if (ctr2 < 0) {
        ctr2 += 256
      }

      // Even positions are unmasked with the first counter and odd positions with the second.
      // After each character, its counter is rotated right by three within eight bits and XORed
      // with the character just produced, so each output depends on the ones before it at the same
      // parity. Example: a counter of 1 rotates to 32 before the XOR.
      for (j in (chars.indices)) {
        val char1 = chars[j]
        if (j % 2 == 0) {
          chars[j] = (char1.code xor ctr1).toChar()
          ctr1 = (((ctr1 ushr 3) or (ctr1 shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (char1.code xor ctr2).toChar()
          ctr2 = (((ctr2 ushr 3) or (ctr2 shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is interned and stored in the cache, and the cached value is what gets
      // returned.
      decodedStrings[k] = String(chars).intern()
    }
    return decodedStrings[k]!!
  }


}
