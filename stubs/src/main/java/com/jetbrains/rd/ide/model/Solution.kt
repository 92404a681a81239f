// Stand-in for the IDE's protocol model: the project a client opened, with the reason it is being reloaded, if it is.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class Solution {
  val reloadDescription = Property<String?>(null)
}
