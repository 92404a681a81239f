package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.delay

/**
 * Fluxo que aguarda o período definido para definição do ícone de _Spinner_ a uma aba.
 */
internal class LoadingSpinnerWaiting(private val holder: ThinClientTabIconHolder) {
    suspend operator fun invoke() {
        delay(holder.delayFromRegistry)
    }
}
