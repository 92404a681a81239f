/*
 * Holds one connection's settings as an immutable value that kotlinx.serialization can encode and
 * decode; name, path, kind, start and end have no default, and every other field has one.
 */
package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

/**
 * When decoding, missing keys take the defaults below, so only the five required fields must be
 * present in the input.
 */
@Serializable
data class ConnectionParams(
    val name: String,
    val path: String,
    val kind: Endpoint,
    val description: String? = null,
    val label: String? = null,
    val start: Address,
    val end: Address,
    val enabled: Boolean = false,
    val items: List<Address>? = null,
    val parent: Address? = null,
    val config: Credentials? = null,
    val tags: Set<Module>? = null,
    val hidden: Boolean? = null,
    val mimeType: String? = null,
    val attributes: Map<String, String>? = null,
    val comment: String? = null,
    val persistent: Boolean? = null
)
