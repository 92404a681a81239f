// Stand-in for the host API (rd): the outcome of a remote call.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<T>(val value: T) : RdTaskResult<T>()
  class Fault(val error: Throwable) : RdTaskResult<Nothing>()
  object Cancelled : RdTaskResult<Nothing>()
}
