package com.a.a.a.i.subscription

import com.app.plugin.license.ui.ButtonType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The store rules AbstractProxyHandler's wiring rests on (AbstractProxyHandler itself has an empty string table). */
class BaseActorTest {
    private class Model : BaseActor(ButtonType.WIZARD) {
        val name = Env<String>()
        val length = Env<Int>()
        val configured = Env<Any>()
        val reported = Env<Any>()
        val current = Env<Any>()
        val seen = mutableListOf<Int?>()

        init {
            map(length, 'a', 0, name, { s: String? -> s?.length }, 'b')
            combine(current, 'a', reported, configured, { r: Any?, c: Any? -> c ?: r }, 0, 'b')
            listen(0L, length) { v: Int? -> seen.add(v) }
        }

        fun put(key: Env<String>, v: String?) = bind(key, 0L, v)
        fun putAny(key: Env<Any>, v: Any?) = register(key, v, 'a', 0, 'b')
        fun <T> get(key: Env<T>): T? = read(key, 0L)
    }

    @Test
    fun derivedValuesFollowTheirSources() {
        val m = Model()
        assertNull(m.get(m.length))
        assertTrue(m.seen.isEmpty())
        m.put(m.name, "trial")
        assertEquals(5, m.get(m.length))
        m.put(m.name, null)
        assertNull(m.get(m.length))
        assertEquals(listOf(5, null), m.seen)
    }

    @Test
    fun combinedValuePrefersTheConfiguredOne() {
        val m = Model()
        m.putAny(m.reported, "reported")
        assertEquals("reported", m.get(m.current))
        m.putAny(m.configured, "configured")
        assertEquals("configured", m.get(m.current))
        m.putAny(m.configured, null)
        assertEquals("reported", m.get(m.current))
    }

    @Test
    fun eventContentIsTakenOnce() {
        val e = StateMapper.wrap("x")
        assertEquals("x", e.content())
        assertTrue(e.isHandled)
        assertNull(e.content())
    }
}
