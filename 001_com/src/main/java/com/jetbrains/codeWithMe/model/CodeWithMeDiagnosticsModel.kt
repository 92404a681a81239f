package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol

/** The diagnostics model of a protocol, bound to it once. */
class CodeWithMeDiagnosticsModel

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
    get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class.java) { CodeWithMeDiagnosticsModel() }
