// Stand-in for the IDE's protocol model: the frontend asks to flush the current command merger.
package com.jetbrains.rd.ide.model

class RdUndoFlushRequest : RdAbstractUndoRequest()
