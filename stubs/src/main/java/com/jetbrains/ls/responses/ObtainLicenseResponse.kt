// Stand-in for the host API: a licence server's answer to a licence request.
package com.jetbrains.ls.responses

class ObtainLicenseResponse(message: String?) : AbstractResponse(message) {
  /** The signed licence assets the server sent. */
  var assets: List<EncodedAsset> = emptyList()
}
