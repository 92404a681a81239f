package com.app.plugin.license

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.function.Function

/** Maps a pending result, once it is there, in a coroutine of the given scope. */
object CoroutineBridge {
  @JvmStatic
  fun runAsync(scope: CoroutineScope, key: Long, deferred: Deferred<*>, map: Function<Any?, Any?>): Deferred<Any?> =
    scope.async { map.apply(deferred.await()) }
}
