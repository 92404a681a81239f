// Stand-in for the host API: a navigatable position in a file.
package com.intellij.build

import com.intellij.openapi.fileEditor.OpenFileDescriptor
import com.intellij.pom.Navigatable

open class FileNavigatable(val fileDescriptor: OpenFileDescriptor?) : Navigatable
