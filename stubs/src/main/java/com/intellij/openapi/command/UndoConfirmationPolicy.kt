// Stand-in for the host API: whether undoing a command asks the user first.
package com.intellij.openapi.command

enum class UndoConfirmationPolicy { DEFAULT }
