// Stand-in for the host API: the IDE's protocol model of the backend's response to a resource request; its data comes in chunks.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String,
  val nextDataChunk: RdCall<Int, ByteArray>,
)
