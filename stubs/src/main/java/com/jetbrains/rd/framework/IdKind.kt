// Stand-in for the host API (rd): which side of a protocol hands out an id.
package com.jetbrains.rd.framework

enum class IdKind { Client, Server }
