// Stand-in for the host API: a message to show.
package com.intellij.modcommand

class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}
