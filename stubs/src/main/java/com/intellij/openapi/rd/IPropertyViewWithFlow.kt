// Stand-in for the host API: a watched value whose changes are also a signal and a flow.
package com.intellij.openapi.rd

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.flow.Flow

interface IPropertyViewWithFlow<T> : IPropertyView<T> {
  val change: ISource<T>

  override fun asFlow(): Flow<T>
}
