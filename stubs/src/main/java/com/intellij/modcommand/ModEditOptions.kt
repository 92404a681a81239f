// Stand-in for the host API: options to edit in a dialog.
package com.intellij.modcommand

class ModEditOptions : ModCommand
