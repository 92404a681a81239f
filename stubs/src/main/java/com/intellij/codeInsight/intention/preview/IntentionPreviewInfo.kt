// Stand-in for the host API: the preview of what an intention would do.
package com.intellij.codeInsight.intention.preview

interface IntentionPreviewInfo {
  /** A preview given as HTML. */
  class Html(val content: String) : IntentionPreviewInfo

  companion object {
    @JvmField val EMPTY: IntentionPreviewInfo = object : IntentionPreviewInfo {}
  }
}
