package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * A connector to an SSH agent of our own, started from the binaries in the directory given, so that only the keys added
 * here (with [addSshKey]) are offered to the backend and not all the keys of the user's agent.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: AskPassSupport,
  private val agentDirectory: () -> File,
) : Connector {

  /** The environment `ssh-add` needs to ask the user for a key's passphrase. */
  class AskPassSupport(val environment: Map<String, String>)

  private var agent: Process? = null
  private var socket: Path? = null
  private var connector: Connector? = null

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = true

  /** Removes every key from the isolated agent. */
  @Synchronized
  fun clearKeys() {
    runSshAdd(listOf("-D"))
  }

  /** Adds the private key in [keyFile] to the isolated agent. */
  @Synchronized
  fun addSshKey(keyFile: File) {
    runSshAdd(listOf(keyFile.path))
  }

  override fun query(buffer: Buffer) {
    val agentConnector = synchronized(this) {
      ensureAgent()
      connector!!
    }
    agentConnector.query(buffer)
  }

  private fun binary(name: String): String {
    val dir = agentDirectory()
    val exe = File(dir, if (File(dir, "$name.exe").exists()) "$name.exe" else name)
    return exe.path
  }

  private fun ensureAgent(): Path {
    val running = agent
    val socketPath = socket
    if (running != null && running.isAlive && socketPath != null) return socketPath
    val dir = Files.createTempDirectory("isolated-ssh-agent")
    val newSocket = dir.resolve("agent.sock")
    val process = ProcessBuilder(binary("ssh-agent"), "-D", "-a", newSocket.toString())
      .redirectErrorStream(true)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD)
      .start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!Files.exists(newSocket)) {
      if (!process.isAlive) throw IllegalStateException("ssh-agent ended with exit code ${process.exitValue()}")
      if (System.nanoTime() > deadline) { process.destroy(); throw IllegalStateException("ssh-agent did not start") }
      Thread.sleep(50)
    }
    agent = process
    socket = newSocket
    connector = SSHAgentConnector(JNAUSocketFactory(), newSocket.toString())
    return newSocket
  }

  private fun runSshAdd(args: List<String>) {
    val socketPath = ensureAgent()
    val builder = ProcessBuilder(listOf(binary("ssh-add")) + args).redirectErrorStream(true)
    builder.environment().putAll(askPassSupport.environment)
    builder.environment()["SSH_AUTH_SOCK"] = socketPath.toString()
    val process = builder.start()
    process.outputStream.close()
    val output = process.inputStream.bufferedReader().readText()
    if (!process.waitFor(60, TimeUnit.SECONDS)) {
      process.destroy()
      throw IllegalStateException("ssh-add ${args.joinToString(" ")} did not end")
    }
    if (process.exitValue() != 0 && args != listOf("-D")) {
      throw IllegalStateException("ssh-add failed (${process.exitValue()}): ${output.trim()}")
    }
  }

  companion object {
    /**
     * The ask-pass set-up for `ssh-add`: the ask-pass program named by SSH_ASKPASS in the IDE's environment, used even
     * with no terminal; with none, a key with a passphrase cannot be added.
     */
    fun createIdeaAskPassSupport(): AskPassSupport {
      val askPass = System.getenv("SSH_ASKPASS")?.takeIf { it.isNotBlank() }
      val env = if (askPass != null) mapOf("SSH_ASKPASS" to askPass, "SSH_ASKPASS_REQUIRE" to "force") else mapOf("SSH_ASKPASS_REQUIRE" to "never")
      return AskPassSupport(env)
    }

    fun createConnector(askPassSupport: AskPassSupport, agentDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, agentDirectory)
  }
}
