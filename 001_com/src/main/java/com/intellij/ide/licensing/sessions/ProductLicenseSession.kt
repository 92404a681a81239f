package com.intellij.ide.licensing.sessions

import com.intellij.ide.licensing.PlatformProductDescriptor
import com.intellij.ide.licensing.plugins.LicensedPlugin
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.host.ProductInfo
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** The licence session of a product plug-in on a host, checked against the floating licence server at [flsUrl]. */
class ProductLicenseSession(
    val keyHigh: Char,
    val descriptor: PlatformProductDescriptor,
    val hostVersion: String,
    val hostPlugins: List<ProductInfo.Plugin>,
    val licensedPlugins: List<LicensedPlugin>,
    val flsUrl: String,
    val keyMiddle: Int,
    val keyLow: Char,
    val project: CompletableFuture<Project>,
    val licenseCheck: (Project, Boolean) -> Unit,
    val licensingUpdate: (Project, LicensingFacade) -> Unit,
    val configDir: File,
) : LicenseSession
