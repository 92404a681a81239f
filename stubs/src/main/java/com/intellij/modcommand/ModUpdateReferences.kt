// Stand-in for the host API: references to update.
package com.intellij.modcommand

class ModUpdateReferences : ModCommand
