// Stand-in for the IDE's protocol model: a page showing a control.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl

class BeControlConfigurableComponentContent(val control: BeControl) : ConfigurableComponentContent()
