// Stand-in for the host API: a client session's service that sends files to the client and receives files from it.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

interface FileTransmissionService {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<*>
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File?>
}
