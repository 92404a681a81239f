package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput

class LocalRemoteCacheTest {
  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  private fun bytes(s: String) = java.io.ByteArrayOutputStream().also { Utf.save(java.io.DataOutputStream(it), s) }.toByteArray()

  @Test
  fun `writes go to both levels, reads prefer the local one and remote entries fill the local cache on start`() = runBlocking {
    val scope = CoroutineScope(coroutineContext + Job())
    val local = InMemoryPersistentManagedCache<String, String>(scope)
    val remote = InMemoryPersistentManagedCache<ByteArray, ByteArray>(scope)
    remote.put(bytes("old"), bytes("remote value"))

    val cache = LocalRemoteCache(local, remote, Utf, Utf, scope)
    repeat(3) { yield() }
    assertEquals("remote value", local["old"])

    cache.put("k", "v")
    assertEquals("v", cache["k"])
    assertEquals(listOf("k", "v"), remote.entries().toList().last().let { (k, v) -> listOf(cache.keyFromBytes(k), cache.valueFromBytes(v)) })

    cache.remove("k")
    assertNull(local["k"])
    scope.cancel()
  }
}
