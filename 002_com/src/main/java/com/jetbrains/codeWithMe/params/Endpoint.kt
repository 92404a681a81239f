package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

@Serializable
data class Endpoint(val name: String)
