// Stand-in for the host API: a popup or balloon, a window drawn inside another.
package com.intellij.openapi.ui.popup

interface LightweightWindow
