/*
 * Creates a symbolic link at linkPath pointing to ideHome when invoked.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

private class DistLinkCreator(private val linkPath: Path, private val ideHome: Path) {
  /**
   * Throws if linkPath already exists; otherwise returns the link path.
   */
  suspend operator fun invoke(): Path? = Files.createSymbolicLink(linkPath, ideHome)
}
