// Stand-in for the host API: the action attached to a declarative inlay.
package com.intellij.codeInsight.hints.declarative

class InlayActionData(val handlerId: String)
