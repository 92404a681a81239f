package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.Job

/**
 * Fluxo que cancela a espera para definição do ícone de _Spinner_ a uma aba.
 */
internal class CancelLoadingSpinnerWaiting(private val loadingSpinnerWaiting: Job) {
    suspend operator fun invoke() {
        loadingSpinnerWaiting.cancel()
    }
}
