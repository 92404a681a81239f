// Stand-in for the host API: coroutines bound to a lifetime, in the background or on the UI thread.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun Lifetime.launchNonUrgentBackground(block: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Default, block = block)

fun CoroutineScope.launchChildBackground(block: suspend CoroutineScope.() -> Unit): Job =
  launch(Dispatchers.Default, block = block)

fun CoroutineScope.launchChildOnUi(block: suspend CoroutineScope.() -> Unit): Job =
  launch(Dispatchers.EDT, block = block)

/** Runs [handler] in [context] for the current value and each new one while [lifetime] lasts. */
fun <T> IPropertyView<T>.adviseSuspend(lifetime: Lifetime, context: CoroutineContext, handler: suspend (T) -> Unit) {
  val scope = lifetime.coroutineScope
  advise(lifetime) { value -> scope.launch(context) { handler(value) } }
}
