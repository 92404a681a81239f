// Stand-in for the host API: the backend's remote call that starts its side of a simulated file transfer; there is no backend here.
package com.jetbrains.rd.platform.codeWithMe.demo

class FileTransferSimulationApi {
  fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {}

  companion object {
    private val instance = FileTransferSimulationApi()

    @JvmStatic fun getInstance(): FileTransferSimulationApi = instance
  }
}
