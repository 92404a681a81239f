package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LoadingSpinnerStepsTest {
  @Test
  fun `the spinner is set after the delay unless the editor became available and the wait was cancelled`() = runBlocking {
    val shown = ThinClientTabIconHolder(delayFromRegistry = 10)
    LoadingSpinnerWaiting(shown)()
    SetLoadingSpinner(shown)()
    assertTrue(shown.loadingSpinner)

    val cancelled = ThinClientTabIconHolder(delayFromRegistry = 60_000)
    val waiting = launch { LoadingSpinnerWaiting(cancelled)(); SetLoadingSpinner(cancelled)() }
    IconProcessingWaiting(EditorComposite())()
    CancelLoadingSpinnerWaiting(waiting)()
    waiting.join()
    assertFalse(cancelled.loadingSpinner)
  }
}
