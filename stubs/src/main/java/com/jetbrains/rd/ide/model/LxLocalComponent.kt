// Stand-in for the IDE's protocol model (LUX): a component the client shows itself inside a streamed window.
package com.jetbrains.rd.ide.model

abstract class LxLocalComponent
