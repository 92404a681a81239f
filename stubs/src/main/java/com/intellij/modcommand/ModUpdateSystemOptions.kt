// Stand-in for the host API: IDE options to change.
package com.intellij.modcommand

class ModUpdateSystemOptions : ModCommand
