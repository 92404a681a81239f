// Stand-in for the host API: a file to delete.
package com.intellij.modcommand

class ModDeleteFile : ModCommand
