// Stand-in for the host API (rd): the ids one side of a protocol hands out.
package com.jetbrains.rd.framework

class Identities(val kind: IdKind)
