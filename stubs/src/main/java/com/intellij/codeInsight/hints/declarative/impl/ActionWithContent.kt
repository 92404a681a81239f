// Stand-in for the host API: an inlay action together with its content.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.InlayActionData

class ActionWithContent(val actionData: InlayActionData, val content: Any?)
