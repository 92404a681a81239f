package com.intellij.cwm.frontend.telephony

/** Gives the URL of the Jitsi server that calls use, or null when none is set. */
interface JitsiUrlProvider {
  fun getJitsiUrl(): String?
}
