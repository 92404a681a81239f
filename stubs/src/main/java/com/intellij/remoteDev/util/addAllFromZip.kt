// Stand-in for the host API: copies each file of a zip archive into another archive, under a prefix.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

fun Compressor.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(Files.newInputStream(zip)).use { input ->
    generateSequence { input.nextEntry }.filterNot { it.isDirectory }.forEach { addFile("$prefix/${it.name}", input.readBytes()) }
  }
}
