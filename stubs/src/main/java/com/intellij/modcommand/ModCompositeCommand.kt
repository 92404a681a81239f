// Stand-in for the host API: several commands in a row.
package com.intellij.modcommand

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
