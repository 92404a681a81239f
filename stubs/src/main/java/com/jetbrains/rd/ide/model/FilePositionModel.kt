// Stand-in for the IDE's protocol model: a position in a file.
package com.jetbrains.rd.ide.model

class FilePositionModel(val path: String, val line: Int, val column: Int)
