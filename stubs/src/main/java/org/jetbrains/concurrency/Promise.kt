// Stand-in for the host API: a value that arrives later, or an error.
package org.jetbrains.concurrency

interface Promise<T> {
  fun onSuccess(handler: (T) -> Unit): Promise<T>
  fun onError(handler: (Throwable) -> Unit): Promise<T>
}
