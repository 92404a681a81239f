package com.jetbrains.thinclient.sshAgentProxy

/** How long the user's answer in the SSH auth request dialog holds: for the whole session, or for this one request. */
enum class ProvideAccessType {
  AllowForSession,
  AllowForThisRequest,
}
