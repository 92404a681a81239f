// Stand-in for the host API: the handler that saves and refreshes, and the task it is given.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  data class SaveTask(val forceSavingAllSettings: Boolean = false)
}
