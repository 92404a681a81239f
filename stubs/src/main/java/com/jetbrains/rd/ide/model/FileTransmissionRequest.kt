// Stand-in for the host API: the IDE's protocol model of a file transmission request.
package com.jetbrains.rd.ide.model

import java.util.UUID

data class FileTransmissionRequest(val name: String, val uuid: UUID)
