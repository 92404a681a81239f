// Stand-in for the host API: creates the content of a tool window.
package com.intellij.openapi.wm

interface ToolWindowFactory
