package com.intellij.cwm.plugin.join

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.IOException

class ExponentialRetryTest {
  @Test
  fun `a failed call is tried again, and the last failure is thrown once the attempts are spent`() = runBlocking {
    var calls = 0
    assertEquals("ok", withExponentialRetry(2.0, 2) { if (++calls == 1) throw IOException("first") else "ok" })
    assertEquals(2, calls)

    calls = 0
    val thrown = assertThrows<IOException> { runBlocking { withExponentialRetry(2.0, 2) { throw IOException("call ${++calls}") } } }
    assertEquals("call 2", thrown.message)
  }
}
