// Stand-in for the host API: converts an action's presentation to its protocol model.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.PresentationModel

fun Presentation.toModel(action: AnAction): PresentationModel = PresentationModel(text, isEnabled, isVisible)
