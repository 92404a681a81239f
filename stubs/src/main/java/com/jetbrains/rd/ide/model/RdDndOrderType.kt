// Stand-in for the IDE's protocol model: where a drop goes relative to its target node.
package com.jetbrains.rd.ide.model

enum class RdDndOrderType { None, Before, After }
