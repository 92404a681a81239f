// Stand-in for the host API: a rename to start.
package com.intellij.modcommand

class ModStartRename : ModCommand
