// Stand-in for the IDE's protocol model: how a node takes drops: into itself or ordered among its siblings.
package com.jetbrains.rd.ide.model

enum class RdDndTargetType { Default, Ordered }
