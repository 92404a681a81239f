// Stand-in for the IDE's protocol model: what a page shows.
package com.jetbrains.codeWithMe.model

abstract class ConfigurableComponentContent
