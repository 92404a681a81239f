// Stand-in for the host API: the names of the places actions are shown in.
package com.intellij.openapi.actionSystem

object ActionPlaces {
  const val MAIN_TOOLBAR: String = "MainToolbar"
}
