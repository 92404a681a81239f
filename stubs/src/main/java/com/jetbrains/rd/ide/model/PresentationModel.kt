// Stand-in for the host API: the IDE's protocol model of an action presentation.
package com.jetbrains.rd.ide.model

data class PresentationModel(val text: String?, val enabled: Boolean, val visible: Boolean)
