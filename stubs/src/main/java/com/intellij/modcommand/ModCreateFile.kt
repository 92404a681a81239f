// Stand-in for the host API: a file to create.
package com.intellij.modcommand

class ModCreateFile : ModCommand
