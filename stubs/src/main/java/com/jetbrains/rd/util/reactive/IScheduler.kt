// Stand-in for the host API (rd): runs queued actions on its thread.
package com.jetbrains.rd.util.reactive

fun interface IScheduler {
  fun queue(action: () -> Unit)
}
