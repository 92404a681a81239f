// Stand-in for the host API: the details of a build message.
package com.intellij.build.events

interface MessageEventResult {
  val details: String?
}
