package com.jetbrains.thinclient.comms

/** What the user sees while a connection is set up: the step it is at ([text]). */
class ConnectionProgressWindow {
    @Volatile var text: String = ""
}
