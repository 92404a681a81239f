package com.jetbrains.thinclient.session

/** Guards one connection step: once cancelled, the step it guards does not go on. */
class CancelGuard {
    @Volatile
    var isCancelled: Boolean = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
