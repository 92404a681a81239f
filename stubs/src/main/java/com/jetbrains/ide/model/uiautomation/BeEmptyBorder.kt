// Stand-in for the IDE's protocol model (BeControl UI): a border that draws nothing.
package com.jetbrains.ide.model.uiautomation

class BeEmptyBorder : BeBorder()
