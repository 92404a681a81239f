package com.jetbrains.thinclient.fileEditors

/**
 * Holds the icon state of an editor tab whose content is still loading from the backend.
 */
internal class ThinClientTabIconHolder(val delayFromRegistry: Long) {
    @Volatile
    var loadingSpinner: Boolean = false
        private set

    suspend fun setLoadingSpinner() {
        loadingSpinner = true
    }
}
