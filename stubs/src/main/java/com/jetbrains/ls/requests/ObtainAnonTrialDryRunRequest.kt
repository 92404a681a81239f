// Stand-in for the host API: a dry-run request for an anonymous trial, describing this machine.
package com.jetbrains.ls.requests

class ObtainAnonTrialDryRunRequest(
  val timestamp: Long, val productCode: String?, val hostId: String?, val osName: String?, val osVersion: String?,
  val language: String?, val osArch: String?, val userName: String?, val buildNumber: Int, val startMillis: Long,
)
