/*
 * Creates the userProvidedDist directory and any missing parents when invoked, then returns its
 * path.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

private class UserDistDirectoryCreator(private val userProvidedDist: Path) {
  suspend operator fun invoke(): Path? {
    // An existing directory is not an error here.
    return Files.createDirectories(userProvidedDist)
  }
}
