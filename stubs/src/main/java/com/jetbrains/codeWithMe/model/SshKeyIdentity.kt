// Stand-in for the IDE's protocol model: an SSH key blob and its comment.
package com.jetbrains.codeWithMe.model

class SshKeyIdentity(val key: ByteArray, val comment: ByteArray) {
  operator fun component1(): ByteArray = key
  operator fun component2(): ByteArray = comment
}
