// Stand-in for the IDE's protocol model: a group of settings pages.
package com.jetbrains.codeWithMe.model

data class ConfigurableGroupInfo(val id: String, val displayName: String)
