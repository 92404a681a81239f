// Stand-in for the host API: deletes the selected elements.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface DeleteProvider {
  fun canDeleteElement(dataContext: DataContext): Boolean
  fun deleteElement(dataContext: DataContext)
}
