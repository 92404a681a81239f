// Stand-in for the host API: conflicts to show.
package com.intellij.modcommand

class ModShowConflicts : ModCommand
