// Stand-in for the host API: the IDE's SSH service; here only the way to the user's own SSH agent.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory

class SshConnectionService {
  /** Hands out a connector to the running SSH agent with a description of it, or null when no agent is found. */
  fun interface AgentProxyConnectorFactory {
    fun get(): Pair<Connector, String>?
  }

  /** The agent named by SSH_AUTH_SOCK, reached over its unix socket by the served agent-proxy connector; none if it does not answer. */
  fun getAgentProxyConnectorFactory(): AgentProxyConnectorFactory = AgentProxyConnectorFactory {
    val socket = System.getenv("SSH_AUTH_SOCK")?.takeIf { it.isNotBlank() } ?: return@AgentProxyConnectorFactory null
    try {
      SSHAgentConnector(JNAUSocketFactory(), socket) to "SSH_AUTH_SOCK=$socket"
    } catch (e: AgentProxyException) {
      null
    }
  }

  companion object {
    private val instance = SshConnectionService()
    @JvmStatic fun getInstance(): SshConnectionService = instance
  }
}
