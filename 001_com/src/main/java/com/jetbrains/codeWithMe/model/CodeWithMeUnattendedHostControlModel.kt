package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.Property

/** The unattended host's licensing model: whether the client's licence holds, whether a plug-in is licensed there, and the client's licensing facts. */
class CodeWithMeUnattendedHostControlModel {
    val checkLicense = RdCall<Unit, Boolean>()
    val isPluginLicensed = RdCall<String, Boolean>()
    val licensingFacadeJson = Property<String?>(null)
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
    get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }
