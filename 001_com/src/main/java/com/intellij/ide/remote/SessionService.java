package com.intellij.ide.remote;

/** The session service a message proxy serves: it holds the registry of agents. */
public class SessionService {
  final AgentRegistry registry;

  public SessionService(AgentRegistry registry) {
    this.registry = registry;
  }
}
