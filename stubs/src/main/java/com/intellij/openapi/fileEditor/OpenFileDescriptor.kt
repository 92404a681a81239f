// Stand-in for the host API: a position in a file to open.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

open class OpenFileDescriptor(val file: VirtualFile, val line: Int, val column: Int)
