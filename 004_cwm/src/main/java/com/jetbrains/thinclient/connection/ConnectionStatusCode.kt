package com.jetbrains.thinclient.connection

/**
 * How a guest's connection ended; the ordinal is the exit code carried by a terminated connection state.
 */
enum class ConnectionStatusCode {
  SUCCESS, CWM_DETECTED, CONNECTING, RECONNECTING, GUEST_LIMIT_REACHED, UNSUPPORTED_RD_VERSION, SERVER_DISCONNECTED,
  CWM_SESSION_NOT_FOUND, CONNECTION_DECLINED, CWM_FREE_SESSION_ENDED, CWM_KICKED_BY_HOST, CWM_SESSION_ENDED_BY_HOST,
  HOST_EXIT, CWM_INTERNAL, OTHER_CONTROLLER_LAUNCHED;

  fun exitCode(): Int = ordinal
}

/** The status code of an exit code; an unknown code is an internal error. */
fun statusCodeOf(exitCode: Int): ConnectionStatusCode =
  ConnectionStatusCode.entries.firstOrNull { it.exitCode() == exitCode } ?: ConnectionStatusCode.CWM_INTERNAL

/** The exit code the client process ends with, once a connection has ended. */
@Volatile
var lastExitCode: Int? = null
  private set

fun processExitCode(exitCode: Int) {
  lastExitCode = exitCode
}
