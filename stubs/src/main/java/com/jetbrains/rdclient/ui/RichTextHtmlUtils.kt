// Stand-in for the host API: rich-text HTML from the backend made ready to show; here it is shown as it came.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic fun highlightAttributedParts(html: String): String? = html
}
