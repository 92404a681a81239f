// Stand-in for the IDE's protocol model: the place where a page's content is shown.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

class ConfigurableComponent {
  val content = Property<ConfigurableComponentContent?>(null)
}
