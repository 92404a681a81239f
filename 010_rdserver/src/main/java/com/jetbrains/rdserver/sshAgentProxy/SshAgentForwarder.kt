/*
 * Bridges local SSH agent clients to a remote agent connection. A background thread opens a
 * platform-specific IPC endpoint and accepts clients one at a time. For each client it decodes
 * length-prefixed agent requests, answers identity and sign requests through the
 * SshAgentConnection, and writes length-prefixed replies. Callers construct the forwarder, then
 * call start(), which launches the thread and suspends until the endpoint is open or has failed.
 * Ending the lifetime, or calling close(), closes the endpoint so the accept loop exits and the
 * thread runs cleanup.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_FAILURE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import org.jetbrains.annotations.TestOnly
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread

class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?
) {
  /**
   * Created unstarted and as a daemon (start = false, isDaemon = true) in init, so it runs only
   * after start() and does not keep the JVM alive.
   */
  private val forwardingThread: Thread

  /**
   * Key used to access IPC
   */
  val ipcKey: String by lazy {
    // A requested key is reused only if no endpoint with that key exists yet; if one exists, or
    // none was requested, a fresh key is generated.
    ipcKeyToReuse?.let {
      if (!ipcFactory.exists(it)) ipcKeyToReuse
      else ipcFactory.generateKey()
    } ?: ipcFactory.generateKey()
  }

  /**
   * IPC data channel
   */
  private val agentIpc: SshAgentIpc by lazy {
    // Lazy, so the endpoint is normally created on the forwarding thread the first time
    // startForwarding touches it.
    ipcFactory.create(ipcKey)
  }

  /**
   * Event to indicate that agent is started
   */
  private val agentStarted = CompletableDeferred<Unit>()

  init {
    // Closing the endpoint here is what unblocks accept() and ends the forwarding loop; failures
    // are logged, not rethrown from the termination callback.
    lifetime.onTermination { ->
      runCatching {
        close()
      }.getOrLogException(logger)
    }

    forwardingThread = thread(false, true, name = "SSH Agent forwarding",
      block = {
        runCatching {
          startForwarding()
        }.onFailure {
          logger.error("Failed to start forwarding", it)
        }
      })
  }

  @TestOnly
  fun getSshAgentIpc(): SshAgentIpc {
    return agentIpc
  }

  /**
   * Serves one client connection at a time. A failure inside a single connection is logged and the
   * loop keeps accepting, while ClosedChannelException ends the loop. The finally block closes and
   * cleans up the endpoint on every exit path.
   */
  private fun startForwarding() {
    try {
      try {
        agentIpc.open()

        // Signalled only after open() succeeds, so start() returns once clients can actually
        // connect.
        agentStarted.complete(Unit)
        logger.info("agentIpc is opened")

        while (lifetime.isAlive
               && agentIpc.isOpen()
        ) {
          // Waiting for connection
          try {
            agentIpc.accept().use {
              logger.info("Connection accepted")
              try {
                processAcceptedIPC(it)
              } catch (e: ClosedChannelException) {
                // Rethrown so the outer catch ends the accept loop instead of logging it as an
                // ordinary connection error.
                throw e
              } catch (e: Throwable) {
                logger.error("Error while processing accepted connection", e)
              }
            }
          } catch (e: ClosedChannelException) {
            logger.info("Channel for ${agentIpc.key} is closed: ${e.message}")
            break
          }
        }
      } catch (e: IOException) {
        logger.error("Got IOException while processing agent socket connection", e)
        agentStarted.completeExceptionally(e)
      } catch (t: Throwable) {
        logger.error("Unknown error occurred while processing agent socket connection", t)
        agentStarted.completeExceptionally(t)
      }
    } finally {
      // This may be a second close after close() ran from lifetime termination.
      try { agentIpc.close() } catch (e : IOException) { logger.error("Got IOException on close", e) }

      logger.trace("Deleting unique key ${agentIpc.key}")
      try {
        agentIpc.cleanup()
      } catch (t: Throwable) {
        logger.warn("Failed to clean up: ${t.message}")
      }
    }
  }

  /**
   * Handles an incoming connection from SSH client
   */
  private fun processAcceptedIPC(it: SshAgentIpc.Streams) {
    // Each request is a 4-byte big-endian length followed by that many bytes; wrapping the body in
    // its own stream keeps the handler from reading into the next message. A short body surfaces
    // as EOFException inside the handler.
    fun DataInputStream.getIncomingMessage(): DataInputStream {
      val bits = this.readInt()
      if (logger.isTraceEnabled) {
        logger.trace("Bits read for incoming message: $bits")
      }
      val bytes = this.readNBytes(bits)
      return DataInputStream(ByteArrayInputStream(bytes))
    }

    // EOF means the client hung up and any other error drops just this client; only a closed
    // channel propagates to stop the server loop.
    DataInputStream(it.inputStream).use { inStream ->
      DataOutputStream(it.outputStream).use { outStream ->
        // Read all incoming messages until stream is closed or error occurs
        while (true) {
          try {
            // Read one length-prefixed message
            inStream.getIncomingMessage().use { message ->
              processIncomingMessage(message, outStream)
            }
          } catch (e: EOFException) {
            logger.info("Ignoring EOF for now")
            break
          } catch (e: ClosedChannelException) {
            logger.info("The channel is closed")
            throw e
          } catch (t: Throwable) {
            logger.error("Error processing request", t)
            break
          }
        }
      }
    }
  }

  /**
   * The first byte selects the command. The reply is assembled in a buffer so its total length can
   * be written before it. An unrecognised command produces an empty body, sent as a bare length of
   * 0.
   */
  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream
  ) {
    val commandValue = incomingMessageStream.readByte()

    val byteStream = ByteArrayOutputStream()
    val byteOutputStream = DataOutputStream(byteStream)

    if (commandValue == SSH_AGENTC_REQUEST_IDENTITIES.value) {
      if (logger.isTraceEnabled){
        logger.trace("Got identities request")
      }

      // A failing remote agent degrades to an answer with zero identities rather than dropping the
      // connection.
      val requestedIdentitiesTmp = try {
        sshRemoteAgentProxy.requestIdentities(RequestIdentitiesArg((agentIpc.requesterProcessInfo)))
      } catch (th: Throwable) {
        logger.warn("Error on requestIdentities", th)
        listOf<SshKeyIdentity>()
      }

      if (logger.isTraceEnabled) {
        logger.trace("Sending SSH_AGENT_IDENTITIES_ANSWER")
      }

      // Reply layout is type byte, identity count, then each key blob and comment as
      // length-prefixed bytes. For example, one identity with a 51-byte key and a 7-byte comment
      // gives 1+4+4+51+4+7 = 71 body bytes.
      byteOutputStream.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
      byteOutputStream.writeInt(requestedIdentitiesTmp.size)

      for (sshKeyIdentity in requestedIdentitiesTmp) {
        val (key, comment) = sshKeyIdentity

        byteOutputStream.writeInt(key.size)
        byteOutputStream.write(key)

        byteOutputStream.writeInt(comment.size)
        byteOutputStream.write(comment)
      }
    } else if (commandValue == SSH_AGENTC_SIGN_REQUEST.value) {
      if (logger.isTraceEnabled){
        logger.trace("Got sign request")
      }

      // Request layout after the command byte: length-prefixed key blob, length-prefixed data to
      // sign, then a 32-bit flags word.
      val keyBytesSize = incomingMessageStream.readInt()
      val keyBytes = incomingMessageStream.readNBytes(keyBytesSize)

      val dataSize = incomingMessageStream.readInt()
      val lDataToSign = incomingMessageStream.readNBytes(dataSize)

      val flags = incomingMessageStream.readInt().toUInt()

      val signRequestArg = SignRequestArg(
                keyBytes,
                lDataToSign,
                flags,
                agentIpc.requesterProcessInfo,
                null
              )

      // Exceptions from sign() are not caught here; they reach processAcceptedIPC, which logs them
      // and ends that client's connection without a reply.
      val result: SignRequestResult = sshRemoteAgentProxy.sign(signRequestArg)

      if (logger.isTraceEnabled) {
        logger.trace("Got SignRequestResult from client")
      }

      when (result) {
        is SuccessSignRequestResult -> {
          if (logger.isTraceEnabled){
            logger.trace("Sending SSH_AGENT_SIGN_RESPONSE")
          }

          byteOutputStream.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())

          byteOutputStream.writeInt(result.signature.size)
          byteOutputStream.write(result.signature)
        }
        is FailureSignRequestResult -> {
          if (logger.isTraceEnabled){
            logger.trace("Sending SSH_AGENT_FAILURE")
          }

          byteOutputStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
        }
      }
    } else if (commandValue == SSH_AGENTC_EXTENSION.value) {
      // Extension requests are read as a UTF-8 string and always answered with a failure

      if (logger.isTraceEnabled){
        logger.trace("---- THIS IS AN EXTENSION REQUEST ----")
      }
      // readUTF expects an unsigned 16-bit length prefix followed by modified UTF-8 bytes.
      val extensionMsg = incomingMessageStream.readUTF()
      if (logger.isTraceEnabled){
        logger.trace("Extension's message: $extensionMsg")
      }
      byteOutputStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
    }
    else {
      if (logger.isTraceEnabled){
        logger.trace("Got unknown request: $commandValue")
      }
    }

    // The length prefix is the body size only; for example, a failure reply is written as length 1
    // followed by the single type byte.
    val responseBytesArray = byteStream.toByteArray()

    dataOutputStream.writeInt(responseBytesArray.size)
    dataOutputStream.write(responseBytesArray)

  }

  suspend fun start() {
    // Guards against a second start while the thread is running; Thread.start itself throws if the
    // thread already finished.
    require(!forwardingThread.isAlive) { "Forwarding thread must not be in running state" }
    forwardingThread.start()
    // Rethrows the failure if the endpoint could not be opened.
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Returns after at most the timeout even if the thread is still running; a timeout of 0 waits
    // indefinitely.
    forwardingThread.join(timeoutMs)
  }

  val isAlive: Boolean
    get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    // Once the endpoint is closed, the forwarding loop stops, either because isOpen() turns false
    // or because accept() throws ClosedChannelException.
    agentIpc.close()
  }

  companion object {
    private val logger: Logger = Logger.getInstance(SshAgentForwarder::class.java)
    val ipcFactory: SshAgentIpcFactory

    /**
     * Chosen once per JVM when the class initialises; on any OS other than Unix or Windows, class
     * initialisation itself fails.
     */
    init {
      if (SystemInfoRt.isUnix)
        ipcFactory = UnixDomainSocketAgentIpcFactory()
      else if (SystemInfoRt.isWindows)
        ipcFactory = WindowsNamedPipeSshAgentIpcFactory()
      else
        throw IllegalStateException("Unrecognized OS")
    }
  }
}
