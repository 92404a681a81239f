// Stand-in for the host API: run an action when a lifetime ends, or now when it has ended already.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
