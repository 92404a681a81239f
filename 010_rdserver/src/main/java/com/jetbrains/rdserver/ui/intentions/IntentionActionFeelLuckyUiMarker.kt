package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction

/**
 * The marker of UI brought up by running an intention
 */
object IntentionActionFeelLuckyUiMarker {
  class Token(val action: IntentionAction)

  fun createToken(action: IntentionAction): Token = Token(action)
}
