// Stand-in for the host API: the scale a picture is drawn at; the stand-in's scale is 1.
package com.intellij.ui.scale

class ScaleContext private constructor(val scale: Double) {
  companion object {
    @JvmStatic fun create(): ScaleContext = ScaleContext(1.0)
  }
}
