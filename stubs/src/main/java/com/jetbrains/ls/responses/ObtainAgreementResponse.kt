// Stand-in for the host API: a licence server's answer to a request for a user agreement's text.
package com.jetbrains.ls.responses

class ObtainAgreementResponse(message: String?) : AbstractResponse(message) {
  /** The agreement's text, as HTML. */
  var documentHtml: String? = null
}
