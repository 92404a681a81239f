package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.sun.jna.platform.win32.Kernel32
import com.sun.jna.platform.win32.WinBase
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.ptr.IntByReference
import com.sun.jna.platform.win32.WinDef
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.ClosedChannelException
import java.util.UUID

/**
 * SSH agent end points as Windows named pipes; the key is the pipe's name
 */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Kernel32.INSTANCE.WaitNamedPipe(key, 1)

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-${UUID.randomUUID()}"

  override fun create(key: String): SshAgentIpc = WindowsNamedPipeAgentIpc(key)

  private class WindowsNamedPipeAgentIpc(override val key: String) : SshAgentIpc {
    private val kernel = Kernel32.INSTANCE
    @Volatile private var open = false

    @Volatile override var requesterProcessInfo: SshRequesterProcessInfo? = null
      private set

    override fun open() {
      open = true
    }

    override fun isOpen(): Boolean = open

    override fun accept(): SshAgentIpc.Streams {
      if (!open) throw ClosedChannelException()
      val pipe = kernel.CreateNamedPipe(key, WinBase.PIPE_ACCESS_DUPLEX,
                                        WinBase.PIPE_TYPE_BYTE or WinBase.PIPE_READMODE_BYTE or WinBase.PIPE_WAIT,
                                        WinBase.PIPE_UNLIMITED_INSTANCES, 4096, 4096, 0, null)
      if (pipe == WinBase.INVALID_HANDLE_VALUE) throw IOException("CreateNamedPipe failed: ${kernel.GetLastError()}")
      if (!kernel.ConnectNamedPipe(pipe, null) && kernel.GetLastError() != WinNT.ERROR_PIPE_CONNECTED) {
        kernel.CloseHandle(pipe)
        throw IOException("ConnectNamedPipe failed: ${kernel.GetLastError()}")
      }
      if (!open) {
        kernel.CloseHandle(pipe)
        throw ClosedChannelException()
      }
      val pid = WinDef.ULONGByReference()
      requesterProcessInfo = if (kernel.GetNamedPipeClientProcessId(pipe, pid))
        SshRequesterProcessInfo(pid.value.toLong(), ProcessHandle.of(pid.value.toLong()).flatMap { it.info().command() }.orElse(null))
      else null
      return PipeStreams(pipe)
    }

    override fun close() {
      if (!open) return
      open = false
      // wakes a pending accept, which then sees the pipe closed
      val client = kernel.CreateFile(key, WinNT.GENERIC_READ, 0, null, WinNT.OPEN_EXISTING, 0, null)
      if (client != WinBase.INVALID_HANDLE_VALUE) kernel.CloseHandle(client)
    }

    override fun cleanup() {}

    private inner class PipeStreams(private val pipe: WinNT.HANDLE) : SshAgentIpc.Streams {
      override val inputStream: InputStream = object : InputStream() {
        override fun read(): Int {
          val one = ByteArray(1)
          return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
          if (len == 0) return 0
          val buffer = ByteArray(len)
          val read = IntByReference()
          if (!kernel.ReadFile(pipe, buffer, len, read, null) || read.value == 0) return -1
          System.arraycopy(buffer, 0, b, off, read.value)
          return read.value
        }
      }

      override val outputStream: OutputStream = object : OutputStream() {
        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)

        override fun write(b: ByteArray, off: Int, len: Int) {
          val written = IntByReference()
          if (!kernel.WriteFile(pipe, b.copyOfRange(off, off + len), len, written, null)) {
            throw IOException("WriteFile failed: ${kernel.GetLastError()}")
          }
        }
      }

      override fun close() {
        kernel.FlushFileBuffers(pipe)
        kernel.DisconnectNamedPipe(pipe)
        kernel.CloseHandle(pipe)
      }
    }
  }
}
