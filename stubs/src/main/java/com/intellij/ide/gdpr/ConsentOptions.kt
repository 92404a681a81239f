// Stand-in for the host API: the consents the user was asked for. The host's consent store is not rebuilt: it holds none here.
package com.intellij.ide.gdpr

import com.intellij.openapi.util.Pair
import java.util.function.Predicate

class ConsentOptions private constructor() {
  private val consents = mutableListOf<Consent>()

  /** The consents that [filter] accepts, and whether any of them still needs the user's answer. */
  fun getConsents(filter: Predicate<Consent>): Pair<List<Consent>, Boolean> =
    consents.filter { filter.test(it) }.let { Pair(it, it.any { consent -> !consent.isAccepted }) }

  companion object {
    private val instance = ConsentOptions()
    @JvmStatic fun getInstance(): ConsentOptions = instance

    /** The filter of the feedback consents: every consent held. */
    @JvmStatic fun condEvviTraConsent(): Predicate<Consent> = Predicate { true }
  }
}
