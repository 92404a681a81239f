// Stand-in for the host API: in-place rename; holds whether its balloon shows when the IDE runs headless.
package com.intellij.refactoring.rename.inplace

abstract class InplaceRefactoring {
  companion object {
    @Volatile private var showBalloonInHeadlessMode = false

    @JvmStatic fun setShowBalloonInHeadlessMode(show: Boolean) { showBalloonInHeadlessMode = show }
  }
}
