package com.jetbrains.thinclient.fileEditors

/**
 * Fluxo que define o ícone de _Spinner_ a uma aba.
 */
internal class SetLoadingSpinner(private val holder: ThinClientTabIconHolder) {
    suspend operator fun invoke() {
        holder.setLoadingSpinner()
    }
}
