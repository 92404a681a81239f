// Stand-in for the IDE's protocol model: console filtering done on the backend for the frontend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.Signal

class FilterProviderModel {
  val navigate = Signal<FilterNavigationRequest>()
  val applyFilter = RdCall<FilterContext, List<FilterHighlighterModelBase>>()
}

val ProjectModel.filterProviderModel: FilterProviderModel get() = getOrCreateExtension(FilterProviderModel::class.java) { FilterProviderModel() }
