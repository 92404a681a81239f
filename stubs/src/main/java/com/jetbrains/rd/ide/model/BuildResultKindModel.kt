// Stand-in for the IDE's protocol model: the kind of a step result.
package com.jetbrains.rd.ide.model

enum class BuildResultKindModel { Success, Failure, Skipped, Other }
