// Stand-in for the IDE's protocol model: which console filters to run.
package com.jetbrains.rd.ide.model

enum class FilterKind { StackTrace, Console, All }
