// Stand-in for the host API: handles a command line forwarded by a second launch; here each argument that is no
// option must name an existing file or folder (relative to the launch's directory), which the IDE would open.
package com.intellij.ide

import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture

class CommandLineProcessorResult(val future: CompletableFuture<CliResult>)

object CommandLineProcessor {
  @JvmStatic fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val missing = args.filterNot { it.startsWith("-") }
      .firstOrNull { !Files.exists((currentDirectory?.let { dir -> Path.of(dir) } ?: Path.of("")).resolve(it)) }
    val result = if (missing == null) CliResult.OK else CliResult(1, "Cannot find file '$missing'")
    return CommandLineProcessorResult(CompletableFuture.completedFuture(result))
  }
}
