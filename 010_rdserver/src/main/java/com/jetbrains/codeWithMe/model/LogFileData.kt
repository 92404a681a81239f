package com.jetbrains.codeWithMe.model

import java.util.UUID

/** A log archive sent to the other side: its name and the id of its transmission. */
data class LogFileData(val name: String, val uuid: UUID)
