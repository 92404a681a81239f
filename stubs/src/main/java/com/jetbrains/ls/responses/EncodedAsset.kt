// Stand-in for the host API: a signed licence asset as the licence server sends it.
package com.jetbrains.ls.responses

class EncodedAsset(val encoded: String?)
