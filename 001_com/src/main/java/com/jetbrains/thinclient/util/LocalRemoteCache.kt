/*
 * Layers a typed local cache over a remote cache of byte arrays, turning keys and values into
 * bytes and back with the supplied DataExternalizer instances. Writes and removals hit the local
 * store first, then the remote one. Reads try local and fall back to decoding the remote entry. At
 * construction, a coroutine in the given scope copies remote entries into the local cache in the
 * background.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LocalRemoteCache<K : Any, V : Any>(
    private val localCache: ManagedCache<K, V>,
    private val remoteCache: ManagedCache<ByteArray, ByteArray>,
    private val keySerializer: DataExternalizer<K>,
    private val valueSerializer: DataExternalizer<V>,
    coroutineScope: CoroutineScope
) : ManagedCache<K, V> {

    init {
        // Copy remote entries that are missing from the local cache
        coroutineScope.launch {
            remoteCache.entries().collect { (k, v) ->
                val key = keyFromBytes(k)
                val value = valueFromBytes(v)
                // Only absent keys are filled, so a value already put locally before the copy
                // reaches that key is kept.
                if (localCache[key] == null) {
                    localCache.put(key, value)
                }
            }
        }
    }

    override suspend fun put(
        key: K,
        value: V,
    ) {
        localCache.put(key, value)
        remoteCache.put(key.toBytes(), valueToBytes(value))
    }

    override suspend fun get(key: K): V? {
        val localValue = localCache[key]
        return if (localValue != null) {
            localValue
        } else {
            // A remote hit is decoded and returned but not written into the local cache.
            remoteCache[key.toBytes()]?.let { valueFromBytes(it) }
        }
    }

    override suspend fun entries(): Flow<Pair<K, V>> {
        // Remote-only entries appear here only after the startup copy has stored them locally.
        return localCache.entries()
    }

    override suspend fun remove(
        key: K,
    ) {
        localCache.remove(key)
        remoteCache.remove(key.toBytes())
    }

    private fun K.toBytes(): ByteArray {
        return getBytes(this, keySerializer)
    }

    fun keyFromBytes(bytes: ByteArray): K {
        return DataInputStream(bytes.inputStream()).let {
            keySerializer.read(it)
        }
    }

    fun valueFromBytes(bytes: ByteArray): V {
        return DataInputStream(bytes.inputStream()).let {
            valueSerializer.read(it)
        }
    }

    private fun valueToBytes(value: V): ByteArray {
        return getBytes(value, valueSerializer)
    }

    private fun <T> getBytes(
        data: T,
        serializer: DataExternalizer<T>,
    ): ByteArray {
        val out = ByteArrayOutputStream()
        // The DataOutputStream writes straight into the in-memory buffer, so the array taken next
        // holds the whole encoding.
        serializer.save(DataOutputStream(out), data)
        val bytes = out.toByteArray()
        return bytes
    }
}
