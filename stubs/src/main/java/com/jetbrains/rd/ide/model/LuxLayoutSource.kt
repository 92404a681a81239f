// Stand-in for the IDE's protocol model (LUX): the side that lays a panel out.
package com.jetbrains.rd.ide.model

enum class LuxLayoutSource { Backend, Frontend }
