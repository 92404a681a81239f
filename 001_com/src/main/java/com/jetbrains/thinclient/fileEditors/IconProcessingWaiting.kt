package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite

/**
 * Fluxo que aguarda até que o editor composto da aba esteja disponível.
 */
internal class IconProcessingWaiting(private val composite: EditorComposite) {
    suspend operator fun invoke() {
        composite.waitForAvailable()
    }
}
