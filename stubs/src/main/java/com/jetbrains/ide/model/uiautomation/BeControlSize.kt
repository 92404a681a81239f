// Stand-in for the IDE's protocol model (BeControl UI): the size of a control: the client's default or a custom one.
package com.jetbrains.ide.model.uiautomation

abstract class BeControlSize
