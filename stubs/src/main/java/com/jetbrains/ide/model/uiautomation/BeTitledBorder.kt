// Stand-in for the IDE's protocol model (BeControl UI): a border with a title, its indent and the margin outside it.
package com.jetbrains.ide.model.uiautomation

class BeTitledBorder(val title: String, val indent: Int, val outsideMargin: BeMargin) : BeBorder()
