package com.jetbrains.thinclient.session

/** Whether a client's connection runs, is being restarted or has ended. */
enum class TerminationState { NOT_TERMINATED, RESTARTING, TERMINATED }
