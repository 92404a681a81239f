// Stand-in for the host API: the outcome of a command line handled by the running IDE.
package com.intellij.ide

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK: CliResult = CliResult(0, null)
  }
}
