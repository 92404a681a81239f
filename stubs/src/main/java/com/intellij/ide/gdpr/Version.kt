// Stand-in for the host API: the version of a user agreement document.
package com.intellij.ide.gdpr

data class Version(val major: Int, val minor: Int) {
  /** No version of the document has been accepted. */
  val isUnknown: Boolean get() = this == UNKNOWN

  companion object {
    @JvmField val UNKNOWN = Version(-1, -1)
  }

  override fun toString(): String = "$major.$minor"
}
