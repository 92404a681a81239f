// Stand-in for the host API: a group of settings pages.
package com.intellij.openapi.options

interface ConfigurableGroup
