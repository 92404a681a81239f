// Stand-in for the host API: the protocol model of the answer to a connection request.
package com.jetbrains.codeWithMe.model

class ConnectionResponse
