// Stand-in for the host API: the user agreements, the version of each that the user accepted and their current text.
package com.intellij.ide.gdpr

import java.util.concurrent.ConcurrentHashMap

object EndUserAgreement {
  private val accepted = ConcurrentHashMap<String, Version>()
  private val contents = ConcurrentHashMap<String, String>()

  @JvmStatic fun getAcceptedVersion(documentName: String): Version = accepted[documentName] ?: Version.UNKNOWN

  @JvmStatic fun setAccepted(documentName: String, version: Version) {
    accepted[documentName] = version
  }

  @JvmStatic fun updateContent(documentName: String, text: String) {
    contents[documentName] = text
  }

  @JvmStatic fun getContent(documentName: String): String? = contents[documentName]

  /** An agreement document: its name and text. */
  class Document(val name: String, val text: String)
}
