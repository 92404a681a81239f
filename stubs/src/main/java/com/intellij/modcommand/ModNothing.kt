// Stand-in for the host API: a command that does nothing.
package com.intellij.modcommand

object ModNothing : ModCommand
