// Stand-in for the host API: new text of a file.
package com.intellij.modcommand

class ModUpdateFileText : ModCommand
