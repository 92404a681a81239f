// Stand-in for the host API: a licence server's answer, with the message and the response code it carries.
package com.jetbrains.ls.responses

abstract class AbstractResponse(val message: String?) {
  var responseCode: ResponseCode? = null
}
