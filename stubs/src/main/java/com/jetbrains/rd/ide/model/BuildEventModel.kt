// Stand-in for the IDE's protocol model: a build event sent to the frontend.
package com.jetbrains.rd.ide.model

abstract class BuildEventModel(val buildId: Int, val id: Int, val parentId: Int?, val eventTime: Long, val message: String)
