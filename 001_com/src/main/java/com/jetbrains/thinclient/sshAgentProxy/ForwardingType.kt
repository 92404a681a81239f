package com.jetbrains.thinclient.sshAgentProxy

/** Which agent answers the backend's SSH agent requests: the user's running agent, or an isolated one holding a single chosen key. */
enum class ForwardingType {
  LocalAgent,
  SpecifiedKey,
}
