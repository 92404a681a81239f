package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The last round-trip times to the host over a protocol, straight ([pingDirect]) and through its UI thread ([pingUiThread]), in ms. */
class ProtocolPingTracker(
    private val lifetime: Lifetime,
    private val model: CodeWithMeDiagnosticsModel,
    private val connected: IPropertyView<Boolean>,
) {
    val pingDirect = Property(0L)
    val pingUiThread = Property(0L)
}
