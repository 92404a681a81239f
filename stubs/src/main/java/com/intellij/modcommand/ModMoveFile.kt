// Stand-in for the host API: a file to move.
package com.intellij.modcommand

class ModMoveFile : ModCommand
