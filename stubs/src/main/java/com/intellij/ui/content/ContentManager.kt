// Stand-in for the host API: the contents shown in a tool window.
package com.intellij.ui.content

interface ContentManager
