// Stand-in for the IDE's protocol model: the changes collected for a client in one accumulating session.
package com.jetbrains.rd.ide.model

class RdPatch(val changes: List<Any>)
