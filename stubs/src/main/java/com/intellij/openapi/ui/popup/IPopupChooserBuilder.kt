// Stand-in for the host API: a builder of a popup choosing among the items of a list, table or tree.
package com.intellij.openapi.ui.popup

interface IPopupChooserBuilder<T> {
  fun createPopup(): JBPopup
}
