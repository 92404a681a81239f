// Stand-in for the host API: the listener that the save and sync handler calls before a refresh or a save.
package com.intellij.ide

interface SaveAndSyncHandlerListener {
  suspend fun beforeRefresh() {}
  suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}
