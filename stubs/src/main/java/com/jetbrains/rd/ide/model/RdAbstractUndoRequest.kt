// Stand-in for the IDE's protocol model: an undo request from the frontend.
package com.jetbrains.rd.ide.model

abstract class RdAbstractUndoRequest
