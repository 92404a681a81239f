package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

@Serializable
data class Plugin(val id: String)
