// Stand-in for the host API: a popup.
package com.intellij.openapi.ui.popup

interface JBPopup : LightweightWindow
