// Stand-in for the host API: the IDE's protocol model pairing an action id with its presentation.
package com.jetbrains.rd.ide.model

data class ActionIdAndPresentationModel(val id: String, val model: PresentationModel)
