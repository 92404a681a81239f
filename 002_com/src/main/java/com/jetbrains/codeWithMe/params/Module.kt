package com.jetbrains.codeWithMe.params

import kotlinx.serialization.Serializable

@Serializable
data class Module(val name: String)
