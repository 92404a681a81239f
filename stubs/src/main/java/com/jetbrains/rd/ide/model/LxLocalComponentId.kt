// Stand-in for the IDE's protocol model (LUX): the id of a local component in its window.
package com.jetbrains.rd.ide.model

data class LxLocalComponentId(val id: Int)
