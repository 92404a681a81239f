package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

/** Hands files between the client and the host through a transfer folder, one file per request id. */
class ThinClientFileTransmission(private val folder: File = File(System.getProperty("java.io.tmpdir"), "file-transmission")) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<File> = CompletableFuture.supplyAsync {
    folder.mkdirs()
    file.copyTo(File(folder, request.uuid.toString()), overwrite = true)
  }

  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File?> = CompletableFuture.supplyAsync {
    File(folder, request.uuid.toString()).takeIf { it.isFile }
  }
}
