// Stand-in for the host API: a licence server's encoded asset text, as a stored licence carries it.
package com.jetbrains.ls.responses

class EncodedAsset(val text: String)
