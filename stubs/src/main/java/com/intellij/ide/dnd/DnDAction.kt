// Stand-in for the host API: what a drag does with what it carries.
package com.intellij.ide.dnd

enum class DnDAction { ADD, COPY, MOVE, LINK }
