// Stand-in for the host API: the IDE's protocol model of a save-all request.
package com.jetbrains.rd.ide.model

class RdSaveAllRequest : RdRequest<Unit>()
