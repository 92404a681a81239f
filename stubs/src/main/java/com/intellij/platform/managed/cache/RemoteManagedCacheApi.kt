// Stand-in for the host API: the backend's managed caches, reached by remote calls; here held in this process.
package com.intellij.platform.managed.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer

class RemoteManagedCacheApi {
  private val caches = HashMap<CacheId, MutableMap<ByteBuffer, ByteArray>>()

  private fun cache(cacheId: CacheId) = synchronized(caches) { caches.getOrPut(cacheId) { LinkedHashMap() } }

  suspend fun createCacheAndProvideEntries(cacheId: CacheId, buildParams: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> =
    cache(cacheId).let { synchronized(it) { it.map { (k, v) -> k.array() to v } } }.asFlow()

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    cache(cacheId).let { synchronized(it) { if (value == null) it.remove(ByteBuffer.wrap(key)) else it[ByteBuffer.wrap(key)] = value } }
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = cache(cacheId).let { synchronized(it) { it[ByteBuffer.wrap(key)] } }

  companion object {
    private val instance = RemoteManagedCacheApi()

    @JvmStatic fun getInstance(): RemoteManagedCacheApi = instance
  }
}
