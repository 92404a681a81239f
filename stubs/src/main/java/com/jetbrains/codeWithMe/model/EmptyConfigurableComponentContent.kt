// Stand-in for the IDE's protocol model: a page with nothing to show.
package com.jetbrains.codeWithMe.model

class EmptyConfigurableComponentContent : ConfigurableComponentContent()
