// Stand-in for the host API: where an intention acts (project, file, offset).
package com.intellij.modcommand

class ActionContext
