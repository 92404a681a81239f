/*
 * Product metadata as serializable data; any Kotlin use of clientUrl or jreUrl fails to compile
 * because of their error-level deprecation.
 */
package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

/**
 * Only plugins, buildNumber and customJvmArgs have defaults, so by default only they may be
 * missing from decoded input.
 */
@Serializable
data class ProductInfo(
    val productName: String,
    val productVersion: String,
    @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
    val clientUrl: String,
    val clientId: String?,
    @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val jreUrl: String?,
    val modules: Set<Module>,
    val plugins: List<Plugin>? = null,
    val buildNumber: String? = null,
    val customJvmArgs: String? = null,
)
