// Stand-in for the host API: a place to navigate to.
package com.intellij.modcommand

class ModNavigate : ModCommand
