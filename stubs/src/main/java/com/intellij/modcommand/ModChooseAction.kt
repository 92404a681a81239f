// Stand-in for the host API: a choice between actions.
package com.intellij.modcommand

class ModChooseAction : ModCommand
