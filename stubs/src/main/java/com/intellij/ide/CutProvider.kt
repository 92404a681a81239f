// Stand-in for the host API: cuts the selection.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface CutProvider {
  fun performCut(dataContext: DataContext)
}
