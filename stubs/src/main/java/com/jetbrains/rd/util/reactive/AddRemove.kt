// Stand-in for the host API (rd): whether a map entry was added or removed.
package com.jetbrains.rd.util.reactive

enum class AddRemove { Add, Remove }
