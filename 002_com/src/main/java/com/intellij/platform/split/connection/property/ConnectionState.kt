package com.intellij.platform.split.connection.property

sealed class ConnectionState

object ConnectingState : ConnectionState() {
  val p: ConnectingState get() = this

  override fun toString() = "Connecting"
}

object ConnectedState : ConnectionState() {
  val p: ConnectedState get() = this

  override fun toString() = "Connected"
}

object ClosedState : ConnectionState() {
  override fun toString() = "Closed"
}

object FailedState : ConnectionState() {
  override fun toString() = "Failed"
}

data class ConnectionFailure(val cause: Throwable) : ConnectionState()
