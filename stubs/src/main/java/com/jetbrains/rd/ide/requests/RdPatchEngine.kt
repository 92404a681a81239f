// Stand-in for the host API: the patch engine of a remote client.
package com.jetbrains.rd.ide.requests

open class RdPatchEngine : PatchEngine()
