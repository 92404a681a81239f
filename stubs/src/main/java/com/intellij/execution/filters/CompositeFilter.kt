// Stand-in for the host API: applies several filters to each line and joins their results.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

class CompositeFilter(private val project: Project, private val filters: List<Filter>) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? =
    filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }.takeIf { it.isNotEmpty() }?.let { Filter.Result(it) }

  /** Heavy (whole-document) filters are not among the stand-in's filters. */
  fun shouldRunHeavy(): Boolean = false

  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) {}
}
