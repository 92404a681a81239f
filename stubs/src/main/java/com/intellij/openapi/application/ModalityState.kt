// Stand-in for the host API: the modality in which code on the UI thread may run, as a coroutine context element.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  /** Whether code asked to run in [requested] may run while this modality is current. */
  fun accepts(requested: ModalityState): Boolean = this === NON_MODAL || requested === this || requested === ANY

  companion object {
    private val ANY = ModalityState("ANY")
    private val NON_MODAL = ModalityState("NON_MODAL")

    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL

    /** The modality of the running code: no modal dialog of the host is open here. */
    @JvmStatic fun current(): ModalityState = NON_MODAL
  }
}

/** The modality carried in a coroutine context. */
class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(ModalityStateElement) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
