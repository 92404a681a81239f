// Stand-in for the host API: ranges to highlight.
package com.intellij.modcommand

class ModHighlight : ModCommand
