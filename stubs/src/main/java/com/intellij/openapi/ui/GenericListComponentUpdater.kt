// Stand-in for the host API: replaces the items of a chooser popup's list while it is shown.
package com.intellij.openapi.ui

interface GenericListComponentUpdater<T> {
  fun replaceModel(data: List<T>)
}
