package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import java.io.File
import kotlinx.coroutines.future.await

/** Asks one client for its logs: [getLog] answers the archive the client sends, null when it sends none. */
interface BackendDiagnosticsHost {
  suspend fun getLog(): LogFileData?

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.service()
  }
}

/** Receives the log archive [log] that this client sends. */
internal suspend fun ClientAppSession.transmitLog(log: LogFileData): File? =
  getService(FileTransmissionService::class.java)?.receiveFileAsync(FileTransmissionRequest(log.name, log.uuid))?.await()
