/*
 * Wraps a remote managed cache as a local ManagedCache of byte keys and values for one project.
 * Construction starts creating the remote cache in the given scope, and entries() waits for that
 * step to return the existing contents. Each put, get and remove first waits for the creation
 * step, then calls the remote API with the same cache id. A companion object fills a string table
 * once and decodes its entries on demand.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project
) : ManagedCache<ByteArray, ByteArray> {

  /**
   * Built from cacheName plus a decoded suffix and the project id. Every remote call addresses the
   * cache through this id.
   */
  private val cacheId: CacheId
  /**
   * Completes with the flow of entries the remote side already holds once creation finishes.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>>

  init {
    this.cacheId = CacheId(
      cacheName + decodeString(2080998390 - (-4919).toChar().code, 2080998390 - (-8152).toChar().code, 57009314923938L.toInt()),
      project.projectId()
    )
    // async starts at once by default, so creation begins during construction rather than on first
    // use.
    remoteContentDeferred = coroutineScope.async {
      val hostTtCacheApi = RemoteManagedCacheApi.getInstance()
      hostTtCacheApi.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
    }
  }

  /**
   * await suspends until creation ends and rethrows any failure from it.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = remoteContentDeferred.await()

  private suspend fun ensureReadyForWork() {
    // join only waits for completion. Unlike await in entries, it does not rethrow a creation
    // failure.
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    // Removal is sent as a put with a null value.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  private companion object {
    // per-position masks applied while unpacking the packed string blocks
    private val PACKED_MASK = intArrayOf(64, 73, 74, 7, 65, 43, 111)

    // offset subtracted from the seed bytes, selected by the first char of an encoded string
    private val SEED_OFFSETS = intArrayOf(
      39, 70, 227, 129, 50, 79, 252, 229, 93, 174,
      33, 40, 36, 90, 240, 195, 54, 197, 218, 127,
      167, 38, 156, 55, 161, 211, 198, 226, 51, 122,
      102, 182, 200, 52, 30, 180, 143, 12, 57, 16,
      190, 37, 207, 228, 176, 65, 104, 128, 76, 17,
      248, 162, 230, 98, 71, 194, 103, 175, 140, 68,
      166, 168, 254, 46, 178, 109, 165, 133, 192, 117,
      160, 134, 225, 157, 15, 150, 64, 89, 244, 47,
      151, 77, 221, 114, 29, 112, 42, 3, 235, 155,
      185, 212, 132, 141, 154, 20, 32, 189, 111, 224,
      49, 222, 95, 60, 177, 26, 250, 148, 209, 236,
      163, 87, 67, 7, 145, 43, 186, 234, 24, 91,
      92, 25, 146, 179, 59, 23, 144, 237, 159, 82,
      115, 121, 183, 1, 118, 88, 48, 204, 205, 124,
      203, 181, 13, 22, 142, 31, 74, 213, 241, 62,
      6, 253, 232, 149, 191, 131, 108, 61, 94, 34,
      233, 2, 56, 247, 100, 193, 215, 120, 107, 58,
      45, 214, 246, 251, 196, 243, 139, 69, 231, 80,
      219, 158, 153, 75, 210, 27, 14, 137, 19, 171,
      199, 101, 242, 173, 4, 72, 188, 44, 220, 206,
      5, 208, 164, 169, 125, 202, 113, 11, 73, 63,
      99, 85, 187, 66, 35, 170, 10, 201, 105, 135,
      123, 138, 136, 21, 110, 126, 96, 0, 245, 106,
      18, 78, 152, 238, 216, 255, 223, 184, 84, 9,
      249, 53, 97, 217, 119, 83, 116, 172, 86, 81,
      8, 28, 239, 130, 41, 147
    )

    /**
     * The first array is filled once, in the companion init. The second caches decoded results
     * lazily by the same index, so valid indices are 0 to 5.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(6)
    private val decodedStrings: Array<String?> = arrayOfNulls(6)

    init {
      // The first call returns how many entries it stored, so the second call appends its entries
      // after them.
      val count = unpackBlock("", 9, 7, 0)
      unpackBlock("", '/'.code, 79, count)
    }

    // Each block holds length-prefixed entries; the first entry's length is given separately.
    private fun unpackBlock(packed: String, firstLength: Int, key: Int, start: Int): Int {
      // Takes each entry, XORs every char with key combined with a position mask, and stores the
      // interned result. It then reads the next char as the next entry's length and returns the
      // index after the last stored entry.
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var j = 0
        do {
          // j % 7 cycles through the seven masks.
          chars[j] = (chars[j].code xor (key xor PACKED_MASK[j % 7])).toChar()
          j++
        } while (j < chars.size)
        encodedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return count
        }
        length = packed[offset].code
        offset++
      }
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Keeps only the low 16 bits, and the result must land within 0 to 5.
      val index = (id xor key xor 0xffff928c.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first encoded char picks an offset, which is subtracted from both key bytes modulo
        // 256.
        val offset = SEED_OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor key
        // For example, a low byte of 10 with an offset of 39 gives -29, which wraps to 227.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the char just decoded.
            // Each char therefore depends on the previous decoded char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Once stored, later calls with this index return the cached string without decoding
        // again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
