// Stand-in for the IDE's protocol model: a browser frame as the frontend reports it.
package com.jetbrains.rd.ide.model

class RdCefFrame
