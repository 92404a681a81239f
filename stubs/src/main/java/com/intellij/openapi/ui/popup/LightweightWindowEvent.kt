// Stand-in for the host API: the event of a popup or balloon shown or closed.
package com.intellij.openapi.ui.popup

class LightweightWindowEvent @JvmOverloads constructor(val window: LightweightWindow, val isOk: Boolean = false)
