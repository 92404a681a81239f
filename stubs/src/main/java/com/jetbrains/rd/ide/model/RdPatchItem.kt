// Stand-in for the IDE's protocol model: one change of a patch sent to the frontend.
package com.jetbrains.rd.ide.model

abstract class RdPatchItem
