package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

@Serializable
data class Address(val value: String)
