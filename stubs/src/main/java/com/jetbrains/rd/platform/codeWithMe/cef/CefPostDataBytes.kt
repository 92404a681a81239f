// Stand-in for the host API: the bytes of a request body, or null when it has none.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData

fun CefPostData?.asByteArray(): ByteArray? =
  this?.elements?.takeIf { it.isNotEmpty() }?.reduce { all, element -> all + element }
