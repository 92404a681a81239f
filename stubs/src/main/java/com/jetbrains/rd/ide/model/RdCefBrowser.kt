// Stand-in for the host API: the IDE's protocol model of a browser that the backend shows on the frontend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

class RdCefBrowser(val resourceRequest: RdCall<RdCefResourceRequest, RdCefResponse>)
