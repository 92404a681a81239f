// Stand-in for the host API: the IDE's protocol model of a refresh request.
package com.jetbrains.rd.ide.model

class RdRefreshRequest : RdRequest<Unit>()
