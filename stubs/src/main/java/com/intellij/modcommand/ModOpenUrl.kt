// Stand-in for the host API: a URL to open.
package com.intellij.modcommand

class ModOpenUrl : ModCommand
