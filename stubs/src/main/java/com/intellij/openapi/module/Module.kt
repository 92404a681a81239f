// Stand-in for the host API: a module of a project.
package com.intellij.openapi.module

interface Module {
  val name: String
  val moduleFilePath: String
}
