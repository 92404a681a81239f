// Stand-in for the host API: what a build is (its id, title, directory and start time).
package com.intellij.build

interface BuildDescriptor {
  val id: Any
  val title: String
  val workingDir: String
  val startTime: Long
}
