// Stand-in for the host API: pastes into the selection.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface PasteProvider {
  fun performPaste(dataContext: DataContext)
}
