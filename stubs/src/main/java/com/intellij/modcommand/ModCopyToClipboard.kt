// Stand-in for the host API: text to copy to the clipboard.
package com.intellij.modcommand

class ModCopyToClipboard : ModCommand
