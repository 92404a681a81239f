/*
 * Hooks the IDE's save-and-sync lifecycle: just before a refresh or a save, each hook builds one
 * request and submits it through the async request executor tied to the current application
 * session, which is looked up anew on every call rather than cached.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.frontendAppSessionOrNull
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import kotlinx.coroutines.coroutineScope

/**
 * Forwards refresh and save operations to the backend.
 * Nothing is sent when there is no frontend application session.
 */
class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
    override suspend fun beforeRefresh() {
        coroutineScope {
            frontendAppSessionOrNull?.let {
                FrontendAsyncRequestExecutor.getInstance(it)
                    .submitRequest(FrontendRefreshRequest())
            }
        }
    }

    override suspend fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
        coroutineScope {
            frontendAppSessionOrNull?.let {
                // The save task's force-all-settings flag and the immediate-execution flag are
                // passed through unchanged, so the backend gets the same save mode the IDE chose
                // for this save.
                FrontendAsyncRequestExecutor.getInstance(it)
                    .submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
            }
        }
    }
}
