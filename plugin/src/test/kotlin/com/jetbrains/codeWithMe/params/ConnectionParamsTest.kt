package com.jetbrains.codeWithMe.params

import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class ConnectionParamsTest {
  @Test
  fun `connection params survive a JSON round trip`() {
    val params = ConnectionParams(
      name = "host", path = "/p", kind = Endpoint("tcp"), start = Address("a:1"), end = Address("b:2"),
      items = listOf(Address("c:3")), tags = setOf(Module("frontend")), attributes = mapOf("k" to "v"),
    )
    assertEquals(params, Json.decodeFromString<ConnectionParams>(Json.encodeToString(params)))
  }

  @Test
  fun `optional fields take their defaults when absent`() {
    val json = """{"name":"n","path":"p","kind":{"name":"udp"},"start":{"value":"s"},"end":{"value":"e"}}"""
    val params = Json.decodeFromString<ConnectionParams>(json)
    assertEquals(false, params.enabled)
    assertNull(params.tags)
  }

  @Test
  fun `product info keeps its modules and plugins`() {
    val json = """{"productName":"P","productVersion":"1","clientUrl":"u","clientId":null,"jreUrl":null,
      "modules":[{"name":"m"}],"plugins":[{"id":"x"}]}"""
    val info = Json.decodeFromString<ProductInfo>(json)
    assertEquals(setOf(Module("m")), info.modules)
    assertEquals(listOf(Plugin("x")), info.plugins)
  }
}
