// Stand-in for the IDE's protocol model: whether a drop copies or moves.
package com.jetbrains.rd.ide.model

enum class RdDndActionType { Copy, Move }
