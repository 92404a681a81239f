// Stand-in for the host API: a promise that is resolved or rejected by its owner.
package org.jetbrains.concurrency

class AsyncPromise<T> : Promise<T> {
  private var done = false
  private var value: T? = null
  private var error: Throwable? = null
  private val successHandlers = ArrayList<(T) -> Unit>()
  private val errorHandlers = ArrayList<(Throwable) -> Unit>()

  @Suppress("UNCHECKED_CAST")
  override fun onSuccess(handler: (T) -> Unit): Promise<T> {
    if (!done) successHandlers.add(handler) else if (error == null) handler(value as T)
    return this
  }

  override fun onError(handler: (Throwable) -> Unit): Promise<T> {
    if (!done) errorHandlers.add(handler) else error?.let(handler)
    return this
  }

  fun setResult(result: T) {
    if (done) return
    done = true
    value = result
    successHandlers.forEach { it(result) }
  }

  fun setError(cause: Throwable) {
    if (done) return
    done = true
    error = cause
    errorHandlers.forEach { it(cause) }
  }
}
