package com.intellij.ide.remote;

import java.util.Collection;

/** The agents registered with a session service. */
public interface AgentRegistry {
  Collection<? extends Agent> getAgents();
}
