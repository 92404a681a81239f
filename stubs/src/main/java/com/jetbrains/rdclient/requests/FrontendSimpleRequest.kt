// Stand-in for the host API: a request from the frontend to the backend that is sent as one model.
package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

abstract class FrontendSimpleRequest<T> {
  abstract fun createModel(): RdRequest<T>
  abstract fun debugDescription(): String
}
