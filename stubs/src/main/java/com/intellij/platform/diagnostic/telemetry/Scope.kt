// Stand-in for the host API: a named scope of telemetry spans.
package com.intellij.platform.diagnostic.telemetry

data class Scope(val name: String)
