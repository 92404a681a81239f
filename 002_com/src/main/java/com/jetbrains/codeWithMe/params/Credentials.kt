package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

@Serializable
data class Credentials(val value: String)
