// Stand-in for the host API: a live template to start.
package com.intellij.modcommand

class ModStartTemplate : ModCommand
