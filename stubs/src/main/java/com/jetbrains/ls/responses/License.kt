// Stand-in for the host API: the licence a licence asset carries.
package com.jetbrains.ls.responses

class License
