// Stand-in for the IDE's protocol model (BeControl UI): the border drawn round a control.
package com.jetbrains.ide.model.uiautomation

abstract class BeBorder
