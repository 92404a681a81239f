package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.callback.CefQueryCallback

/**
 * The callback a handler answers one query through; [await] gives the answer, or throws [OurCancellationException] once cancelled
 */
class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  private val result = CompletableDeferred<RdCefQueryResponse>()

  override fun success(response: String) {
    result.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String) {
    result.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  fun cancel(reason: String) {
    result.completeExceptionally(OurCancellationException(reason))
  }

  suspend fun await(): RdCefQueryResponse = result.await()
}

/**
 * A query cancelled by the router, not by the caller's coroutine
 */
class OurCancellationException(message: String) : Exception(message)
