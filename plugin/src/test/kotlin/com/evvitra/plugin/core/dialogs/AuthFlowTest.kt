package com.evvitra.plugin.core.dialogs

import com.a.a.a.i.subscription.AuthFlow
import com.a.a.a.i.subscription.Env
import com.a.a.a.i.subscription.Event
import com.a.a.a.i.subscription.SessionApi
import com.app.plugin.license.ui.FeedbackConfig
import java.util.function.Consumer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AuthFlowTest {
  private class Store : SessionApi {
    val published = mutableListOf<Pair<Env<*>, Any?>>()

    override fun <T> publish(key: Env<T>, slot: Long, value: T) {
      published += key to value
    }

    override fun <T> createFlow(slot: Long, key: Env<T>, listener: Consumer<in T>) {}

    override fun <A, B> subscribe(slot: Long, first: Env<A>, second: Env<B>, listener: Consumer<in com.intellij.openapi.util.Pair<A, B>>) {}

    override fun <T> get(key: Env<T>, slot: Long): T = throw UnsupportedOperationException()
  }

  @Test
  fun `a logout publishes the state, then the default texts, and the handle undoes both registrations`() {
    val store = Store()
    val hub = EventSource()
    val handle = AuthFlow.createFlow(store, 7L, hub)
    assertEquals(1, hub.listeners.size)
    assertEquals(1, hub.bindings.size)

    hub.listeners[0].stateChanged(LoginState.LOGGED_OUT)
    assertEquals(listOf(AuthFlow.loggedOutChannel, AuthFlow.refreshChannel), store.published.map { it.first })
    assertEquals(LoginState.LOGGED_OUT, (store.published[0].second as Event<*>).value)
    assertSame(FeedbackConfig.DEFAULT, (store.published[1].second as Event<*>).value)

    handle.release()
    assertTrue(hub.listeners.isEmpty())
    assertTrue(hub.bindings.isEmpty())
  }

  @Test
  fun `a login publishes nothing while the models carry no tag`() {
    val store = Store()
    val hub = EventSource()
    AuthFlow.createFlow(store, 7L, hub)
    hub.listeners[0].stateChanged(LoginState.LOGGED_IN)
    assertTrue(store.published.isEmpty())
  }
}
