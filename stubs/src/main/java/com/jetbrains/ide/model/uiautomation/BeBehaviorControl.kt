// Stand-in for the IDE's protocol model (BeControl UI): a control wrapped with the client-side behaviour of a popup's content.
package com.jetbrains.ide.model.uiautomation

class BeBehaviorControl(val control: BeControl) : BeControl()
