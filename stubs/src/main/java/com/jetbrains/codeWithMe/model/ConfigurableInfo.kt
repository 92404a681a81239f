// Stand-in for the IDE's protocol model: a settings page the frontend can show.
package com.jetbrains.codeWithMe.model

data class ConfigurableInfo(val id: String, val displayName: String, val groupId: String?)
